/*
 * Responds to a dialog button by opening an editor for a new user-defined copy format, or by
 * showing a limit message once 20 formats exist. The editor explains the ? placeholder and caps
 * input at 255 characters. Its create button goes to AddCopyFormatListener and its cancel button
 * to CancelNewFormatAction, and each receives the context and onComplete. DialogTextFilterAction
 * watches the text of the shown dialog.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.ui.KeywordHighlighter;
import app.ui.binding.EditTextGeneralBinding;
import common.util.UiUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class CopyFormatClickListener implements DialogInterface.OnClickListener {
		/**
		 * Only the size of this list is read here, and it is compared with the limit of 20.
		 */
		public final List userDefined;
		public final Context context;
		public final Function0 onComplete;

		public CopyFormatClickListener(List userDefined, Context context, Function0 onComplete) {
			this.userDefined = userDefined;
			this.context = context;
			this.onComplete = onComplete;
		}

		@Override
		public final void onClick(DialogInterface di, int which) {
			List userDefinedFormats = userDefined;
			Context ctx = context;
			// With 19 formats the editor opens; with 20 or more the maximum_quantity message
			// appears instead.
			if(userDefinedFormats.size() < 20) {
				EditTextGeneralBinding binding = EditTextGeneralBinding.inflate(LayoutInflater.from(ctx));
				TextView messageText = binding.message;
				messageText.setText(R.string.copy_format_guide);
				KeywordHighlighter highlighter = new KeywordHighlighter(messageText);
				// The ? token and the sample image address in the guide text are drawn in the
				// accent colour so the placeholder syntax stands out.
				KeywordHighlighter.highlight(highlighter, "?", R.color.colorAccent, false, 4);
				KeywordHighlighter.highlight(highlighter, "https://i.imgur.com/xxx.jpg", R.color.colorAccent, false, 4);
				messageText.setVisibility(View.VISIBLE);
				binding.inputLayout.setCounterMaxLength(255);
				EditText editText = binding.editText;
				// The length filter is what enforces the 255 cap; setCounterMaxLength only sets
				// the maximum the counter displays.
				editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(255)});
				editText.setHint("[img]?[/img]");
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle(R.string.copy_format);
				builder.setView(binding.getRoot());
				builder.setPositiveButton(R.string.create, new AddCopyFormatListener(binding, ctx, onComplete));
				UiUtils.negativeButton(builder, null, new CancelNewFormatAction(ctx, onComplete), 1, null);
				// DialogTextFilterAction receives the dialog instance that show() returns, so the
				// text watcher can only be attached after this call.
				AlertDialog dialog = builder.show();
				TextInputEditText editTextInput = binding.editText;
				UiUtils.showKeyboard(editTextInput);
				UiUtils.onTextChanged(editTextInput, new DialogTextFilterAction(dialog));
			}else {
				String title = ctx.getString(R.string.copy_format);
				String limitFormat = ctx.getString(R.string.maximum_quantity);
				Intrinsics.checkNotNullExpressionValue(limitFormat, "context.getString(R.string.maximum_quantity)");
				// The limit of 20 is formatted into the localized maximum_quantity text.
				String message = String.format(limitFormat, Arrays.copyOf(new Object[]{20}, 1));
				// ReopenCopyFormatsListener gets the same context and completion callback, so
				// dismissing the limit message still reaches it.
				UiUtils.messageDialog(ctx, title, message).setOnDismissListener(new ReopenCopyFormatsListener(ctx, onComplete));
			}
		}
	}
