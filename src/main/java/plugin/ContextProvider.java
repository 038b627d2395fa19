package plugin;

import android.content.Context;

/**
 * Holds the Context that the storage jobs open their streams and documents with.
 */
public final class ContextProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
