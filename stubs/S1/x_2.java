// Stand-in for the work plug-in's host API interface; c is its companion.
package S1;

public interface x_2 {
    w_2 c = new w_2();
}
