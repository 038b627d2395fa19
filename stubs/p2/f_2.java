// Stand-in for the Kotlin runtime's pair (kotlin.Pair), as the app carried it: a first and a second value.
package p2;

public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
