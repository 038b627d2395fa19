// Stand-in for the SQLite helper library's open-helper callback.
package B;

public interface b_2 {
}
