package app.download;

public final class CurrentKeyLongLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final CurrentKeyLongLoader instance = new CurrentKeyLongLoader();

   public CurrentKeyLongLoader() {
      super(0);
   }

   @Override
   public Object e() {
      // checkAuthFields runs on every call, and the default is 0L.
      AppSettings.INSTANCE.checkAuthFields();
      return 0L;
   }
}
