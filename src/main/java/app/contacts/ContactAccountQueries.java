/*
 * Reads which accounts own a contact's raw contacts, finds the default account for new contacts,
 * and picks one raw contact id to act as the primary for a contact. Each query runs against the
 * raw contacts table and reads its rows into a list. The cursor is always closed, and a null
 * cursor gives an empty result. choosePrimaryContactId scores the given raw contact ids by how
 * many fields of the ContactData name each one as its source. If there is no score, it falls back
 * to the account from the supplied provider and queryRawContactIdsForAccount.
 */
package app.contacts;

import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import accounts.AccountKey;
import database.CursorUtils;
import fields.AddressField;
import fields.DetailField;
import fields.EmailField;
import fields.EventField;
import fields.ExtraField;
import fields.FieldSource;
import fields.NameField;
import fields.PhoneField;
import fields.RelationField;
import fields.SocialField;
import fields.WebsiteField;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import model.ContactData;

public abstract class ContactAccountQueries {

    /**
     * Returns the distinct accounts that own raw contacts of one contact. A row whose type or name
     * is null or empty is mapped to null and then dropped by filterNotNull. toSet then removes
     * duplicates by AccountKey equality, so a contact with three raw contacts in the same account
     * gives one entry.
     */
    public static List queryAccounts(ContentResolver contentResolver, String contactId) {
        Cursor query = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"account_type", "account_name"}, "contact_id = ? AND account_type IS NOT NULL AND account_name IS NOT NULL", new String[]{contactId}, null);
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
                        String type = CursorUtils.getString(query, "account_type");
                        String name = CursorUtils.getString(query, "account_name");
                        rows.add(name != null && name.length() != 0 && type != null && type.length() != 0 ? new AccountKey(type, name) : null);
                    } while (query.moveToNext());
                    iterable = CollectionsKt.build(rows);
                }
                Set accounts = CollectionsKt.toSet(CollectionsKt.filterNotNull(iterable));
                list = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                for (AccountKey accountKey : (Iterable<AccountKey>) accounts) {
                    list.add(accountKey.toResult());
                }
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the cursor on both paths; when the body has thrown, the close failure is
                // attached to the original error instead of replacing it.
                CloseableKt.closeFinally(query, failure);
            }
        }
        List list2 = CollectionsKt.emptyList();
        if (list != null) {
            list2 = list;
        }
        return list2;
    }

    /**
     * Maps each contact id to the accounts that own its raw contacts. An empty id list returns an
     * empty map without running any query.
     */
    public static Map getAccountsByContactIds(ContentResolver contentResolver, List list) {
        if (list.isEmpty()) {
            return MapsKt.emptyMap();
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        IdBatchLoader loader = new IdBatchLoader(contentResolver, linkedHashMap, 0);
        if (!list.isEmpty()) {
            // Ids are passed to the loader in chunks of at most 900, so 2000 ids make three calls
            // of 900, 900 and 200. The loader writes into linkedHashMap, which is read below as
            // contact id to a set of AccountKey.
            for (Object chunk : CollectionsKt.chunked(list, 900)) {
                loader.invoke(chunk);
            }
        }
        // The map is rebuilt with each set turned into a list of toResult values. The
        // LinkedHashMap keeps the insertion order of the first map.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable<AccountKey> iterable = (Set) entry.getValue();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (AccountKey accountKey : iterable) {
                arrayList.add(accountKey.toResult());
            }
            linkedHashMap2.put(key, arrayList);
        }
        return linkedHashMap2;
    }

    /**
     * The API 36 default-account call is tried first. If it gives no account, or one with an empty
     * name or type, the code falls back to the API 33 settings call. Below API 33 the method
     * returns null.
     */
    public static AccountKey getDefaultAccount(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 36) {
            ContactsContract.RawContacts.DefaultAccount.DefaultAccountAndState accountAndState = ContactsContract.RawContacts.DefaultAccount.getDefaultAccountForNewContacts(contentResolver);
            Account account = accountAndState.getAccount();
            if (account != null && account.name.length() > 0 && account.type.length() > 0) {
                return new AccountKey(account.type, account.name);
            }
        }
        Account defaultAccount = Build.VERSION.SDK_INT >= 33 ? ContactsContract.Settings.getDefaultAccount(contentResolver) : null;
        if (defaultAccount == null || defaultAccount.name.length() == 0 || defaultAccount.type.length() == 0) {
            return null;
        }
        return new AccountKey(defaultAccount.type, defaultAccount.name);
    }

    /**
     * Picks the raw contact id that is the source of the most fields. When list is empty,
     * primaryId stays null, so only then are the provider account and the list itself used.
     */
    public static long choosePrimaryContactId(ContentResolver contentResolver, ContactData contactData, String contactId, List list, Function0 accountProvider) {
        Long primaryId = null;
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Object id : list) {
                arrayList.add(String.valueOf(((Number) id).longValue()));
            }
            // The ids are kept as decimal strings so that countMatchingFields can check a field's
            // string source against them directly.
            Set idStrings = CollectionsKt.toSet(arrayList);
            // Counts, per raw contact, how many fields came from it.
            MapBuilder<Long, Integer> counts = new MapBuilder<>();
            for (Object id : list) {
                counts.put(((Number) id).longValue(), 0);
            }
            NameField name = contactData.name;
            if (name != null) {
                FieldSource source = name.source;
                if (source != null) {
                    countMatchingFields(idStrings, list, counts, source);
                }
            }
            for (Object phone : contactData.phones) {
                countMatchingFields(idStrings, list, counts, ((PhoneField) phone).source);
            }
            for (Object email : contactData.emails) {
                countMatchingFields(idStrings, list, counts, ((EmailField) email).source);
            }
            for (Object address : contactData.addresses) {
                countMatchingFields(idStrings, list, counts, ((AddressField) address).source);
            }
            for (Object detail : contactData.details) {
                countMatchingFields(idStrings, list, counts, ((DetailField) detail).source);
            }
            for (Object website : contactData.websites) {
                countMatchingFields(idStrings, list, counts, ((WebsiteField) website).source);
            }
            for (Object social : contactData.socials) {
                countMatchingFields(idStrings, list, counts, ((SocialField) social).source);
            }
            for (Object event : contactData.events) {
                countMatchingFields(idStrings, list, counts, ((EventField) event).source);
            }
            for (Object relation : contactData.relations) {
                countMatchingFields(idStrings, list, counts, ((RelationField) relation).source);
            }
            for (Object extra : contactData.extras) {
                countMatchingFields(idStrings, list, counts, ((ExtraField) extra).source);
            }
            // A later entry wins only with a strictly higher count, so ties keep the entry seen
            // first. For example, ids [5, 7] with field sources 5, 7, 7 give counts {5=1, 7=2} and
            // return 7.
            for (Map.Entry<Long, Integer> entry : counts.build().entrySet()) {
                if (primaryId == null) {
                    primaryId = entry.getKey();
                }
                if (((Number) entry.getValue()).intValue() > ((Number) counts.get(primaryId)).intValue()) {
                    primaryId = entry.getKey();
                }
            }
        }
        if (primaryId != null) {
            return primaryId.longValue();
        }
        // The provider is invoked only on this path. Its account's first raw contact id for this
        // contact is returned if there is one.
        AccountKey accountKey = (AccountKey) accountProvider.invoke();
        if (accountKey != null) {
            Long firstId = (Long) CollectionsKt.firstOrNull(queryRawContactIdsForAccount(accountKey, contentResolver, contactId));
            if (firstId != null) {
                return firstId.longValue();
            }
        }
        return ((Number) CollectionsKt.first(list)).longValue();
    }

    /**
     * Adds one to a raw contact's count when the field's source id is in the string set, parses as
     * a long, and is in the id list. A source such as "007" does not match the set built from 7,
     * so the field is not counted.
     */
    public static final void countMatchingFields(Set set, List list, MapBuilder<Long, Integer> counts, FieldSource source) {
        Long parsedId;
        String str = source != null ? source.rawContactId : null;
        if (str == null || !set.contains(str) || (parsedId = StringsKt.toLongOrNull(str)) == null) {
            return;
        }
        long longValue = parsedId.longValue();
        if (list.contains(Long.valueOf(longValue))) {
            Long valueOf = Long.valueOf(longValue);
            counts.put(valueOf, ((Number) counts.getOrDefault(valueOf, 0)).intValue() + 1);
        }
    }

    /**
     * Lists raw contact _id values in one account. When contactId is non-null, the list is limited
     * to that contact, and the selection becomes "account_type = ? AND account_name = ? AND
     * contact_id = ?". Null ids read from the cursor are dropped.
     */
    public static List queryRawContactIdsForAccount(AccountKey accountKey, ContentResolver contentResolver, String contactId) {
        List<String> selection = CollectionsKt.mutableListOf("account_type = ?", "account_name = ?");
        List<String> selectionArgs = CollectionsKt.mutableListOf(accountKey.type, accountKey.name);
        if (contactId != null) {
            selection.add("contact_id = ?");
            selectionArgs.add(contactId);
        }
        Cursor query = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, CollectionsKt.joinToString(selection, " AND ", "", "", -1, "...", null), (String[]) selectionArgs.toArray(new String[0]), null);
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
                        rows.add(CursorUtils.getLong(query, "_id"));
                    } while (query.moveToNext());
                    iterable = CollectionsKt.build(rows);
                }
                list = CollectionsKt.filterNotNull(iterable);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(query, failure);
            }
        }
        return list != null ? list : CollectionsKt.emptyList();
    }

    /**
     * Lists raw contact _id values of one contact. A non-null account adds type and name
     * conditions, in the same order as their selection arguments.
     */
    public static List queryRawContactIdsForContact(AccountKey accountKey, ContentResolver contentResolver, String contactId) {
        List<String> selection = CollectionsKt.mutableListOf("contact_id = ?");
        List<String> selectionArgs = CollectionsKt.mutableListOf(contactId);
        if (accountKey != null) {
            selection.add("account_type = ?");
            selectionArgs.add(accountKey.type);
            selection.add("account_name = ?");
            selectionArgs.add(accountKey.name);
        }
        Cursor query = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, CollectionsKt.joinToString(selection, " AND ", "", "", -1, "...", null), (String[]) selectionArgs.toArray(new String[0]), null);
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
                        rows.add(CursorUtils.getLong(query, "_id"));
                    } while (query.moveToNext());
                    iterable = CollectionsKt.build(rows);
                }
                list = CollectionsKt.filterNotNull(iterable);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(query, failure);
            }
        }
        return list != null ? list : CollectionsKt.emptyList();
    }
}
