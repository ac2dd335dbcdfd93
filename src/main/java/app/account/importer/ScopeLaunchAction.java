package app.account.importer;

import app.activity.tasks.BaseActivity;

/**
 * When invoked, starts ImportAlbumCoroutine for the owner through launchIOWithProcessing2 and
 * returns the unit value.
 */
public final class ScopeLaunchAction extends l.q.c.k_2 implements l.q.b.a {
    public final ImportDialogBuilder owner;

    public ScopeLaunchAction(ImportDialogBuilder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object e() {
        ImportDialogBuilder owner = this.owner;
        BaseActivity.launchIOWithProcessing2(owner.mainActivity, null, null, new ImportAlbumCoroutine(owner, null), 3,
                null);
        return l.k_2.a;
    }
}
