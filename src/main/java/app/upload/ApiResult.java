/*
 * Holds the text of an API call as three non-null strings: a message, the raw response and JSON.
 * The mask constructor fills any skipped argument with "".
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiResult {
    public String message;
    public String response;
    public String json;

    // A set bit in mask gives the matching argument its default value.
    public ApiResult(String message, String response, String json, int mask) {
        // Example: ApiResult() passes 7, which is bits 1, 2 and 4, so all three fields become "".
        // ApiResult(message) passes 6, which empties only response and json.
        if ((mask & 1) != 0) {
            message = "";
        }

        if ((mask & 2) != 0) {
            response = "";
        }

        if ((mask & 4) != 0) {
            json = "";
        }

        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(json, "json");
        this.message = message;
        this.response = response;
        this.json = json;
    }

    public ApiResult() {
        this(null, null, null, 7);
    }

    /**
     * Only the message is tested, so a result whose message is whitespace counts as empty even
     * when response or json hold text.
     */
    public final boolean isEmpty() {
        return kotlin.text.StringsKt.isBlank(this.message);
    }

    public final void setJson(String json) {
        Intrinsics.checkNotNullParameter(json, "<set-?>");
        this.json = json;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setResponse(String response) {
        Intrinsics.checkNotNullParameter(response, "<set-?>");
        this.response = response;
    }

    /** A result carrying this message, with empty response and json. */
    public ApiResult(String message) {
        this(message, null, null, 6);
    }
}
