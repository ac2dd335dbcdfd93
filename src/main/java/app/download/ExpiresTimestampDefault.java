package app.download;

public final class ExpiresTimestampDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final ExpiresTimestampDefault instance = new ExpiresTimestampDefault();

   public ExpiresTimestampDefault() {
      super(0);
   }

   @Override
   public Object invoke() {
      // clearAuthFields runs on every call, and the default is 0L.
      AppSettings.INSTANCE.clearAuthFields();
      return 0L;
   }
}
