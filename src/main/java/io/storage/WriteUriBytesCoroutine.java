/*
 * Writes a byte array to an existing URI, opened through the content resolver in the given mode,
 * and reports only success or failure. The result goes as a boolean to the callback on the main
 * dispatcher through DeliverBooleanCoroutine. create stores the scope in L$0 for that launch. No
 * error detail ever reaches the callback.
 */
package io.storage;

import android.net.Uri;

import plugin.ContextProvider;

import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WriteUriBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final byte[] $data;
    public final String $mode;
    public final String $uri;
    public Object L$0;
    public final Storage this$0;

    public WriteUriBytesCoroutine(Storage storage, String str, String str2, byte[] bArr, i2.k_2 callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$uri = str;
        this.$mode = str2;
        this.$data = bArr;
        this.$callback = callback;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        WriteUriBytesCoroutine writeUriBytesCoroutine = new WriteUriBytesCoroutine(this.this$0, this.$uri, this.$mode, this.$data, this.$callback, continuation);
        writeUriBytesCoroutine.L$0 = obj;
        return writeUriBytesCoroutine;
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((WriteUriBytesCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Stays false unless the stream was opened, written and closed without error.
        boolean z = false;
        try {
            ContextProvider contextProvider = this.this$0.contextProvider;
            // The mode string goes unchanged to ContentResolver.openOutputStream(Uri, String),
            // which accepts values such as "w", "wa" or "rwt". An unaccepted mode throws, and the
            // run reports false.
            OutputStream openOutputStream = contextProvider.getContext().getContentResolver().openOutputStream(Uri.parse(this.$uri), this.$mode);
            // A null stream skips the write without raising an error, so the result stays false.
            if (openOutputStream != null) {
                OutputStream outputStream = openOutputStream;
                try {
                    // A zero-length array writes nothing, yet still yields true once the stream
                    // has opened and closed.
                    outputStream.write(this.$data);
                    outputStream.flush();
                } catch (Throwable th) {
                    // closeFinally closes the stream and attaches any close error to th as
                    // suppressed. Rethrowing th then ends in the outer catch.
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(openOutputStream, null);
                z = true;
            }
        } catch (Throwable th) {
            // reported as false below
        }
        // Exactly one delivery is launched per run, whether the write succeeded or failed.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeliverBooleanCoroutine(this.$callback, z, null));
        return Unit.INSTANCE;
    }
}
