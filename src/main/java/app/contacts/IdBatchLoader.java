package app.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import accounts.AccountKey;
import database.CursorUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Per-chunk callback over a list of contact ids. Adds the account of each raw contact of those
 * contacts to the contact's set in accounts (contact id string to a set of AccountKey). Raw
 * contacts without an account type or name are left out. mode is kept as given; getAccountsByContactIds
 * passes 0, the only mode.
 */
public final class IdBatchLoader implements Function1 {
    public final ContentResolver resolver;
    public final LinkedHashMap accounts;
    public final int mode;

    public IdBatchLoader(ContentResolver resolver, LinkedHashMap accounts, int mode) {
        this.resolver = resolver;
        this.accounts = accounts;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        List<String> batch = (List) obj;
        // One "?" per id, so the ids are bound as arguments and never spliced into the SQL.
        String selection = "contact_id IN (" + CollectionsKt.joinToString(batch, ",", "", "", -1, "...", id -> "?") + ")";
        String[] selectionArgs = new String[batch.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(batch.get(i));
        }
        Cursor query = this.resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"contact_id", "account_type", "account_name"}, selection, selectionArgs, null);
        // A null cursor is treated the same as a query with no rows.
        if (query != null) {
            Throwable failure = null;
            try {
                while (query.moveToNext()) {
                    String contactId = CursorUtils.getString(query, "contact_id");
                    String type = CursorUtils.getString(query, "account_type");
                    String name = CursorUtils.getString(query, "account_name");
                    if (contactId == null || type == null || type.length() == 0 || name == null || name.length() == 0) {
                        continue;
                    }
                    Set set = (Set) this.accounts.get(contactId);
                    if (set == null) {
                        set = new LinkedHashSet();
                        this.accounts.put(contactId, set);
                    }
                    set.add(new AccountKey(type, name));
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(query, failure);
            }
        }
        return Unit.INSTANCE;
    }
}
