/*
 * Builds the two Gson instances that ApiClients exposes through Lazy values, with the
 * configuration picked by kind. One writes null fields and complex map keys; the other parses
 * Imgur responses with custom handling for ImgurError and ImgurResult. Each invoke makes a new
 * instance.
 */
package app.ui.support;

import com.google.gson.Gson;
import com.garlenia.tuchuang.architecture.model.api.ImgurError;
import com.garlenia.tuchuang.architecture.model.api.ImgurErrorAdapter;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;
import com.garlenia.tuchuang.network.JsonRequiredDeserializer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 (SERIALIZE_NULLS): 設定兩個旗標後建立 Gson
 * kind 1 (IMGUR): 註冊 Imgur 專用的型別轉換器後建立 Gson
 */
public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonFactory SERIALIZE_NULLS = new GsonFactory(0);

    public static final GsonFactory IMGUR = new GsonFactory(1);

    public final int kind;

    @Override
    public final Gson invoke() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Any kind other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
            // Both adapters must be registered before create() builds; later registrations would not
            // apply.
            return new com.google.gson.GsonBuilder()
                    .registerTypeAdapter(ImgurError.class, new ImgurErrorAdapter())
                    .registerTypeAdapter(ImgurResult.class, new JsonRequiredDeserializer<>())
                    .create();
        }
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Fields holding null are written as JSON null instead of being left out.
        builder.serializeNulls();
        // Maps whose keys are objects are written as arrays of key-value pairs instead of using
        // the key's toString.
        builder.enableComplexMapKeySerialization();
        return builder.create();
    }

    public GsonFactory(int kind) {
        super(0);
        this.kind = kind;
    }
}
