/*
 * Holds one category's id, name and two ordering values as a mutable value type that can be passed
 * between Android components inside a Parcel. equals, hashCode and toString all use the same four
 * fields, so two instances with equal fields are interchangeable in hashed collections.
 * writeToParcel and CREATOR must agree on field order, because the Parcel carries no field names.
 */
package app.category2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Category implements Parcelable {
    public int categoryId;
    public String categoryName;
    public int sort;
    public int itemSort;

    public Category(int categoryId, String name, int sort, int itemSort) {
        // Rejects a null name, so a newly built instance always has a non-null categoryName for
        // hashCode to use.
        Intrinsics.checkNotNullParameter(name, "name");
        this.categoryId = categoryId;
        this.categoryName = name;
        this.sort = sort;
        this.itemSort = itemSort;
    }

    public Category() {
        // An id of 0 is the value that CategoryDaoImpl's insert sends as NULL.
        this(0, "", 0, -2);
    }

    // Each set bit of defaultMask replaces the matching argument with its default value
    public Category(int categoryId, String name, int sort, int itemSort, int defaultMask) {
        // Example: defaultMask 10 (bits 2 and 8) keeps categoryId and sort but uses "" for the
        // name and -2 for itemSort.
        this((defaultMask & 1) != 0 ? 0 : categoryId, (defaultMask & 2) != 0 ? "" : name,
                (defaultMask & 4) != 0 ? 0 : sort, (defaultMask & 8) != 0 ? -2 : itemSort);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category other = (Category) o;
        return this.categoryId == other.categoryId &&
               Intrinsics.areEqual(this.categoryName, other.categoryName) &&
               this.sort == other.sort &&
               this.itemSort == other.itemSort;
    }

    public int hashCode() {
        int result = this.categoryId;
        result = result * 31 + this.categoryName.hashCode();
        result = result * 31 + this.sort;
        result = result * 31 + this.itemSort;
        return result;
    }

    public String toString() {
        return "Category(id=" + this.categoryId +
               ", name=" + this.categoryName +
               ", sort=" + this.sort +
               ", itemSort=" + this.itemSort + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.categoryId);
        out.writeString(this.categoryName);
        out.writeInt(this.sort);
        out.writeInt(this.itemSort);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override public Category createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads int, string, int, int in the order writeToParcel wrote them; a null string
            // here would be rejected by the constructor's check.
            return new Category(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
