package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/** The drawer header's "pick images": opens the picker as the upload menu's storage entry does. */
public final class PickImagesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;

    public PickImagesAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.getImportViewModel().pickImages();
        return kotlin.Unit.INSTANCE;
    }
}
