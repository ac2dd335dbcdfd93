package app.ui.support;

import kotlin.Lazy;

public final class ApiClients {

    /**
     * Each factory runs on the first getValue call, not when ApiClients loads.
     */
    public static final Lazy okHttpClient = kotlin.LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    public static final Lazy imgurApi = kotlin.LazyKt.lazy(ImgurApiFactory.INSTANCE);
    public static final Lazy worldClockApi = kotlin.LazyKt.lazy(WorldClockApiFactory.INSTANCE);
    /**
     * imgurGson carries the Imgur adapters; gson is the SERIALIZE_NULLS variant without them.
     */
    public static final Lazy imgurGson = kotlin.LazyKt.lazy(GsonFactory.IMGUR);
    public static final Lazy gson = kotlin.LazyKt.lazy(GsonFactory.SERIALIZE_NULLS);
}
