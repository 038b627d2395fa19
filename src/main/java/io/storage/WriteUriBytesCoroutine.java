package io.storage;

import android.net.Uri;

import I2.F_2;
import I2.w_2;
import I2.y_2;

import plugin.ContextProvider;

import java.io.OutputStream;

/**
 * Writes the bytes to a content URI, opening it with the given mode (for example "w" or "wa"). It
 * delivers only true or false and never an error report.
 */
public final class WriteUriBytesCoroutine extends v2.h_2 implements B2.p_2 {
    public final i2.k_2 $callback;
    public final byte[] $data;
    public final String $mode;
    public final String $uri;
    public Object L$0;
    public final Storage this$0;

    public WriteUriBytesCoroutine(Storage storage, String str, String str2, byte[] bArr, i2.k_2 callback, t2.c_2 continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$uri = str;
        this.$mode = str2;
        this.$data = bArr;
        this.$callback = callback;
    }

    @Override 
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        WriteUriBytesCoroutine writeUriBytesCoroutine = new WriteUriBytesCoroutine(this.this$0, this.$uri, this.$mode, this.$data, this.$callback, continuation);
        writeUriBytesCoroutine.L$0 = obj;
        return writeUriBytesCoroutine;
    }

    @Override 
    public final Object g(Object obj, Object obj2) {
        return ((WriteUriBytesCoroutine) i(obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override 
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        w_2 coroutineScope = (w_2) this.L$0;
        // Stays false unless the stream was opened, written and closed without error.
        boolean z = false;
        try {
            ContextProvider contextProvider = this.this$0.contextProvider;
            OutputStream openOutputStream = contextProvider.getContext().getContentResolver().openOutputStream(Uri.parse(this.$uri), this.$mode);
            // A null stream skips the write and leaves the result false, with no error raised.
            if (openOutputStream != null) {
                OutputStream outputStream = openOutputStream;
                try {
                    outputStream.write(this.$data);
                    outputStream.flush();
                } catch (Throwable th) {
                    b0.i_2.m(outputStream, th);
                    throw th;
                }
                b0.i_2.m(openOutputStream, null);
                // The result is set only after the close step returns, so a failure while closing
                // still reports false.
                z = true;
            }
        } catch (Throwable th) {
            // reported as false below
        }
        P2.e_2 dispatcher = F_2.a;
        // This runs on every path, so the callback always gets exactly one boolean.
        y_2.n(coroutineScope, N2.n_2.a, null, new DeliverBooleanCoroutine(this.$callback, z, null), 2);
        return p2.m_2.a;
    }
}
