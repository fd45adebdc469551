// Stand-in for AndroidX DocumentFile (androidx.documentfile.provider.TreeDocumentFile) over DocumentsContract.
package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

public class DocFile {
    public final Context context;
    public final Uri uri;

    /** The int is an R8 kind and is not used. */
    public DocFile(Context context, int kind, Uri uri) {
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
