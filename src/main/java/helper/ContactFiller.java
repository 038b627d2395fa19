package helper;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.a_2;

import java.io.File;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Turns a file:// Uri into its document and a document into the map a caller gets for it.
 */
public final class ContactFiller {
    public static a_2 fromUri(Context context, Uri uri) {
        return new a_2(new File(uri.getPath()));
    }

    // The keys uri, name, mimeType, size, lastModified and isDirectory; mimeType is null for a folder.
    public static Map toMap(a_2 document) {
        return MapsKt.mapOf(new Pair[]{new Pair("uri", String.valueOf(document.k())), new Pair("name", document.getName()), new Pair("mimeType", document.getType()), new Pair("size", Long.valueOf(document.length())), new Pair("lastModified", Long.valueOf(document.lastModified())), new Pair("isDirectory", Boolean.valueOf(document.isDirectory()))});
    }
}
