package io.storage;

import android.net.Uri;

import I2.w_2;

/**
 * Reports a failed folder listing to the listener with the code LIST_FAILED and the tree URI.
 */
public final class ListFailedCoroutine extends v2.h_2 implements B2.p_2 {
    public final j2.g_2 $callback;
    public final Throwable $t;
    public final Uri $treeUri;

    public ListFailedCoroutine(j2.g_2 listener, Throwable th, Uri uri, t2.c_2 continuation) {
        super(2, continuation);
        this.$callback = listener;
        this.$t = th;
        this.$treeUri = uri;
    }

    @Override
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        return new ListFailedCoroutine(this.$callback, this.$t, this.$treeUri, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ListFailedCoroutine) i((w_2) obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        j2.g_2 listener = this.$callback;
        StringBuilder sb = new StringBuilder();
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        // String.valueOf turns a null tree URI into "null" instead of failing. The message has the
        // form "SimpleName: message".
        listener.b("LIST_FAILED", sb.toString(), String.valueOf(this.$treeUri));
        return p2.m_2.a;
    }
}
