/*
 * A ListPopupWindow styled through the theme's listPopupWindowStyle attribute that also holds the
 * PopupMenu it belongs to. PopupItemClickListener dismisses it once an item is chosen.
 */
package app.menu;

import android.content.Context;

import com.garlenia.tuchuang.R;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.Objects;

public final class MenuPopupWindow extends ListPopupWindow {
    public final PopupMenu popupMenu;

    public MenuPopupWindow(PopupMenu popupMenu, Context context) {
        // A default style resource of 0 leaves the theme attribute as the only source of the
        // style.
        super(context, null, R.attr.listPopupWindowStyle, 0);
        this.popupMenu = popupMenu;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first, and only then does a null popupMenu throw.
        Objects.requireNonNull(this.popupMenu);
    }
}
