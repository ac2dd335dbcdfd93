/*
 * A one-argument function that takes a list of files and shares the first one through the
 * activity's shareImage, passing true. The list must hold at least one File; an empty list throws
 * IndexOutOfBoundsException.
 */
package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

import java.io.File;
import java.util.List;

public final class ImageFileHandler extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ManageImageActivity activity;

    public ImageFileHandler(ManageImageActivity manageImageActivity) {
        super(1);
        this.activity = manageImageActivity;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "images");
        this.activity.shareImage((File) list.get(0), true);
        return kotlin.Unit.INSTANCE;
    }
}
