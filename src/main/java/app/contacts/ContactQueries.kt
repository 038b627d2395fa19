/*
 * Reads contacts from the Android contacts provider and builds ContactRecord objects, keyed by
 * contact id in insertion-ordered maps. queryContacts turns a filter into contact ids and reads
 * the Contacts rows sorted by display name. It then narrows those ids by account and limit and
 * passes them in chunks of 900 to a collector that fills the result list. queryContact loads one
 * contact the same way, then reads its data rows through loadContactsInBatches. That method splits
 * the requested mime types into at most four groups, runs queryDataRows once per group and folds
 * each result into the target map with mergeContacts. Raw-contact identifiers and accounts are
 * attached after those merges.
 */
package app.contacts

import accounts.AccountKey
import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import database.longOrNull
import database.stringOrDefault
import database.stringOrNull
import details.NameData
import details.PhotoData
import mapping.ContactFiller
import model.ContactRecord
import provider.ContactsProvider
import result.ContactDetails
import result.RawContactData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Запросы контактов через ContentProvider.
 *
 * Строки data-таблицы загружаются группами MIME-типов; если групп несколько,
 * запросы выполняются параллельно в [executor]. Идентификаторы контактов
 * обрабатываются чанками по 900.
 */
object ContactQueries {
    /**
     * Shared by every call to loadContactsInBatches. It has four threads, and that method makes at
     * most four groups, so all the groups of one call can run at the same time.
     */
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(4)

    /**
     * Загружает фото контакта по [photoUri] и объединяет его с уже имеющимся
     * фото в [contact]. Ошибки чтения пропускаются.
     */
    @JvmStatic
    fun loadPhoto(contact: ContactRecord, resolver: ContentResolver, photoUri: String?) {
        // A null or empty URI gives no photo. If openInputStream returns null, there is also no
        // photo, and the contact keeps its current one.
        val photoData = photoUri
            ?.takeIf { it.isNotEmpty() }
            ?.let { uriStr ->
                try {
                    // use closes the stream even when readBytes throws, and the whole image is
                    // read into memory.
                    resolver.openInputStream(Uri.parse(uriStr))?.use { it.readBytes() }
                } catch (e: Exception) {
                    // Any exception while opening or reading is turned into no photo, so the
                    // contact's existing photo stays as it was.
                    null
                }
            }
            ?.let { bytes ->
                PhotoData(bytes)
            }
        if (photoData != null) {
            // When the contact already has a photo, the existing one is the receiver of merge and
            // the new one is its argument; otherwise the new photo is set directly.
            contact.photo = contact.photo?.merge(photoData) ?: photoData
        }
    }

