/*
 * Reports a failed create-and-write to the callback's a method with the code "CREATE_FAILED", a
 * message built from the throwable, and the folder URI. CreateDocumentAndWriteCoroutine launches
 * it on the main dispatcher. create copies the fields into a fresh instance.
 */
package io.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportCreateFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final i2.k_2 $callback;
    public final String $folderUri;
    public final Throwable $t;

    public ReportCreateFailureCoroutine(i2.k_2 callback, Throwable th, String str, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$t = th;
        this.$folderUri = str;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportCreateFailureCoroutine(this.$callback, this.$t, this.$folderUri, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportCreateFailureCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        i2.k_2 callback = this.$callback;
        StringBuilder sb = new StringBuilder();
        // The message has the form "SimpleName: message". For example, the FileNotFoundException
        // for a missing folder gives "FileNotFoundException: cannot create ..." followed by its
        // own text.
        sb.append((Object) this.$t.getClass().getSimpleName());
        sb.append(": ");
        sb.append((Object) this.$t.getMessage());
        // The folder URI is passed exactly as received, with no String.valueOf, so a null folder
        // reaches the callback as null rather than the text "null".
        callback.a("CREATE_FAILED", sb.toString(), this.$folderUri);
        return Unit.INSTANCE;
    }
}
