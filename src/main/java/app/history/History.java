package app.history;

import app.activity.tasks.SelectionTracker;

import l.q.c.j_2;

/**
 * Holds one history record. selected is selection state and stays out of equals, hashCode and
 * toString.
 */
public final class History implements SelectionTracker.Selectable {
    public long historyId;

    public String fileName;

    public long dateTime;

    public String link;

    public String deleteHash;

    public int category;

    public String owner;

    public String albumId;

    public boolean selected;
    @Override public boolean getSelected() {
        return selected;
    }
    @Override public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Defaults are ids and time 0, category 1 and every string empty, so the constructor's checks
     * pass.
     */
    public History() {
        this(0, "", 0, "", "", 1, "", "");
    }

    public History(long historyId, String fileName, long dateTime, String link, String deleteHash,
                   int category, String owner, String albumId) {
        j_2.e(fileName, "fileName");
        j_2.e(link, "link");
        j_2.e(deleteHash, "deleteHash");
        j_2.e(owner, "owner");
        j_2.e(albumId, "albumId");
        this.historyId = historyId;
        this.fileName = fileName;
        this.dateTime = dateTime;
        this.link = link;
        this.deleteHash = deleteHash;
        this.category = category;
        this.owner = owner;
        this.albumId = albumId;
    }

    /**
     * selected is left out, so toggling selection never changes equality or the hash of a History.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof History)) return false;
        History that = (History) o;
        return historyId == that.historyId &&
               j_2.a(fileName, that.fileName) &&
               dateTime == that.dateTime &&
               j_2.a(link, that.link) &&
               j_2.a(deleteHash, that.deleteHash) &&
               category == that.category &&
               j_2.a(owner, that.owner) &&
               j_2.a(albumId, that.albumId);
    }

    /**
     * Combines the same eight fields as equals, so equal records hash alike.
     */
    @Override public int hashCode() {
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
