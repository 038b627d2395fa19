// Stand-in for the Kotlin runtime's Unit holder: a is the unit value, handed on to kotlin.Unit.
package p2;

public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
