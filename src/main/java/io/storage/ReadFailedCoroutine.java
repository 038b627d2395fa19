package io.storage;

import android.net.Uri;

import I2.w_2;

/**
 * Reports a failed read to the callback with the code READ_FAILED and the URI as text.
 */
public final class ReadFailedCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final Throwable $t;
    public final Uri $uri;

    public ReadFailedCoroutine(i2.k_2 callback, Throwable th, Uri uri, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$t = th;
        this.$uri = uri;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new ReadFailedCoroutine(this.$callback, this.$t, this.$uri, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((ReadFailedCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        i2.k_2 callback = this.$callback;
        StringBuilder sb = new StringBuilder();
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        // A null URI is passed on as "null"; the message has the form "SimpleName: message".
        callback.a("READ_FAILED", sb.toString(), String.valueOf(this.$uri));
        return p2.m_2.a;
    }
}
