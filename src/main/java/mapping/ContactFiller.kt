/*
 * Fills a ContactRecord from cursor rows, copying only the values of the requested properties.
 * fillFromContactRow reads the aggregate columns that ContactProjection.contactColumns selects.
 * fillFromDataRow runs once per data row and maps the row's mimetype to a property through
 * ContactProjection.propertyOf. List properties append one map per row, while name, note and photo
 * merge across rows, so row order decides which value stays. A column missing from the cursor
 * reads as null.
 */
@file:Suppress("DEPRECATION") // Im and SipAddress are deprecated from API 36; their rows are still read.

package mapping

import android.database.Cursor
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
import app.contacts.ContactProjection
import database.longOrNull
import database.stringOrNull
import details.NameData
import details.PhotoData
import model.ContactRecord

/** Copies the requested values of a contact row or a data row into a ContactRecord. */
object ContactFiller {
    /**
     * Each value is written only when its property was requested; every other field of the record
     * is left as it was.
     */
    @JvmStatic
    fun fillFromContactRow(cursor: Cursor, properties: Set<String>, record: ContactRecord) {
        if ("displayName" in properties) record.displayName = cursor.stringOrNull(Contacts.DISPLAY_NAME)
        // Any nonzero flag is true and 0 is false: STARRED 1 gives true, while a null or missing
        // column leaves null.
        if ("starred" in properties) record.starred = cursor.longOrNull(Contacts.STARRED)?.let { it != 0L }
        if ("hasPhoneNumber" in properties) record.hasPhoneNumber = cursor.longOrNull(Contacts.HAS_PHONE_NUMBER)?.let { it != 0L }
        if ("lastUpdated" in properties) record.lastUpdated = cursor.longOrNull(Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)
    }

    /** Reads one data row, by its mimetype, into the field of the property it belongs to. */
    @JvmStatic
    fun fillFromDataRow(cursor: Cursor, properties: Set<String>, record: ContactRecord) {
        val mimeType = cursor.stringOrNull(Data.MIMETYPE)
        // Rows are filtered by property, so "name" admits both structured-name and nickname rows,
        // and a photo row is read only when "photo" is requested.
        if (ContactProjection.propertyOf(mimeType) !in properties) return
        // A list entry holds the row's value, type and label as the row stores them.
        fun row(vararg columns: Pair<String, String>) = columns.associate { (key, column) -> key to cursor.stringOrNull(column) }
        // For example, a phone row becomes a map of number, type (DATA2) and label (DATA3), each
        // as the stored string or null.
        fun typed(key: String, column: String) = row(key to column, "type" to Data.DATA2, "label" to Data.DATA3)
        when (mimeType) {
            // Replaces the whole NameData but carries over any nickname already read, so the
            // nickname survives whichever order the two rows arrive in.
            StructuredName.CONTENT_ITEM_TYPE -> record.name = NameData(
                cursor.stringOrNull(StructuredName.GIVEN_NAME), cursor.stringOrNull(StructuredName.MIDDLE_NAME),
                cursor.stringOrNull(StructuredName.FAMILY_NAME), cursor.stringOrNull(StructuredName.PREFIX),
                cursor.stringOrNull(StructuredName.SUFFIX), record.name?.nickname,
                cursor.stringOrNull(StructuredName.PHONETIC_GIVEN_NAME), cursor.stringOrNull(StructuredName.PHONETIC_MIDDLE_NAME),
                cursor.stringOrNull(StructuredName.PHONETIC_FAMILY_NAME), cursor.stringOrNull(StructuredName.FULL_NAME_STYLE)
            )
            // Copies into the existing NameData, or into an empty one, so the structured parts
            // already read are kept.
            Nickname.CONTENT_ITEM_TYPE -> record.name = (record.name ?: NameData()).copy(nickname = cursor.stringOrNull(Nickname.NAME))
            Phone.CONTENT_ITEM_TYPE -> record.phoneNumbers.add(typed("number", Phone.NUMBER))
            Email.CONTENT_ITEM_TYPE -> record.emails.add(typed("address", Email.ADDRESS))
            StructuredPostal.CONTENT_ITEM_TYPE -> record.postalAddresses.add(typed("address", StructuredPostal.FORMATTED_ADDRESS))
            Event.CONTENT_ITEM_TYPE -> record.events.add(typed("startDate", Event.START_DATE))
            Relation.CONTENT_ITEM_TYPE -> record.relations.add(typed("name", Relation.NAME))
            Website.CONTENT_ITEM_TYPE -> record.websites.add(typed("url", Website.URL))
            // The extra keys do not collide with those of typed, so + only adds protocol and
            // customProtocol.
            Im.CONTENT_ITEM_TYPE -> record.imAddresses.add(typed("data", Im.DATA) + row("protocol" to Im.PROTOCOL, "customProtocol" to Im.CUSTOM_PROTOCOL))
            SipAddress.CONTENT_ITEM_TYPE -> record.sipAddresses.add(typed("address", SipAddress.SIP_ADDRESS))
            Organization.CONTENT_ITEM_TYPE -> record.organizations.add(typed("company", Organization.COMPANY) + row("title" to Organization.TITLE, "department" to Organization.DEPARTMENT))
            // The first non-null note wins; later note rows are ignored.
            Note.CONTENT_ITEM_TYPE -> record.note = record.note ?: cursor.stringOrNull(Note.NOTE)
            Photo.CONTENT_ITEM_TYPE -> {
                // The blob is present only when dataColumns added DATA15 for a "photo" request; an
                // absent column or a null value skips the row.
                val index = cursor.getColumnIndex(Photo.PHOTO)
                if (index >= 0 && !cursor.isNull(index)) {
                    val photo = PhotoData(cursor.getBlob(index))
                    // The first photo is kept as is, and merge then swaps it only if it is empty,
                    // so the first non-empty blob stays.
                    record.photo = record.photo?.merge(photo) ?: photo
                }
            }
        }
    }
}
