/*
 * The map step that MapResultHandler launches on the main dispatcher. Unlike its sibling classes,
 * it calls c on a j2.g_2 listener instead of an i2.k_2 callback.
 */
package io.storage;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Hands a map to the listener unchanged. create builds a fresh instance for each continuation, so one
 * instance never runs twice.
 */
public final class DeliverMapToListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j2.g_2 $callback;
    /**
     * Unlike the sibling map classes, this field is typed as Map, so create passes it on without a
     * cast.
     */
    public final Map $map;

    public DeliverMapToListenerCoroutine(j2.g_2 listener, Map map, Continuation continuation) {
        super(2, continuation);
        this.$callback = listener;
        this.$map = map;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeliverMapToListenerCoroutine(this.$callback, this.$map, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((DeliverMapToListenerCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.$callback.c(this.$map);
        return Unit.INSTANCE;
    }
}
