// Stand-in for the SQLite helper library's framework open helper; it keeps what it is built with.
package f0;

import android.content.Context;

public final class h_2 implements e0.d_2 {
    public final Context context;
    public final String name;
    public final B.b_2 callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public h_2(Context context, String name, B.b_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
