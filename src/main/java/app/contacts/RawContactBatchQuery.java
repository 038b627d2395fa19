/*
 * Runs one raw contacts query for a batch of contact ids, limited to a single account. The results
 * go into the shared collection given to the constructor. mode chooses what is read: mode 0 adds
 * distinct contact ids to a LinkedHashSet, and any other mode adds raw contact _id values to an
 * ArrayList. Calling it once per batch adds to the same collection each time.
 */
package app.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import accounts.AccountKey;
import database.CursorUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class RawContactBatchQuery implements Function1 {
    public final int mode;
    /**
     * Its runtime type must match mode, a LinkedHashSet for mode 0 and an ArrayList otherwise, or
     * the cast in invoke fails.
     */
    public final AbstractCollection collection;
    public final AccountKey account;
    public final ContentResolver resolver;

    public RawContactBatchQuery(AccountKey account, ContentResolver resolver, AbstractCollection collection, int mode) {
        this.mode = mode;
        this.account = account;
        this.resolver = resolver;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List<String> batch = (List) obj;
                // One placeholder is written per id, so a batch of three gives "contact_id IN
                // (?,?,?)". Type and name come first in the arguments, to line up with the first
                // two conditions.
                List<String> list2 = CollectionsKt.mutableListOf("account_type = ?", "account_name = ?", "contact_id IN (" + CollectionsKt.joinToString(batch, ",", "", "", -1, "...", id -> "?") + ")");
                List<String> list3 = CollectionsKt.mutableListOf(this.account.type, this.account.name);
                list3.addAll(batch);
                Cursor query = this.resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"contact_id"}, CollectionsKt.joinToString(list2, " AND ", "", "", -1, "...", null), (String[]) list3.toArray(new String[0]), null);
                List list = null;
                if (query != null) {
                    Throwable failure = null;
                    try {
                        Iterable iterable;
                        if (!query.moveToFirst()) {
                            iterable = CollectionsKt.emptyList();
                        } else {
                            List rows = CollectionsKt.createListBuilder();
                            do {
                                rows.add(CursorUtils.getString(query, "contact_id"));
                            } while (query.moveToNext());
                            iterable = CollectionsKt.build(rows);
                        }
                        // Null ids are dropped, and toSet removes contact ids repeated across
                        // several raw contacts before they are added.
                        list = CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.filterNotNull(iterable)));
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query, failure);
                    }
                }
                List list4 = CollectionsKt.emptyList();
                if (list == null) {
                    list = list4;
                }
                ((LinkedHashSet) this.collection).addAll(list);
                break;
            default:
                List<String> batch2 = (List) obj;
                List<String> list22 = CollectionsKt.mutableListOf("account_type = ?", "account_name = ?", "contact_id IN (" + CollectionsKt.joinToString(batch2, ",", "", "", -1, "...", id -> "?") + ")");
                List<String> list32 = CollectionsKt.mutableListOf(this.account.type, this.account.name);
                list32.addAll(batch2);
                // This branch reads each matching raw contact's own _id as a long instead of its
                // contact_id.
                Cursor query2 = this.resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, CollectionsKt.joinToString(list22, " AND ", "", "", -1, "...", null), (String[]) list32.toArray(new String[0]), null);
                List list5 = null;
                if (query2 != null) {
                    Throwable failure = null;
                    try {
                        Iterable iterable2;
                        if (!query2.moveToFirst()) {
                            iterable2 = CollectionsKt.emptyList();
                        } else {
                            List rows = CollectionsKt.createListBuilder();
                            do {
                                rows.add(CursorUtils.getLong(query2, "_id"));
                            } while (query2.moveToNext());
                            iterable2 = CollectionsKt.build(rows);
                        }
                        list5 = CollectionsKt.filterNotNull(iterable2);
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query2, failure);
                    }
                }
                List list6 = CollectionsKt.emptyList();
                if (list5 == null) {
                    list5 = list6;
                }
                ((ArrayList) this.collection).addAll(list5);
                break;
        }
        return Unit.INSTANCE;
    }
}
