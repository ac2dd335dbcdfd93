package app.main.handlers;

import app.account.importer.UrlInputHelper;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class TabSelectAction extends kotlin.jvm.internal.Lambda implements l.q.b.l_2 {
    public final MainActivity activity;

    @Override
    public Object o(Object obj) {
        // Index 0 picks images, 1 takes a picture, 2 opens the URL dialog and 3 runs the extra
        // importer. Any other index does nothing.
        switch (((Number) obj).intValue()) {
            case 0:
                activity.getImportViewModel().pickImages();
                break;

            case 1:
                activity.getImportViewModel().takePicture();
                break;

            case 2:
                UrlInputHelper.showDialog(activity.getImportViewModel().urlImporter, null, null, 3);
                break;

            case 3:
                activity.getImportViewModel().extraImporter.a();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public TabSelectAction(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }


}
