package app.menu;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler for the popup list. It runs the clicked item's action and then closes the
 * popup window.
 */
public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
        public final PopupMenu popupMenu;
        public final MenuPopupWindow popupWindow;

        public PopupItemClickListener(PopupMenu popupMenu, MenuPopupWindow popupWindow) {
            this.popupMenu = popupMenu;
            this.popupWindow = popupWindow;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PopupMenu this_apply = this.popupMenu;
            ListPopupWindow it = this.popupWindow;
            Intrinsics.checkNotNullParameter(this_apply, "this$0");
            Intrinsics.checkNotNullParameter(it, "$it");
            // position indexes the adapter's list directly, so that list must not change while the
            // popup is showing. Items with a null onClick, such as every switch row, only dismiss.
            Function0<Unit> onClick = this_apply.adapter.items.get(position).onClick;
            if (onClick != null) {
                onClick.invoke();
            }
            it.dismiss();
        }
    }
