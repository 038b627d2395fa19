/*
 * Converts plugin request data into v0 types: toPairs filters a map down to entries with non-null
 * String keys and values, toConstraints turns an S1.c_2 config into a v0.e_2 with a network type
 * and four flags, and the static fields hold fixed default policies and constraints.
 */
package app.plugin;

import E0.j_2;

import S1.l_2;

import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import v0.A_2;
import v0.m_2;
import v0.n_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class WorkConstraintsMapper {

    public static final n_2 existingWorkPolicy;
    public static final m_2 periodicWorkPolicy;
    public static final v0.e_2 defaultConstraints;

    // Drops entries whose key or value is null.
    public static final Map toPairs(Map map) {
        ArrayList pairs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            Pair pair;
            // Each key is cast to String, so a non-String key throws ClassCastException rather
            // than being dropped.
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            if (key != null && value != null) {
                pair = new Pair(key, value);
            } else {
                pair = null;
            }
            if (pair == null) continue;
            pairs.add(pair);
        }
        // Keys are already unique from the source map, so for {"a": 1, "b": null} the result is
        // {"a": 1}.
        return MapsKt.toMap(pairs);
    }

    public static final v0.e_2 toConstraints(S1.c_2 config) {
        j_2 networkRequest = new j_2(null);
        A_2 networkType = A_2.NOT_REQUIRED;
        LinkedHashSet triggers = new LinkedHashSet();
        l_2 requestedType = config.a;
        // A null network type keeps NOT_REQUIRED. An ordinal outside 0 to 5 throws NoWhenBranchMatchedException.
        if (requestedType != null) {
            // Example: ordinal 5 gives UNMETERED below API 30 and TEMPORARILY_UNMETERED from API
            // 30 on, while ordinal 2 leaves NOT_REQUIRED.
            switch (requestedType.ordinal()) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case 5: {
                    networkType = A_2.UNMETERED;
                    if (Build.VERSION.SDK_INT < 30) break;
                    networkType = A_2.TEMPORARILY_UNMETERED;
                    break;
                }
                case 4: {
                    networkType = A_2.UNMETERED;
                    break;
                }
                case 3: {
                    networkType = A_2.NOT_ROAMING;
                    break;
                }
                case 2: {
                    // stays NOT_REQUIRED
                    break;
                }
                case 1: {
                    networkType = A_2.METERED;
                    break;
                }
                case 0: {
                    networkType = A_2.CONNECTED;
                }
            }
            networkRequest = new j_2(null);
        }
        Boolean b = config.b;
        // Each missing flag counts as false; in the constructor c and d go first, then b, then e,
        // so b is the fifth argument.
        boolean bl2 = b != null ? b.booleanValue() : false;
        Boolean c = config.c;
        boolean bl3 = c != null ? c.booleanValue() : false;
        Boolean d = config.d;
        boolean bl4 = d != null ? d.booleanValue() : false;
        Boolean e = config.e;
        boolean bl5 = e != null ? e.booleanValue() : false;
        // Both long arguments are fixed at -1, and the trigger set is always empty since nothing
        // is added to triggers.
        return new v0.e_2(networkRequest, networkType, bl3, bl4, bl2, bl5, -1L, -1L, CollectionsKt.toSet(triggers));
    }

    static {
        existingWorkPolicy = n_2.KEEP;
        periodicWorkPolicy = m_2.UPDATE;
        defaultConstraints = v0.e_2.j;
    }
}
