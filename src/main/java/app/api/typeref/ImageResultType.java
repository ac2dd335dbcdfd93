/*
 * Gson TypeToken for ImgurResult<ImageData>; subclassing keeps the generic argument that erasure
 * would otherwise drop.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;
import com.garlenia.tuchuang.architecture.model.api.ImageData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class ImageResultType extends TypeToken<ImgurResult<ImageData>> { }
