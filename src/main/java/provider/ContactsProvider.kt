package provider

import android.content.ContentResolver
import android.net.Uri
import database.stringOrNull

/** Reads one column of the rows a query matches. */
object ContactsProvider {
    /** The non-null values of [column]; no rows or no cursor give an empty list. */
    @JvmStatic
    fun queryColumn(
        resolver: ContentResolver, uri: Uri, column: String,
        projection: Array<String>, selection: String?, args: Array<String>?
    ): List<String> = resolver.query(uri, projection, selection, args, null)?.use { cursor ->
        buildList { while (cursor.moveToNext()) cursor.stringOrNull(column)?.let { add(it) } }
    } ?: emptyList()
}
