// Stand-in for the SQLite helper library's configuration: b the database name, c the callback.
package e0;

public final class b_2 {
    public final String b;
    public final B.b_2 c;

    public b_2(String b, B.b_2 c) {
        this.b = b;
        this.c = c;
    }
}
