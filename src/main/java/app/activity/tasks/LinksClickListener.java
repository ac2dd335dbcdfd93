/*
 * Shares a fixed array of links through the owning activity when the view is clicked.
 */
package app.activity.tasks;

import android.view.View;

import java.util.Arrays;

public final class LinksClickListener implements View.OnClickListener {
    public final ImageFunctionActivity owner;
    public final String[] links;
    public LinksClickListener(ImageFunctionActivity owner, String[] links) {
        this.owner = owner;
        this.links = links;
    }

    @Override
    public final void onClick(View v) {
        // Passes a copy, so shareLinks cannot change the array this listener keeps for later
        // clicks.
        owner.shareLinks(Arrays.copyOf(links, links.length));
    }
}
