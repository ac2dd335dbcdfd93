package app.ui.support;

import kotlin.Lazy;

public final class ApiClients {

    /**
     * Each factory runs on the first getValue call, not when ApiClients loads.
     */
    public static final Lazy okHttpClient = c.g.a.c.w.d.V0(OkHttpClientFactory.INSTANCE);
    public static final Lazy imgurApi = c.g.a.c.w.d.V0(ImgurApiFactory.INSTANCE);
    public static final Lazy worldClockApi = c.g.a.c.w.d.V0(WorldClockApiFactory.INSTANCE);
    /**
     * imgurGson carries the Imgur adapters; gson is the LENIENT variant without them.
     */
    public static final Lazy imgurGson = c.g.a.c.w.d.V0(GsonFactory.IMGUR);
    public static final Lazy gson = c.g.a.c.w.d.V0(GsonFactory.LENIENT);
}
