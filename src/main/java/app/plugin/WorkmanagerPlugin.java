/*
 * Plugin whose g call builds two Q1.e_2 helpers from the binding's application context and
 * registers itself under x_2.c on the binding's messenger, and whose k call unregisters by passing
 * null and drops methodChannel. backgroundChannel stays set after k, and callbackHandle starts at
 * -1.
 */
package app.plugin;

import D.l_2;

import S1.w_2;
import S1.x_2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class WorkmanagerPlugin
implements f2.a_2,
x_2 {
    public Q1.e_2 methodChannel;
    public Q1.e_2 backgroundChannel;
    public long callbackHandle = -1L;

    @Override
    public void g(Q1.e_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Object ignored = Q1.e_2.i;
        Context context = (Context)binding.g;
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        l_2 listener = new l_2(11, this);
        this.backgroundChannel = new Q1.e_2(context, listener);
        this.methodChannel = new Q1.e_2(context, 2);
        j2.f_2 messenger = (j2.f_2)binding.h;
        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
        // k reverses this registration by passing null under the same x_2.c key on the same
        // messenger.
        w_2.b(x_2.c, messenger, this);
    }

    @Override
    public void k(Q1.e_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        j2.f_2 messenger = (j2.f_2)binding.h;
        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
        w_2.b(x_2.c, messenger, null);
        this.methodChannel = null;
    }
}
