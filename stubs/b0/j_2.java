// Stand-in for Kotlin runtime helpers: P throws a failed result (kotlin.ResultKt), G reads a stream to its end (kotlin.io.ByteStreamsKt).
package b0;

import java.io.InputStream;

public final class j_2 {
    public static void P(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static byte[] G(InputStream stream) {
        return kotlin.io.ByteStreamsKt.readBytes(stream);
    }
}
