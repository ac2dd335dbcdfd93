/*
 * Supplies the full API limit to ApiLimitHelper's lazy value: the remote long "imgur_api_limit"
 * (default 50), narrowed to int.
 */
package app.download;

public final class ApiLimitLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final ApiLimitLoader instance = new ApiLimitLoader();

   public ApiLimitLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      return (int)c.g.a.c.w.AppHelpers.remoteLong("imgur_api_limit", 50L);
   }
}
