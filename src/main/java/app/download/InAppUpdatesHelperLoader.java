package app.download;

/**
 * Builds the single helper behind instanceLazy. Construction calls AppHolder.getApp(), so the app
 * must be available by then.
 */
public final class InAppUpdatesHelperLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final InAppUpdatesHelperLoader instance = new InAppUpdatesHelperLoader();

   public InAppUpdatesHelperLoader() {
      super(0);
   }

   @Override
   public Object e() {
      return new InAppUpdatesHelper();
   }
}
