/*
 * Shows the create-album dialog when clicked. The dialog has a name field capped at 255
 * characters, an OK button that passes the field's binding to CreateAlbumAction, and a cancel
 * button. A shared last-click timestamp drops rapid repeat clicks. ConfirmButtonToggle keeps OK
 * disabled while the name is blank.
 */
package app.manage.album;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.SharedState;
import app.ui.binding.EditTextGeneralBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

/**
 * Opens a dialog for entering the name of a new album.
 */
public final class CreateAlbumClickListener implements View.OnClickListener {
    public final ManageActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 500 ms of the previous one are ignored.
        boolean isDoubleClick = currentTimeMillis - SharedState.lastClickTime < 500;
        // The timestamp is updated even for ignored clicks. Clicks at 1000, 1300 and 1700 ms
        // therefore open only one dialog, because each gap is under 500 ms.
        SharedState.lastClickTime = currentTimeMillis;
        if (!isDoubleClick) {
            EditTextGeneralBinding editTextBinding = EditTextGeneralBinding.inflate(LayoutInflater.from(activity));
            // One limit feeds both the counter and the input filter, so the counter maximum always
            // matches what can be entered.
            int maxLength = 255;
            TextView message = editTextBinding.message;
            message.setText(R.string.upload_create_album_hint);
            message.setVisibility(View.VISIBLE);
            TextInputLayout inputLayout = editTextBinding.inputLayout;
            inputLayout.setCounterMaxLength(maxLength);
            inputLayout.setHint(activity.getString(R.string.name));
            // LengthFilter truncates typed or pasted text to 255 characters instead of rejecting
            // the whole input.
            editTextBinding.editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.album);
            builder.setView(editTextBinding.getRoot());
            // The binding goes to CreateAlbumAction, which hands it to an IO task that runs with
            // processing.
            c.g.a.c.w.AppHelpers.okButton(builder, null, new CreateAlbumAction(activity, editTextBinding), 1, null);
            c.g.a.c.w.AppHelpers.cancelButton(builder, null, null, 3, null);
            // The watcher that toggles OK needs the dialog that show() returns, so it can only be
            // attached after this call.
            AlertDialog dialog = builder.show();

            TextInputEditText editText = editTextBinding.editText;
            c.g.a.c.w.AppHelpers.showKeyboard(editText);
            // Each edit re-checks the name, so clearing the field again disables OK.
            c.g.a.c.w.AppHelpers.afterTextChanged(editText, new ConfirmButtonToggle(dialog));
        }
    }

    public CreateAlbumClickListener(ManageActivity activity) {
        this.activity = activity;
    }
}
