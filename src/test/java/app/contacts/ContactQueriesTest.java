/*
 * Checks contact reading in ContactQueries against a Robolectric contacts provider that holds
 * three contacts: Bob with raw contacts in accounts a and b, ada with one in b, and Émile with no
 * account but a photo thumbnail file. queryContacts is run with no filter, with each filter kind,
 * with an account and with a limit, and queryContact by id and by lookup key. The merge and
 * photo-check helpers are called directly. Expected values are traced from the rows setUp inserts
 * and read back through the ContactDetails value maps.
 */
package app.contacts;

import static app.contacts.ContactQueries.*;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import accounts.AccountKey;
import details.NameData;
import devicecontacts.DeviceContactsProvider;
import model.ContactRecord;
import result.ContactDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactQueriesTest {
    private static final String PHONE = "vnd.android.cursor.item/phone_v2", EMAIL = "vnd.android.cursor.item/email_v2";
    private final AccountKey a = new AccountKey("t", "a");
    /**
     * Written to the thumbnail file, so the photo property can be compared byte for byte.
     */
    private final byte[] photo = {1, 2, 3};
    private ContentResolver resolver;
    private String bob, ada, emile;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(DeviceContactsProvider.class, "com.android.contacts");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        File file = File.createTempFile("thumb", ".jpg");
        Files.write(file.toPath(), photo);
        bob = contact("Bob", "lk1", null);
        // Bob's two raw contacts give him two accounts and two identifiers, and let a query for
        // account a see only one of his numbers.
        long bobA = raw(bob, "s1", "t", "a"), bobB = raw(bob, "s2", "t", "b");
        // data2 holds the phone type, which comes back as the string 2.
        data(bobA, PHONE, "555-1234", "2");
        // This number sits in Bob's raw contact in account b, so it is read only when no account
        // limits the query.
        data(bobB, PHONE, "999", "1");
        data(bobA, EMAIL, "bob@x.org", null);
        // The name row's data2 becomes the given name, and the nickname row fills the same name
        // map.
        data(bobA, "vnd.android.cursor.item/name", null, "Bob");
        data(bobA, "vnd.android.cursor.item/nickname", "Bobby", null);
        data(bobA, "vnd.android.cursor.item/note", "n1", null);
        // The lower-case name sorts ahead of Bob in the expected results, which plain code-point
        // order would not do.
        ada = contact("ada", "lk2", null);
        long adaB = raw(ada, "s3", "t", "b");
        data(adaB, PHONE, "777", "2");
        data(adaB, EMAIL, "ada@y.org", null);
        // This row's data1, g1, is what the group filter matches.
        data(adaB, "vnd.android.cursor.item/group_membership", "g1", null);
        emile = contact("Émile", "lk3", Uri.fromFile(file).toString());
        raw(emile, null, null, null);
    }

    private String contact(String name, String lookup, String thumb) {
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("lookup", lookup);
        v.put("photo_thumb_uri", thumb);
        // The new contact id is parsed from the URI of the inserted row and kept as a string, the
        // form the query methods take.
        return String.valueOf(ContentUris.parseId(resolver.insert(Contacts.CONTENT_URI, v)));
    }

    private long raw(String contactId, String sourceId, String type, String name) {
        ContentValues v = new ContentValues();
        v.put("contact_id", contactId);
        v.put("sourceid", sourceId);
        v.put("account_type", type);
        v.put("account_name", name);
        return ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, v));
    }

    private void data(long rawId, String mime, String data1, String data2) {
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", rawId);
        v.put("mimetype", mime);
        v.put("data1", data1);
        v.put("data2", data2);
        resolver.insert(Data.CONTENT_URI, v);
    }

    /**
     * Reduces each result to its display name, so order and membership can be compared directly.
     */
    private List<Object> query(Set<String> properties, Map<String, Object> filter, AccountKey account, Integer limit) {
        List<Object> names = new ArrayList<>();
        for (ContactDetails d : queryContacts(resolver, properties, filter, account, limit)) {
            names.add(d.getValues().get("displayName"));
        }
        return names;
    }

    private static Set<String> props(String... names) {
        return new LinkedHashSet<>(Arrays.asList(names));
    }

    private static Object field(ContactDetails d, String property, int index, String key) {
        // Reads one key from the index-th map of a list property; it fails if the property is
        // missing.
        return ((Map<?, ?>) ((List<?>) d.getValues().get(property)).get(index)).get(key);
    }

    @Test
    public void queryContactsWithoutFilterFillsEveryContactFromDataRows() {
        List<ContactDetails> all = queryContacts(resolver, props("displayName", "phoneNumbers", "emails", "name", "note"), null, null, null);
        assertEquals(3, all.size());
        // Index 1 is Bob, since the results come back as ada, Bob, Émile.
        ContactDetails b = all.get(1);
        assertEquals("Bob", b.getValues().get("displayName"));
        // Numbers from both of Bob's raw contacts are combined, with 555-1234 first.
        assertEquals(Arrays.asList("555-1234", "999"), Arrays.asList(field(b, "phoneNumbers", 0, "number"), field(b, "phoneNumbers", 1, "number")));
        assertEquals("2", field(b, "phoneNumbers", 0, "type"));
        assertEquals("bob@x.org", field(b, "emails", 0, "address"));
        Map<?, ?> name = (Map<?, ?>) b.getValues().get("name");
        // The given name and the nickname come from two separate data rows yet end up in one name
        // map.
        assertEquals(Arrays.asList("Bob", "Bobby"), Arrays.asList(name.get("givenName"), name.get("nickname")));
        assertEquals("n1", b.getValues().get("note"));
        assertEquals(2, ((List<?>) b.getValues().get("accounts")).size());
        assertEquals(Arrays.asList("ada", "Bob", "Émile"), query(props("displayName"), null, null, null));
    }

    @Test
    public void queryContactsWithEachFilterKind() {
        Set<String> p = props("displayName");
        assertEquals(Arrays.asList("ada"), query(p, Collections.singletonMap("id", Arrays.asList(ada)), null, null));
        assertEquals(Arrays.asList("Bob"), query(p, Collections.singletonMap("name", "bo"), null, null));
        // Part of a number is enough: 1234 finds 555-1234.
        assertEquals(Arrays.asList("Bob"), query(p, Collections.singletonMap("phone", "1234"), null, null));
        // A trailing part of the address, y.org, is enough for the email filter.
        assertEquals(Arrays.asList("ada"), query(p, Collections.singletonMap("email", "y.org"), null, null));
        assertEquals(Arrays.asList("ada"), query(p, Collections.singletonMap("group", "g1"), null, null));
        // A filter that matches nobody, and an empty id list, give no contacts; an empty filter
        // map restricts nothing.
        assertEquals(Collections.emptyList(), query(p, Collections.singletonMap("name", "zzz"), null, null));
        assertEquals(Collections.emptyList(), query(p, Collections.singletonMap("id", Collections.emptyList()), null, null));
        assertEquals(3, query(p, Collections.emptyMap(), null, null).size());
    }

    @Test
    public void queryContactsWithAccountAndLimit() {
        // Only Bob has a raw contact in account a; ada's is in b and Émile's has no account.
        List<ContactDetails> inA = queryContacts(resolver, props("displayName", "phoneNumbers", "emails"), null, a, null);
        assertEquals(1, inA.size());
        // Only the data rows of Bob's raw contact in the account are read.
        assertEquals(1, ((List<?>) inA.get(0).getValues().get("phoneNumbers")).size());
        // When a filter and an account are both given, a contact must meet both.
        assertEquals(Collections.emptyList(), query(props("displayName"), Collections.singletonMap("name", "zzz"), a, null));
        // The limit keeps the first two results in the usual order.
        assertEquals(Arrays.asList("ada", "Bob"), query(props("displayName"), null, null, 2));
        // A limit above the number of contacts returns all of them.
        assertEquals(3, query(props("displayName"), null, null, 10).size());
    }

    @Test
    public void queryContactByIdAndLookupKey() {
        // The last argument, false, looks Bob up by his contact id.
        ContactDetails d = queryContact(resolver, bob, props("displayName", "identifiers"), null, null, false);
        List<?> ids = (List<?>) d.getValues().get("identifiers");
        assertEquals(2, ids.size());
        // Identifiers follow raw contact order, so s1 with account a comes first.
        assertEquals("s1", ((Map<?, ?>) ids.get(0)).get("sourceId"));
        assertEquals(a.toResult(), ((Map<?, ?>) ids.get(0)).get("account"));
        assertEquals(2, ((List<?>) d.getValues().get("accounts")).size());
        // With true, the second argument is a lookup key, and lk1 resolves to Bob's id.
        assertEquals(bob, queryContact(resolver, "lk1", props("displayName"), null, null, true).getValues().get("id"));
        // An unknown id or lookup key gives null, not an empty ContactDetails.
        assertNull(queryContact(resolver, "999", props("displayName"), null, null, false));
        assertNull(queryContact(resolver, "nope", props("displayName"), null, null, true));
        // The photo property is read from the file behind the thumbnail URI and equals the bytes
        // written in setUp.
        assertArrayEquals(photo, (byte[]) queryContact(resolver, emile, props("photo"), null, null, false).getValues().get("photo"));
    }

    @Test
    public void mergeKeepsFirstScalarsAppendsListsAndFillsNameGaps() {
        // first and second share id 1, so they merge, while other has id 2 and exists only in
        // source.
        ContactRecord first = new ContactRecord("1"), second = new ContactRecord("1"), other = new ContactRecord("2");
        first.setDisplayName("A");
        first.setName(new NameData("G", null, null, null, null, null, null, null, null, null));
        first.getPhoneNumbers().add(Collections.singletonMap("number", "1"));
        second.setDisplayName("B");
        second.setNote("N");
        second.setName(new NameData("X", null, "F", null, null, null, null, null, null, null));
        second.getPhoneNumbers().add(Collections.singletonMap("number", "2"));
        LinkedHashMap<String, ContactRecord> target = new LinkedHashMap<>();
        target.put("1", first);
        Map<String, ContactRecord> source = new LinkedHashMap<>();
        source.put("1", second);
        source.put("2", other);
        mergeContacts(target, source);
        // first keeps its display name A over B, and its null note takes N from second; first
        // itself is changed, not a copy.
        assertEquals("A", first.getDisplayName());
        assertEquals("N", first.getNote());
        // G is kept over X, while the missing family name is filled with F.
        assertEquals(Arrays.asList("G", "F"), Arrays.asList(first.getName().getGivenName(), first.getName().getFamilyName()));
        // Lists are appended, one phone from each record.
        assertEquals(2, first.getPhoneNumbers().size());
        // Ids found only in source are added to target.
        assertTrue(target.containsKey("2"));
    }

    @Test
    public void needsPhotoOnlyForThePhotoAlone() {
        // True only when the set is exactly the photo mimetype; adding another mimetype, or
        // passing an empty set, gives false.
        assertTrue(needsPhoto(Collections.singleton("vnd.android.cursor.item/photo")));
        assertFalse(needsPhoto(props("vnd.android.cursor.item/photo", PHONE)));
        assertFalse(needsPhoto(Collections.emptySet()));
    }
}
