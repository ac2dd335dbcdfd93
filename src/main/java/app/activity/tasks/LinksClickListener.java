package app.activity.tasks;

import android.view.View;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LinksClickListener implements View.OnClickListener {
    public final ImageFunctionActivity owner;
    public final String[] links;
    public LinksClickListener(ImageFunctionActivity owner, String[] links) {
        this.owner = owner;
        this.links = links;
    }

    @Override
    public final void onClick(View v) {
        final ImageFunctionActivity owner = this.owner;
        final String[] links = this.links;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(links, "$links");
        // Passes a copy, so the receiver cannot change the links this listener reuses on later
        // clicks.
        owner.shareLinks(Arrays.copyOf(links, links.length));
    }
}
