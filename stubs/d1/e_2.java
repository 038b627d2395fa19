// Stand-in for the plug-in's method handler: e replies success on the result.
package d1;

public class e_2 {
    public void e(i2.k_2 result, Object value) {
        result.c(value);
    }
}
