// Stand-in for the database library's open-helper factory type.
package R1;

public interface a_2 {
}
