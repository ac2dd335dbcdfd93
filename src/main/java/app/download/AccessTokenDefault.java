package app.download;

public final class AccessTokenDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final AccessTokenDefault instance = new AccessTokenDefault();

   public AccessTokenDefault() {
      super(0);
   }

   @Override
   public Object invoke() {
      // clearAuthFields runs on every call, and the default is an empty string.
      AppSettings.INSTANCE.clearAuthFields();
      return "";
   }
}
