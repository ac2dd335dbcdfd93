/*
 * Supplies the shared InAppUpdatesHelper to its lazy value; invoke runs the constructor, which
 * sets up the shared update manager.
 */
package app.download;

public final class InAppUpdatesHelperLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final InAppUpdatesHelperLoader instance = new InAppUpdatesHelperLoader();

   public InAppUpdatesHelperLoader() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new InAppUpdatesHelper();
   }
}
