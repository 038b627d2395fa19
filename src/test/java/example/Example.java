/*
 * Seeds three contacts through the in-memory contacts provider and prints what
 * ContactQueries.queryContacts returns for them. It then runs four Storage jobs against files in a
 * temporary folder (write, read, create, list) and prints what each job delivers. Last, it
 * attaches WorkmanagerPlugin to a map-backed messenger and prints what it registered. Storage jobs
 * finish in the background and report to the shared results list, so every job is followed by a
 * print call that waits for its results and clears the list before the next job starts.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import app.contacts.ContactQueries;
import app.plugin.WorkmanagerPlugin;
import devicecontacts.DeviceContactsProvider;
import io.storage.Storage;
import plugin.ContextProvider;
import kotlinx.coroutines.GlobalScope;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: does the host's part for each job and prints what comes back. It asserts nothing
 * and is left out of the test run; the README names the command that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Appended to by both the method-channel callback and the folder-listing event sink, and
     * emptied by print after each job.
     */
    private final List<Object> results = new ArrayList<>();
    private final i2.k_2 callback = new i2.k_2() {
        public void a(String code, String message, Object details) { results.add(code + " " + message); }
        // A read delivers a byte array; turning it into a String makes the printed line show
        // "hello" instead of the array's identity.
        public void c(Object value) { results.add(value instanceof byte[] ? new String((byte[]) value) : value); }
    };

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();

        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        String[][] people = {{"Grace Hopper", "555-0101"}, {"Ada Lovelace", "555-0199"}, {"Alan Turing", "555-0142"}};
        for (String[] person : people) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.DISPLAY_NAME, person[0]);
            // The provider's insert returns the table Uri with the new row id appended, so the
            // last path segment is that id.
            long contactId = Long.parseLong(resolver.insert(ContactsContract.Contacts.CONTENT_URI, values).getLastPathSegment());
            values = new ContentValues();
            values.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
            // The chain contact, then raw contact, then data row is needed because the provider's
            // data view joins data_rows to raw_contacts to contacts; a phone row without both
            // parents would not appear.
            long rawId = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values).getLastPathSegment());
            values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, person[1]);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
        System.out.println("queryContacts: " + ContactQueries.queryContacts(resolver, new LinkedHashSet<>(Arrays.asList("displayName", "phoneNumbers")), null, null, null));

        File folder = Files.createTempDirectory("example").toFile();
        Storage storage = new Storage(new ContextProvider(context), GlobalScope.INSTANCE);
        String note = Uri.fromFile(new File(folder, "note.txt")).toString();
        // Mode "w" replaces the file's contents; "wa" would append.
        storage.writeBytes(note, "w", "hello".getBytes(), callback);
        print("write", 1);
        storage.readBytes(Uri.parse(note), callback);
        print("read", 1);
        storage.createAndWrite(Uri.fromFile(folder).toString(), "made.txt", "text/plain", "made".getBytes(), callback);
        print("create", 1);
        storage.listFolder(Uri.fromFile(folder), new j2.g_2() {
            public void a() { results.add("end of stream"); }
            public void b(String code, String message, Object details) { results.add(code + " " + message); }
            public void c(Object value) { results.add(value); }
        });
        // Three results are awaited: one map each for note.txt and made.txt, which both exist by
        // now, then "end of stream".
        print("list", 3);

        Map<String, Object> handlers = new LinkedHashMap<>();
        // handlers::put acts as the messenger, so the map ends up holding each name the plug-in
        // registers against its handler.
        new WorkmanagerPlugin().g(new Q1.e_2(context, (j2.f_2) handlers::put));
        System.out.println("messenger after attach: " + handlers);
    }

    /** Waits for n results of the background work, idling the main Looper, and prints them. */
    private void print(String job, int n) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds. Idling the main Looper runs callbacks
        // that were posted there. If fewer than n results arrive, whatever did arrive is printed
        // anyway.
        for (int i = 0; i < 1000 && results.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(job + ": " + results);
        // Clearing the list makes the next job's count start again from zero.
        results.clear();
    }
}
