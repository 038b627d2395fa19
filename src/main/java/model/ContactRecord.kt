/*
 * Collects one contact's values while its rows are read, then turns them into a ContactDetails map
 * in build. Scalars start null and lists start empty, so a requested property with no rows comes
 * out as null or an empty list. build copies only the requested properties, under the same names
 * as these fields, and converts photo, name and identifiers into plain values on the way out.
 */
package model

import android.content.ContentResolver
import details.NameData
import details.PhotoData
import result.ContactDetails
import result.RawContactData

/**
 * One contact while it is being read: the contact row's values, the data rows' values and its
 * accounts. build hands out the requested properties, named as these fields are.
 */
class ContactRecord(val id: String) {
    var displayName: String? = null
    var photo: PhotoData? = null
    var name: NameData? = null
    var starred: Boolean? = null
    var note: String? = null
    var hasPhoneNumber: Boolean? = null
    var lastUpdated: Long? = null
    /**
     * Each entry is one data row as a string map; the tests read keys such as number and type from
     * phone entries.
     */
    val phoneNumbers = ArrayList<Map<String, String?>>()
    val emails = ArrayList<Map<String, String?>>()
    val postalAddresses = ArrayList<Map<String, String?>>()
    val events = ArrayList<Map<String, String?>>()
    val relations = ArrayList<Map<String, String?>>()
    val websites = ArrayList<Map<String, String?>>()
    val imAddresses = ArrayList<Map<String, String?>>()
    val sipAddresses = ArrayList<Map<String, String?>>()
    val organizations = ArrayList<Map<String, String?>>()
    /**
     * Kept as RawContactData objects and only turned into maps when build runs.
     */
    val identifiers = ArrayList<RawContactData>()
    /**
     * Untyped; build puts it into the result as is, under accounts, whatever properties are
     * requested.
     */
    var accounts: List<*> = emptyList<Any>()

    /** The id, the accounts and each requested property; unknown property names are left out. */
    fun build(properties: Set<String>, @Suppress("UNUSED_PARAMETER") resolver: ContentResolver): ContactDetails {
        // A LinkedHashMap, so the result lists id and accounts first and then the requested
        // properties in the iteration order of properties.
        val values = linkedMapOf<String, Any?>("id" to id, "accounts" to accounts)
        for (property in properties) {
            // The else branch's continue skips the assignment, so an unknown name adds no key at
            // all, while a known property with no data still gets a key holding null or an empty
            // list.
            values[property] = when (property) {
                "displayName" -> displayName
                "photo" -> photo?.bytes
                "name" -> name?.toMap()
                "starred" -> starred
                "note" -> note
                "hasPhoneNumber" -> hasPhoneNumber
                "lastUpdated" -> lastUpdated
                "phoneNumbers" -> phoneNumbers
                "emails" -> emails
                "postalAddresses" -> postalAddresses
                "events" -> events
                "relations" -> relations
                "websites" -> websites
                "imAddresses" -> imAddresses
                "sipAddresses" -> sipAddresses
                "organizations" -> organizations
                "identifiers" -> identifiers.map { it.toMap() }
                else -> continue
            }
        }
        return ContactDetails(values)
    }
}
