/*
 * Holds one history entry's eight stored fields plus a selected flag exposed through
 * SelectionTracker.Selectable. The constructor rejects null for every String field, so a newly
 * built instance gives hashCode non-null values to hash. equals, hashCode and toString cover the
 * eight stored fields but not selected, so toggling selection never changes equality or the hash
 * value.
 */
package app.history;

import app.activity.tasks.SelectionTracker;

import kotlin.jvm.internal.Intrinsics;

public final class History implements SelectionTracker.Selectable {
    public long historyId;

    public String fileName;

    public long dateTime;

    public String link;

    public String deleteHash;

    public int category;

    public String owner;

    public String albumId;

    /**
     * Starts false in both constructors, since neither assigns it.
     */
    public boolean selected;
    @Override public boolean getSelected() {
        return selected;
    }
    @Override public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public History() {
        // Uses empty strings rather than null so the non-null checks in the main constructor pass.
        this(0, "", 0, "", "", 1, "", "");
    }

    public History(long historyId, String fileName, long dateTime, String link, String deleteHash,
                   int category, String owner, String albumId) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(deleteHash, "deleteHash");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        this.historyId = historyId;
        this.fileName = fileName;
        this.dateTime = dateTime;
        this.link = link;
        this.deleteHash = deleteHash;
        this.category = category;
        this.owner = owner;
        this.albumId = albumId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof History)) return false;
        History that = (History) o;
        // Compares the same eight fields that hashCode uses, keeping the two consistent.
        return historyId == that.historyId &&
               Intrinsics.areEqual(fileName, that.fileName) &&
               dateTime == that.dateTime &&
               Intrinsics.areEqual(link, that.link) &&
               Intrinsics.areEqual(deleteHash, that.deleteHash) &&
               category == that.category &&
               Intrinsics.areEqual(owner, that.owner) &&
               Intrinsics.areEqual(albumId, that.albumId);
    }

    @Override public int hashCode() {
        // Long.hashCode folds all 64 bits, e.g. historyId 1L<<32 hashes to 1, not 0, before the
        // remaining fields are combined in the multiply-by-31 steps.
        int result = Long.hashCode(historyId);
        result = result * 31 + fileName.hashCode();
        result = result * 31 + Long.hashCode(dateTime);
        result = result * 31 + link.hashCode();
        result = result * 31 + deleteHash.hashCode();
        result = result * 31 + category;
        result = result * 31 + owner.hashCode();
        result = result * 31 + albumId.hashCode();
        return result;
    }

    @Override public String toString() {
        return "History(id=" + historyId +
               ", fileName=" + fileName +
               ", dateTime=" + dateTime +
               ", link=" + link +
               ", deleteHash=" + deleteHash +
               ", category=" + category +
               ", owner=" + owner +
               ", albumId=" + albumId + ')';
    }
}
