package app.manage.album;

import app.activity.tasks.BaseActivity;
import app.ui.binding.EditTextGeneralBinding;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to the create-album dialog builder. When invoked, it starts CreateAlbumBlock as an IO task
 * with processing and hands it the dialog's binding.
 */
public final class CreateAlbumAction extends Lambda implements Function0 {
    public final ManageActivity activity;
    public final EditTextGeneralBinding binding;

    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(activity, null, null, new CreateAlbumBlock(binding, activity, null), 3, null);
        return Unit.INSTANCE;
    }

    public CreateAlbumAction(ManageActivity activity, EditTextGeneralBinding binding) {
        super(0);
        this.activity = activity;
        this.binding = binding;
    }
}
