package app.download;

public final class CurrentKeyResetLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final CurrentKeyResetLoader instance = new CurrentKeyResetLoader();

   public CurrentKeyResetLoader() {
      super(0);
   }

   @Override
   public Object e() {
      // checkAuthFields runs on every call, and the default is an empty string.
      AppSettings.INSTANCE.checkAuthFields();
      return "";
   }
}
