// Stand-in for the Kotlin class reference; a is the served KClass.
package C2;

import kotlin.reflect.KClass;

public final class e_2 {
    public final KClass a;

    public e_2(KClass a) {
        this.a = a;
    }
}
