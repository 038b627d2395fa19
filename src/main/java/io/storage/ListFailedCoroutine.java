/*
 * Reports a failed listing to the listener's b method with the code "LIST_FAILED", a message built
 * from the throwable, and the tree URI as text. create copies all three values into a fresh
 * instance, and invoke runs it.
 */
package io.storage;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ListFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j2.g_2 $callback;
    public final Throwable $t;
    public final Uri $treeUri;

    public ListFailedCoroutine(j2.g_2 listener, Throwable th, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$callback = listener;
        this.$t = th;
        this.$treeUri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListFailedCoroutine(this.$callback, this.$t, this.$treeUri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListFailedCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        j2.g_2 listener = this.$callback;
        StringBuilder sb = new StringBuilder();
        // The message has the form "SimpleName: message". For example, an IOException with the
        // message "denied" gives "IOException: denied". A null message gives "IOException: null",
        // because StringBuilder appends null as the text "null".
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        // String.valueOf turns a null tree URI into the text "null", so the third argument is
        // never null.
        listener.b("LIST_FAILED", sb.toString(), String.valueOf(this.$treeUri));
        return Unit.INSTANCE;
    }
}
