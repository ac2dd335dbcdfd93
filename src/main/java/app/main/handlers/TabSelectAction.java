package app.main.handlers;

import app.account.importer.UrlInputHelper;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class TabSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final MainActivity activity;

    @Override
    public kotlin.Unit invoke(Integer obj) {
        // Index 0 picks images, 1 takes a picture, 2 opens the URL dialog and 3 runs the extra
        // importer. Any other index does nothing.
        switch (((Number) obj).intValue()) {
            case 1:
                activity.getImportViewModel().pickImages();
                break;

            case 0:
                activity.getImportViewModel().launchCamera();
                break;

            case 2:
                activity.getImportViewModel().getUrlInputHelper().showDialog();
                break;

            case 3:
                activity.getImportViewModel().getImportDialogBuilder().dialog();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public TabSelectAction(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }


}
