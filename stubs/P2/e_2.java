// Stand-in for the coroutine runtime's background dispatcher: each block runs on a background (daemon) thread.
package P2;

import java.util.concurrent.Executor;

public final class e_2 implements Executor {
    @Override
    public void execute(Runnable block) {
        Thread thread = new Thread(block);
        thread.setDaemon(true);
        thread.start();
    }
}
