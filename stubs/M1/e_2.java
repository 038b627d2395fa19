// Stand-in for the Kotlin runtime's guard object used for synchronized; it keeps its constructor value.
package M1;

public final class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
