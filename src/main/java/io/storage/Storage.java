package io.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import I2.F_2;
import I2.w_2;
import I2.y_2;

import plugin.ContextProvider;

import java.io.InputStream;

/**
 * Starts the storage jobs: each method launches its job's coroutine in the scope on the background
 * dispatcher and returns at once; the result reaches the callback on the main thread.
 */
public final class Storage {
    public final ContextProvider contextProvider;
    private final w_2 scope;

    public Storage(ContextProvider contextProvider, w_2 scope) {
        this.contextProvider = contextProvider;
        this.scope = scope;
    }

    /** Delivers the bytes behind the Uri, or null on an I/O error. */
    public void readBytes(Uri uri, i2.k_2 callback) {
        y_2.n(this.scope, F_2.a, null, new ReadUriBytesCoroutine(this, uri, callback, null), 2);
    }

    /** Writes the bytes, opening the Uri with the mode (such as "w", or "wa" to append), and delivers true or false. */
    public void writeBytes(String uri, String mode, byte[] data, i2.k_2 callback) {
        y_2.n(this.scope, F_2.a, null, new WriteUriBytesCoroutine(this, uri, mode, data, callback, null), 2);
    }

    /** Creates fileName in the folder, writes the bytes and delivers the new document's map. */
    public void createAndWrite(String folderUri, String fileName, String mimeType, byte[] data, i2.k_2 callback) {
        y_2.n(this.scope, F_2.a, null, new CreateDocumentAndWriteCoroutine(this, folderUri, fileName, mimeType, data, callback, null), 2);
    }

    /** Decodes the image behind the Uri and delivers its map; a failure is reported as READ_FAILED. */
    public void imageToMap(Uri uri, i2.k_2 callback) {
        try (InputStream stream = this.contextProvider.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            C2.i_2.e(bitmap, "decodeStream(...)");
            y_2.n(this.scope, F_2.a, null, new BitmapToMapCoroutine(bitmap, uri, callback, null), 2);
        } catch (Throwable th) {
            y_2.n(this.scope, N2.n_2.a, null, new ReadFailedCoroutine(callback, th, uri, null), 2);
        }
    }

    /** Sends the map of each child of the folder to the sink, then ends the stream. */
    public void listFolder(Uri treeUri, j2.g_2 sink) {
        y_2.n(this.scope, F_2.a, null, new ListFolderCoroutine(this, treeUri, sink, null), 2);
    }
}
