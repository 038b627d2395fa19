package io.storage;

import I2.F_2;
import I2.w_2;
import I2.y_2;

import java.util.Map;

/**
 * Forwards each map to the listener by launching a delivery coroutine in the stored scope. It
 * returns at once without waiting for the delivery.
 */
public final class MapResultHandler implements B2.p_2 {
    public final j2.g_2 $callback;
    public final w_2 $scope;

    public MapResultHandler(w_2 coroutineScope, j2.g_2 listener) {
        this.$scope = coroutineScope;
        this.$callback = listener;
    }

    // The second (Boolean) argument is not used.
    @Override
    public final Object g(Object obj, Object obj2) {
        Map map = (Map) obj;
        P2.e_2 dispatcher = F_2.a;
        y_2.n(this.$scope, N2.n_2.a, null, new DeliverMapToListenerCoroutine(this.$callback, map, null), 2);
        return p2.m_2.a;
    }
}
