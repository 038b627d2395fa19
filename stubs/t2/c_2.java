// Stand-in for the coroutine runtime's continuation; the project's code only passes it along.
package t2;

public interface c_2 {
}
