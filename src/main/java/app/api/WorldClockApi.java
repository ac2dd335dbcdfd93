package app.api;

import com.garlenia.tuchuang.architecture.model.api.WorldClockResult;

import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface WorldClockApi {

    /**
     * Expects the layout yyyy-MM-ddTHH:mm at fixed offsets. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    final class TimeParser {
        public static final TimeParser INSTANCE = new TimeParser();

        // Reads year, month, day, hour and minute from fixed positions of a UTC timestamp
        public final long parseToMillis(String datetime) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.clear();
            String substring = datetime.substring(0, 4);
            int year = Integer.parseInt(substring);
            String substring2 = datetime.substring(5, 7);
            // Calendar months are zero-based, so "03" becomes 2.
            int month = Integer.parseInt(substring2) - 1;
            String substring3 = datetime.substring(8, 10);
            int day = Integer.parseInt(substring3);
            String substring4 = datetime.substring(11, 13);
            int hour = Integer.parseInt(substring4);
            String substring5 = datetime.substring(14, 16);
            calendar.set(year, month, day, hour, Integer.parseInt(substring5));
            return calendar.getTimeInMillis();
        }
    }

    /** The parser of the service's UTC time, for callers that name it as a member. */
    TimeParser timeParser = TimeParser.INSTANCE;

    /**
     * The key is supplied per call, while the host header is fixed.
     */
    @GET("json/utc/now")
    @Headers("x-rapidapi-host: world-clock.p.rapidapi.com")
    Call<WorldClockResult> getUtcNow(@Header("x-rapidapi-key") String apiKey);
}
