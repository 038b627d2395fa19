// Stand-in for the document-file library's document, backed by a java.io.File for file:// Uris.
package androidx.documentfile.provider;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

public final class a_2 {
    private final File file;

    public a_2(File file) {
        this.file = file;
    }

    /** Creates the child file displayName; null when it cannot (folder missing, name taken). */
    public a_2 d(String displayName, String mimeType) {
        File child = new File(file, displayName);
        try {
            return child.createNewFile() ? new a_2(child) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public Uri k() {
        return Uri.fromFile(file);
    }

    public boolean e() {
        return file.delete();
    }

    public String getName() {
        return file.getName();
    }

    /** The type guessed from the name; null for a folder or an unknown extension. */
    public String getType() {
        return file.isDirectory() ? null : URLConnection.guessContentTypeFromName(file.getName());
    }

    public long length() {
        return file.length();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /** The children, or null when this is not a folder that can be read. */
    public a_2[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        a_2[] children = new a_2[files.length];
        for (int i = 0; i < files.length; i++) {
            children[i] = new a_2(files[i]);
        }
        return children;
    }
}
