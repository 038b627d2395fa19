// Stand-in for a two-valued enum of the work plug-in's API; only ordinal 1 is switched on.
package S1;

public enum i_2 {
    FIRST,
    SECOND
}
