// Stand-in for small library helpers: a cursor's close (as DocumentFile's closeQuietly does it) and a three-string concatenation.
package util;

import android.database.Cursor;

public class Utils {
    public static void close(Cursor cursor) {
        // A null cursor throws here, whereas closeQuietly skips it.
        cursor.close();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
