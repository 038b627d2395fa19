// Stand-in for the coroutine runtime's launch: runs the block on the dispatcher given and returns at once.
package I2;

import java.util.concurrent.Executor;

public final class y_2 {
    public static void n(w_2 scope, Executor dispatcher, Object start, B2.p_2 block, int defaults) {
        dispatcher.execute(() -> block.g(scope, null));
    }
}
