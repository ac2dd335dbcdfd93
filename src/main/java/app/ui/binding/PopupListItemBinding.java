/*
 * Inflates item_list_popup_window with no parent and holds its LinearLayout root and two text
 * views, name and value. inflate requires name, then value, and throws a NullPointerException
 * naming the first one missing; for example, with value absent, id was moved to value before its
 * lookup, so value is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenia.tuchuang.R;

public final class PopupListItemBinding {

    public final LinearLayout rootView;
    public final TextView name;
    public final TextView value;

    public PopupListItemBinding(LinearLayout rootView, TextView name, TextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    public static PopupListItemBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.item_list_popup_window, null, false);
        int id = R.id.name;
        TextView name = view.findViewById(R.id.name);
        if (name != null) {
            id = R.id.value;
            TextView value = view.findViewById(R.id.value);
            if (value != null) {
                return new PopupListItemBinding((LinearLayout) view, name, value);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
