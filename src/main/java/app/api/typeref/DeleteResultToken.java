/*
 * Gson type token for the Boolean result of deleteImage.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class DeleteResultToken extends TypeToken<ImgurResult<Boolean>> {
}
