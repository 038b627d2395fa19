/*
 * Tests Storage's jobs by starting each one with the test object itself as the result callback or
 * event sink. After each job, await idles the main Looper until the expected number of deliveries
 * has arrived and then returns them. Success values are recorded as they are. Errors are recorded
 * as a [code, details] list, so assertions compare only those two. Every delivery goes through
 * record, which checks that it arrives on the main Looper. The list got is shared, so each job
 * must be awaited before the next one starts.
 */
package io.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.ContextProvider;
import kotlinx.coroutines.GlobalScope;

/** Runs each job through Storage; the test is both the callback and the event sink. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest implements i2.k_2, j2.g_2 {
    /**
     * A fresh folder is made for each test and deleted afterwards, so file names can repeat across
     * tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Storage storage = new Storage(new ContextProvider(RuntimeEnvironment.getApplication()), GlobalScope.INSTANCE);
    /**
     * Filled by record and drained by await.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * The message is dropped; error assertions compare only the code and the details.
     */
    @Override public void a(String code, String message, Object details) { record(Arrays.asList(code, details)); }
    /**
     * End of stream is stored as the marker "END", so the listing test can check that it comes
     * after the entry maps.
     */
    @Override public void a() { record("END"); }
    @Override public void b(String code, String message, Object details) { record(Arrays.asList(code, details)); }
    @Override public void c(Object value) { record(value); }

    private void record(Object value) {
        // A callback made from the background thread fails the test right here.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        got.add(value);
    }

    /** Waits for the background work, idling the main Looper, until n results have arrived. */
    private List<Object> await(int n) throws InterruptedException {
        for (int i = 0; i < 1000 && got.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This fails if fewer than n results arrive within about 10 seconds. It also fails if more
        // than n are present, such as a late delivery from an earlier job.
        assertEquals(n, got.size());
        // Copied before clearing, so the caller keeps the results while got starts empty.
        List<Object> results = new ArrayList<>(got);
        got.clear();
        return results;
    }

    @Test
    public void readBytes_givesBytes_nullForMissingFile_readFailedForNullUri() throws Exception {
        File file = tmp.newFile("a.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        storage.readBytes(Uri.fromFile(file), this);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) await(1).get(0));

        storage.readBytes(Uri.fromFile(new File(tmp.getRoot(), "missing")), this);
        // A missing file is a success with a null value, not an error.
        assertNull(await(1).get(0));

        storage.readBytes(null, this);
        // A null Uri gives READ_FAILED, with the details being the text "null".
        assertEquals(Arrays.asList("READ_FAILED", "null"), await(1).get(0));

        // A stream that fails partway through still delivers null, and is closed.
        Uri broken = Uri.parse("content://test/broken");
        // An array, so the anonymous stream can set the flag.
        boolean[] closed = {false};
        // Robolectric's shadow resolver hands this stream to anyone who opens the broken Uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override public int read() throws IOException { throw new IOException("broken"); }
            @Override public void close() { closed[0] = true; }
        });
        storage.readBytes(broken, this);
        assertNull(await(1).get(0));
        // Even though read threw, the stream must have been closed.
        assertTrue(closed[0]);
    }

    @Test
    public void writeBytes_replacesAndAppends_falseWhenUnopenable() throws Exception {
        File file = tmp.newFile("a.txt");
        Files.write(file.toPath(), "xy".getBytes());
        String uri = Uri.fromFile(file).toString();
        storage.writeBytes(uri, "w", "ab".getBytes(), this);
        assertEquals(true, await(1).get(0));
        assertEquals("ab", new String(Files.readAllBytes(file.toPath())));
        // "wa" appends: "ab" followed by "cd" gives "abcd".
        storage.writeBytes(uri, "wa", "cd".getBytes(), this);
        assertEquals(true, await(1).get(0));
        assertEquals("abcd", new String(Files.readAllBytes(file.toPath())));

        // The parent folder "no" does not exist, so the file cannot be opened; the result is false
        // rather than an error code.
        storage.writeBytes(Uri.fromFile(new File(tmp.getRoot(), "no/a.txt")).toString(), "w", "x".getBytes(), this);
        assertEquals(false, await(1).get(0));
    }

    @Test
    public void createAndWrite_deliversMap_createFailedForMissingFolder() throws Exception {
        String folder = Uri.fromFile(tmp.getRoot()).toString();
        storage.createAndWrite(folder, "n.txt", "text/plain", "hello".getBytes(), this);
        Map map = (Map) await(1).get(0);
        File file = new File(tmp.getRoot(), "n.txt");
        assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
        assertEquals(Uri.fromFile(file).toString(), map.get("uri"));
        assertEquals("n.txt", map.get("name"));
        assertEquals("text/plain", map.get("mimeType"));
        // 5 is the byte length of "hello", delivered as a long.
        assertEquals(5L, map.get("size"));
        assertEquals(false, map.get("isDirectory"));

        String missing = Uri.fromFile(new File(tmp.getRoot(), "no")).toString();
        storage.createAndWrite(missing, "n.txt", "text/plain", "x".getBytes(), this);
        // The details are the folder Uri string that was passed in.
        assertEquals(Arrays.asList("CREATE_FAILED", missing), await(1).get(0));
    }

    @Test
    public void imageToMap_deliversPngMap_readFailedForMissingImage() throws Exception {
        File file = tmp.newFile("i.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        storage.imageToMap(uri, this);
        Map map = (Map) await(1).get(0);
        assertEquals(uri.toString(), map.get("uri"));
        assertEquals(3, map.get("width"));
        assertEquals(2, map.get("height"));
        // 3 × 2 pixels × 4 bytes per ARGB_8888 pixel = 24.
        assertEquals(24, map.get("byteCount"));
        assertTrue(((String) map.get("base64")).startsWith("iVBORw0KGgo"));

        Uri missing = Uri.fromFile(new File(tmp.getRoot(), "missing.png"));
        storage.imageToMap(missing, this);
        assertEquals(Arrays.asList("READ_FAILED", missing.toString()), await(1).get(0));
    }

    @Test
    public void listFolder_sendsEveryMapThenEnd_listFailedForMissingFolder() throws Exception {
        tmp.newFile("a.txt");
        tmp.newFolder("sub");
        storage.listFolder(Uri.fromFile(tmp.getRoot()), this);
        // Two entries (a.txt and sub) and then END.
        List<Object> results = await(3);
        assertEquals("END", results.get(2));
        // Names are compared as sets because File.listFiles gives no guaranteed order.
        assertEquals(new HashSet<>(Arrays.asList("a.txt", "sub")),
                new HashSet<>(Arrays.asList(((Map) results.get(0)).get("name"), ((Map) results.get(1)).get("name"))));

        Uri missing = Uri.fromFile(new File(tmp.getRoot(), "no"));
        storage.listFolder(missing, this);
        assertEquals(Arrays.asList("LIST_FAILED", missing.toString()), await(1).get(0));
    }
}
