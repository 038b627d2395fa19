package io.storage;

import I2.w_2;

import java.util.Map;

/**
 * Hands a map to the listener unchanged. i builds a fresh instance for each continuation, so one
 * instance never runs twice.
 */
public final class DeliverMapToListenerCoroutine extends v2.h_2 implements B2.p_2 {
    public final j2.g_2 $callback;
    public final Map $map;

    public DeliverMapToListenerCoroutine(j2.g_2 listener, Map map, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = listener;
        this.$map = map;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new DeliverMapToListenerCoroutine(this.$callback, this.$map, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((DeliverMapToListenerCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        this.$callback.c(this.$map);
        return p2.m_2.a;
    }
}
