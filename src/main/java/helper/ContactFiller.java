package helper;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.a_2;

import java.io.File;
import java.util.Map;

/**
 * Turns a file:// Uri into its document and a document into the map a caller gets for it.
 */
public final class ContactFiller {
    public static a_2 fromUri(Context context, Uri uri) {
        return new a_2(new File(uri.getPath()));
    }

    // The keys uri, name, mimeType, size, lastModified and isDirectory; mimeType is null for a folder.
    public static Map toMap(a_2 document) {
        return q2.u_2.U(new p2.f_2[]{new p2.f_2("uri", String.valueOf(document.k())), new p2.f_2("name", document.getName()), new p2.f_2("mimeType", document.getType()), new p2.f_2("size", Long.valueOf(document.length())), new p2.f_2("lastModified", Long.valueOf(document.lastModified())), new p2.f_2("isDirectory", Boolean.valueOf(document.isDirectory()))});
    }
}
