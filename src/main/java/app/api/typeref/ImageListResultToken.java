/*
 * Gson type token for a result whose data is a list of images, used by getUserImages.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

import java.util.List;

public final class ImageListResultToken extends TypeToken<ImgurResult<List<? extends ImageData>>> {
}
