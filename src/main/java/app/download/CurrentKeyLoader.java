package app.download;

public final class CurrentKeyLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final CurrentKeyLoader instance = new CurrentKeyLoader();

   public CurrentKeyLoader() {
      super(0);
   }

   @Override
   public Object e() {
      // checkAuthFields runs on every call, and the default is an empty string.
      AppSettings.INSTANCE.checkAuthFields();
      return "";
   }
}
