package app.manage.album;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the chosen position in [names]; when the value there differs from [oldName],
 * a task is launched on [activity].
 */
public final class AlbumNameValidator extends Lambda implements Function1 {
    public final String[] names;
    public final String oldName;
    public final ManageActivity activity;
    public final String newName;

    @Override
    public Object invoke(Object o) {
        // The position indexes names directly; a value outside 0 to names.length - 1 throws
        // ArrayIndexOutOfBoundsException.
        int position = ((Number) o).intValue();
        // Nothing to do when the chosen value is the current one.
        if (!Intrinsics.areEqual(names[position], oldName)) {
            // areEqual treats two nulls as equal, so a null entry with a null oldName launches
            // nothing.
            BaseActivity.launchIOWithProcessing(activity, null, null,
                    new AlbumNameBlock(names, position, activity, newName, null), 3, null);
        }
        return Unit.INSTANCE;
    }

    public AlbumNameValidator(String[] names, String oldName, ManageActivity activity, String newName) {
        super(1);
        this.names = names;
        this.oldName = oldName;
        this.activity = activity;
        this.newName = newName;
    }
}
