package app.download;

public final class CurrentKeyResetLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final CurrentKeyResetLoader instance = new CurrentKeyResetLoader();

   public CurrentKeyResetLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      // checkAuthFields runs on every call, and the default is an empty string.
      AppSettings.INSTANCE.checkAuthFields();
      return "";
   }
}
