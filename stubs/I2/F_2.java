// Stand-in for the coroutine runtime's dispatchers holder: a is the background dispatcher.
package I2;

public final class F_2 {
    public static final P2.e_2 a = new P2.e_2();
}
