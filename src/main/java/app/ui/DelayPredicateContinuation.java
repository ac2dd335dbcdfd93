/*
 * Saves the state of the suspend function delayPredicate across its single suspension point: three
 * long slots, one object slot, the label and the resumed value. On resumption, invokeSuspend
 * stores that value and sets the top bit of labelBits. It then re-enters AppHelpers.delayPredicate
 * with zeros and null for its arguments and this object as the continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garlenia.tuchuang.utils.CoroutineUtils__CoroutineUtilsKt", f = "CoroutineUtils.kt", l = {20}, m = "delayPredicate")
public final class DelayPredicateContinuation extends ContinuationImpl {
    public long firstLong;
    public long secondLong;
    public long thirdLong;
    public Object firstLocal;
    public int labelBits;
    public Object resultValue;

    public DelayPredicateContinuation(Continuation<? super DelayPredicateContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return c.g.a.c.w.AppHelpers.delayPredicate(0L, 0L, null, this);
    }
}
