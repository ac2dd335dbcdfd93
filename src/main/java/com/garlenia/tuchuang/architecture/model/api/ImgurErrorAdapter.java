/*
 * Turns an error JSON body into an ImgurError by first looking at its shape and then re-parsing
 * the whole body with the shared Gson from AppHelpers.gson(). A top-level "data" object whose
 * "error" member is a primitive selects ImgurErrorResult, and one whose "error" is an object
 * selects ImgurErrorDetailResult. A top-level "errors" key selects ImgurErrorsResult. Any other
 * shape, or any exception while parsing, yields null.
 */
package com.garlenia.tuchuang.architecture.model.api;

import c.g.a.c.w.AppHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Objects;

public final class ImgurErrorAdapter implements JsonDeserializer<ImgurError> {

  @Override
  public ImgurError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    try {
      if (json instanceof JsonObject) {
        JsonObject asJsonObject = json.getAsJsonObject();
        if (asJsonObject.has("data")) {
          JsonElement data = asJsonObject.get("data");
          Objects.requireNonNull(data);
          if (data instanceof JsonObject) {
            JsonElement dataObj = data.getAsJsonObject().get("error");
            // If "data" has no "error" member, get returns null and requireNonNull throws. The
            // catch below then logs it and the method returns null.
            Objects.requireNonNull(dataObj);
            // "error" is either a plain value or an object with details
            if (dataObj instanceof JsonPrimitive) {
              return AppHelpers.gson().fromJson(json, ImgurErrorResult.class);
            }
            if (dataObj instanceof JsonObject) {
              return AppHelpers.gson().fromJson(json, ImgurErrorDetailResult.class);
            }
          }
        } else if (asJsonObject.has("errors")) {
          return AppHelpers.gson().fromJson(json, ImgurErrorsResult.class);
        }
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
    return null;
  }
}
