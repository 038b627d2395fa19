// Stand-in for the work plug-in's constraints config: a network type and four optional flags.
package S1;

public final class c_2 {
    public final l_2 a;
    public final Boolean b;
    public final Boolean c;
    public final Boolean d;
    public final Boolean e;

    public c_2(l_2 a, Boolean b, Boolean c, Boolean d, Boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
