package app.menu;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one BottomSheetMenu row. It keeps the row's index so that one shared callback
 * can tell the rows apart.
 */
public final class MenuItemClickListener implements View.OnClickListener {
        public final Function1<? super Integer, Unit> onItemClick;
        public final int position;
        public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

        public MenuItemClickListener(Function1<? super Integer, Unit> onItemClick, int position, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
            this.onItemClick = onItemClick;
            this.position = position;
            this.dialog = dialog;
        }


        @Override
        public final void onClick(View it) {
            Function1<? super Integer, Unit> $onItemClick = this.onItemClick;
            int $position = this.position;
            com.google.android.material.bottomsheet.BottomSheetDialog this_apply = this.dialog;
            // Both fields are checked first, so a null callback or dialog throws here, and neither
            // the callback nor dismiss runs.
            Intrinsics.checkNotNullParameter($onItemClick, "$onItemClick");
            Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
            // The callback runs before dismiss, so the dialog is still open while it runs.
            $onItemClick.invoke($position);
            this_apply.dismiss();
        }
    }
