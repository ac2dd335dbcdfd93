package app.download;

/**
 * Supplies the single ApiLimitHelper behind ApiLimitHelper.instanceLazy.
 */
public final class ApiLimitHelperLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final ApiLimitHelperLoader instance = new ApiLimitHelperLoader();

   public ApiLimitHelperLoader() {
      super(0);
   }

   @Override
   public Object e() {
      return new ApiLimitHelper((l.q.c.f)null);
   }
}
