/*
 * Adapts the bottom sheet's item callback, which hands the position over as an Object, to an
 * Integer callback; a position that is not a Number fails the cast.
 */
package app.auth.signin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuItemClickLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1<Integer, Unit> onClick;

    @Override
    public Unit invoke(Object index) {
        int position = ((Number) index).intValue();
        onClick.invoke(position);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public MenuItemClickLambda(Function1<? super Integer, Unit> onClick) {
        super(1);
        this.onClick = (Function1<Integer, Unit>) onClick;
    }
}
