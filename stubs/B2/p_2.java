// Stand-in for the Kotlin two-argument function type (kotlin.jvm.functions.Function2).
package B2;

public interface p_2 {
    Object g(Object first, Object second);
}
