/*
 * Gson type token for a result holding one image, used by getImage.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class ImageResultToken extends TypeToken<ImgurResult<ImageData>> {
}
