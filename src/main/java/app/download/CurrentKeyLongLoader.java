package app.download;

public final class CurrentKeyLongLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final CurrentKeyLongLoader instance = new CurrentKeyLongLoader();

   public CurrentKeyLongLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      // checkAuthFields runs on every call, and the default is 0L.
      AppSettings.INSTANCE.checkAuthFields();
      return 0L;
   }
}
