/*
 * Gson deserializer that parses an element normally and then rejects the result if any declared
 * field carrying FieldAnnotation is still null. The rejection is a JsonParseException naming that
 * field. Checked reflection failures are rethrown unchanged through rethrow.
 */
package com.garlenia.tuchuang.network;

import app.api.FieldAnnotation;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class JsonRequiredDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement element, Type type, JsonDeserializationContext deserializationContext) {
        try {
            Intrinsics.checkNotNullParameter(element, "element");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(deserializationContext, "deserializationContext");
            // A new Gson is used rather than the context, so this deserializer is not re-entered
            // for the same type. Adapters registered on the outer Gson do not apply here either.
            T model = new Gson().fromJson(new JsonTreeReader(element), type);
            Intrinsics.checkNotNull(model);
            // Only the runtime class's own fields are checked, not inherited ones. Primitive
            // fields box to non-null values, so they always pass.
            Field[] declaredFields = model.getClass().getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "model!!::class.java.declaredFields");
            for (Field field : declaredFields) {
                if (field.getAnnotation(FieldAnnotation.class) != null) {
                    field.setAccessible(true);
                    if (field.get(model) == null) {
                        throw new JsonParseException(Intrinsics.stringPlus("Missing field in JSON: ", field.getName()));
                    }
                }
            }
            return model;
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, and E is inferred as RuntimeException at the call
        // site. The original exception therefore escapes without a throws clause.
        throw (E) thrown;
    }
}
