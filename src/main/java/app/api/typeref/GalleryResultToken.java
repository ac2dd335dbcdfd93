/*
 * Gson type token for a result holding gallery data, used by getGalleryImages.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.GalleryData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class GalleryResultToken extends TypeToken<ImgurResult<GalleryData>> {
}
