package app.ui.manage.image;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

import java.io.File;
import java.util.List;

/**
 * Shares the first file of the list it receives.
 */
public final class ImageFileHandler extends kotlin.jvm.internal.Lambda implements l.q.b.l_2 {
    public final ManageImageActivity activity;

    public ImageFileHandler(ManageImageActivity manageImageActivity) {
        super(1);
        this.activity = manageImageActivity;
    }

    @Override
    public Object o(Object obj) {
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "images");
        this.activity.shareImage((File) list.get(0), true);
        return kotlin.Unit.INSTANCE;
    }
}
