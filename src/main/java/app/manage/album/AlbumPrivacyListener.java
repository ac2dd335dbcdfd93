package app.manage.album;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the chosen position in [names]; when the value there differs from [currentPrivacy],
 * a task is launched on [activity].
 */
public final class AlbumPrivacyListener extends Lambda implements Function1 {
    public final String[] names;
    public final String currentPrivacy;
    public final ManageActivity activity;
    public final String albumHash;

    @Override
    public Object invoke(Object o) {
        // The position indexes names directly; a value outside 0 to names.length - 1 throws
        // ArrayIndexOutOfBoundsException.
        int position = ((Number) o).intValue();
        // Nothing to do when the chosen value is the current one.
        if (!Intrinsics.areEqual(names[position], currentPrivacy)) {
            // areEqual treats two nulls as equal, so a null entry with a null currentPrivacy launches
            // nothing.
            BaseActivity.launchIOWithProcessing(activity, null, null,
                    new AlbumPrivacyBlock(names, position, activity, albumHash, null), 3, null);
        }
        return Unit.INSTANCE;
    }

    public AlbumPrivacyListener(String[] names, String currentPrivacy, ManageActivity activity, String albumHash) {
        super(1);
        this.names = names;
        this.currentPrivacy = currentPrivacy;
        this.activity = activity;
        this.albumHash = albumHash;
    }
}
