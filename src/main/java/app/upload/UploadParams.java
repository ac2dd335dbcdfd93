/*
 * Parcelable bundle of upload settings that can be passed between Android components. It carries
 * the image list, two flags, three album strings and a category id. writeToParcel and CREATOR must
 * read and write the fields in the same order. The mask constructor supplies default values, and
 * equals, hashCode and toString cover all seven fields.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UploadParams implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: the string list, two ints read
     * as booleans, three strings, and then the category int.
     */
    public static final Creator<UploadParams> CREATOR;

    public final List<String> images;

    public boolean uploadByUrlApi;

    public boolean uploadToAccount;

    public String albumId;

    public String albumHash;

    public String albumName;

    public final int categoryId;


    static {
        class ParamsCreator implements Creator {
            @Override
            public UploadParams createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");

                UploadParams params;
                params = new UploadParams(
                        parcel.createStringArrayList(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                );
                return params;
            }

            @Override
            public UploadParams[] newArray(int size) {
                return new UploadParams[size];
            }
        }

        CREATOR = new ParamsCreator();
    }

    public UploadParams(List<String> images, boolean uploadByUrlApi, boolean uploadToAccount, String albumId, String albumHash, String albumName, int categoryId) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(albumHash, "albumHash");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        this.images = images;
        this.uploadByUrlApi = uploadByUrlApi;
        this.uploadToAccount = uploadToAccount;
        this.albumId = albumId;
        this.albumHash = albumHash;
        this.albumName = albumName;
        this.categoryId = categoryId;
    }

    // A set bit in mask gives the matching argument its default value.
    public UploadParams(List images, boolean uploadByUrlApi, boolean uploadToAccount, String albumId, String albumHash, String albumName, int categoryId, int mask) {
        this(images,
                (mask & 2) != 0 ? false : uploadByUrlApi,
                (mask & 4) != 0 ? false : uploadToAccount,
                (mask & 8) != 0 ? "" : albumId,
                (mask & 16) != 0 ? "" : albumHash,
                (mask & 32) != 0 ? "" : albumName,
                (mask & 64) != 0 ? 1 : categoryId);
    }

    /** The name of the album to create from this run's uploads (albumName); empty for none. */
    public String getName() {
        return albumName;
    }

    /** Whether the run uploads to the signed-in account (uploadToAccount). */
    public boolean isUploadInBackground() {
        return uploadToAccount;
    }

    /**
     * Writes uploadToAccount, the same field that isUploadInBackground reads.
     */
    public void setUploadInBackground(boolean uploadInBackground) {
        this.uploadToAccount = uploadInBackground;
    }

    public void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.albumName = name;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadParams)) {
            return false;
        } else {
            UploadParams params = (UploadParams) other;
            // Fields are compared in declaration order, and the first mismatch returns false. This
            // uses the same seven fields that hashCode combines, so equal objects hash alike.
            if (!Intrinsics.areEqual(this.images, params.images)) {
                return false;
            } else if (this.uploadByUrlApi != params.uploadByUrlApi) {
                return false;
            } else if (this.uploadToAccount != params.uploadToAccount) {
                return false;
            } else if (!Intrinsics.areEqual(this.albumId, params.albumId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.albumHash, params.albumHash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.albumName, params.albumName)) {
                return false;
            } else {
                return this.categoryId == params.categoryId;
            }
        }
    }

    @Override
    public int hashCode() {
        int imagesHash = this.images.hashCode();
        int byUrlApi = this.uploadByUrlApi ? 1 : 0;
        int toAccount = this.uploadToAccount ? 1 : 0;

        // Each step multiplies the running value by 31 before adding the next field. int overflow
        // simply wraps, which keeps the result deterministic.
        return ((((((imagesHash * 31 + byUrlApi) * 31 + toAccount) * 31 + this.albumId.hashCode()) * 31 + this.albumHash.hashCode()) * 31 + this.albumName.hashCode()) * 31 + this.categoryId);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UploadParams(images=");
        builder.append(this.images);
        builder.append(", uploadByUrlApi=");
        builder.append(this.uploadByUrlApi);
        builder.append(", uploadToAccount=");
        builder.append(this.uploadToAccount);
        builder.append(", albumId=");
        builder.append(this.albumId);
        builder.append(", albumHash=");
        builder.append(this.albumHash);
        builder.append(", albumName=");
        builder.append(this.albumName);
        builder.append(", categoryId=");
        builder.append(this.categoryId);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Changing this order or the field types requires the same change in CREATOR, or reading
        // back will produce shifted values.
        parcel.writeStringList(this.images);
        parcel.writeInt(this.uploadByUrlApi ? 1 : 0);
        parcel.writeInt(this.uploadToAccount ? 1 : 0);
        parcel.writeString(this.albumId);
        parcel.writeString(this.albumHash);
        parcel.writeString(this.albumName);
        parcel.writeInt(this.categoryId);
    }
}
