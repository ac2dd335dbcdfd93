/*
 * Inflates the edit_text_general layout and holds its input field, its text input layout, a
 * message text view and its LinearLayout root. inflate looks up editText, input_layout and message
 * in that order and throws a NullPointerException naming the first absent one. The root and
 * message fields alias rootView and messageText, so both name pairs refer to the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlenia.tuchuang.R;

public final class EditTextGeneralBinding {

    public final LinearLayout rootView;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final TextView messageText;
    /** The same views under the names the dialogs use. */
    public final LinearLayout root;
    public final TextView message;

    public EditTextGeneralBinding(LinearLayout rootView, TextInputEditText editText, TextInputLayout inputLayout, TextView message) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.messageText = message;
        this.root = rootView;
        this.message = message;
    }

    /**
     * Returns rootView, the same object as the root field.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditTextGeneralBinding inflate(LayoutInflater layoutInflater) {
        // missingId is assigned on every path before the throw: in the else branch when editText
        // is absent, otherwise just before each later lookup.
        int missingId;
        // Inflated without a parent; attaching getRoot() is left to the caller.
        View view = layoutInflater.inflate(R.layout.edit_text_general, null, false);
        TextInputEditText textInputEditText = view.findViewById(R.id.editText);
        if (textInputEditText != null) {
            missingId = R.id.input_layout;
            TextInputLayout textInputLayout = view.findViewById(R.id.input_layout);
            if (textInputLayout != null) {
                missingId = R.id.message;
                TextView textView = view.findViewById(R.id.message);
                if (textView != null) {
                    return new EditTextGeneralBinding((LinearLayout) view, textInputEditText, textInputLayout, textView);
                }
            }
        } else {
            missingId = R.id.editText;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
