/*
 * Passes a byte array to the callback's c method. ReadUriBytesCoroutine launches it on the main
 * dispatcher. create copies the fields into a fresh instance, and invoke runs it with Unit.
 */
package io.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeliverBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final byte[] $bytes;

    public DeliverBytesCoroutine(i2.k_2 callback, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$bytes = bArr;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeliverBytesCoroutine(this.$callback, this.$bytes, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((DeliverBytesCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The array is handed over without any check. It is null when ReadUriBytesCoroutine got no
        // stream or caught an IOException, so the callback must accept null.
        this.$callback.c(this.$bytes);
        return Unit.INSTANCE;
    }
}
