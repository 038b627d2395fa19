// Stand-in for the futures library's future: it reads its inner future b, handed on to
// CompletableFuture. The callers call get() without handling checked exceptions, so b's get()
// declares none.
package o;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class l_2 implements Future<Object> {
    public final Inner b = new Inner();

    public static final class Inner extends CompletableFuture<Object> {
        @Override
        public Object get() {
            return join();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return b.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return b.isCancelled();
    }

    @Override
    public boolean isDone() {
        return b.isDone();
    }

    @Override
    public Object get() {
        return b.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return b.get(timeout, unit);
    }
}
