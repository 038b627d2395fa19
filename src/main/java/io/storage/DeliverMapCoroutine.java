/*
 * The success step of CreateDocumentAndWriteCoroutine, which launches it on the main dispatcher
 * with the map that describes the newly written document. Only the callback's c method is called,
 * so errors never reach this class.
 */
package io.storage;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Hands a finished document map to the callback unchanged. create builds a fresh instance for each
 * continuation, so one instance is never reused.
 */
public final class DeliverMapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    /**
     * The field is declared as Object, but the only constructor assigns a Map, so the cast in
     * create cannot fail; a null map passes through as null.
     */
    public final Object $map;

    public DeliverMapCoroutine(i2.k_2 callback, Map map, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$map = map;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeliverMapCoroutine(this.$callback, (Map) this.$map, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((DeliverMapCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.$callback.c(this.$map);
        return Unit.INSTANCE;
    }
}