    /**
     * Загружает строки контактов по списку [ids].
     */
    @JvmStatic
    fun loadContacts(
        resolver: ContentResolver,
        ids: List<String>,
        properties: Set<String>,
        loadPhotos: Boolean
    ): LinkedHashMap<String, ContactRecord> {
        // LinkedHashMap keeps contacts in the order the cursor returned them.
        val contacts = LinkedHashMap<String, ContactRecord>()
        val ps = ContactSelection.forIds(ids)
        resolver.query(
            Contacts.CONTENT_URI,
            ContactProjection.contactColumns(properties, loadPhotos),
            ps.selection, ps.selectionArgs, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // A missing id becomes an empty string, which getOrCreateContact rejects, so
                    // that row is skipped.
                    val id = cursor.stringOrDefault(Contacts._ID, "")
                    // A repeated id returns the same record, so several rows for one id fill one
                    // contact.
                    val contact = getOrCreateContact(contacts, id)
                    if (contact != null) {
                        ContactFiller.fillFromContactRow(cursor, properties, contact)
                        if (loadPhotos) {
                            // The thumbnail is read synchronously, once for each row of the
                            // cursor.
                            loadPhoto(contact, resolver, cursor.stringOrNull(Contacts.PHOTO_THUMBNAIL_URI))
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
        // Ids the provider did not return are simply absent from the map.
        return contacts
    }

    /**
     * Загружает RAW_CONTACT информацию (raw id, source id, аккаунт) для контактов.
     */
    @JvmStatic
    fun loadRawContactSources(
        resolver: ContentResolver,
        ids: List<String>,
        contacts: LinkedHashMap<String, ContactRecord>
    ) {
        // With no ids the IN clause would have no placeholders, so the method returns before
        // querying.
        if (ids.isEmpty()) return
        // One ? placeholder is made for each id, and all ids are bound in a single query.
        resolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts.CONTACT_ID, RawContacts._ID, RawContacts.SOURCE_ID,
                RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME),
            "${RawContacts.CONTACT_ID} IN (${ids.joinToString(",") { "?" }})",
            ids.toTypedArray(),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val contactId = cursor.stringOrNull(RawContacts.CONTACT_ID)
                    // Rows whose contact is not already in contacts are ignored, so this method
                    // only adds to existing records.
                    val contact = contactId?.let { contacts[it] }
                    if (contact != null) {
                        // The raw id is read as a long and kept as its decimal string. It is null
                        // when the column is null.
                        val rawContactId = cursor.longOrNull(RawContacts._ID)?.toString()
                        val sourceId = cursor.stringOrNull(RawContacts.SOURCE_ID)
                        val type = cursor.stringOrNull(RawContacts.ACCOUNT_TYPE)
                        val name = cursor.stringOrNull(RawContacts.ACCOUNT_NAME)
                        // An account is built only when both type and name are non-empty. For
                        // example, type "x" with an empty name gives no account.
                        val account = if (!type.isNullOrEmpty() && !name.isNullOrEmpty()) AccountKey(type, name)
                        else null
                        // Each raw contact adds one entry, so a contact with two raw contacts gets
                        // two identifiers. A row with all three values null adds nothing.
                        if (rawContactId != null || sourceId != null || account != null) {
                            contact.identifiers.add(RawContactData(rawContactId, sourceId, account))
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
    }

    /**
     * Запрос контактов.
     *
     * @param properties Набор свойств для фильтрации данных
     * @param filter Фильтр контактов (id, name, phone, email, group)
     * @param account Фильтр по аккаунту
     * @param limit Лимит записей
     */
    @JvmStatic
    fun queryContacts(
        resolver: ContentResolver,
        properties: Set<String>,
        filter: Map<String, Any?>?,
        account: AccountKey?,
        limit: Int?
    ): List<ContactDetails> {
        // Only the first non-null key is used, checked in the order id, name, phone, email, group.
        // For example, {name, phone} filters by name only. A null filter, or one with none of
        // these keys, passes null to IdFilter.
        val idFilter = IdFilter(filter?.let { filter ->
            when {
                filter["id"] != null -> {
                    // as? gives null when "id" is not a List. The element type is not checked at
                    // runtime.
                    @Suppress("UNCHECKED_CAST")
                    (filter["id"] as? List<String>)
                }
                filter["name"] != null -> {
                    // The hard cast throws ClassCastException when "name" is not a String, and the
                    // same applies to phone, email and group below.
                    val name = filter["name"] as String
                    // The name is URI-encoded into the filter URI. Only contacts in a visible
                    // group are kept.
                    ContactsProvider.queryColumn(
                        resolver,
                        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(name)),
                        Contacts._ID,
                        arrayOf(Contacts._ID),
                        "${Contacts.IN_VISIBLE_GROUP} = 1", null
                    )
                }
                filter["phone"] != null -> {
                    val phone = filter["phone"] as String
                    // This is a substring match on the number column and on DATA4, the normalized
                    // number. Any % or _ in the input also acts as a LIKE wildcard.
                    ContactsProvider.queryColumn(
                        resolver,
                        Phone.CONTENT_URI, Phone.CONTACT_ID,
                        arrayOf(Phone.CONTACT_ID),
                        "${Phone.DATA1} LIKE ? OR ${Phone.DATA4} LIKE ?",
                        arrayOf("%$phone%", "%$phone%")
                    )
                }
                filter["email"] != null -> {
                    val email = filter["email"] as String
                    // This is a substring LIKE match on the address column, with the same wildcard
                    // behaviour as the phone filter.
                    ContactsProvider.queryColumn(
                        resolver,
                        Email.CONTENT_URI, Email.CONTACT_ID,
                        arrayOf(Email.CONTACT_ID),
                        "${Email.DATA1} LIKE ?",
                        arrayOf("%$email%")
                    )
                }
                filter["group"] != null -> {
                    // The single group id is wrapped in a list, so the placeholder builder gets
                    // exactly one ?.
                    val groupIds = listOf(filter["group"] as String)
                    val placeholders = groupIds.joinToString(",") { "?" }
                    val selection = "data1 IN ($placeholders) AND ${Data.MIMETYPE} = ?"
                    // The arguments must follow the order of the selection: group ids first for
                    // data1, then the group-membership mime type.
                    val selArgs = (groupIds + "vnd.android.cursor.item/group_membership").toTypedArray()
                    ContactsProvider.queryColumn(
                        resolver,
                        ContactsContract.Data.CONTENT_URI,
                        Data.CONTACT_ID, arrayOf(Data.CONTACT_ID),
                        selection,
                        selArgs
                    )
                }
                else -> null
            }
        })

        val ps = ContactSelection.forIds(idFilter.ids)
        val realize = ContactProjection.mimeTypes(properties)
        // This is true only when the photo mime type is the sole requested type. In that case the
        // thumbnail is read here, while reading the contact rows.
        val loadPhotos = needsPhoto(realize)
        val dataColumns = ContactProjection.dataColumns(properties)

        // idList records ids in display-name order, and the account and limit steps below keep
        // that order.
        val idList = ArrayList<String>()
        val contactsMap = LinkedHashMap<String, ContactRecord>()
        // Rows come sorted by display name using the provider's UNICODE collation.
        val cursor0 = resolver.query(
            Contacts.CONTENT_URI,
            ContactProjection.contactColumns(properties, loadPhotos),
            ps.selection, ps.selectionArgs,
            "${Contacts.DISPLAY_NAME} COLLATE UNICODE ASC"
        )
        cursor0?.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.stringOrDefault(Contacts._ID, "")
                    val contact = getOrCreateContact(contactsMap, id)
                    if (contact != null) {
                        ContactFiller.fillFromContactRow(it, properties, contact)
                        if (loadPhotos) {
                            loadPhoto(contact, resolver, it.stringOrNull(Contacts.PHOTO_THUMBNAIL_URI))
                        }
                        // contact.id is the same non-empty _ID that was used as the map key.
                        idList.add(contact.id)
                    }
                } while (it.moveToNext())
            }
        }

        // Keep only contacts that have a raw contact in the requested account
        val selectedIds = if (account != null) {
            val accountIds: List<String> = if (idList.isEmpty()) {
                resolver.query(
                    RawContacts.CONTENT_URI,
                    arrayOf(RawContacts.CONTACT_ID),
                    "${RawContacts.ACCOUNT_TYPE} = ? AND ${RawContacts.ACCOUNT_NAME} = ?",
                    arrayOf(account.type, account.name),
                    null
                )?.use { cursor ->
                    val values = if (!cursor.moveToFirst()) {
                        emptyList()
                    } else {
                        buildList {
                            do {
                                add(cursor.stringOrNull(RawContacts.CONTACT_ID))
                            } while (cursor.moveToNext())
                        }
                    }
                    // Null ids are dropped and duplicates removed, because one contact can have
                    // several raw contacts in the same account.
                    values.filterNotNull().toSet().toList()
                } ?: emptyList()
            } else {
                val matched = LinkedHashSet<String>()
                val loader = RawContactBatchQuery(account, resolver, matched, 0)
                // Ids are passed to the loader 900 at a time. It collects matches into the shared
                // matched set.
                idList.chunked(900).forEach { chunk -> loader.invoke(chunk) }
                matched.toList()
            }
            val ok = accountIds.toSet()
            // Filtering idList, rather than returning accountIds, keeps display-name order. For
            // example, idList [5,2,9] with account matches {9,5} gives [5,9].
            idList.filter { it in ok }
        } else idList

        val finalIds = if (limit != null) {
            // For example, 7 ids with limit 3 keep the first 3. Limit 0 leads to an empty list. A
            // negative limit stays negative, and take then throws IllegalArgumentException.
            val capped = selectedIds.size.coerceAtMost(limit)
            selectedIds.asSequence().take(capped).toList()
        } else selectedIds
        // An empty selection returns before any data-row queries run.
        if (finalIds.isEmpty()) return emptyList()

        val results = ArrayList<ContactDetails>()
        val collector = ContactCollector(realize, loadPhotos, resolver, account, properties, dataColumns, contactsMap, results)
        // The collector gets the ids 900 at a time, for example 2000 ids as 900, 900 and 200. It
        // is the only code here that fills results.
        finalIds.chunked(900).forEach { chunk -> collector.accept(chunk) }
        return results
    }

