/*
 * Checks the plugin glue classes under Robolectric, and each test builds what it needs from the
 * application context. One test attaches and detaches WorkmanagerPlugin through a binding whose
 * handlers land in a map. Others check WorkConstraintsMapper, modes 0 to 3 of PendingAction
 * (chosen by its last constructor argument), PluginBridge, the DirectExecutor modes, migration
 * registration on DatabaseBuilder and the sharing of NamedLock instances. Expectations are read
 * from fields the classes expose directly.
 */
package app.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.work.impl.WorkDatabase;
import db.config.DatabaseBuilder;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import util.lock.NamedLock;
import v0.A_2;

@RunWith(RobolectricTestRunner.class)
public class GlueTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void pluginAttachesAndDetaches() {
        Map<String, Object> handlers = new HashMap<>();
        // Every registration made through the binding lands in handlers, so the test can look it
        // up by key.
        Q1.e_2 binding = new Q1.e_2(ctx, (j2.f_2) handlers::put);
        WorkmanagerPlugin plugin = new WorkmanagerPlugin();
        plugin.g(binding);
        // The plugin is expected under the class name of S1.x_2, and the method channel is
        // expected to hold the application context.
        assertSame(plugin, handlers.get(S1.x_2.class.getName()));
        assertSame(ctx, plugin.methodChannel.g);
        Q1.e_2 background = plugin.backgroundChannel;
        assertSame(plugin, ((D.l_2) background.h).b);
        plugin.k(binding);
        // handlers only changes through put, so this key now holds null rather than being absent.
        assertNull(handlers.get(S1.x_2.class.getName()));
        assertNull(plugin.methodChannel);
        assertSame(background, plugin.backgroundChannel);
    }

    @Test
    public void constraintsAndPairs() {
        // Indexed by S1.l_2 ordinal, so the i-th constant must map to the i-th network type listed
        // here.
        A_2[] expected = {A_2.CONNECTED, A_2.METERED, A_2.NOT_REQUIRED, A_2.NOT_ROAMING, A_2.UNMETERED, A_2.TEMPORARILY_UNMETERED};
        for (S1.l_2 type : S1.l_2.values()) {
            assertEquals(expected[type.ordinal()], WorkConstraintsMapper.toConstraints(new S1.c_2(type, null, null, null, null)).networkType);
        }
        // No network type gives NOT_REQUIRED; the flags true, null, true, false come out false,
        // true, true, false, which rules out a null argument being read as true.
        v0.e_2 c = WorkConstraintsMapper.toConstraints(new S1.c_2(null, true, null, true, false));
        assertEquals(A_2.NOT_REQUIRED, c.networkType);
        assertEquals(Arrays.asList(false, true, true, false), Arrays.asList(c.requiresCharging, c.requiresDeviceIdle, c.requiresBatteryNotLow, c.requiresStorageNotLow));
        assertTrue(c.contentUriTriggers.isEmpty());
        Map<String, Object> in = new LinkedHashMap<>();
        in.put("z", 1);
        // The null key and the null value are both dropped, leaving z and a in insertion order.
        in.put(null, 2);
        in.put("n", null);
        in.put("a", "x");
        assertEquals(Arrays.asList("z", "a"), new ArrayList<>(WorkConstraintsMapper.toPairs(in).keySet()));
        assertSame(v0.e_2.j, WorkConstraintsMapper.defaultConstraints);
        assertSame(v0.n_2.KEEP, WorkConstraintsMapper.existingWorkPolicy);
    }

    @Test
    public void resultDeliveredOnceWhenBothDone() throws Exception {
        o.l_2 other = new o.l_2();
        BackgroundWorker worker = new BackgroundWorker(ctx);
        AtomicBoolean once = new AtomicBoolean();
        o.i_2 completer = new o.i_2();
        // run is called before anything is done, again after other fails, and once more after the
        // worker's future completes; only the last call delivers.
        Runnable run = new PendingAction(other, worker, once, completer, 0);
        run.run();
        // A failed other counts as done and does not fail completer; the value delivered comes
        // from the worker's future.
        other.b.completeExceptionally(new Exception("failed"));
        run.run();
        assertFalse(completer.b.isDone());
        worker.i.b.complete("ok");
        run.run();
        assertEquals("ok", completer.b.get());
        o.i_2 second = new o.i_2();
        // The delivery above set once, so an action that shares it leaves second untouched even
        // though both sides are done.
        new PendingAction(other, worker, once, second, 0).run();
        assertFalse(second.b.isDone());
    }

    @Test
    public void viewStartsAndAnswers() {
        Z1.d_2 activity = Robolectric.buildActivity(Z1.d_2.class).setup().get();
        Uri uri = Uri.parse("content://x/1");
        List<Object> replies = new ArrayList<>();
        i2.k_2 result = new i2.k_2() {
            public void a(String code, String message, Object details) {}
            // Only values passed to c are recorded; calls to a are ignored.
            public void c(Object value) { replies.add(value); }
        };
        // Mode 1 starts a view intent for uri from the activity and then replies exactly once,
        // with null.
        new PendingAction(activity, uri, new d1.e_2(), result, 1).run();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getData());
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void ringtonePickerTypes() {
        Z1.d_2 activity = Robolectric.buildActivity(Z1.d_2.class).setup().get();
        String[] types = {"Ringtone", "notification", "ALARM", "other"};
        // Type names match whatever their case, and an unknown name gives 7.
        int[] expected = {1, 2, 4, 7};
        for (int n = 0; n < 4; n++) {
            // Only the first case passes existingUri, so only it expects that extra back; the
            // others expect null.
            Map<String, Object> args = n == 0 ? Map.of("existingUri", "content://r/1") : Map.of();
            new PendingAction(activity, new d1.b_2(42), types[n], new j2.m_2("pick", args), 2).run();
            // Each call consumes one started intent, so every pass reads the intent started by its
            // own run.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent picker = started.intent;
            assertEquals(42, started.requestCode);
            assertEquals("android.intent.action.RINGTONE_PICKER", picker.getAction());
            assertEquals(expected[n], picker.getIntExtra("android.intent.extra.ringtone.TYPE", 0));
            assertEquals(n == 0 ? Uri.parse("content://r/1") : null, picker.getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI"));
            assertTrue(picker.getBooleanExtra("android.intent.extra.ringtone.SHOW_DEFAULT", false));
            assertTrue(picker.getBooleanExtra("android.intent.extra.ringtone.SHOW_SILENT", false));
        }
    }

    @Test
    public void finishedWorkCancelledThenScheduled() {
        List<String> cancelled = new ArrayList<>();
        // Both schedulers record into one list, so w1 reaching each of them gives two entries.
        List<w0.f_2> schedulers = Arrays.asList(cancelled::add, cancelled::add);
        v0.b_2 configuration = new v0.b_2();
        WorkDatabase database = new WorkDatabase();
        // Mode 3 passes the work id w1 to every scheduler and stores the configuration, database
        // and schedulers in the static fields of w0.h_2.
        new PendingAction(schedulers, new D0.m_2("w1"), configuration, database, 3).run();
        assertEquals(Arrays.asList("w1", "w1"), cancelled);
        assertSame(configuration, w0.h_2.configuration);
        assertSame(database, w0.h_2.database);
        assertSame(schedulers, w0.h_2.schedulers);
    }

    @Test
    public void bridge() throws Exception {
        BackgroundWorker worker = new BackgroundWorker(ctx);
        o.i_2 completer = new o.i_2();
        // Built on the worker, the call returns null and leaves completer in the worker's h field.
        assertNull(new PluginBridge(worker).a(completer));
        assertSame(completer, worker.h);
        B.b_2 callback = new B.b_2() {};
        f0.h_2 helper = (f0.h_2) new PluginBridge(ctx).b(new e0.b_2("work.db", callback));
        assertSame(ctx, helper.context);
        assertEquals("work.db", helper.name);
        assertSame(callback, helper.callback);
        // A null or empty database name is refused with IllegalArgumentException.
        for (String name : new String[] {null, ""}) {
            assertThrows(IllegalArgumentException.class, () -> new PluginBridge(ctx).b(new e0.b_2(name, callback)));
        }
        List<Boolean> handled = new ArrayList<>();
        // Two nested bridges end in handled::add, so each reply adds one Boolean.
        PluginBridge reply = new PluginBridge(new PluginBridge((A.h_2) handled::add));
        reply.d(new JSONObject("{\"handled\":true}"));
        reply.d(null);
        reply.d(new JSONObject("{\"handled\":\"maybe\"}"));
        reply.d(new JSONObject("{}"));
        // Only a boolean true under handled gives true; null, a non-boolean value and a missing
        // key all give false.
        assertEquals(Arrays.asList(true, false, false, false), handled);
    }

    @Test
    public void directExecutorModes() throws Exception {
        List<Thread> threads = new ArrayList<>();
        // Modes 0 and 1 run the task on the calling thread before execute returns.
        new DirectExecutor(0).execute(() -> threads.add(Thread.currentThread()));
        new DirectExecutor(1).execute(() -> threads.add(Thread.currentThread()));
        CountDownLatch done = new CountDownLatch(1);
        new DirectExecutor(2).execute(() -> { threads.add(Thread.currentThread()); done.countDown(); });
        // The latch waits up to five seconds for mode 2's thread, and its countDown before the
        // await returns makes that thread's add visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(Thread.currentThread(), Thread.currentThread()), threads.subList(0, 2));
        assertNotSame(Thread.currentThread(), threads.get(2));
    }

    @Test
    public void addMigrations() {
        DatabaseBuilder builder = new DatabaseBuilder(ctx, "work");
        Z.a_2 first = new Z.a_2(3, 4), second = new Z.a_2(4, 5), third = new Z.a_2(1, 2);
        builder.addMigrations(first, second, third);
        // Each start and end version is recorded once, in order of first appearance: 4 ends the
        // first migration and starts the second but is listed once.
        assertEquals(Arrays.asList(3, 4, 5, 1, 2), new ArrayList<>(builder.requiredMigrationVersions));
        // Migrations are kept in the order they were passed, not sorted by version.
        assertEquals(Arrays.asList(first, second, third), builder.migrationContainer.migrations);
    }

    @Test
    public void namedLocks() throws Exception {
        NamedLock a = new NamedLock("db", false);
        NamedLock[] fromThread = new NamedLock[1];
        // Built on another thread with true; join makes the assignment visible before the
        // assertions read it.
        Thread thread = new Thread(() -> fromThread[0] = new NamedLock("db", true));
        thread.start();
        thread.join();
        // The same name gives the same lock object even across threads, and a different name gives
        // a different one.
        assertSame(a.lock, fromThread[0].lock);
        assertNotSame(a.lock, new NamedLock("other", false).lock);
        assertNull(a.fileLock);
        // With false no file lock is made, while with true a file lock exists and its g field
        // holds db.
        assertEquals("db", fromThread[0].fileLock.g);
    }
}
