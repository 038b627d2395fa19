/*
 * Table sized to the S1.i_2 constant count; slot 1 holds 1 and every other slot holds 0.
 */
package app.plugin;

public abstract class ActionTypeMap {

    public static final int[] $SwitchMap$S1$i_2;

    static {
        int[] map = new int[S1.i_2.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$S1$i_2 = map;
    }
}
