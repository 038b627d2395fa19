// Stand-in for the host's dispatching listener: a mode number and the object it calls back.
package D;

public final class l_2 {
    public final int a;
    public final Object b;

    public l_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
