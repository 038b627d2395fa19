/*
 * Executor whose fixed mode picks where each task runs: mode 0 or 1 runs it at once on the calling
 * thread, and any other mode passes it to k.a_2.R().i.j.
 */
package app.plugin;

import java.util.concurrent.Executor;

public final class DirectExecutor
implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            default: {
                k.a_2.R().i.j.execute(runnable);
                return;
            }
            case 0: {
                runnable.run();
                return;
            }
            case 1: 
        }
        runnable.run();
    }
}
