// Stand-in for the SQLite helper library's open-helper factory.
package e0;

public interface c_2 {
    d_2 b(b_2 configuration);
}
