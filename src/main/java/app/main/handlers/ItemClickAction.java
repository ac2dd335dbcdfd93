/*
 * One-argument function that adapts a position into a category selection. Given a number, it calls
 * the stored two-argument callback with the captured category list and that number as an int.
 */
package app.main.handlers;

import app.category2.Category;

import java.util.List;

public final class ItemClickAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final kotlin.jvm.functions.Function2<List<Category>, Integer, kotlin.Unit> callback;
    public final List<Category> items;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number: 2 becomes callback(items, 2), while any other type fails
        // the cast with a ClassCastException.
        int i = ((Number) obj).intValue();
        callback.invoke(items, i);
        return kotlin.Unit.INSTANCE;
    }

    public ItemClickAction(kotlin.jvm.functions.Function2<? super List<Category>, ? super Integer, kotlin.Unit> onSelected, List<Category> categories) {
        super(1);
        callback = (kotlin.jvm.functions.Function2<List<Category>, Integer, kotlin.Unit>) (kotlin.jvm.functions.Function2) onSelected;
        items = categories;
    }


}
