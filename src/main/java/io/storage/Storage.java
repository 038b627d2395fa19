package io.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import plugin.ContextProvider;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts the storage jobs: each method launches its job's coroutine in the scope on the background
 * dispatcher and returns at once; the result reaches the callback on the main thread.
 */
public final class Storage {
    public final ContextProvider contextProvider;
    private final CoroutineScope scope;

    public Storage(ContextProvider contextProvider, CoroutineScope scope) {
        this.contextProvider = contextProvider;
        this.scope = scope;
    }

    /** Delivers the bytes behind the Uri, or null on an I/O error. */
    public void readBytes(Uri uri, i2.k_2 callback) {
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReadUriBytesCoroutine(this, uri, callback, null));
    }

    /** Writes the bytes, opening the Uri with the mode (such as "w", or "wa" to append), and delivers true or false. */
    public void writeBytes(String uri, String mode, byte[] data, i2.k_2 callback) {
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WriteUriBytesCoroutine(this, uri, mode, data, callback, null));
    }

    /** Creates fileName in the folder, writes the bytes and delivers the new document's map. */
    public void createAndWrite(String folderUri, String fileName, String mimeType, byte[] data, i2.k_2 callback) {
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateDocumentAndWriteCoroutine(this, folderUri, fileName, mimeType, data, callback, null));
    }

    /** Decodes the image behind the Uri and delivers its map; a failure is reported as READ_FAILED. */
    public void imageToMap(Uri uri, i2.k_2 callback) {
        try (InputStream stream = this.contextProvider.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            Intrinsics.checkNotNullExpressionValue(bitmap, "decodeStream(...)");
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new BitmapToMapCoroutine(bitmap, uri, callback, null));
        } catch (Throwable th) {
            BuildersKt.launch(this.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReadFailedCoroutine(callback, th, uri, null));
        }
    }

    /** Sends the map of each child of the folder to the sink, then ends the stream. */
    public void listFolder(Uri treeUri, j2.g_2 sink) {
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ListFolderCoroutine(this, treeUri, sink, null));
    }
}
