package app.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import java.util.Objects;


/**
 * Posts notifications through notificationManager. That field must be assigned before
 * showNotification, or the call throws UninitializedPropertyAccessException with its name.
 */
public final class NotificationHelper {
   public static final NotificationHelper.Companion Companion = new NotificationHelper.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   public static final kotlin.Lazy<NotificationHelper> instanceLazy = kotlin.LazyKt.lazy(NotificationHelperLoader.instance);
   public androidx.core.app.NotificationManagerCompat notificationManager;

   public final void showNotification(int id, Notification notification) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notification, "notification");
      androidx.core.app.NotificationManagerCompat manager = this.notificationManager;
      if (manager == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
         throw null;
      } else {
         // NotificationManagerCompat takes the side-channel path itself when the extras ask for it.
         manager.notify(id, notification);
      }
   }

   /** Opens the main screen from a notification (Companion.createLaunchPendingIntent). */
   public static PendingIntent mainPendingIntent(Context context) {
      return Companion.createLaunchPendingIntent(context);
   }

   /** The app's notification manager: the one App set, else one for the application. */
   public static androidx.core.app.NotificationManagerCompat notificationManager() {
      androidx.core.app.NotificationManagerCompat manager = Companion.getInstance().notificationManager;
      return manager != null ? manager : androidx.core.app.NotificationManagerCompat.from(app.ui.support.AppHolder.getApp());
   }

   public static final class Companion {
      public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

      static {
         kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
         kotlin.jvm.internal.PropertyReference1Impl instanceProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationHelper.Companion.class), "instance",
                 "getInstance()Lcom/garlenia/tuchuang/helper/NotificationHelper;");
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public final NotificationHelper getInstance() {
         return NotificationHelper.instanceLazy.getValue();
      }

      public final PendingIntent createLaunchPendingIntent(Context context) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
         // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
         // non-activity context. With FLAG_UPDATE_CURRENT, repeat calls with request
         // code 0 update the existing PendingIntent.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, (new Intent(context, MainActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         return pendingIntent;
      }
   }
}
