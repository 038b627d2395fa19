/*
 * Holds the parts of one contact name plus a nickname, and builds the ContentProviderOperation
 * inserts that write them to the Data table: one StructuredName row carrying prefix, given,
 * middle, family and suffix, and one Nickname row. Both inserts start from newDataInsert, which
 * binds the raw contact either by a known id or by a back reference to an earlier operation in the
 * same batch. Only the nickname passes through normalize; the name parts are written exactly as
 * held, nulls included.
 */
package fields;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

/**
 * A contact's structured name and nickname, with the inserts that write them as Data rows.
 */
public final class NameField {
    /**
     * Not read by either operation; the target raw contact comes in as an argument instead.
     */
    public final FieldSource source;
    public final String prefix;
    public final String givenName;
    public final String middleName;
    public final String familyName;
    public final String suffix;
    public final String nickname;

    public NameField(FieldSource source, String prefix, String givenName, String middleName, String familyName, String suffix, String nickname) {
        this.source = source;
        this.prefix = prefix;
        this.givenName = givenName;
        this.middleName = middleName;
        this.familyName = familyName;
        this.suffix = suffix;
        this.nickname = nickname;
    }

    /**
     * The trimmed text, or null when it is null or blank.
     */
    public static String normalize(String text) {
        // Null stays null, so the value is written as null rather than failing.
        if (text == null) {
            return null;
        }
        // trim drops leading and trailing characters up to U+0020: "  Bo " gives "Bo", while "   "
        // trims to empty and gives null.
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * rawContactId is used only when useBackReference is false, and backReference only when it is
     * true.
     */
    public ContentProviderOperation toNameOperation(Long rawContactId, int backReference, boolean useBackReference) {
        return newDataInsert(rawContactId, backReference, useBackReference, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, this.prefix)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, this.givenName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, this.middleName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, this.familyName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, this.suffix)
                .build();
    }

    public ContentProviderOperation toNicknameOperation(Long rawContactId, int backReference, boolean useBackReference) {
        // A blank nickname is written as a null value rather than as spaces.
        return newDataInsert(rawContactId, backReference, useBackReference, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, normalize(this.nickname))
                .build();
    }

    /**
     * A Data insert of mimeType for the raw contact, or for the result at backReference when asked.
     */
    private static ContentProviderOperation.Builder newDataInsert(Long rawContactId, int backReference, boolean useBackReference, String mimeType) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        if (useBackReference) {
            // When the batch is applied, RAW_CONTACT_ID takes the id produced by the operation at
            // index backReference, so that insert must come earlier in the same batch; for
            // example, 0 points at a raw contact insert placed first.
            builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference);
        } else {
            builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        }
        // The builder is returned unbuilt so each caller chains its own values before build.
        return builder.withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
