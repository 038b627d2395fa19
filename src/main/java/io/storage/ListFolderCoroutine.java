package io.storage;

import android.net.Uri;

import I2.w_2;
import I2.y_2;

import helper.ContactFiller;

import java.io.FileNotFoundException;

/**
 * Lists a folder to the listener: each child's map goes through a MapResultHandler, then the
 * stream is closed. A failure is reported as LIST_FAILED with the tree URI instead.
 */
public final class ListFolderCoroutine extends v2.h_2 implements B2.p_2 {
    public final j2.g_2 $callback;
    public final Uri $treeUri;
    public Object L$0;
    public final Storage this$0;

    public ListFolderCoroutine(Storage storage, Uri uri, j2.g_2 listener, t2.c_2 continuation) {
        super(2, continuation);
        this.this$0 = storage;
        this.$treeUri = uri;
        this.$callback = listener;
    }

    @Override
    public final t2.c_2 i(Object obj, t2.c_2 continuation) {
        ListFolderCoroutine listFolderCoroutine = new ListFolderCoroutine(this.this$0, this.$treeUri, this.$callback, continuation);
        listFolderCoroutine.L$0 = obj;
        return listFolderCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ListFolderCoroutine) i(obj, (t2.c_2) obj2)).l(p2.m_2.a);
    }

    @Override
    public final Object l(Object obj) {
        b0.j_2.P(obj);
        w_2 coroutineScope = (w_2) this.L$0;
        try {
            androidx.documentfile.provider.a_2[] children = ContactFiller.fromUri(this.this$0.contextProvider.getContext(), this.$treeUri).listFiles();
            if (children == null) {
                throw new FileNotFoundException("cannot list " + this.$treeUri + " (folder missing or access lost)");
            }
            MapResultHandler handler = new MapResultHandler(coroutineScope, this.$callback);
            for (androidx.documentfile.provider.a_2 child : children) {
                handler.g(ContactFiller.toMap(child), Boolean.valueOf(child.isDirectory()));
            }
            y_2.n(coroutineScope, N2.n_2.a, null, new CloseCoroutine(this.$callback, null), 2);
        } catch (Throwable th) {
            y_2.n(coroutineScope, N2.n_2.a, null, new ListFailedCoroutine(this.$callback, th, this.$treeUri, null), 2);
        }
        return p2.m_2.a;
    }
}
