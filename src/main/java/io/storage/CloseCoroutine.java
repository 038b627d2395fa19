/*
 * When run, calls a() on the listener once and does nothing else. create builds a fresh instance
 * that carries the same listener, and invoke runs it with Unit as the result it resumes with.
 */
package io.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j2.g_2 $callback;

    public CloseCoroutine(j2.g_2 listener, Continuation continuation) {
        super(2, continuation);
        this.$callback = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseCoroutine(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloseCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This rethrows only if the incoming result is a failure; invoke always passes Unit, so
        // the listener is reached.
        ResultKt.throwOnFailure(result);
        this.$callback.a();
        return Unit.INSTANCE;
    }
}
