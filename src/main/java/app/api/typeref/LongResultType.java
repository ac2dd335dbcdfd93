/*
 * Gson TypeToken that keeps the full type ImgurResult<Long> at runtime.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;
import com.garlenia.tuchuang.architecture.model.api.ImgurResult;

public final class LongResultType extends TypeToken<ImgurResult<Long>> { }
