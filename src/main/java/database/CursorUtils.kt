@file:JvmName("CursorUtils")

package database

import android.database.Cursor

/**
 * Cursor column readers shared by the Kotlin and Java queries. A missing column or a null value
 * reads as null.
 */
@JvmName("getLong")
fun Cursor.longOrNull(column: String): Long? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}

@JvmName("getString")
fun Cursor.stringOrNull(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}

fun Cursor.stringOrDefault(column: String, default: String): String = stringOrNull(column) ?: default
