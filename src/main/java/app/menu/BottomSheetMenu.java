/*
 * Builds a Material bottom-sheet dialog that lists menu rows, each with text and an optional
 * tinted icon, grouped into vertical sections by group id. A BottomSheetMenu holds the context,
 * the MenuData list, the title and the subtitle. buildDialog, which setOnItemClick and
 * setOnItemClickListener also reach, inflates the sheet layout and adds one row per item. Each row
 * gets a MenuItemClickListener that reports the row's index and closes the dialog. The caller must
 * show the returned dialog.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.garlenia.tuchuang.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetMenu {
    public final Context context;
    /**
     * Read by index in buildDialog, where each element is used as a MenuData, so every entry of
     * the raw list passed in must be one.
     */
    public final List<MenuData> items;
    public final String title;
    public final String subtitle;

    /**
     * initialize bottom sheet dialog's view. <br/>
     * use [buildDialog] to create the bottom sheet dialog of menu style
     *
     * @param title if the [title] is empty, the title text view is not made visible
     * @param subtitle not read; the subtitle is always empty
     * @param menu menu list
     * @param context required to initialize dialog
     * @param defaults bit 4 selects an empty title; without bit 8 the subtitle is null and the null check throws
     */
    public BottomSheetMenu(Context context, List menu, String title, String subtitle, int defaults) {
        String subtitleText = "";
        // Bit 4 discards whatever title was passed, so the no-title constructor passes 12, which
        // is bits 4 and 8, and gets an empty title with an empty subtitle.
        if ((defaults & 4) != 0) {
            title = "";
        }
        if ((defaults & 8) == 0) {
            subtitleText = null;
        }
        // These checks run after the defaults are applied, so a null title argument passes when
        // bit 4 is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitleText, "subtitle");
        this.context = context;
        this.items = menu;
        this.title = title;
        this.subtitle = subtitleText;
    }

    /**
     * initialize the dialog and its view
     *
     * @param onItemClick callback invoked with the clicked item's index
     * @return the dialog, for the caller to show and control
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialog buildDialog(Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.context);
        LayoutInflater layoutInflater = LayoutInflater.from(dialog.getContext());
        View root = layoutInflater.inflate(R.layout.bottomsheet_common, null, false);
        // missingId always holds the id looked up last, in the order menu_container,
        // subtitle_text, title_text, so the exception at the end names the first required view the
        // layout lacks.
        int missingId = R.id.menu_container;
        LinearLayout menuContainer = root.findViewById(R.id.menu_container);
        if (menuContainer != null) {
            missingId = R.id.subtitle_text;
            TextView subtitleText = root.findViewById(R.id.subtitle_text);
            if (subtitleText != null) {
                missingId = R.id.title_text;
                TextView titleText = root.findViewById(R.id.title_text);
                if (titleText != null) {
                    LinearLayout rootLayout = (LinearLayout) root;
                    String str = this.title;
                    // Only non-empty text is set and made visible; an empty title or subtitle
                    // leaves its view as the layout defines it.
                    if (str.length() > 0) {
                        titleText.setText(str);
                        titleText.setVisibility(View.VISIBLE);
                    }
                    str = this.subtitle;
                    if (str.length() > 0) {
                        subtitleText.setText(str);
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    // one vertical container per group id, in the order the groups first appear
                    LinkedHashMap<Integer, LinearLayout> groupLayout = new LinkedHashMap<>();
                    int last = this.items.size() - 1;
                    for (int index = 0; index <= last; index++) {
                        // A section is created only on a group id's first occurrence. For example,
                        // items with group ids 0, 1, 0 give two sections: group 0 first, holding
                        // rows one and three, then group 1, holding row two.
                        if (!groupLayout.containsKey(this.items.get(index).groupId)) {
                            LinearLayout groupView = new LinearLayout(dialog.getContext());
                            groupView.setOrientation(LinearLayout.VERTICAL);
                            groupLayout.put(this.items.get(index).groupId, groupView);
                            menuContainer.addView(groupView);
                        }
                        // Each row is inflated fresh without a parent; if its layout lacks the
                        // item view, the exception names that id.
                        View itemView = layoutInflater.inflate(R.layout.item_bottomsheet, null, false);
                        TextView itemText = itemView.findViewById(R.id.item);
                        if (itemText == null) {
                            String resourceName = itemView.getResources().getResourceName(R.id.item);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        LinearLayout itemLayout = (LinearLayout) itemView;
                        itemText.setText(this.items.get(index).name);
                        // An iconId of -1 means no icon; MenuData's four-argument constructor
                        // produces it when bit 2 of its defaults is set.
                        if (this.items.get(index).iconId != -1) {
                            Drawable drawable = AppCompatResources.getDrawable(dialog.getContext(), this.items.get(index).iconId);
                            if (drawable != null) {
                                // The tint is applied before the drawable is placed; if the lookup
                                // returned null, null is passed as the start drawable, so the row
                                // shows no icon.
                                drawable.setTint(ResourcesCompat.getColor(dialog.getContext().getResources(),
                                        R.color.textFitBackground, null));
                            }
                            itemText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                        // The listener captures the index in the whole items list, not the
                        // position inside the group, so the callback can index the list it was
                        // given.
                        itemText.setOnClickListener(new MenuItemClickListener(onItemClick, index, dialog));
                        // The section for this group id was put into the map above, at the latest
                        // in this same pass, so the lookup finds it.
                        LinearLayout group = groupLayout.get(this.items.get(index).groupId);
                        if (group != null) {
                            group.addView(itemLayout);
                        }
                    }
                    // The dialog's content is set only after every row is built, and it is
                    // returned unshown.
                    dialog.setDismissWithAnimation(true);
                    dialog.setContentView(rootLayout);
                    return dialog;
                }
            }
        }
        // Reached only when one of the three required lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A value type for one row; equals, hashCode and toString all use name, iconId and groupId.
     */
    public static class MenuData {
        public final String name;
        public final int iconId;
        public final int groupId;

        public MenuData(String name, int iconId, int groupId) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.iconId = iconId;
            this.groupId = groupId;
        }

        /** A row of group 0. */
        public MenuData(String name, int iconId) {
            this(name, iconId, 0);
        }

        /** The row's text. */
        public String getTitle() {
            return name;
        }

        /**
         * Bit 2 of defaults drops the icon to -1 and bit 4 forces group 0; for example, defaults 6
         * gives a row with no icon in group 0, whatever iconId and groupId were passed.
         */
        public MenuData(String name, int iconId, int groupId, int defaults) {
            this(name, (defaults & 2) != 0 ? -1 : iconId, (defaults & 4) != 0 ? 0 : groupId);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MenuData)) {
                return false;
            }
            MenuData other = (MenuData) o;
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            if (iconId != other.iconId) {
                return false;
            }
            return groupId == other.groupId;
        }

        @Override
        public int hashCode() {
            // Combines the three fields in order with multiplier 31, so two MenuData objects that
            // are equal by equals always hash the same.
            return (name.hashCode() * 31 + iconId) * 31 + groupId;
        }

        @Override
        public String toString() {
            return new StringBuilder("MenuData(name=").append(name).append(", iconId=").append(iconId)
                    .append(", groupId=").append(groupId).append(')').toString();
        }
    }

    /** A row under the name the upload menu uses. */
    public static final class Item extends MenuData {
        public Item(String name, int iconId, int groupId) {
            super(name, iconId, groupId);
        }

        public Item(String name, int iconId, int groupId, int defaults) {
            super(name, iconId, groupId, defaults);
        }
    }

    /** Builds the dialog whose rows report their index to onItemClick. */
    public final com.google.android.material.bottomsheet.BottomSheetDialog setOnItemClick(Function1<? super Integer, Unit> onItemClick) {
        return buildDialog(onItemClick);
    }

    /** A menu under this title, without a subtitle. */
    public BottomSheetMenu(Context context, List menu, String title) {
        // Defaults 8 keeps the given title and leaves the subtitle empty rather than null.
        this(context, menu, title, "", 8);
    }

    /** A menu without a title. */
    public BottomSheetMenu(Context context, List menu) {
        this(context, menu, "", "", 12);
    }

    /** Builds the dialog whose rows report their index to onItemClick. */
    public final com.google.android.material.bottomsheet.BottomSheetDialog setOnItemClickListener(Function1<? super Integer, Unit> onItemClick) {
        return buildDialog(onItemClick);
    }
}
