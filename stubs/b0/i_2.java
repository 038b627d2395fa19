// Stand-in for Kotlin's use { } closing step (kotlin.io.CloseableKt.closeFinally).
package b0;

import java.io.Closeable;

public final class i_2 {
    public static void m(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
