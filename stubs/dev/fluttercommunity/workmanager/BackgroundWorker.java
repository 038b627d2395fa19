// Stand-in for the background worker: a_3 the application context, i its result future, h the
// completer handed to it.
package dev.fluttercommunity.workmanager;

import android.content.Context;

public final class BackgroundWorker {
    public final Context a_3;
    public final o.l_2 i = new o.l_2();
    public o.i_2 h;

    public BackgroundWorker(Context applicationContext) {
        this.a_3 = applicationContext;
    }
}
