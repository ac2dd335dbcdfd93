/*
 * Tracks a daily API usage limit whose period lasts one day from a start time kept in AppSettings
 * under "YDCZAJIF". The full limit comes lazily from the remote value "imgur_api_limit" through
 * ApiLimitLoader, and one shared helper is built lazily through ApiLimitHelperLoader; the
 * Companion exposes both. millisUntilReset reads the stored start, which LimitPeriodStartLoader
 * writes when it runs, and formatTimeUntilReset turns the remaining span into a clock string.
 */
package app.download;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Objects;

import app.ui.DateFormats;

public final class ApiLimitHelper {
   public static final ApiLimitHelper.Companion Companion = new ApiLimitHelper.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * Computed on the first getFull call only, so later calls get the same int even if the remote
    * value changes.
    */
   public static final kotlin.Lazy<Integer> limitLazy;
   public static final kotlin.Lazy<ApiLimitHelper> instanceLazy;

   static {
      // Both lazies are assigned here, before the instance field below calls
      // Companion.getInstance(). Static initializers run in textual order, so moving that field
      // above this block would make it read a null instanceLazy.
      limitLazy = kotlin.LazyKt.lazy(ApiLimitLoader.instance);
      instanceLazy = kotlin.LazyKt.lazy(ApiLimitHelperLoader.instance);
   }

   /** The shared helper (Companion.getInstance()), for callers that name it as a static. */
   public static final ApiLimitHelper instance = Companion.getInstance();

   /** The credits a new limit period starts with: the full limit, remote "imgur_api_limit" (default 50). */
   public static int defaultCredits() {
      return Companion.getFull();
   }

   public ApiLimitHelper() {
   }

   public ApiLimitHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
   }

   // The limit period ends one day after its stored start time
   public final long millisUntilReset(long now) {
      // A value of 0 is a sentinel replaced by c.g.a.c.w.AppHelpers.now(), so a real timestamp of 0 cannot be
      // passed in.
      if (now == 0L) {
         now = c.g.a.c.w.AppHelpers.now();
      }

      AppSettings settings = AppSettings.INSTANCE;
      // LimitPeriodStartLoader, passed alongside the 0 default, is what writes a start of now
      // minus twelve hours into this same key.
      long periodStart = ((Number)c.g.a.c.w.AppHelpers.getPreference(settings.getSettings(), "YDCZAJIF", 0L, LimitPeriodStartLoader.instance)).longValue();
      // Start plus one day minus now: a start twelve hours ago gives 43200000 ms. Once more than a
      // day has passed since the start, the result is negative.
      return periodStart - now + 86400000L;
   }

   public final boolean isLimitReached() {
      boolean reached;
      // The answer rests only on the worker count in AppSettings, and zero or less counts as
      // reached.
      if (AppSettings.INSTANCE.getWorkerCount() <= 0) {
         reached = true;
      } else {
         reached = false;
      }

      return reached;
   }

   // Remaining time as HH:MM:SS, with whole days left out
   public final String formatTimeUntilReset() {
      // Passing 0 makes millisUntilReset take the time from AppHelpers.now().
      long remaining = this.millisUntilReset(0L);
      SimpleDateFormat dateFormat = DateFormats.TIMESTAMP_FORMAT;
      // Each unit is the total in that unit minus what the larger units already cover. For
      // 90061000 ms this gives days 1, totalHours 25, hours 1, totalMinutes 1501, minutes 1,
      // totalSeconds 90061, seconds 1, printed as 01:01:01.
      long days = remaining / 86400000;
      long totalHours = remaining / 3600000;
      long dayHours = 24 * days;
      long hours = totalHours - dayHours;
      long totalMinutes = remaining / 60000;
      long minutes = totalMinutes - dayHours * 60 - hours * 60;
      long totalSeconds = remaining / 1000;
      long daySeconds = 86400 * days;
      long hourSeconds = 3600 * hours;
      long minuteSeconds = 60 * minutes;
      long seconds = totalSeconds - daySeconds - hourSeconds - minuteSeconds;
      // parts[0] (days) and parts[4] (the leftover milliseconds) are computed, but only parts 1 to
      // 3 reach the format string.
      long[] parts = {days, hours, minutes, seconds, remaining - daySeconds * 1000 - hourSeconds * 1000 - minuteSeconds * 1000 - 1000 * seconds};
      String formatted = String.format("%02d:%02d:%02d",
              Arrays.copyOf(new Object[]{Long.valueOf(parts[1]), Long.valueOf(parts[2]), Long.valueOf(parts[3])}, 3));
      return formatted;
   }

   public static final class Companion {
      public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

      static {
         kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
         // References for the delegated properties full and instance, stored in
         // $$delegatedProperties in that order.
         kotlin.jvm.internal.PropertyReference1Impl fullProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiLimitHelper.Companion.class), "full", "getFull()I");
         properties[0] = fullProperty;
         kotlin.jvm.internal.PropertyReference1Impl instanceProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiLimitHelper.Companion.class), "instance",
                 "getInstance()Lcom/garlenia/tuchuang/helper/ApiLimitHelper;");
         properties[1] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public final int getFull() {
         // The first call runs ApiLimitLoader, and the boxed result is unboxed to int.
         return ((Number)ApiLimitHelper.limitLazy.getValue()).intValue();
      }

      public final ApiLimitHelper getInstance() {
         // The first call builds the helper through ApiLimitHelperLoader, and every later call
         // returns that same object.
         return ApiLimitHelper.instanceLazy.getValue();
      }
   }
}
