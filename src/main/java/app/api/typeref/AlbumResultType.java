/*
 * Gson TypeToken for ImgurResult<AlbumData>; subclassing keeps the generic argument that erasure
 * would otherwise drop.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;
import com.garlenia.tuchuang.architecture.model.api.AlbumData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class AlbumResultType extends TypeToken<ImgurResult<AlbumData>> { }
