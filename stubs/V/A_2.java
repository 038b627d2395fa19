// Stand-in for the database library's journal mode enum.
package V;

public enum A_2 {
    AUTOMATIC
}
