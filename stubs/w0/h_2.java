// Stand-in for the work scheduler's schedule step: it keeps the last call's arguments for a caller to see.
package w0;

import java.util.List;

public final class h_2 {
    public static v0.b_2 configuration;
    public static androidx.work.impl.WorkDatabase database;
    public static List schedulers;

    public static void b(v0.b_2 configuration, androidx.work.impl.WorkDatabase database, List schedulers) {
        h_2.configuration = configuration;
        h_2.database = database;
        h_2.schedulers = schedulers;
    }
}
