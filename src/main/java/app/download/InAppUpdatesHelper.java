/*
 * Drives Play in-app updates through one shared helper, built lazily through
 * InAppUpdatesHelperLoader, which wraps an AppUpdateManager created once per process.
 * checkForUpdate acts only when the remote flag "in_app_updates" is on and the next-check time
 * stored under "35AXB4DX" has passed. It then calls startUpdateFlow, which fetches update info and
 * hands it to AppUpdateResultListener on the main thread. That listener either asks the user first
 * or calls startUpdateFlowForResult directly, and the remind-later path calls scheduleNextCheck to
 * push the next check one hour out.
 */
package app.download;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import app.ui.support.AppHolder;

import com.google.android.play.core.install.model.AppUpdateType;

public final class InAppUpdatesHelper {
   public static final InAppUpdatesHelper.Companion Companion = new InAppUpdatesHelper.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * The first Companion.getInstance() runs the constructor, which calls getApplicationContext on
    * AppHolder.getApp(), so that must return a context by then.
    */
   public static final kotlin.Lazy<InAppUpdatesHelper> instanceLazy = kotlin.LazyKt.lazy(InAppUpdatesHelperLoader.instance);
   public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

   public InAppUpdatesHelper() {
      Context context = AppHolder.getApp();
      com.google.android.play.core.appupdate.AppUpdateManager component;
      // The update component is created once and shared
      synchronized (c.g.a.c.w.AppHelpers.class) {
         // Locking on the AppHelpers class makes the null check and the assignment one step, so
         // helpers built on two threads at once still share a single manager.
         if (c.g.a.c.w.AppHelpers.appUpdateManager == null) {
            Context applicationContext;
            // Prefers the application context, so the shared manager does not hold a shorter-lived
            // context; it falls back to the given context when that is null.
            Context module = ((applicationContext = context.getApplicationContext()) != null
                    ? applicationContext : context);
            Objects.requireNonNull(module);
            c.g.a.c.w.AppHelpers.appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(module);
         }
         component = c.g.a.c.w.AppHelpers.appUpdateManager;
      }
      appUpdateManager = component;
   }

   public final void scheduleNextCheck() {
      AppSettings settings = AppSettings.INSTANCE;
      // One hour from now. checkForUpdate does nothing until the clock passes this time.
      long nextCheck = System.currentTimeMillis() + 3600000;
      c.g.a.c.w.AppHelpers.putPreference(settings.getSettings(), "35AXB4DX", nextCheck);
   }

   // Flag bit 2 selects the default update type IMMEDIATE, flag bit 4 turns the dialog off
   public static void startUpdateFlow(InAppUpdatesHelper helper, Activity activity, int updateType, boolean showDialog, int flags) {
      // Example: flags 6 yields type IMMEDIATE and no dialog, whatever updateType and showDialog
      // were passed.
      int type = (flags & 2) != 0 ? AppUpdateType.IMMEDIATE : updateType;
      boolean withDialog = (flags & 4) != 0 ? false : showDialog;
      // The info request is asynchronous. The listener is posted to the main thread because it may
      // show a dialog or launch the update flow.
      com.google.android.gms.tasks.Task task = helper.appUpdateManager.getAppUpdateInfo();
      AppUpdateResultListener listener = new AppUpdateResultListener(withDialog, helper, activity, type);
      Objects.requireNonNull(task);
      task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, listener);
   }

   /** Starts the Play update flow of the given type, its result coming back under request code 1000. */
   public final void startUpdateFlowForResult(com.google.android.play.core.appupdate.AppUpdateInfo updateInfo, int updateType, Activity activity) {
      try {
         appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, activity, 1000);
      } catch (android.content.IntentSender.SendIntentException e) {
         // SendIntentException is rethrown as an unchecked exception, so a failed launch reaches
         // the caller.
         throw new IllegalStateException(e);
      }
   }

   public final void checkForUpdate(Activity activity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
      // With the flag off, no check happens at all and the stored next-check time is never read.
      if (c.g.a.c.w.AppHelpers.remoteBoolean("in_app_updates", false, 2, null)) {
         long now = System.currentTimeMillis();
         AppSettings settings = AppSettings.INSTANCE;
         // A missing value reads as 0, so the first check passes the time test.
         long nextCheck = ((Number)c.g.a.c.w.AppHelpers.getPreference(settings.getSettings(), "35AXB4DX", 0L, null, 4, null)).longValue();
         // The test is strictly later: at exactly the stored time, no check starts.
         if (now > nextCheck) {
            // Same flags 6 as the dialog button: an immediate update, no dialog.
            startUpdateFlow(this, activity, 0, false, 6);
         }
      }

   }

   public static final class Companion {
      public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

      static {
         kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
         kotlin.jvm.internal.PropertyReference1Impl instanceProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InAppUpdatesHelper.Companion.class), "instance",
                 "getInstance()Lcom/garlenia/tuchuang/helper/InAppUpdatesHelper;");
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public final InAppUpdatesHelper getInstance() {
         // Returns the shared helper, which InAppUpdatesHelperLoader creates on first use.
         return InAppUpdatesHelper.instanceLazy.getValue();
      }

      /** getInstance under the name the announcement calls. */
      public final InAppUpdatesHelper get() {
         return getInstance();
      }
   }
}
