package io.storage;

import I2.w_2;

public final class DeliverBooleanCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final boolean $success;

    public DeliverBooleanCoroutine(i2.k_2 callback, boolean z, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$success = z;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new DeliverBooleanCoroutine(this.$callback, this.$success, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((DeliverBooleanCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        this.$callback.c(Boolean.valueOf(this.$success));
        return p2.m_2.a;
    }
}
