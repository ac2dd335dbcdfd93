/*
 * Shared formatter for year/month/day timestamps with 24-hour time and seconds, using English
 * locale rules.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
}
