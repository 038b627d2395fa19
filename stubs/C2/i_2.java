// Stand-in for the Kotlin null checks (kotlin.jvm.internal.Intrinsics), handed on to the served class.
package C2;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
