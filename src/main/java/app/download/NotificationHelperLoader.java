package app.download;

/**
 * Creates the shared helper. notificationManager is not assigned here.
 */
public final class NotificationHelperLoader extends l.q.c.k_2 implements l.q.b.a {
   public static final NotificationHelperLoader instance = new NotificationHelperLoader();

   public NotificationHelperLoader() {
      super(0);
   }

   @Override
   public Object e() {
      return new NotificationHelper();
   }
}
