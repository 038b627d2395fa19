package io.storage;

import I2.w_2;

/**
 * Hands the read bytes to the callback. The array may be null when no stream could be opened or
 * reading hit an I/O error.
 */
public final class DeliverBytesCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final byte[] $bytes;

    public DeliverBytesCoroutine(i2.k_2 callback, byte[] bArr, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$bytes = bArr;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new DeliverBytesCoroutine(this.$callback, this.$bytes, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((DeliverBytesCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        this.$callback.c(this.$bytes);
        return p2.m_2.a;
    }
}
