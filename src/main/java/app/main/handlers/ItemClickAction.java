package app.main.handlers;

import app.category2.Category;

import java.util.List;

/**
 * Forwards each clicked index to the callback together with the list given at construction.
 */
public final class ItemClickAction extends kotlin.jvm.internal.Lambda implements l.q.b.l_2 {
    public final l.q.b.p_2<List<Category>, Integer, l.k_2> callback;
    public final List<Category> items;

    @Override
    public Object o(Object obj) {
        int i = ((Number) obj).intValue();
        l.q.b.p_2<List<Category>, Integer, l.k_2> p_2 = this.callback;
        List<Category> list = this.items;
        p_2.l(list, i);
        return kotlin.Unit.INSTANCE;
    }

    public ItemClickAction(l.q.b.p_2<? super List<Category>, ? super Integer, l.k_2> p_2, List<Category> list) {
        super(1);
        // The unchecked cast only narrows the wildcards. The callback is only ever given a
        // List<Category> and an Integer.
        callback = (l.q.b.p_2<List<Category>, Integer, l.k_2>) (l.q.b.p_2) p_2;
        items = list;
    }


}
