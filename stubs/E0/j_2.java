// Stand-in for the work scheduler's network request wrapper; it keeps the request it is given.
package E0;

public final class j_2 {
    public final Object a;

    public j_2(Object a) {
        this.a = a;
    }
}
