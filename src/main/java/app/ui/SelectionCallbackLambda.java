/*
 * Zero-argument function that calls callback with values[0] as read at call time. Writes made to
 * the array after construction are therefore what gets passed, and an unset slot passes null.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallbackLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<Integer, Unit> callback;
    public final Integer[] values;

    public SelectionCallbackLambda(Function1<? super Integer, Unit> callback, Integer[] values) {
        super(0);
        this.callback = (Function1<Integer, Unit>) callback;
        this.values = values;
    }

    @Override
    public Unit invoke() {
        this.callback.invoke(this.values[0]);
        return Unit.INSTANCE;
    }
}
