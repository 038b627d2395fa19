/*
 * Runnable whose mode, fixed at construction, picks one of four jobs over four untyped slots: mode
 * 0 passes a worker's result on once two futures finish, mode 1 opens a URI, mode 2 launches the
 * ringtone picker, and any other mode feeds a task batch to w0.h_2.b. Each slot must hold the type
 * its mode casts to, or run throws ClassCastException.
 */
package app.plugin;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.work.impl.WorkDatabase;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import i2.k_2;

import j2.m_2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import o.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class PendingAction
implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PendingAction(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Every task's a gets the second slot's a before the whole list goes on to w0.h_2.b
            // with the third and fourth slots.
            default: {
                List list = (List)this.first;
                for (w0.f_2 parallelBatchTask : (List<w0.f_2>)list) {
                    parallelBatchTask.a(((D0.m_2)this.second).a);
                }
                w0.h_2.b((v0.b_2)this.third, (WorkDatabase)this.fourth, list);
                return;
            }
            case 0: {
                l_2 future = (l_2)this.first;
                // If either future is still pending the run returns, so only a run made after both
                // finish does anything.
                if (!future.b.isDone()) return;
                BackgroundWorker backgroundWorker = (BackgroundWorker)this.second;
                if (!backgroundWorker.i.b.isDone()) return;
                // The flag flips from false to true once, so when several runs see both futures
                // done only the first delivers a result.
                if (!((AtomicBoolean)this.third).compareAndSet(false, true)) return;
                if (future.isCancelled()) {
                    future = null;
                }
                // A cancelled first future is skipped; a failure from get is caught and does not
                // stop the worker future's value from reaching the fourth slot's a.
                if (future != null) {
                    try {
                        future.get();
                    } catch (Exception exception) {
                        Intrinsics.checkNotNullExpressionValue(backgroundWorker.a_3, "getApplicationContext(...)");
                    }
                }
                Object result = backgroundWorker.i.b.get();
                ((o.i_2)this.fourth).a(result);
                return;
            }
            case 1: {
                Intent intent = new Intent("android.intent.action.VIEW", (Uri)this.second);
                ((Z1.d_2)this.first).startActivity(intent);
                k_2 result = (k_2)this.fourth;
                ((d1.e_2)this.third).e(result, null);
                return;
            }
            case 2: 
        }
        Intent picker = new Intent("android.intent.action.RINGTONE_PICKER");
        String type = (String)this.third;
        Locale locale = Locale.ROOT;
        // Mode 2 lands here; lowercasing with Locale.ROOT keeps matching independent of the device
        // language, so "Alarm" becomes "alarm" and picks TYPE_ALARM.
        Intrinsics.checkNotNullExpressionValue(type = type.toLowerCase(locale), "toLowerCase(...)");
        int hash = type.hashCode();
        // RingtoneManager types: ringtone 1, notification 2, alarm 4, all 7
        int ringtoneType = RingtoneManager.TYPE_ALL;
        // The hash only narrows the choice and equals decides; any other text, such as "music",
        // keeps TYPE_ALL.
        if (hash != -1236583518) {
            if (hash != 92895825) {
                if (hash == 595233003 && type.equals("notification")) {
                    ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                }
            } else if (type.equals("alarm")) {
                ringtoneType = RingtoneManager.TYPE_ALARM;
            }
        } else if (type.equals("ringtone")) {
            ringtoneType = RingtoneManager.TYPE_RINGTONE;
        }
        picker.putExtra("android.intent.extra.ringtone.TYPE", ringtoneType);
        String existingUri = (String)((m_2)this.fourth).a("existingUri");
        // A missing or null existingUri puts a null Uri extra.
        picker.putExtra("android.intent.extra.ringtone.EXISTING_URI", existingUri != null ? Uri.parse(existingUri) : null);
        picker.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
        picker.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
        int requestCode = ((d1.b_2)this.second).l;
        ((Z1.d_2)this.first).startActivityForResult(picker, requestCode);
    }
}
