package app.account.importer;

import app.activity.tasks.BaseActivity;

/**
 * When invoked, starts ImportAlbumCoroutine for the owner through launchIOWithProcessing and
 * returns the unit value.
 */
public final class ScopeLaunchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ImportDialogBuilder owner;

    public ScopeLaunchAction(ImportDialogBuilder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        ImportDialogBuilder owner = this.owner;
        BaseActivity.launchIOWithProcessing(owner.mainActivity, null, null, new ImportAlbumCoroutine(owner, null), 3,
                null);
        return kotlin.Unit.INSTANCE;
    }
}
