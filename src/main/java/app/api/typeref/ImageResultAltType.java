/*
 * Gson TypeToken for ImgurResult<ImageData>, the same type that ImageResultType also captures.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;
import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class ImageResultAltType extends TypeToken<ImgurResult<ImageData>> { }
