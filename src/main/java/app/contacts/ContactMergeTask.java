package app.contacts;

import android.content.ContentResolver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import accounts.AccountKey;

/**
 * Wraps one ContactQueries.queryDataRows call so it can run as a Callable. The raw contact ids,
 * properties, data columns and the group of mimetypes that it holds are passed to that call
 * unchanged.
 */
public final class ContactMergeTask implements Callable {
    public final AccountKey account;
    public final ContentResolver resolver;
    public final String contactId;
    public final List contactIds;
    public final List rawContactIds;
    public final Set properties;
    public final List dataColumns;
    public final Set mimeTypes;

    public ContactMergeTask(ContentResolver resolver, String contactId, List contactIds, List rawContactIds, AccountKey account, Set properties, List dataColumns, Set mimeTypes) {
        this.resolver = resolver;
        this.contactId = contactId;
        this.contactIds = contactIds;
        this.rawContactIds = rawContactIds;
        this.account = account;
        this.properties = properties;
        this.dataColumns = dataColumns;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public final Object call() {
        return ContactQueries.queryDataRows(this.resolver, this.contactId, this.contactIds, this.rawContactIds, this.account, this.properties, this.dataColumns, this.mimeTypes);
    }
}
