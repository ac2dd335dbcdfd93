package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public final class KeywordHighlighter {
    public final TextView textView;

    public KeywordHighlighter(TextView textView) {
        this.textView = textView;
    }

    // Colors every occurrence of the keyword in the text view; bit 4 of the mask defaults ignoreCase to true
    public static KeywordHighlighter highlight(KeywordHighlighter keywordHighlighter, String keyword, int colorRes, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = true;
        }
        // Spans go onto a copy, and the text view is updated only once, after the last match.
        SpannableString spannableString = new SpannableString(keywordHighlighter.textView.getText());
        int index = 0;
        while (true) {
            index = kotlin.text.StringsKt.indexOf(spannableString, keyword, index, ignoreCase);
            // An empty keyword matches everywhere without advancing, so it colours nothing.
            if (index == -1 || keyword.isEmpty()) {
                keywordHighlighter.textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                return keywordHighlighter;
            }
            // The next search starts at the end of this match, so matches never overlap.
            int length = keyword.length() + index;
            // SPAN_EXCLUSIVE_EXCLUSIVE: text typed at either edge is not colored.
            spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(keywordHighlighter.textView.getContext().getResources(), colorRes, null)), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = length;
        }
    }
}
