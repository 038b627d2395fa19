// Stand-in for the plug-in that owns the picker request: l is its request code.
package d1;

public final class b_2 {
    public final int l;

    public b_2(int l) {
        this.l = l;
    }
}
