// Stand-in for the phone's contacts database (the device's contacts provider, authority
// com.android.contacts), which Robolectric lacks. It serves, over an in-memory SQLite database,
// just the Uris and columns the project's queries read, inserts and deletes rows for tests and the
// example, and answers the default-account call. Register it with Robolectric.setupContentProvider.
package devicecontacts;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class DeviceContactsProvider extends ContentProvider {
    private static final String DEFAULT_ACCOUNT = "key_default_account";
    private SQLiteDatabase db;
    private Account defaultAccount;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // has_phone_number stays 0 unless a caller sets it. The device's contacts provider keeps
        // it in step with phone data rows.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, lookup TEXT, starred INTEGER DEFAULT 0,"
                + " has_phone_number INTEGER DEFAULT 0, photo_thumb_uri TEXT, contact_last_updated_timestamp INTEGER,"
                + " in_visible_group INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, sourceid TEXT, account_type TEXT, account_name TEXT)");
        StringBuilder dataColumns = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataColumns.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
        }
        db.execSQL("CREATE TABLE data_rows (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT,"
                + " is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0" + dataColumns + ")");
        db.execSQL("CREATE VIEW data AS SELECT d.*, r.contact_id AS contact_id, r.account_type AS account_type,"
                + " r.account_name AS account_name, c.display_name AS display_name, c.lookup AS lookup,"
                + " c.in_visible_group AS in_visible_group"
                + " FROM data_rows d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0);
        String extra = null;
        String[] extraArgs = new String[0];
        if (path.size() > 1 && path.get(1).equals("filter")) {
            extra = "display_name LIKE ?";
            extraArgs = new String[]{"%" + path.get(2) + "%"};
        } else if (path.size() > 1 && path.get(1).equals("lookup")) {
            extra = path.size() > 3 ? "lookup = ? AND _id = ?" : "lookup = ?";
            extraArgs = path.subList(2, path.size()).toArray(new String[0]);
        } else if (path.size() > 1 && path.get(1).equals("phones")) {
            extra = "mimetype = 'vnd.android.cursor.item/phone_v2'";
        } else if (path.size() > 1 && path.get(1).equals("emails")) {
            extra = "mimetype = 'vnd.android.cursor.item/email_v2'";
        }
        if (extra != null) {
            selection = selection == null ? extra : "(" + selection + ") AND " + extra;
            String[] args = selectionArgs == null ? new String[0] : selectionArgs;
            String[] joined = new String[args.length + extraArgs.length];
            System.arraycopy(args, 0, joined, 0, args.length);
            System.arraycopy(extraArgs, 0, joined, args.length, extraArgs.length);
            selectionArgs = joined;
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The device's contacts provider refuses direct inserts into contacts and links a raw
        // contact to its contact itself. This stub stores any row as given, so callers insert all
        // three rows and set the ids.
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // This stub always returns null, unlike the device's contacts provider, which gives the
        // MIME type of each contacts Uri.
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (method.equals("setDefaultAccount")) {
            defaultAccount = extras.getParcelable(DEFAULT_ACCOUNT, Account.class);
        } else if (method.equals("queryDefaultAccount")) {
            result.putParcelable(DEFAULT_ACCOUNT, defaultAccount);
        }
        return result;
    }

    private static String table(Uri uri) {
        String first = uri.getPathSegments().get(0);
        return first.equals("data") ? "data_rows" : first;
    }
}
