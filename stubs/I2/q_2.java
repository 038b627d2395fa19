// Stand-in for the Kotlin runtime's no-when-branch exception, handed on to the served class.
package I2;

public final class q_2 extends kotlin.NoWhenBranchMatchedException {
}
