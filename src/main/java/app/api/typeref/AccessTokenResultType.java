/*
 * Gson TypeToken subclass that keeps GenerateAccessTokenResult's type available at runtime.
 */
package app.api.typeref;

import com.google.gson.reflect.TypeToken;
import com.garlenia.tuchuang.architecture.model.api.GenerateAccessTokenResult;

public final class AccessTokenResultType extends TypeToken<GenerateAccessTokenResult> { }