    /**
     * Запрос одного контакта по id (или по lookup key, если [useLookup]).
     */
    @JvmStatic
    fun queryContact(
        resolver: ContentResolver,
        id: String,
        properties: Set<String>,
        account: AccountKey?,
        rawContactIds: List<Long>?,
        useLookup: Boolean
    ): ContactDetails? {
        // The lookup key is resolved to a contact URI whose last segment is used as the contact
        // id. An unknown key returns null at once.
        val actualId = if (useLookup) {
            ContactsContract.Contacts.lookupContact(resolver,
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, id)
            )?.lastPathSegment ?: return null
        } else id

        val realize = ContactProjection.mimeTypes(properties)
        val loadPhotos = needsPhoto(realize)

        // Only the one contact row is loaded. A missing contact returns null before any other
        // queries.
        val contactsMap = loadContacts(resolver, listOf(actualId), properties, loadPhotos)
        val contact = contactsMap[actualId] ?: return null
        val dataColumns = ContactProjection.dataColumns(properties)

        // Data rows are read only when mime types were requested and it is not the photo-only
        // case. In that case the thumbnail from loadContacts is already enough.
        if (realize.isNotEmpty() && loadPhotos.not()) {
            loadContactsInBatches(resolver, actualId, null, rawContactIds, account, properties, dataColumns, realize, contactsMap)
        }

