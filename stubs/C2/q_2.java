// Stand-in for the Kotlin reflection entry (kotlin.jvm.internal.Reflection): a gives the class reference.
package C2;

public final class q_2 {
    public static e_2 a(Class cls) {
        return new e_2(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cls));
    }
}
