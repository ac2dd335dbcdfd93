/*
 * Chooses which API key to use from a lazily loaded, comma-split key list, moving through it at
 * random without repeats. The current index and the set of used indices live in AppSettings.
 * getCurrentKey rotates first when the index is -1, then decodes the key at that index. rotateKey
 * marks the current index as used, picks a random unused index, and clears the history once every
 * index has been used. getKeys reads only the primary list; secondaryKeys is a separate lazy list
 * that nothing here reads.
 */
package app.download;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ImgurKeyPoolKt {
   public static final kotlin.Lazy<List<String>> primaryKeys;
   public static final kotlin.Lazy<List<String>> secondaryKeys;

   static {
      primaryKeys = kotlin.LazyKt.lazy(KeyListLoader.primary);
      secondaryKeys = kotlin.LazyKt.lazy(KeyListLoader.secondary);
   }

   public static final String getCurrentKey() {
      AppSettings settings = AppSettings.INSTANCE;
      if (settings.getCurrentKeyIndex() == -1) {
         // -1 means no key has been picked yet; rotateKey stores an index before it is read below.
         rotateKey();
      }

      return c.g.a.c.w.AppHelpers.decodeKey(getKeys().get(settings.getCurrentKeyIndex()));
   }

   public static final List<String> getKeys() {
      return primaryKeys.getValue();
   }

   public static final void rotateKey() {
      AppSettings settings = AppSettings.INSTANCE;
      // Remember the key in use so the next pick skips it
      if (settings.getCurrentKeyIndex() != -1) {
         Set<String> used = settings.getUsedKeyIndices();
         // Indices are stored as strings in a set, so an index that is already recorded is not
         // added twice.
         used.add(String.valueOf(settings.getCurrentKeyIndex()));
         c.g.a.c.w.AppHelpers.putPreference(settings.getSettings(), "RDGJICBK", used);
      }

      int size = getKeys().size();
      ArrayList<Integer> candidates = new ArrayList<>(size);

      for(int i = 0; i < size; ++i) {
         candidates.add(i);
      }

      Iterable<String> usedValues = AppSettings.INSTANCE.getUsedKeyIndices();
      ArrayList<Integer> usedIndices = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(usedValues, 10));
      Collection excluded = usedIndices;

      for(String value : usedValues) {
         usedIndices.add(Integer.parseInt(value));
      }

      // Every key has been used: clear the history and start over
      if (usedIndices.size() >= primaryKeys.getValue().size()) {
         AppSettings.INSTANCE.removeValue("RDGJICBK");
         excluded = kotlin.collections.CollectionsKt.emptyList();
      }

      candidates.removeAll(excluded);
      kotlin.random.Random random = kotlin.random.Random.Default;
      // Only reachable when the key list itself is empty. Otherwise either an in-range index is
      // unused or the history was just cleared.
      if (candidates.isEmpty()) {
         throw new NoSuchElementException("Collection is empty.");
      }

      int position = random.nextInt(candidates.size());
      int keyIndex = candidates.get(position);
      // The stored value is the index into the list, not the key itself.
      c.g.a.c.w.AppHelpers.putPreference(settings.getSettings(), "ASYBETXJ", keyIndex);
   }
}
