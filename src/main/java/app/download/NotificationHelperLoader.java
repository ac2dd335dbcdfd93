/*
 * Supplies the shared NotificationHelper to its lazy value. The new helper's notificationManager
 * stays unset until something assigns it.
 */
package app.download;

public final class NotificationHelperLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final NotificationHelperLoader instance = new NotificationHelperLoader();

   public NotificationHelperLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new NotificationHelper();
   }
}
