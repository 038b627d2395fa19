@file:Suppress("DEPRECATION") // Im and SipAddress are deprecated from API 36; their rows are still read.

package app.contacts

import accounts.AccountKey
import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.SipAddress
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import model.ContactRecord
import result.ContactDetails

/** The contact ids a filter matched; null when there was no filter. */
data class IdFilter(val ids: List<String>?)

/** A Contacts selection over a list of ids. */
class ContactSelection(val selection: String?, val selectionArgs: Array<String>?) {
    companion object {
        /** Null ids restrict nothing; an empty list selects nobody. */
        @JvmStatic
        fun forIds(ids: List<String>?): ContactSelection = when {
            ids == null -> ContactSelection(null, null)
            ids.isEmpty() -> ContactSelection("0", null)
            else -> ContactSelection("${Contacts._ID} IN (${ids.joinToString(",") { "?" }})", ids.toTypedArray())
        }
    }
}

/** The columns and data mimetypes that a set of requested properties needs. */
object ContactProjection {
    private val MIME_TYPES = linkedMapOf(
        "name" to listOf(StructuredName.CONTENT_ITEM_TYPE, Nickname.CONTENT_ITEM_TYPE),
        "phoneNumbers" to listOf(Phone.CONTENT_ITEM_TYPE),
        "emails" to listOf(Email.CONTENT_ITEM_TYPE),
        "postalAddresses" to listOf(StructuredPostal.CONTENT_ITEM_TYPE),
        "events" to listOf(Event.CONTENT_ITEM_TYPE),
        "relations" to listOf(Relation.CONTENT_ITEM_TYPE),
        "websites" to listOf(Website.CONTENT_ITEM_TYPE),
        "imAddresses" to listOf(Im.CONTENT_ITEM_TYPE),
        "sipAddresses" to listOf(SipAddress.CONTENT_ITEM_TYPE),
        "organizations" to listOf(Organization.CONTENT_ITEM_TYPE),
        "note" to listOf(Note.CONTENT_ITEM_TYPE),
        "photo" to listOf(Photo.CONTENT_ITEM_TYPE)
    )
    private val CONTACT_COLUMNS = linkedMapOf(
        "displayName" to Contacts.DISPLAY_NAME,
        "starred" to Contacts.STARRED,
        "hasPhoneNumber" to Contacts.HAS_PHONE_NUMBER,
        "lastUpdated" to Contacts.CONTACT_LAST_UPDATED_TIMESTAMP
    )

    /** The property whose data rows have [mimeType], or null. */
    @JvmStatic
    fun propertyOf(mimeType: String?): String? = MIME_TYPES.entries.firstOrNull { mimeType in it.value }?.key

    @JvmStatic
    fun mimeTypes(properties: Set<String>): Set<String> =
        MIME_TYPES.filterKeys { it in properties }.values.flatten().toCollection(LinkedHashSet())

    @JvmStatic
    fun contactColumns(properties: Set<String>, loadPhotos: Boolean): Array<String> =
        (listOf(Contacts._ID) + CONTACT_COLUMNS.filterKeys { it in properties }.values +
            (if (loadPhotos) listOf(Contacts.PHOTO_THUMBNAIL_URI) else emptyList())).toTypedArray()

    /** The data columns the filler reads: data15 (the photo blob) only when the photo is asked for. */
    @JvmStatic
    fun dataColumns(properties: Set<String>): List<String> =
        listOf(Data.CONTACT_ID, Data.MIMETYPE) + (1..14).map { "data$it" } +
            (if ("photo" in properties) listOf(Data.DATA15) else emptyList())
}

/**
 * Does for a chunk of contact ids what queryContact does for one, and adds each built contact to
 * [results] in the chunk's order.
 */
class ContactCollector(
    private val realize: Set<String>,
    private val loadPhotos: Boolean,
    private val resolver: ContentResolver,
    private val account: AccountKey?,
    private val properties: Set<String>,
    private val dataColumns: List<String>,
    private val contacts: LinkedHashMap<String, ContactRecord>,
    private val results: MutableList<ContactDetails>
) {
    fun accept(chunk: List<String>) {
        // As in queryContact: an only-photo request was already read from the thumbnail URI.
        if (realize.isNotEmpty() && !loadPhotos) {
            ContactQueries.loadContactsInBatches(resolver, null, chunk, null, account, properties, dataColumns, realize, contacts)
        }
        val accounts = ContactAccountQueries.getAccountsByContactIds(resolver, chunk)
        if ("identifiers" in properties) ContactQueries.loadRawContactSources(resolver, chunk, contacts)
        for (id in chunk) {
            val contact = contacts[id] ?: continue
            contact.accounts = accounts[id] as? List<*> ?: emptyList<Any>()
            results.add(contact.build(properties, resolver))
        }
    }
}
