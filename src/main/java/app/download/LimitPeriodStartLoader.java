/*
 * Supplies the fallback start of the daily limit period: now minus twelve hours, written to
 * "YDCZAJIF" so later reads find it. With that start, millisUntilReset first reports twelve hours
 * left.
 */
package app.download;

public final class LimitPeriodStartLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final LimitPeriodStartLoader instance = new LimitPeriodStartLoader();

   public LimitPeriodStartLoader() {
      super(0);
   }

   // Default start time: twelve hours ago, stored for later reads
   @Override
   public Object invoke() {
      long startTime = c.g.a.c.w.AppHelpers.now() - 43200000;
      c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "YDCZAJIF", startTime);
      return startTime;
   }
}
