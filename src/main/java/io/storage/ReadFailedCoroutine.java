/*
 * Reports a failed read to the callback's a method with the code "READ_FAILED", a message built
 * from the throwable, and the URI as text. ReadUriBytesCoroutine launches it on the main
 * dispatcher. create copies the fields into a fresh instance.
 */
package io.storage;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReadFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final Throwable $t;
    public final Uri $uri;

    public ReadFailedCoroutine(i2.k_2 callback, Throwable th, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$t = th;
        this.$uri = uri;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadFailedCoroutine(this.$callback, this.$t, this.$uri, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadFailedCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        i2.k_2 callback = this.$callback;
        StringBuilder sb = new StringBuilder();
        // The message has the form "SimpleName: message". For example, a SecurityException with
        // the message "no access" gives "SecurityException: no access", and a null message ends in
        // "null".
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        // Unlike ListFailedCoroutine, which calls b on a j2.g_2 listener, this calls a on an
        // i2.k_2 callback. A null URI arrives as the text "null".
        callback.a("READ_FAILED", sb.toString(), String.valueOf(this.$uri));
        return Unit.INSTANCE;
    }
}
