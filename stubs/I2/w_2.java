// Stand-in for the coroutine runtime's scope: the blocks launched in it get it as their first argument.
package I2;

public interface w_2 {
}
