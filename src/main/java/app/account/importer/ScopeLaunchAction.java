package app.account.importer;

import app.activity.tasks.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * When invoked, starts ImportAlbumTask for the owner through launchIOWithProcessing and
 * returns the unit value.
 */
public final class ScopeLaunchAction extends Lambda implements Function0 {
    public final ImportDialogBuilder owner;

    public ScopeLaunchAction(ImportDialogBuilder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(owner.mainActivity, null, null, new ImportAlbumTask(owner), 3,
                null);
        return Unit.INSTANCE;
    }
}
