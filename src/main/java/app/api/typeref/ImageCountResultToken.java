/*
 * Gson type token for the Long result of getImageCount.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class ImageCountResultToken extends TypeToken<ImgurResult<Long>> {
}
