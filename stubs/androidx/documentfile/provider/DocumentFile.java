// Stand-in for AndroidX DocumentFile, as the tree document file it makes for a tree URI, over DocumentsContract.
package androidx.documentfile.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Concrete with a public constructor here; AndroidX's DocumentFile is abstract and made through
 * factory methods such as fromTreeUri.
 */
public class DocumentFile {
    public final Context context;
    public final Uri uri;

    /** The int is the call site's value and is not used. */
    public DocumentFile(Context context, int kind, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The document's display name, or null when it cannot be read. */
    public String getName() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
