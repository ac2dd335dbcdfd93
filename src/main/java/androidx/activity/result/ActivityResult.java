package androidx.activity.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ActivityResult contains the two pieces of information an Activity result carries back to its
 * caller: the result code and any data Intent.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {

        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int i) {
            return new ActivityResult[i];
        }
    };

    public final int resultCode;

    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A leading int says whether an Intent follows. A value of 0 means null data, and nothing
        // more is read. The order must match writeToParcel.
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 prints RESULT_OK and 0 prints RESULT_CANCELED. Any other code prints as its number,
        // so 5 prints "5".
        builder.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        // Writes the presence flag as 1 or 0, then the Intent only when present. The parcel
        // constructor reads them back in this order.
        parcel.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
