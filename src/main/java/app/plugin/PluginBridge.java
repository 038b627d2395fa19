/*
 * Adapter that wraps one object and serves three callbacks, each casting the target to a different
 * type: a stores a completer on a BackgroundWorker, b builds an f0.h_2 from a Context, and d
 * forwards a key-event reply to an A.h_2 held inside another PluginBridge. Only the method
 * matching the target's actual type can be called.
 */
package app.plugin;

import android.content.Context;
import android.util.Log;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import o.j_2;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PluginBridge
implements j_2,
j2.c_2,
e0.c_2 {
    public final Object target;

    public PluginBridge(Object target) {
        this.target = target;
    }

    @Override
    public Object a(o.i_2 completer) {
        ((BackgroundWorker)this.target).h = completer;
        return null;
    }

    @Override
    public e0.d_2 b(e0.b_2 configuration) {
        Context context = (Context)this.target;
        B.b_2 callback = configuration.c;
        Intrinsics.checkNotNullParameter(callback, "callback");
        String name = configuration.b;
        // A null or empty name is rejected before any f0.h_2 is built.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new f0.h_2(context, name, callback, true, true);
    }

    @Override
    public void d(Object message) {
        // handled stays false when the message is null or has no readable boolean handled key, and
        // that error is only logged.
        boolean handled = false;
        if (message != null) {
            try {
                handled = ((JSONObject)message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((A.h_2)((PluginBridge)this.target).target).c(handled);
    }
}
