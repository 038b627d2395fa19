// Stand-in for the work scheduler's constraints; j is the instance with none.
package v0;

import java.util.Set;

/**
 * This stub has no equals or hashCode, so two instances with equal fields compare unequal, unlike
 * the library's constraints class, which compares field values.
 */
public final class e_2 {
    public static final e_2 j = new e_2(new E0.j_2(null), A_2.NOT_REQUIRED, false, false, false, false, -1L, -1L, Set.of());
    public final E0.j_2 networkRequest;
    public final A_2 networkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;
    public final Set contentUriTriggers;

    public e_2(E0.j_2 networkRequest, A_2 networkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelay,
            long contentTriggerMaxDelay, Set contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.networkType = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelay;
        this.contentTriggerMaxDelay = contentTriggerMaxDelay;
        this.contentUriTriggers = contentUriTriggers;
    }
}
