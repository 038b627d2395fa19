// Stand-in for the Kotlin collections helper toSet, handed on to the served function.
package q2;

import java.util.Set;

public final class i_2 {
    public static Set B0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
