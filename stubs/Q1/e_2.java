// Stand-in for one minified host class in several roles: the plug-in binding (g application
// context, h binary messenger), the channels built from a context, and the named file lock. It keeps
// what it is given.
package Q1;

import android.content.Context;

public final class e_2 {
    public static Object i;
    public final Object g;
    public final Object h;

    // The binding, as the host builds it.
    public e_2(Context context, j2.f_2 messenger) {
        this.g = context;
        this.h = messenger;
    }

    public e_2(Context context, D.l_2 handler) {
        this.g = context;
        this.h = handler;
    }

    public e_2(Context context, int kind) {
        this.g = context;
        this.h = kind;
    }

    public e_2(String name) {
        this.g = name;
        this.h = null;
    }
}
