package app.download;

public final class CurrentKeyLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final CurrentKeyLoader instance = new CurrentKeyLoader();

   public CurrentKeyLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      // checkAuthFields runs on every call, and the default is an empty string.
      AppSettings.INSTANCE.checkAuthFields();
      return "";
   }
}
