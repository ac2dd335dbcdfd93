package app.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import java.util.Objects;

import l.q.c.t;

/**
 * Posts notifications through notificationManager. That field must be assigned before
 * showNotification, or the call reports its name to l() and throws.
 */
public final class NotificationHelper {
   public static final NotificationHelper.Companion Companion = new NotificationHelper.Companion((l.q.c.f)null);
   public static final l.d<NotificationHelper> instanceLazy = c.g.a.c.w.d.V0(NotificationHelperLoader.instance);
   public h.h.b.o_2 notificationManager;

   public final void showNotification(int id, Notification notification) {
      l.q.c.j_2.e(notification, "notification");
      l.q.c.j_2.j("id: ", id);
      h.h.b.o_2 manager = this.notificationManager;
      if (manager == null) {
         l.q.c.j_2.l("notificationManager");
         throw null;
      } else {
         Bundle extras = notification.extras;
         boolean useSideChannel;
         // Missing extras, or a false android.support.useSideChannel flag, mean the plain notify
         // path.
         if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            useSideChannel = true;
         } else {
            useSideChannel = false;
         }

         if (useSideChannel) {
            // On the side-channel path the notification is handed to manager.a as a task, and this
            // id is cancelled on g_4 instead of notified.
            h.h.b.o_2.a task = new h.h.b.o_2.a(manager.f.getPackageName(), id, null, notification);
            manager.a(task);
            manager.g_4.cancel((String)null, id);
         } else {
            manager.g_4.notify((String)null, id, notification);
         }

      }
   }

   public static final class Companion {
      public static final l.t.f<Object>[] $$delegatedProperties;

      static {
         l.t.f[] properties = new l.t.f[1];
         l.q.c.n_2 instanceProperty = new l.q.c.n_2(t.a(NotificationHelper.Companion.class), "instance",
                 "getInstance()Lcom/garlenia/tuchuang/helper/NotificationHelper;");
         Objects.requireNonNull(t.a);
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(l.q.c.f marker) {
         this();
      }

      public final NotificationHelper getInstance() {
         return NotificationHelper.instanceLazy.getValue();
      }

      public final PendingIntent createLaunchPendingIntent(Context context) {
         l.q.c.j_2.e(context, "context");
         // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
         // non-activity context. 134217728 is FLAG_UPDATE_CURRENT, so repeat calls with request
         // code 0 update the existing PendingIntent.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, (new Intent(context, MainActivity.class)).setFlags(268435456), 134217728);
         l.q.c.j_2.d(pendingIntent,
                 "getActivity(\n            context,\n            0,\n            Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),\n            PendingIntent.FLAG_UPDATE_CURRENT\n        )");
         return pendingIntent;
      }
   }
}
