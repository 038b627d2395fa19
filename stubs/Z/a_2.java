// Stand-in for the database library's migration: a the start version, b the end version.
package Z;

public class a_2 {
    public final int a;
    public final int b;

    public a_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
