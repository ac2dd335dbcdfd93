package app.manage.album;

import app.activity.tasks.BaseActivity;
import app.ui.binding.EditTextGeneralBinding;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts RenameAlbumBlock as an IO task with processing. It receives the dialog binding and the
 * album hash, both captured at construction.
 */
public final class RenameAlbumAction extends Lambda implements Function0 {
    public final ManageActivity activity;
    public final EditTextGeneralBinding binding;
    public final String albumHash;

    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(activity, null, null, new RenameAlbumBlock(binding, activity, albumHash, null), 3, null);
        return Unit.INSTANCE;
    }

    public RenameAlbumAction(ManageActivity activity, EditTextGeneralBinding binding, String albumHash) {
        super(0);
        this.activity = activity;
        this.binding = binding;
        this.albumHash = albumHash;
    }
}
