/*
 * Passes a boolean result, boxed as Boolean, to the callback's c method. WriteUriBytesCoroutine
 * launches it on the main dispatcher. create copies the callback and flag into a fresh instance,
 * and invoke runs it.
 */
package io.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeliverBooleanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final boolean $success;

    public DeliverBooleanCoroutine(i2.k_2 callback, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$success = z;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeliverBooleanCoroutine(this.$callback, this.$success, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((DeliverBooleanCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // If the incoming result is a failure, this throws before the callback is reached; invoke
        // always supplies Unit.
        ResultKt.throwOnFailure(result);
        this.$callback.c(Boolean.valueOf(this.$success));
        return Unit.INSTANCE;
    }
}
