/*
 * Shows a non-cancelable progress dialog built from the dialog_processing layout. onCreateDialog
 * looks up each required view, fails with a NullPointerException naming the first one missing, and
 * wraps the views in a ProgressDetailBinding. The setters change the bound views when binding is
 * set and otherwise leave the views alone. setStatusText and setProgressText also copy their text
 * into the fragment arguments. onCreateDialog reads those arguments back, so a recreated dialog
 * shows the last status and progress text.
 */
package app.activity.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ProgressDetailBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.garlenia.tuchuang.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessingDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Argument keys under which the latest progress and status text are kept for onCreateDialog to
     * restore.
     */
    private static final String PROGRESS_TEXT = "PROGRESS_TEXT";
    private static final String STATUS = "STATUS";

    /**
     * Null until onCreateDialog succeeds; each setter checks it and skips the view update while it
     * is null.
     */
    public ProgressDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the AlertDialog built below becomes the host of the view.
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_processing, null, false);
        // missingId is advanced just before each lookup, so when a lookup returns null it names
        // that view; e.g. if progressBar is absent, the error names R.id.progressBar.
        int missingId = R.id.cancel;
        Button cancelButton = view.findViewById(R.id.cancel);
        if (cancelButton != null) {
            missingId = R.id.detail;
            TextView detail = view.findViewById(R.id.detail);
            if (detail != null) {
                missingId = R.id.detail2;
                LinearLayout detail2 = view.findViewById(R.id.detail2);
                if (detail2 != null) {
                    missingId = R.id.detail2_long;
                    TextView detail2Long = view.findViewById(R.id.detail2_long);
                    if (detail2Long != null) {
                        missingId = R.id.detail2_short;
                        TextView detail2Short = view.findViewById(R.id.detail2_short);
                        if (detail2Short != null) {
                            missingId = R.id.main_detail;
                            LinearLayout mainDetail = view.findViewById(R.id.main_detail);
                            if (mainDetail != null) {
                                missingId = R.id.progress;
                                TextView progressView = view.findViewById(R.id.progress);
                                if (progressView != null) {
                                    missingId = R.id.progressBar;
                                    LinearProgressIndicator progressBar = view.findViewById(R.id.progressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.status;
                                        TextView statusView = view.findViewById(R.id.status);
                                        if (statusView != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // top element must be one. binding is assigned before
                                            // the text setters below, because they only reach the
                                            // views once it is set.
                                            this.binding = new ProgressDetailBinding((LinearLayout) view, cancelButton, detail,
                                                    detail2, detail2Long, detail2Short, mainDetail, progressView, progressBar, statusView);
                                            // Without arguments neither text is set, and the views
                                            // keep whatever the layout gives them.
                                            Bundle argumentsBundle = getArguments();
                                            if (argumentsBundle != null) {
                                                String status = argumentsBundle.getString(STATUS);
                                                // Falls back from the stored status to the
                                                // processing string resource, then to an empty
                                                // string when no Context is attached.
                                                if (status == null) {
                                                    Context context = getContext();
                                                    status = context == null ? null : context.getString(R.string.processing);
                                                    if (status == null) {
                                                        status = "";
                                                    }
                                                }
                                                // Besides filling the view, this writes the same
                                                // value back into the arguments.
                                                setStatusText(status);

                                                String progressText = argumentsBundle.getString(PROGRESS_TEXT);
                                                if (progressText == null) {
                                                    progressText = "";
                                                }
                                                setProgressText(progressText);
                                            }

                                            // Both the fragment and any dialog that already exists
                                            // are made non-cancelable, so the back key and outside
                                            // taps do not dismiss it.
                                            setCancelable(false);
                                            Dialog shownDialog = getDialog();
                                            if (shownDialog != null) {
                                                shownDialog.setCancelable(false);
                                            }
                                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
                                            builder.setView(this.binding.root);
                                            return builder.create();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the first missing view
        // goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows, enables and fully opaques the action button. A listener is attached only when the
     * button has none, so the action from the first call stays in effect and later actions are
     * ignored.
     */
    public final void setCancelAction(final kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        ProgressDetailBinding progressDetailBinding = this.binding;
        if (progressDetailBinding != null) {
            final Button actionButton = progressDetailBinding.actionButton;
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
                if (!actionButton.hasOnClickListeners()) {
                    actionButton.setOnClickListener(new ActionClickListener(action));
                }

                actionButton.setEnabled(true);
                actionButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * Fills the two detail texts and makes the details layout visible; before binding exists the
     * call does nothing.
     */
    public final void setDetailText(String longText, String shortText) {
        ProgressDetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            detailBinding.valueText.setText(longText);
            detailBinding.labelText.setText(shortText);
            detailBinding.detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The enable flag goes to AppHelpers.setIndeterminate before the numbers are applied.
     */
    public final void setProgress(int max, int progress, boolean enable) {
        final ProgressDetailBinding progressDetailBinding = this.binding;
        if (progressDetailBinding != null) {
            LinearProgressIndicator progressBar = progressDetailBinding.progressBar;
            c.g.a.c.w.AppHelpers.setIndeterminate(progressBar, enable);
            // max is set before progress because the progress bar clamps progress to its current
            // max; e.g. with an old max of 100, setting progress 300 first would store 100 even if
            // max then became 500.
            progressDetailBinding.progressBar.setMax(max);
            progressDetailBinding.progressBar.setProgress(progress);
        }
    }

    /**
     * Stores the text in the arguments first, so it survives recreation even when the views are
     * not bound yet.
     */
    public final void setProgressText(final String text) {
        // A null text throws at once, with the message naming the parameter "progress".
        Intrinsics.checkNotNullParameter(text, "progress");
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(PROGRESS_TEXT, text);
        }
        final ProgressDetailBinding currentBinding = binding;
        TextView subText = null;
        if (currentBinding != null) {
            subText = currentBinding.subText;
        }
        if (subText != null) {
            subText.setText(text);
        }
    }

    /**
     * Same pattern as setProgressText: the arguments are updated, then the status view if bound.
     */
    public final void setStatusText(final String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(STATUS, status);
        }
        ProgressDetailBinding currentBinding = binding;
        TextView statusText = null;
        if (currentBinding != null) {
            statusText = currentBinding.statusText;
        }
        if (statusText != null) {
            statusText.setText(status);
        }
    }
}