        // This assignment comes after the merges, so it replaces any accounts that mergeContacts
        // copied in.
        contact.accounts = ContactAccountQueries.queryAccounts(resolver, actualId)
        if (properties.contains("identifiers")) {
            // actualId is already in contactsMap, so its raw-contact rows attach to this contact.
            loadRawContactSources(resolver, listOf(actualId), contactsMap)
        }

        return contact.build(properties, resolver)
    }

    /**
     * Returns the contact for [id] from [map], creating it if absent; null for an empty id.
     */
    @JvmStatic
    fun getOrCreateContact(map: LinkedHashMap<String, ContactRecord>, id: String): ContactRecord? {
        // An empty id marks a row without a usable contact id, and callers skip such rows.
        if (id.isEmpty()) return null
        // getOrPut adds a new record at the end of the map, so first-seen order is kept.
        return map.getOrPut(id) { ContactRecord(id) }
    }

    /**
     * Merges contacts from [source] into [target], creating missing entries.
     * Scalar fields keep the first non-null value, list fields accumulate.
     */
    @JvmStatic
    fun mergeContacts(target: LinkedHashMap<String, ContactRecord>, source: Map<String, ContactRecord>) {
        for ((id, new) in source) {
            // getOrCreateContact returns null only for an empty id, so such entries are skipped.
            val existing = getOrCreateContact(target, id) ?: continue
            // Values already in target win, and source only fills fields that are still null.
            existing.displayName = existing.displayName ?: new.displayName

            val photo = existing.photo
            val newPhoto = new.photo
            // When both photos exist, the existing one merges in the new one. When only one
            // exists, that one is kept.
            existing.photo = if (photo == null) newPhoto else if (newPhoto != null) photo.merge(newPhoto) else photo

            val name = existing.name
            val newName = new.name
            existing.name = if (name == null) {
                newName
            } else if (newName != null) {
                // Names are merged field by field. For example, existing given "Ann" with family
                // null, plus new family "Lee", gives given Ann and family Lee.
                NameData(
                    name.givenName ?: newName.givenName,
                    name.middleName ?: newName.middleName,
                    name.familyName ?: newName.familyName,
                    name.prefix ?: newName.prefix,
                    name.suffix ?: newName.suffix,
                    name.nickname ?: newName.nickname,
                    name.phoneticGivenName ?: newName.phoneticGivenName,
                    name.phoneticMiddleName ?: newName.phoneticMiddleName,
                    name.phoneticFamilyName ?: newName.phoneticFamilyName,
                    name.style ?: newName.style
                )
            } else {
                name
            }

            // Additive-only lists: new data should never replace old
            existing.phoneNumbers.addAll(new.phoneNumbers)
            // No duplicate check is made, so merging the same source twice repeats every list
            // entry.
            existing.emails.addAll(new.emails)
            existing.postalAddresses.addAll(new.postalAddresses)
            existing.events.addAll(new.events)
            existing.relations.addAll(new.relations)
            existing.websites.addAll(new.websites)
            existing.imAddresses.addAll(new.imAddresses)
            existing.sipAddresses.addAll(new.sipAddresses)
            existing.organizations.addAll(new.organizations)

            // Nullable scalars follow the same rule: the first non-null value seen wins.
            existing.starred = existing.starred ?: new.starred
            existing.note = existing.note ?: new.note
            existing.hasPhoneNumber = existing.hasPhoneNumber ?: new.hasPhoneNumber
            existing.lastUpdated = existing.lastUpdated ?: new.lastUpdated

            // accounts — set new only if absent
            if (existing.accounts.isEmpty()) existing.accounts = new.accounts
        }
    }

    /**
     * Loads contact data rows split into groups of mime types (at most 4),
     * one query per group; several groups run in parallel on [executor].
     */
    @JvmStatic
    fun loadContactsInBatches(
        resolver: ContentResolver,
        contactId: String?, contactIds: List<String>?, rawContactIds: List<Long>?, account: AccountKey?,
        properties: Set<String>, dataColumns: List<String>, realize: Set<String>,
        target: LinkedHashMap<String, ContactRecord>
    ) {
        val groups: List<Set<String>> = if (realize.isEmpty()) {
            emptyList()
        } else {
            val groupKeys = realize.toList()
            // chunkCount is at most four and chunkSize rounds up. For example, 6 types give
            // chunkCount 4 and size (6+3)/4=2, which makes 3 groups. 10 types give size 3, which
            // makes groups of 3, 3, 3 and 1.
            val chunkCount = minOf(4, groupKeys.size)
            val chunkSize = (groupKeys.size + chunkCount - 1) / chunkCount
            groupKeys.chunked(chunkSize).map { it.toSet() }
        }
        if (groups.isEmpty()) return

        // A single group runs on the calling thread without the executor.
        if (groups.size == 1) {
            mergeContacts(target,
                queryDataRows(resolver, contactId, contactIds, rawContactIds, account, properties,
                    dataColumns, groups.first())
            )
            return
        }

        // Every group is submitted before any result is awaited, so the queries can overlap.
        val futures = groups.map { group ->
            executor.submit(
                ContactMergeTask(resolver, contactId, contactIds, rawContactIds, account, properties, dataColumns, group)
            )
        }
        // get blocks until each task finishes. Merging happens only on the calling thread, in
        // group order, so scalar values from earlier groups win. If a task fails, get throws
        // ExecutionException and the remaining merges are skipped.
        for (f in futures) {
            @Suppress("UNCHECKED_CAST")
            mergeContacts(target, f.get() as Map<String, ContactRecord>)
        }
    }

    /**
     * Queries data rows of the given contacts, restricted to [mimeTypes].
     */
    @JvmStatic
    fun queryDataRows(
        resolver: ContentResolver,
        contactId: String?,
        contactIds: List<String>?, rawContactIds: List<Long>?, account: AccountKey?,
        properties: Set<String>, dataColumns: List<String>,
        mimeTypes: Set<String>?
    ): LinkedHashMap<String, ContactRecord> {
        val collected = LinkedHashMap<String, ContactRecord>()

        // wherePrefix holds the clauses and whereAll their arguments, and each add must keep both
        // lists in the same order as the placeholders.
        val wherePrefix = ArrayList<String>()
        val whereAll = ArrayList<String>()

        when {
            // A single contactId takes precedence over contactIds. When neither is given, rows of
            // all visible contacts are read.
            contactId != null -> {
                wherePrefix.add(Data.CONTACT_ID + " = ?")
                whereAll.add(contactId)
            }
            contactIds != null && contactIds.isNotEmpty() -> {
                wherePrefix.add(Data.CONTACT_ID + " IN (" + contactIds.joinToString(",") { "?" } + ")")
                whereAll.addAll(contactIds)
            }
        }
        // This clause is always present, so the joined selection is never empty.
        wherePrefix.add("${Data.IN_VISIBLE_GROUP} = 1") // Only visible contacts

        // Null or empty mimeTypes leave the query open to every mime type.
        if (mimeTypes != null && mimeTypes.isNotEmpty()) {
            val mimeSel = "${Data.MIMETYPE} IN (" + mimeTypes.joinToString(",") { "?" } + ")"
            wherePrefix.add(mimeSel)
            whereAll.addAll(mimeTypes)
        }

        // Explicit rawContactIds take precedence over account, and an account is applied only
        // through the raw ids it yields.
        val filteredRawIds: List<Long>? = when {
            rawContactIds != null -> rawContactIds
            account != null -> when {
                contactIds != null && contactIds.isNotEmpty() -> {
                    // Raw contacts of these contacts that belong to the account
                    val out = ArrayList<Long>()
                    val loader = RawContactBatchQuery(account, resolver, out, 1)
                    contactIds.chunked(900).forEach { chunk -> loader.invoke(chunk) }
                    out
                }
                contactId != null -> {
                    @Suppress("UNCHECKED_CAST")
                    (ContactAccountQueries.queryRawContactIdsForContact(account, resolver, contactId) as List<Long>)
                }
                else -> null
            }
            else -> null
        }

        // limit dataset to the raw contact IDs if available
        if (filteredRawIds != null && filteredRawIds.isNotEmpty()) {
            // An empty raw id list adds no clause at all, so in that case the query is not
            // narrowed by raw contact.
            val rawFilterClause = "${Data.RAW_CONTACT_ID} IN (${filteredRawIds.joinToString(",") { "?" }})"
            wherePrefix.add(rawFilterClause)
            whereAll.addAll(filteredRawIds.map { it.toString() })
        }

        // construct main selection
        val selection = wherePrefix.joinToString(" AND ")
        // Arguments are null when nothing added a placeholder, for example when the query has no
        // ids, no mime types and no raw ids.
        val selArgs = if (whereAll.isNotEmpty()) whereAll.toTypedArray() else null

        resolver.query(Data.CONTENT_URI, dataColumns.toTypedArray(),
            selection, selArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // group rows to respective contact row in collection map
                    val id = cursor.stringOrDefault(Data.CONTACT_ID, "")
                    val contactData = getOrCreateContact(collected, id)
                    if (contactData != null) {
                        ContactFiller.fillFromDataRow(cursor, properties, contactData)
                    }
                } while (cursor.moveToNext())
            }
        }
        return collected
    }

    /**
     * True when only the photo mime type is requested; the photo is then read
     * from the thumbnail URI instead of data rows.
     */
    @JvmStatic
    fun needsPhoto(realize: Set<String>): Boolean {
        // For example, {photo} gives true, while {photo, email} or an empty set gives false.
        return realize.size == 1 && realize.contains("vnd.android.cursor.item/photo")
    }
}
