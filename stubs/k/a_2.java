// Stand-in for the architecture task executor: R() gives the instance whose i.j runs disk IO in the background.
package k;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public final Delegate i = new Delegate();

    public static final class Delegate {
        public final Executor j = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "disk_io");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static a_2 R() {
        return instance;
    }
}
