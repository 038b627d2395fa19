package io.storage;

import I2.w_2;

import java.util.Map;

/**
 * Hands a finished document map to the callback unchanged. i builds a fresh instance for each
 * continuation, so one instance is never reused.
 */
public final class DeliverMapCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final Object $map;

    public DeliverMapCoroutine(i2.k_2 callback, Map map, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$map = map;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new DeliverMapCoroutine(this.$callback, (Map) this.$map, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((DeliverMapCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        this.$callback.c(this.$map);
        return p2.m_2.a;
    }
}
