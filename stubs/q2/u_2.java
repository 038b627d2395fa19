// Stand-in for the Kotlin collections helpers (mapOf, toMap): an insertion-ordered Map built from pairs.
package q2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class u_2 {
    public static Map U(p2.f_2[] pairs) {
        return X(List.of(pairs));
    }

    public static Map X(List pairs) {
        Map map = new LinkedHashMap();
        for (Object pair : pairs) {
            map.put(((p2.f_2) pair).a, ((p2.f_2) pair).b);
        }
        return map;
    }
}
