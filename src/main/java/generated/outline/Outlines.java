package generated.outline;

import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

/** Small pieces of the app's code that several places share. */
public final class Outlines {
    private Outlines() {
    }

    /**
     * Whether the whole of input matches pattern. The name arguments are the parameter names of the
     * shared code and are not used; patternAgain and inputAgain repeat pattern and input.
     */
    public static boolean regexMatches(String pattern, String patternName, String patternAgain, String compiledName,
            String nativeName, CharSequence input, String inputName, CharSequence inputAgain) {
        return Pattern.compile(pattern).matcher(input).matches();
    }

    /** Shows the size of list as the text of view. */
    public static void showCount(List<?> list, TextView view) {
        view.setText(String.valueOf(list.size()));
    }
}
