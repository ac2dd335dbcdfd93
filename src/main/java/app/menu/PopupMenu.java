/*
 * Holds a popup menu anchored to a view, together with a BaseAdapter that turns a list of menu
 * items into rows. A TextMenuItem shows its name and an optional value, and a SwitchMenuItem shows
 * a switch that reports changes to its own OnCheckedChangeListener. Any other MenuItem subclass
 * gets a row with its name only. Taps on rows reach each item's onClick through
 * PopupItemClickListener.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.ui.binding.PopupListItemBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenia.tuchuang.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PopupMenu {
    public final View anchor;
    public final PopupMenuAdapter adapter;
    public final Context context;

    public PopupMenu(View anchor, PopupMenuAdapter adapter) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.anchor = anchor;
        this.adapter = adapter;
        // The context is taken from the anchor view, so the menu uses the anchor's context.
        this.context = anchor.getContext();
    }

    public static final class PopupMenuAdapter extends BaseAdapter {
        public final Context context;
        public final List<MenuItem> items;

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        /**
         * The recycled view argument is not reused: every call inflates a new row for the item at
         * that position.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            MenuItem item = this.items.get(position);
            LinearLayout root;
            View window;
            if (item instanceof TextMenuItem) {
                PopupListItemBinding textBinding = PopupListItemBinding.inflate(LayoutInflater.from(this.context));
                TextMenuItem textItem = (TextMenuItem) item;
                textBinding.name.setText(textItem.name);
                // A blank value, such as "" or only spaces, leaves the value view as the layout
                // defines it, so the row shows only the name.
                if (!StringsKt.isBlank(textItem.value)) {
                    textBinding.value.setText(textItem.value);
                    textBinding.value.setVisibility(View.VISIBLE);
                }
                root = textBinding.rootView;
            } else {
                if (item instanceof SwitchMenuItem) {
                    // The root of this layout is the SwitchMaterial itself, which is why the root
                    // view is cast directly and returned as the row.
                    View switchRoot = LayoutInflater.from(this.context).inflate(R.layout.item_list_popup_window_switch, null, false);
                    Objects.requireNonNull(switchRoot, "rootView");
                    SwitchMaterial switchView = (SwitchMaterial) switchRoot;
                    window = switchView;
                    SwitchMenuItem switchItem = (SwitchMenuItem) item;
                    switchView.setText(switchItem.name);
                    switchView.setChecked(switchItem.value);
                    // setChecked runs before the listener is attached, so showing the initial
                    // state does not call the listener; only later toggles reach it.
                    switchView.setOnCheckedChangeListener(switchItem.onCheckedChange);
                    return window;
                }
                // Rows for any other MenuItem subclass show only the name.
                PopupListItemBinding nameBinding = PopupListItemBinding.inflate(LayoutInflater.from(this.context));
                nameBinding.name.setText(item.name);
                root = nameBinding.rootView;
            }
            window = root;
            return window;
        }

        public PopupMenuAdapter(Context context, List<? extends MenuItem> items) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(items, "items");
            this.context = context;
            // The list is stored under a wider element type; the adapter only reads from it.
            this.items = (List<MenuItem>) items;
        }

        /**
         * Base for a popup row: a required name and an optional onClick that
         * PopupItemClickListener runs when the row is tapped.
         */
        public abstract static class MenuItem {
            public final String name;
            public final Function0<Unit> onClick;

            // onClick is not read here: this variant always leaves it null
            public MenuItem(String name, Function0 onClick, int defaults) {
                Intrinsics.checkNotNullParameter(name, "name");
                this.name = name;
                this.onClick = null;
            }

            public MenuItem(String name, Function0<Unit> onClick) {
                Intrinsics.checkNotNullParameter(name, "name");
                this.name = name;
                this.onClick = onClick;
            }
        }

        public static final class TextMenuItem extends MenuItem {
            public final String value;

            /**
             * Unlike the base class, a text row requires a non-null onClick and value; these
             * checks run after the super call has already stored them.
             */
            public TextMenuItem(String name, String value, Function0<Unit> onClick) {
                super(name, onClick);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(onClick, "onClick");
                this.value = value;
            }
        }

        public static final class SwitchMenuItem extends MenuItem {
            public final boolean value;
            public final CompoundButton.OnCheckedChangeListener onCheckedChange;

            /**
             * value is the switch's initial checked state, and onCheckedChange receives every
             * later toggle.
             */
            public SwitchMenuItem(String name, boolean value, CompoundButton.OnCheckedChangeListener onCheckedChange) {
                super(name, null, 2);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
                this.value = value;
                this.onCheckedChange = onCheckedChange;
            }
        }
    }
}
