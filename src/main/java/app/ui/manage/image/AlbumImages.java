/*
 * Pairs a loaded album image list with the ApiResult that reported on the load, so both reach an
 * observer in one LiveData value. Equality and hashing use both fields.
 */
package app.ui.manage.image;

import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import java.util.List;

public final class AlbumImages {
    public final List<ImageData> images;

    public final ApiResult error;

    public AlbumImages(List<ImageData> list, ApiResult apiResult) {
        // Neither field may be null; the Kotlin null check throws at construction rather than
        // later in the observer.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "images");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResult, "error");
        this.images = list;
        this.error = apiResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumImages)) {
            return false;
        }
        AlbumImages albumImages = (AlbumImages) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.images, albumImages.images) && kotlin.jvm.internal.Intrinsics.areEqual(this.error, albumImages.error);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 × images + error; for example, image hash 2 and error hash
        // 5 give 67.
        return this.error.hashCode() + (this.images.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AlbumImages(images=");
        builder.append(this.images);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }
}
