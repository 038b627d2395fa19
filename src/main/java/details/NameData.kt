package details

/** The parts of a contact's name, from its structured-name and nickname rows. */
data class NameData(
    val givenName: String? = null,
    val middleName: String? = null,
    val familyName: String? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val nickname: String? = null,
    val phoneticGivenName: String? = null,
    val phoneticMiddleName: String? = null,
    val phoneticFamilyName: String? = null,
    val style: String? = null
) {
    fun toMap(): Map<String, String?> = mapOf(
        "givenName" to givenName, "middleName" to middleName, "familyName" to familyName,
        "prefix" to prefix, "suffix" to suffix, "nickname" to nickname,
        "phoneticGivenName" to phoneticGivenName, "phoneticMiddleName" to phoneticMiddleName,
        "phoneticFamilyName" to phoneticFamilyName, "style" to style
    )
}

/** A contact's photo bytes. */
class PhotoData(val bytes: ByteArray) {
    /** The first non-empty photo wins, as the first non-null value does for the other fields. */
    fun merge(other: PhotoData): PhotoData = if (bytes.isEmpty()) other else this
}
