/*
 * Gson type token for a result holding one album, used by getAlbumImages.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class AlbumResultToken extends TypeToken<ImgurResult<AlbumData>> {
}
