/*
 * Appends operations that replace the structured name and nickname data rows of one raw contact
 * with the values held in the contact's name. When the name is null, nothing is appended.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import java.util.ArrayList;

import fields.NameField;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.ContactData;

public final class RawContactNameReset implements Function0 {
    public final ContactData contactData;
    public final ArrayList operations;
    public final long rawContactId;

    public RawContactNameReset(ContactData contactData, ArrayList operations, long rawContactId) {
        this.contactData = contactData;
        this.operations = operations;
        this.rawContactId = rawContactId;
    }

    @Override
    public final Object invoke() {
        NameField name = this.contactData.name;
        if (name != null) {
            ArrayList arrayList = new ArrayList();
            // The delete removes both name and nickname rows for this raw contact. It is added
            // ahead of the new rows, so it runs first when the batch is applied in order.
            ContentProviderOperation build = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("raw_contact_id = ? AND (mimetype = ? OR mimetype = ?)", new String[]{String.valueOf(this.rawContactId), "vnd.android.cursor.item/name", "vnd.android.cursor.item/nickname"}).build();
            arrayList.add(build);
            ArrayList arrayList2 = new ArrayList();
            long id = this.rawContactId;
            arrayList2.add(name.toNameOperation(Long.valueOf(id), 0, false));
            // A nickname row is added only when normalizing the nickname gives a non-null value,
            // so the old nickname is deleted and not replaced.
            if (NameField.normalize(name.nickname) != null) {
                arrayList2.add(name.toNicknameOperation(Long.valueOf(id), 0, false));
            }
            arrayList.addAll(arrayList2);
            this.operations.addAll(arrayList);
        }
        return Unit.INSTANCE;
    }
}
