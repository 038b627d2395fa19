package io.storage;

import I2.w_2;

/**
 * Tells the listener that delivery is over. It carries no data, only the listener to notify.
 */
public final class CloseCoroutine extends v2.h_2 implements B2.p_2 {
    public final j2.g_2 $callback;

    public CloseCoroutine(j2.g_2 listener, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = listener;
    }

    @Override
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new CloseCoroutine(this.$callback, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((CloseCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        this.$callback.a();
        return p2.m_2.a;
    }
}
