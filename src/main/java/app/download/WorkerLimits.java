package app.download;

/**
 * Bounds of the upload credits (the worker count): the maximum is the daily limit.
 */
public final class WorkerLimits {
   public static final WorkerLimits INSTANCE = new WorkerLimits();

   public final int getMaximum() {
      return ApiLimitHelper.Companion.getFull();
   }
}
