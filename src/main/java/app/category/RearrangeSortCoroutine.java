/*
 * Coroutine body that reads the DAO value for the category with id 1 through getSortById and
 * stores it in AppSettings through setCategoryHome. Both invoke and invokeSuspend do the same
 * lookup and store with no suspension point, so a run finishes in one step. create makes a fresh
 * instance bound to the same activity for each launch.
 */
package app.category;

import app.download.AppSettings;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.garlenia.tuchuang.architecture.activity.category.CategoryActivity$rearrangeSort$1", f = "CategoryActivity.kt", l = {}, m = "invokeSuspend")
public final class RearrangeSortCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final CategoryActivity activity;

  @Override
  public Object invoke(Object obj, Object obj2) {
    CoroutineScope scope = (CoroutineScope) obj;
    Continuation continuation = (Continuation) obj2;
    if (continuation != null) {
      continuation.getContext();
    }
    Unit unit = Unit.INSTANCE;
    kotlin.ResultKt.throwOnFailure(unit);
    // Id 1 is the category whose row the adapter shows with its menu icon invisible.
    AppSettings.INSTANCE.setCategoryHome(activity.getViewModel().getRepository().getCategoryDao().getSortById(1));
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // throwOnFailure rethrows an exception carried by the incoming result before the database is
    // read.
    kotlin.ResultKt.throwOnFailure(obj);
    AppSettings.INSTANCE.setCategoryHome(this.activity.getViewModel().getRepository().getCategoryDao().getSortById(1));
    return Unit.INSTANCE;
  }

  public RearrangeSortCoroutine(CategoryActivity categoryActivity, Continuation<? super RearrangeSortCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.activity = categoryActivity;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new RearrangeSortCoroutine(this.activity, (Continuation) continuation);
  }
}
