/*
 * Gson type token for a result whose data is a list of albums, used by getUserAlbums.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

import java.util.List;

public final class AlbumListResultToken extends TypeToken<ImgurResult<List<? extends AlbumData>>> {
}
