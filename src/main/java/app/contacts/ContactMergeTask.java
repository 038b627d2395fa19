package app.contacts;

import android.content.ContentResolver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import accounts.AccountKey;

/**
 * Wraps one ContactQueries.queryDataRows call so it can run as a Callable. batch is held as Object
 * and cast to List only when call runs. The shared sets and results list are passed through
 * unchanged.
 */
public final class ContactMergeTask implements Callable {
    public final AccountKey account;
    public final ContentResolver resolver;
    public final String contactId;
    public final List contactIds;
    public final Object batch;
    public final Set knownIds;
    public final List results;
    public final Set hiddenIds;

    public ContactMergeTask(ContentResolver resolver, String contactId, List contactIds, List batch, AccountKey account, Set knownIds, List results, Set hiddenIds) {
        this.resolver = resolver;
        this.contactId = contactId;
        this.contactIds = contactIds;
        this.batch = batch;
        this.account = account;
        this.knownIds = knownIds;
        this.results = results;
        this.hiddenIds = hiddenIds;
    }

    @Override
    public final Object call() {
        return ContactQueries.queryDataRows(this.resolver, this.contactId, this.contactIds, (List) this.batch, this.account, this.knownIds, this.results, this.hiddenIds);
    }
}
