// Stand-in for the SQLite helper library's open helper.
package e0;

public interface d_2 {
}
