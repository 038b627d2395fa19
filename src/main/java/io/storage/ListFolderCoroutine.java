/*
 * Runs one folder listing as a coroutine body. create makes a fresh instance holding the storage,
 * tree URI and callback, and keeps the launching scope in L$0. invokeSuspend lists the folder's
 * children, hands each child's map and directory flag to a single handler, then launches the close
 * notice on the main dispatcher. Any throwable along the way launches the failure notice on the
 * main dispatcher instead; children sent before the failure are not withdrawn.
 */
package io.storage;

import android.net.Uri;

import helper.ContactFiller;

import java.io.FileNotFoundException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Lists a folder to the listener: each child's map goes through a MapResultHandler, then the
 * stream is closed. A failure is reported as LIST_FAILED with the tree URI instead.
 */
public final class ListFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j2.g_2 $callback;
    public final Uri $treeUri;
    public Object L$0;
    public final Storage this$0;

    public ListFolderCoroutine(Storage storage, Uri uri, j2.g_2 listener, Continuation continuation) {
        // The 2 matches the two arguments invoke takes: the scope and the continuation.
        super(2, continuation);
        this.this$0 = storage;
        this.$treeUri = uri;
        this.$callback = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListFolderCoroutine listFolderCoroutine = new ListFolderCoroutine(this.this$0, this.$treeUri, this.$callback, continuation);
        // invokeSuspend reads the scope back from L$0, so create must run before the body.
        listFolderCoroutine.L$0 = obj;
        return listFolderCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListFolderCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the body is resumed with a failure; with no suspension points, this check
        // runs only at the start.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        try {
            androidx.documentfile.provider.a_2[] children = ContactFiller.fromUri(this.this$0.contextProvider.getContext(), this.$treeUri).listFiles();
            // A null array becomes a FileNotFoundException so it takes the same failure path as
            // any other error, with the URI in its message.
            if (children == null) {
                throw new FileNotFoundException("cannot list " + this.$treeUri + " (folder missing or access lost)");
            }
            MapResultHandler handler = new MapResultHandler(coroutineScope, this.$callback);
            for (androidx.documentfile.provider.a_2 child : children) {
                handler.invoke(ContactFiller.toMap(child), Boolean.valueOf(child.isDirectory()));
            }
            // Reached only after every child has been handed on, so the close notice always
            // follows the last child.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CloseCoroutine(this.$callback, null));
        } catch (Throwable th) {
            // Catches Throwable, so an error thrown by the handler partway through the loop is
            // also reported as a failure.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ListFailedCoroutine(this.$callback, th, this.$treeUri, null));
        }
        return Unit.INSTANCE;
    }
}
