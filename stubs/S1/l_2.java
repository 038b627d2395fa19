// Stand-in for the work plug-in's network-type enum, in the order the constraints mapper reads it.
package S1;

public enum l_2 {
    CONNECTED,
    METERED,
    NOT_REQUIRED,
    NOT_ROAMING,
    UNMETERED,
    TEMPORARILY_UNMETERED
}
