package io.storage;

import I2.w_2;

/**
 * Reports a failed document creation to the callback with the code CREATE_FAILED and the folder
 * URI it was aimed at.
 */
public final class ReportCreateFailureCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final String $folderUri;
    public final Throwable $t;

    public ReportCreateFailureCoroutine(i2.k_2 callback, Throwable th, String str, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$t = th;
        this.$folderUri = str;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new ReportCreateFailureCoroutine(this.$callback, this.$t, this.$folderUri, continuation);
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((ReportCreateFailureCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        i2.k_2 callback = this.$callback;
        // The message has the form "SimpleName: message". A throwable without a message gives text
        // ending in "null".
        StringBuilder sb = new StringBuilder();
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        callback.a("CREATE_FAILED", sb.toString(), this.$folderUri);
        return p2.m_2.a;
    }
}
