/*
 * Shows a remote-configured announcement dialog and pulses an icon while the remote announcement
 * version differs from the one last shown. The constructor sets up the lazy color pulse, then
 * either pops up the announcement or runs the in-app update check, and wires the icon to
 * EyeIconClickListener. showAnnouncement fills the dialog from remote values and stores the
 * current version under ANNOUNCEMENT_HASH, so isAnnouncementChanged turns false.
 * AnnouncementDismissListener then calls updateEyeCatchingIcon to stop the pulse.
 */
package app.auth.signin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlenia.tuchuang.R;

import java.util.List;

import app.activity.tasks.BaseActivity;
import app.download.AppSettings;
import app.download.ClickGuard;
import app.download.InAppUpdatesHelper;
import app.ui.KeywordHighlighter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import lib.shared.android.common.utils.UiUtils;

public final class AnnouncementDialog {
    public final BaseActivity activity;
    public final ImageView eyeCatchingIcon;
    /**
     * AnimatorInitializer creates the pulse on the first getAnimator call, which
     * updateEyeCatchingIcon makes during construction.
     */
    public final Lazy animator;

    /**
     * Returns null when the click guard rejects the call, otherwise the shown dialog; fromPopup
     * goes to the dismiss listener to decide whether the update check follows.
     */
    public final AlertDialog showAnnouncement(boolean fromPopup) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore calls that follow the previous click within 500 ms
        boolean tooSoon = currentTimeMillis - ClickGuard.lastClickTime < 500;
        ClickGuard.lastClickTime = currentTimeMillis;
        if (tooSoon) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_announcement, null, false);
        // missingId moves to each view's ID before that view is looked up, so the exception below
        // names the first one absent from the layout.
        int missingId = R.id.announcement;
        TextView announcementView = view.findViewById(R.id.announcement);
        if (announcementView != null) {
            missingId = R.id.news;
            TextView newsView = view.findViewById(R.id.news);
            if (newsView != null) {
                missingId = R.id.server_status;
                TextView serverStatusView = view.findViewById(R.id.server_status);
                if (serverStatusView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The news value is JSON with a data list of lines; parsing may give null, and
                    // a null or empty list leaves the news view as the layout sets it.
                    String newsJson = UiUtils.remoteString("announcement_news", null, 2, null);
                    AnnouncementNews news = UiUtils.gson().fromJson(newsJson, AnnouncementNews.class);
                    if (news != null) {
                        List<String> data = news.data;
                        if (data != null && !data.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            int last = news.data.size() - 1;
                            // Lines are joined with newlines, and a backslash followed by n inside
                            // a line becomes a real break, so the lines "a\nb" and "c" show as
                            // three lines a, b, c.
                            for (int index = 0; index <= last; index++) {
                                String line = news.data.get(index);
                                builder.append(StringsKt.replace(line, "\\n", "\n", false));
                                if (index < news.data.size() - 1) {
                                    builder.append("\n");
                                }
                            }
                            newsView.setText(builder.toString());
                            newsView.setVisibility(View.VISIBLE);
                        }
                    }
                    serverStatusView.setText(activity.getString(R.string.server_status) + "\nhttps://status.imgur.com");
                    // The remote limit, with 50 as the default argument, fills the placeholder in
                    // hint_quickimgur and is highlighted below by its digits.
                    long imgurLimit = UiUtils.remoteLong("imgur_api_limit", 50L);
                    String hint = activity.getString(R.string.hint_quickimgur);
                    String fixedHypertext = String.format(hint, Long.valueOf(imgurLimit));
                    String announcement = UiUtils.remoteString("announcement", null, 2, null);
                    String text = StringsKt.replace(announcement, "\\n", "\n", false);
                    // A blank remote announcement leaves only the hint; otherwise the hint follows
                    // the announcement after a blank line.
                    announcementView.setText(!StringsKt.isBlank(text) ? text + "\n\n" + fixedHypertext : fixedHypertext);
                    KeywordHighlighter highlighter = new KeywordHighlighter(announcementView);
                    KeywordHighlighter.highlight(highlighter, String.valueOf(imgurLimit), R.color.colorAccent, false, 4);
                    KeywordHighlighter.highlight(highlighter, "10MB", R.color.colorAccent, false, 4);
                    AppSettings settings = AppSettings.INSTANCE;
                    String version = UiUtils.remoteString("announcement_ver", null, 2, null);
                    // Storing the current version makes isAnnouncementChanged false until the
                    // remote version changes again.
                    UiUtils.putString(settings.getPreferences(), "ANNOUNCEMENT_HASH", version);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.app_name);
                    builder.setView(root);
                    UiUtils.positiveButton(builder, null, null, 3, null);
                    builder.setOnDismissListener(new AnnouncementDismissListener(this, fromPopup));
                    return builder.show();
                }
            }
        }
        // Reached only when a lookup above found no view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final boolean isAnnouncementChanged() {
        // Compares the stored version with the remote one by null-safe equality; before any
        // version is stored, the preference default is compared instead.
        return !Intrinsics.areEqual((String) UiUtils.getPref(AppSettings.INSTANCE.getPreferences(), "ANNOUNCEMENT_HASH",
                UiUtils.prefDefault(""), null, 4, null), UiUtils.remoteString("announcement_ver", null, 2, null));
    }

    public AnnouncementDialog(BaseActivity activity, ImageView eyeCatchingIcon) {
        this.activity = activity;
        this.eyeCatchingIcon = eyeCatchingIcon;
        final class AnimatorInitializer extends Lambda implements Function0<ObjectAnimator> {
            @Override
            public ObjectAnimator invoke() {
                AnnouncementDialog owner = AnnouncementDialog.this;
                // Animates the icon's color filter between white and the yellow color; 500 ms each
                // way with REVERSE and INFINITE gives one full pulse per second until cancelled.
                ObjectAnimator animator = ObjectAnimator.ofArgb(owner.eyeCatchingIcon, "colorFilter",
                        new int[]{UiUtils.getColor(owner.activity, android.R.color.white, null, 2, null),
                        UiUtils.getColor(owner.activity, R.color.colorMaterial300Yellow, null, 2, null)});
                animator.setDuration(500L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                return animator;
            }

            public AnimatorInitializer() {
                super(0);
            }
        }
        animator = kotlin.LazyKt.lazy(new AnimatorInitializer());
        // A changed announcement with the popup flag on opens at once and defers the update check
        // to its dismissal; an unchanged one checks for updates now; a changed one with the flag
        // off does neither here.
        if (isAnnouncementChanged()) {
            if (UiUtils.remoteBoolean("announcement_popup", false, 2, null)) {
                showAnnouncement(true);
            }
        } else {
            InAppUpdatesHelper.Companion.get().checkForUpdate(activity);
        }
        updateEyeCatchingIcon();
        eyeCatchingIcon.setOnClickListener(new EyeIconClickListener(this));
    }

    public final void updateEyeCatchingIcon() {
        if (isAnnouncementChanged()) {
            getAnimator().start();
        } else {
            // Cancel stops the pulse wherever it is; seeking to 0 then sets the filter back to the
            // starting white.
            getAnimator().cancel();
            getAnimator().setCurrentPlayTime(0L);
        }
    }

    public final ObjectAnimator getAnimator() {
        return (ObjectAnimator) animator.getValue();
    }

    /**
     * Kotlin's Lambda for the pulse's initializer: kotlin.jvm.internal.Lambda is generic, and Java
     * takes its raw form and Function0<ObjectAnimator> as two different Functions.
     */
    abstract static class Lambda extends kotlin.jvm.internal.Lambda<ObjectAnimator> {
        Lambda(int arity) {
            super(arity);
        }
    }

    /**
     * Gson target for the announcement_news value; data stays null when the JSON lacks it, and
     * equals and hashCode compare only that list.
     */
    public static final class AnnouncementNews {
        public final List<String> data = null;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AnnouncementNews)) {
                return false;
            }
            AnnouncementNews other = (AnnouncementNews) o;
            if (!Intrinsics.areEqual(data, other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<String> data = this.data;
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "News(data=" + data + ')';
        }
    }
}
