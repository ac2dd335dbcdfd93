/*
 * Supplies the shared ApiLimitHelper to ApiLimitHelper's lazy value. invoke builds a new helper,
 * and the lazy keeps the first one it gets.
 */
package app.download;

public final class ApiLimitHelperLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final ApiLimitHelperLoader instance = new ApiLimitHelperLoader();

   public ApiLimitHelperLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ApiLimitHelper((kotlin.jvm.internal.DefaultConstructorMarker)null);
   }
}
