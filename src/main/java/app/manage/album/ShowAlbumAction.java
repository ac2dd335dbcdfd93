package app.manage.album;

import app.activity.tasks.BaseActivity;
import app.ui.binding.EditTextGeneralBinding;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts ShowAlbumBlock as an IO task with processing. It receives the dialog binding and the
 * album name, both captured at construction.
 */
public final class ShowAlbumAction extends Lambda implements Function0 {
    public final ManageActivity activity;
    public final EditTextGeneralBinding binding;
    public final String name;

    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(activity, null, null, new ShowAlbumBlock(binding, activity, name, null), 3, null);
        return Unit.INSTANCE;
    }

    public ShowAlbumAction(ManageActivity activity, EditTextGeneralBinding binding, String name) {
        super(0);
        this.activity = activity;
        this.binding = binding;
        this.name = name;
    }
}
