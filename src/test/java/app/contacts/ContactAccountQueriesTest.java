/*
 * Checks the account queries of ContactAccountQueries and its helper classes against a Robolectric
 * content provider registered for the contacts authority. setUp inserts six raw contacts spread
 * over contacts 1, 2 and 3 and over accounts a, b and none, and most expected ids are traced from
 * that layout. Later tests write data rows for raw contact 1 and read them back, or build field
 * objects by hand, to check name resetting, primary-flag copies, the choice of a primary raw
 * contact and batch lookups by account.
 */
package app.contacts;

import static app.contacts.ContactAccountQueries.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import accounts.AccountKey;
import devicecontacts.DeviceContactsProvider;
import fields.*;
import model.ContactData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactAccountQueriesTest {
    /**
     * Both keys share the type t and differ only in name, so a and b are two accounts of one type.
     */
    private final AccountKey a = new AccountKey("t", "a"), b = new AccountKey("t", "b");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registering under the contacts authority routes every ContactsContract URI used here to
        // this provider; @Before reruns it for each test, so each test starts from the same rows.
        Robolectric.setupContentProvider(DeviceContactsProvider.class, "com.android.contacts");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Raw contacts 1 to 6.
        raw(1, "t", "a");
        // A second raw contact of contact 1 in account a, so account lists must show a once while
        // raw id queries return both 1 and 2.
        raw(1, "t", "a");
        // Raw contact 3 has no account; account lists skip it, but a contact-wide raw id query
        // with no account still includes it.
        raw(1, null, null);
        raw(1, "t", "b");
        // Contact 2's only raw contact, 5, has no account, which gives it an empty account list
        // and no entry in the by-ids map.
        raw(2, null, null);
        raw(3, "t", "a");
    }

    private void raw(long contactId, String type, String name) {
        ContentValues v = new ContentValues();
        v.put("contact_id", contactId);
        v.put("account_type", type);
        v.put("account_name", name);
        resolver.insert(ContactsContract.RawContacts.CONTENT_URI, v);
    }

    @Test
    public void accounts() {
        // Contact 1's raw contacts are in a, a, none and b; the expected a, b shows duplicates
        // dropped, the no-account row skipped and first-seen order kept.
        assertEquals(Arrays.asList(a.toResult(), b.toResult()), queryAccounts(resolver, "1"));
        assertEquals(Collections.emptyList(), queryAccounts(resolver, "2"));
    }

    @Test
    public void accountsByContactIds() {
        Map m = getAccountsByContactIds(resolver, Arrays.asList("1", "2", "3"));
        // Contact 2 is left out of the map rather than mapped to an empty list, and each account
        // appears as a type and name map.
        assertEquals("{1=[{type=t, name=a}, {type=t, name=b}], 3=[{type=t, name=a}]}", m.toString());
        // No resolver: an empty list must not query.
        assertEquals(Collections.emptyMap(), getAccountsByContactIds(null, Collections.emptyList()));
    }

    private void setDefault(Account account) {
        Bundle extras = new Bundle();
        extras.putParcelable("key_default_account", account);
        resolver.call(ContactsContract.AUTHORITY_URI, "setDefaultAccount", null, extras);
    }

    @Test
    public void defaultAccount() throws Exception {
        assertNull(getDefaultAccount(resolver));
        Account account = new Account("n", "t");
        setDefault(account);
        // Account takes the name first and the type second, while AccountKey takes type then name,
        // so Account("n", "t") comes back as AccountKey("t", "n").
        assertEquals(new AccountKey("t", "n"), getDefaultAccount(resolver));
        // Account refuses an empty name, so it is set afterwards.
        Field name = Account.class.getField("name");
        name.setAccessible(true);
        name.set(account, "");
        // Expecting null again shows that an account whose name is empty counts as no default.
        assertNull(getDefaultAccount(resolver));
    }

    @Test
    public void queryRawContactIds() {
        assertEquals(Arrays.asList(1L, 2L), queryRawContactIdsForAccount(a, resolver, "1"));
        // A null contact id lifts the contact restriction: every raw contact in a, which adds 6
        // from contact 3.
        assertEquals(Arrays.asList(1L, 2L, 6L), queryRawContactIdsForAccount(a, resolver, null));
        // A null account lifts the account restriction, so raw contact 3, which has no account, is
        // included.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), queryRawContactIdsForContact(null, resolver, "1"));
        assertEquals(Arrays.asList(4L), queryRawContactIdsForContact(b, resolver, "1"));
    }

    @Test
    public void primaryContactId() {
        ContactData d = new ContactData(new NameField(null, null, "Ada", null, null, null, null));
        d.phones.add(new PhoneField(new FieldSource("1"), "555", 1, false));
        d.emails.add(new EmailField(new FieldSource("4"), "x@y", 1, false));
        // The phone's source 1 and the email's source 4 give raw ids 1 and 4 one field each.
        List<Long> ids = Arrays.asList(1L, 4L);
        // A tie goes to the earliest id.
        assertEquals(1L, choosePrimaryContactId(resolver, d, "1", ids, () -> null));
        // Sources that are null, outside the ids, or not in the list are ignored.
        d.socials.add(new SocialField(new FieldSource("99"), "h", 1, false));
        // Two fields from 99 and two from 6 would outvote 1 and 4 if they were counted, so the
        // unchanged answer 1 shows they are not.
        d.socials.add(new SocialField(new FieldSource("99"), "h", 1, false));
        d.extras.add(new ExtraField(new FieldSource("6")));
        d.extras.add(new ExtraField(new FieldSource("6")));
        d.details.add(new DetailField(null));
        assertEquals(1L, choosePrimaryContactId(resolver, d, "1", ids, () -> null));
        d.events.add(new EventField(new FieldSource("4"), "2000-01-01", 1, false));
        // Raw 4 now has the email and the event, two fields against raw 1's single phone, so 4
        // wins.
        assertEquals(4L, choosePrimaryContactId(resolver, d, "1", ids, () -> null));
        // An empty list takes the first raw contact of the provided account.
        assertEquals(4L, choosePrimaryContactId(resolver, d, "1", Collections.emptyList(), () -> b));
        // With account b, contact 1's only raw contact in b is 4, as expected above; contact 2 has
        // no raw contact in a, so there is no first one to take and the call throws.
        assertThrows(java.util.NoSuchElementException.class,
                () -> choosePrimaryContactId(resolver, d, "2", Collections.emptyList(), () -> a));
    }

    private void data(String mimetype, String data1) {
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", 1);
        v.put("mimetype", mimetype);
        v.put("data1", data1);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
    }

    private String rows() {
        StringBuilder out = new StringBuilder();
        try (Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"mimetype", "data1", "data2"}, null, null, "mimetype")) {
            while (c.moveToNext()) {
                // substring(24) strips the vnd.android.cursor.item/ prefix, leaving entries such
                // as name:null:Ada; a null column prints as null, and ordering by mimetype keeps
                // the output in name, nickname, phone_v2 order.
                out.append(c.getString(0).substring(24) + ':' + c.getString(1) + ':' + c.getString(2) + ' ');
            }
        }
        return out.toString().trim();
    }

    private void reset(NameField name) throws Exception {
        ArrayList ops = new ArrayList();
        // The reset is expressed as operations in ops, which applyBatch then runs against the
        // contacts authority in one batch.
        new RawContactNameReset(new ContactData(name), ops, 1).invoke();
        resolver.applyBatch("com.android.contacts", ops);
    }

    @Test
    public void rawContactNameReset() throws Exception {
        ContentValues contact = new ContentValues();
        contact.put("_id", 1);
        // Creates contact row 1, which raw contacts 1 to 4 from setUp point at, before any data
        // rows are added.
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
        data("vnd.android.cursor.item/name", "Old");
        data("vnd.android.cursor.item/nickname", "Oldie");
        // Neither a name nor a nickname row, so it has to come through every reset unchanged.
        data("vnd.android.cursor.item/phone_v2", "555");
        reset(new NameField(null, null, "Ada", null, "Lovelace", null, " Ady "));
        // The old name and nickname rows are replaced: the name row has Ada in data2 and null in
        // data1, Lovelace is in neither printed column, and the nickname is trimmed from " Ady "
        // to Ady.
        assertEquals("name:null:Ada nickname:Ady:null phone_v2:555:null", rows());
        // A blank nickname writes no nickname row; a null name changes nothing.
        reset(new NameField(null, null, "Bea", null, null, null, "  "));
        reset(null);
        // The Ady row from the first reset is gone as well, so a blank nickname still removes the
        // earlier nickname row.
        assertEquals("name:null:Bea phone_v2:555:null", rows());
    }

    @Test
    public void primaryFlagSetter() {
        FieldSource s = new FieldSource("1");
        // The first constructor argument becomes the copy's type and the second picks the kind of
        // field, as the casts show: 0 phone, 1 email, 2 address, 3 website, 4 social, 5 event, 9
        // relation.
        PhoneField p = (PhoneField) new PrimaryFlagSetter(3, 0).invoke(new PhoneField(s, "555", 1, false), true);
        assertEquals("555 3 true", p.number + " " + p.type + " " + p.isPrimary);
        // The copy keeps the very same source object.
        assertSame(s, p.source);
        // The flag is set, not toggled: an email that was primary comes back as not primary.
        EmailField e = (EmailField) new PrimaryFlagSetter(3, 1).invoke(new EmailField(s, "x@y", 1, true), false);
        assertEquals("x@y 3 false", e.address + " " + e.type + " " + e.isPrimary);
        AddressField ad = (AddressField) new PrimaryFlagSetter(3, 2).invoke(new AddressField(s, "Rd", 1, false), true);
        assertEquals("Rd 3 true", ad.formattedAddress + " " + ad.type + " " + ad.isPrimary);
        WebsiteField w = (WebsiteField) new PrimaryFlagSetter(3, 3).invoke(new WebsiteField(s, "u", 1, false), true);
        assertEquals("u 3 true", w.url + " " + w.type + " " + w.isPrimary);
        SocialField so = (SocialField) new PrimaryFlagSetter(3, 4).invoke(new SocialField(s, "h", 1, false), true);
        assertEquals("h 3 true", so.handle + " " + so.type + " " + so.isPrimary);
        EventField ev = (EventField) new PrimaryFlagSetter(3, 5).invoke(new EventField(s, "d", 1, false), true);
        assertEquals("d 3 true", ev.date + " " + ev.type + " " + ev.isPrimary);
        RelationField r = (RelationField) new PrimaryFlagSetter(3, 9).invoke(new RelationField(s, "Bo", 1, false), true);
        assertEquals("Bo 3 true", r.name + " " + r.type + " " + r.isPrimary);
    }

    @Test
    public void rawContactBatchQuery() {
        LinkedHashSet contactIds = new LinkedHashSet();
        // Mode 0 collects the ids of contacts that have a raw contact in a; contact 2 has none,
        // and the set holds contact 1 once although it has two such raw contacts.
        new RawContactBatchQuery(a, resolver, contactIds, 0).invoke(Arrays.asList("1", "2", "3"));
        assertEquals(new LinkedHashSet(Arrays.asList("1", "3")), contactIds);
        ArrayList rawIds = new ArrayList();
        new RawContactBatchQuery(a, resolver, rawIds, 1).invoke(Arrays.asList("1", "2", "3"));
        // Mode 1 collects raw contact ids in a across all three contacts: 1 and 2 from contact 1,
        // and 6 from contact 3.
        assertEquals(Arrays.asList(1L, 2L, 6L), rawIds);
    }
}
