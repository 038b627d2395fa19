package io.storage;

import android.net.Uri;

import I2.F_2;
import I2.w_2;
import I2.y_2;

import plugin.ContextProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads all bytes behind a content URI and delivers them through the callback. I/O errors and a
 * missing stream both deliver null; any other throwable is reported as READ_FAILED.
 */
public final class ReadUriBytesCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final Uri $uri;
    public Object L$0;
    public final Storage this$0;

    public ReadUriBytesCoroutine(Storage storage, Uri uri, i2.k_2 callback, t2.c_2 continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$uri = uri;
        this.$callback = callback;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        ReadUriBytesCoroutine readUriBytesCoroutine = new ReadUriBytesCoroutine(this.this$0, this.$uri, this.$callback, continuation);
        readUriBytesCoroutine.L$0 = obj;
        return readUriBytesCoroutine;
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((ReadUriBytesCoroutine) i(obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        w_2 coroutineScope = (w_2) this.L$0;
        try {
            Storage storage = this.this$0;
            Uri uri = this.$uri;
            C2.i_2.c(uri);
            byte[] bArr;
            // I/O errors while reading deliver null instead of an error.
            ContextProvider contextProvider = storage.contextProvider;
            try (InputStream openInputStream = contextProvider.getContext().getContentResolver().openInputStream(uri)) {
                // A null stream gives null bytes, so the callback cannot tell a missing stream
                // apart from an I/O error.
                bArr = openInputStream != null ? b0.j_2.G(openInputStream) : null;
            } catch (IOException e) {
                bArr = null;
            }
            P2.e_2 dispatcher = F_2.a;
            y_2.n(coroutineScope, N2.n_2.a, null, new DeliverBytesCoroutine(this.$callback, bArr, null), 2);
        } catch (Throwable th) {
            P2.e_2 dispatcher = F_2.a;
            y_2.n(coroutineScope, N2.n_2.a, null, new ReadFailedCoroutine(this.$callback, th, this.$uri, null), 2);
        }
        return p2.m_2.a;
    }
}
