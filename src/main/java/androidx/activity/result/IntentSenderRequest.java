package androidx.activity.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request holding an {@link IntentSender}, a fill-in {@link Intent}, a flags mask and
 * flag values.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {

        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            return new IntentSenderRequest(parcel);
        }

        @Override
        public IntentSenderRequest[] newArray(int i) {
            return new IntentSenderRequest[i];
        }
    };

    public final IntentSender intentSender;

    public final Intent fillInIntent;

    public final int flagsMask;

    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    /**
     * Reads the sender, the fill-in intent, the mask and the values, matching the order
     * writeToParcel uses. Each Parcelable is read with its own class's loader.
     */
    public IntentSenderRequest(Parcel parcel) {
        this.intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
        this.fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        this.flagsMask = parcel.readInt();
        this.flagsValues = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts null, so a null fillInIntent is written and read back as null.
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.fillInIntent, i);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }
}
