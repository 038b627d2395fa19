/*
 * A two-argument function that takes a map as its first argument and relaunches its delivery in
 * the stored scope on the main dispatcher, using DeliverMapToListenerCoroutine. It returns Unit at
 * once, without waiting for the listener.
 */
package io.storage;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MapResultHandler implements Function2 {
    public final j2.g_2 $callback;
    public final CoroutineScope $scope;

    public MapResultHandler(CoroutineScope coroutineScope, j2.g_2 listener) {
        this.$scope = coroutineScope;
        this.$callback = listener;
    }

    // The second (Boolean) argument is not used.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Map throws ClassCastException here, before anything is
        // launched; a null value is passed on as null.
        Map map = (Map) obj;
        BuildersKt.launch(this.$scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeliverMapToListenerCoroutine(this.$callback, map, null));
        return Unit.INSTANCE;
    }
}
