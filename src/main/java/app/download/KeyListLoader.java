/*
 * Loads an API key list for the lazy values in ImgurKeyPoolKt. Index 0 (primary) reads the remote
 * string "fcd3863d" and index 1 (secondary) reads "svtj32c9", and each is split on commas.
 */
package app.download;

public final class KeyListLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final KeyListLoader primary = new KeyListLoader(0);
   public static final KeyListLoader secondary = new KeyListLoader(1);
   public final int index;

   public KeyListLoader(int index) {
      super(0);
      this.index = index;
   }

   // Splits the stored comma-separated value into a list of keys
   @Override
   public final Object invoke() {
      if (index != 0) {
         if (index != 1) {
            throw null;
         } else {
            return kotlin.text.StringsKt.split(c.g.a.c.w.AppHelpers.remoteString("svtj32c9", null, 2, null), new String[]{","}, false, 0);
         }
      } else {
         // split keeps empty pieces, so a trailing comma adds an empty entry that counts toward
         // the key total.
         return kotlin.text.StringsKt.split(c.g.a.c.w.AppHelpers.remoteString("fcd3863d", null, 2, null), new String[]{","}, false, 0);
      }
   }
}
