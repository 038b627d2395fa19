package result

import accounts.AccountKey

/** A contact as a caller gets it: a map of plain values (strings, numbers, lists, maps, bytes). */
data class ContactDetails(val values: Map<String, Any?>)

/** One raw contact of a contact: its id, source id and account. */
data class RawContactData(val rawContactId: String?, val sourceId: String?, val account: AccountKey?) {
    fun toMap(): Map<String, Any?> =
        mapOf("rawContactId" to rawContactId, "sourceId" to sourceId, "account" to account?.toResult())
}
