/*
 * Sends the index chosen in the upload-source menu to one import route on the activity's import
 * view model: camera, image picker, URL dialog or importer dialog. It is used as a one-argument
 * Kotlin function and always returns Unit, whatever the index.
 */
package app.main.handlers;

import app.account.importer.UrlInputHelper;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class UploadSourceAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final MainActivity activity;

    /**
     * Unboxing the Integer for the switch throws NullPointerException when index is null. The
     * cases each end in break, so their order in the source does not matter.
     */
    @Override
    public kotlin.Unit invoke(Integer index) {
        // Index 0 takes a picture, 1 picks images, 2 opens the URL dialog and 3 runs the extra
        // importer. Any other index does nothing.
        switch (index) {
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

    public UploadSourceAction(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }


}
