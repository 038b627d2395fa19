/*
 * Reads every byte behind a content URI through the content resolver and delivers the array, or
 * null, to the callback on the main dispatcher through DeliverBytesCoroutine. Any throwable that
 * is not an IOException is caught by the outer try and reported through ReadFailedCoroutine
 * instead. create stores the scope in L$0, and both outcomes are launched on it.
 */
package io.storage;

import android.net.Uri;

import plugin.ContextProvider;

import java.io.IOException;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReadUriBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final Uri $uri;
    public Object L$0;
    public final Storage this$0;

    public ReadUriBytesCoroutine(Storage storage, Uri uri, i2.k_2 callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$uri = uri;
        this.$callback = callback;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        ReadUriBytesCoroutine readUriBytesCoroutine = new ReadUriBytesCoroutine(this.this$0, this.$uri, this.$callback, continuation);
        readUriBytesCoroutine.L$0 = obj;
        return readUriBytesCoroutine;
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadUriBytesCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        try {
            Storage storage = this.this$0;
            Uri uri = this.$uri;
            // A null URI throws NullPointerException here. The outer catch reports it as
            // READ_FAILED with the URI text "null".
            Intrinsics.checkNotNull(uri);
            byte[] bArr;
            // I/O errors while reading deliver null instead of an error.
            ContextProvider contextProvider = storage.contextProvider;
            // try-with-resources closes the stream after the read. A null stream is allowed there:
            // nothing is closed, and the result is null.
            try (InputStream openInputStream = contextProvider.getContext().getContentResolver().openInputStream(uri)) {
                bArr = openInputStream != null ? ByteStreamsKt.readBytes(openInputStream) : null;
            } catch (IOException e) {
                bArr = null;
            }
            // The delivery is launched inside the outer try, so an error thrown while launching it
            // would also be reported as READ_FAILED.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeliverBytesCoroutine(this.$callback, bArr, null));
        } catch (Throwable th) {
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReadFailedCoroutine(this.$callback, th, this.$uri, null));
        }
        return Unit.INSTANCE;
    }
}
