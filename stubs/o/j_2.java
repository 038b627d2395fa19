// Stand-in for the futures library's resolver: a is handed the completer.
package o;

public interface j_2 {
    Object a(i_2 completer);
}
