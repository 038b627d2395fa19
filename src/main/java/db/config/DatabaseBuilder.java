/*
 * Collects the settings for building a database of the WorkDatabase class. The context and name
 * come from the constructor. Executors, flags and the helper factory are set directly through
 * public fields. Migrations come in through addMigrations, which records their version numbers in
 * requiredMigrationVersions and passes them to migrationContainer; the two stay in step only when
 * migrations are added through that method. The journal mode, auto-close timeout and write-ahead
 * logging flag are final, so this builder cannot change them.
 */
package db.config;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DatabaseBuilder {
    public boolean allowMainThreadQueries;
    public Executor callbackExecutor;
    public final Context context;
    public boolean fallbackToDestructiveMigration;
    public boolean multiInstanceInvalidation;
    public Executor queryExecutor;
    public R1.a_2 helperFactory;
    public final String name;
    public final KClass databaseClass = Reflection.getOrCreateKotlinClass(WorkDatabase.class);
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public final ArrayList<Object> typeConverters = new ArrayList<>();
    public final V.A_2 journalMode = V.A_2.AUTOMATIC;
    public final long autoCloseTimeout = -1;
    public final V.B_2 migrationContainer = new V.B_2(0);
    public final LinkedHashSet<Integer> migrationsNotRequiredFrom = new LinkedHashSet<>();
    public final LinkedHashSet<Integer> requiredMigrationVersions = new LinkedHashSet<>();
    public final ArrayList<Object> autoMigrationSpecs = new ArrayList<>();

    public DatabaseBuilder(Context context, String str) {
        this.context = context;
        this.name = str;
    }

    /* Records the start and end version of every migration, then hands the migrations to the container. */
    public final void addMigrations(Z.a_2... migrationArr) {
        for (Z.a_2 migration : migrationArr) {
            // Both ends of each migration are recorded. A migration from 1 to 2 adds 1 and 2, and
            // a later one from 2 to 3 adds only 3, because the set ignores duplicates and keeps
            // the order of first insertion.
            LinkedHashSet<Integer> linkedHashSet = this.requiredMigrationVersions;
            linkedHashSet.add(Integer.valueOf(migration.a));
            linkedHashSet.add(Integer.valueOf(migration.b));
        }
        // Arrays.copyOf makes a shallow copy, so the container receives the same migration objects
        // in the order the caller passed them.
        Z.a_2[] migrationArr2 = Arrays.copyOf(migrationArr, migrationArr.length);
        V.B_2 migrationContainer = this.migrationContainer;
        for (Z.a_2 migration2 : migrationArr2) {
            migrationContainer.a(migration2);
        }
    }
    /**
     * Unlike writeAheadLoggingEnabled below it, this flag is not final, so callers can switch it
     * off after construction.
     */
    public boolean multiInstanceEnabled = true;
    public final boolean writeAheadLoggingEnabled = true;
}
