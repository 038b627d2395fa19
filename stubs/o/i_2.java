// Stand-in for the futures library's completer: a sets the result of its future b.
package o;

public final class i_2 {
    public final l_2 b = new l_2();

    public boolean a(Object value) {
        return b.b.complete(value);
    }
}
