// Stand-in for the coroutine runtime's main dispatcher: a posts each block to the main Looper.
package N2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    public static final n_2 a = new n_2();

    @Override
    public void execute(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }
}
