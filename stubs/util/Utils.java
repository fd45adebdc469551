// Stand-in for small library helpers (closeQuietly's close, and an R8 string-concat helper).
package util;

import android.database.Cursor;

public class Utils {
    public static void close(Cursor cursor) {
        cursor.close();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
