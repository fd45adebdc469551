/*
 * Keeps per-language spoken-phrase replacements in an SQLite table named ZAMENA1562, which is
 * created and filled on first creation. It also offers generic helpers that list, read, insert
 * into and restructure other tables. Each table helper opens the database, runs its query or
 * statements, then closes the database, so calls do not share an open connection. Table and column
 * names are always wrapped by quoteIdentifier before they are spliced into SQL. The column-editing
 * helpers treat the first column as the `_id` key and skip it, giving every other column the TEXT
 * type.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.ReplacementRow;
import records.ItemRecord;
import rules.ReplacementPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpeechFormsDatabase extends SQLiteOpenHelper {
    public SpeechFormsDatabase(Context ctx) {
        // Opens a database named "welrino" at schema version 1 with the default cursor factory.
        // onCreate and onUpgrade both hand off to createAndSeed.
        super(ctx, "welrino", null, 1);
    }

    /**
     * Produces a double-quoted SQL identifier and doubles any embedded quote, so my"col becomes
     * "my""col". This lets arbitrary table and column names be used in concatenated SQL.
     */
    public static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // Joins the column names after "_id", optionally with a " TEXT" type suffix.
    public static String joinColumns(ArrayList list, boolean includeType) {
        String suffix = includeType ? " TEXT" : "";
        StringBuilder joined = new StringBuilder();
        // Starting at index 1 skips the first entry, which is the `_id` column. For example, [_id,
        // a, b] with includeType true yields "a" TEXT, "b" TEXT.
        for (int i = 1; i < list.size(); i++) {
            String separator = i == 1 ? "" : ", ";
            joined.append(separator).append(quoteIdentifier((String) list.get(i))).append(suffix);
        }
        return joined.toString();
    }

    /**
     * Looks up one replacement row by id. If no row matches, from and to stay as empty strings and
     * id is never assigned.
     */
    public static ReplacementRow getReplacement(SQLiteDatabase db, int id) {
        ReplacementRow row = new ReplacementRow();
        row.from = "";
        row.to = "";
        Cursor c = db.query("ZAMENA1562", new String[]{"_id", "FROM_STR", "TO_STR"}, "_id = ?", new String[]{Integer.toString(id)}, null, null, null);
        if (c.moveToFirst()) {
            // `_id` is read as a string and parsed back into an int.
            row.id = Integer.parseInt(c.getString(0));
            row.from = c.getString(1);
            row.to = c.getString(2);
        }
        c.close();
        return row;
    }

    /**
     * LANG_CODE, FROM_STR and TO_STR are set explicitly, and `_id` is left for AUTOINCREMENT to
     * assign.
     */
    public static void insertReplacement(SQLiteDatabase db, String lang, String from, String to) {
        ContentValues values = new ContentValues();
        values.put("LANG_CODE", lang);
        values.put("FROM_STR", from);
        values.put("TO_STR", to);
        db.insert("ZAMENA1562", null, values);
    }

    /**
     * Creates and seeds the table only when oldVersion is below 1. onCreate passes 0; any
     * oldVersion of 1 or more does nothing.
     */
    public static void createAndSeed(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 1) {
            // Creates the schema: an autoincrement `_id` plus three TEXT columns for language
            // code, spoken phrase and replacement text.
            db.execSQL("CREATE TABLE ZAMENA1562" + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, LANG_CODE TEXT" + ", FROM_STR TEXT" + ", TO_STR TEXT" + ");");
            insertReplacement(db, "en-US", "full stop", ".");
            insertReplacement(db, "en-US", "comma", ",");
            insertReplacement(db, "en-US", "semicolon", ";");
            insertReplacement(db, "en-US", "colon", ":");
            insertReplacement(db, "en-US", "question mark", "?");
            insertReplacement(db, "en-US", "exclamation mark", "!");
            insertReplacement(db, "en-US", "new line", "\n");
            insertReplacement(db, "en-US", "space", " ");
            insertReplacement(db, "en-GB", "full stop", ".");
            insertReplacement(db, "en-GB", "comma", ",");
            insertReplacement(db, "en-GB", "semicolon", ";");
            insertReplacement(db, "en-GB", "colon", ":");
            insertReplacement(db, "en-GB", "question mark", "?");
            insertReplacement(db, "en-GB", "exclamation mark", "!");
            insertReplacement(db, "en-GB", "new line", "\n");
            insertReplacement(db, "en-GB", "space", " ");
            // The French entries put a space before colon, semicolon, exclamation and question
            // marks. The multi-word phrases containing "point" are inserted before the plain
            // "point" entry.
            insertReplacement(db, "fr-FR", "double point", " :");
            insertReplacement(db, "fr-FR", "point virgule", " ;");
            insertReplacement(db, "fr-FR", "point d'exclamation", " !");
            insertReplacement(db, "fr-FR", "point d'interrogation", " ?");
            insertReplacement(db, "fr-FR", "point", ".");
            insertReplacement(db, "fr-FR", "virgule", ",");
            insertReplacement(db, "fr-FR", "nouvelle ligne", "\n");
            insertReplacement(db, "fr-FR", "espace", " ");
            insertReplacement(db, "de-DE", "doppelpunkt", ":");
            insertReplacement(db, "de-DE", "semikolon", ";");
            insertReplacement(db, "de-DE", "ausrufezeichen", "!");
            insertReplacement(db, "de-DE", "fragezeichen", "?");
            insertReplacement(db, "de-DE", "punkt", ".");
            insertReplacement(db, "de-DE", "komma", ",");
            insertReplacement(db, "de-DE", "neue zeile", "\n");
            insertReplacement(db, "it-IT", "due punti", " :");
            insertReplacement(db, "it-IT", "punto e virgola", " ;");
            insertReplacement(db, "it-IT", "punto esclamativo", " !");
            insertReplacement(db, "it-IT", "punto interrogativo", " ?");
            insertReplacement(db, "it-IT", "punto", ".");
            insertReplacement(db, "it-IT", "virgola", ",");
            insertReplacement(db, "it-IT", "nuova riga", "\n");
            insertReplacement(db, "es-ES", "dos puntos", ":");
            insertReplacement(db, "es-ES", "punto y coma", ";");
            insertReplacement(db, "es-ES", "signo de exclamación", "!");
            insertReplacement(db, "es-ES", "signo de interrogación", "?");
            insertReplacement(db, "es-ES", "punto", ".");
            insertReplacement(db, "es-ES", "coma", ",");
            insertReplacement(db, "es-ES", "nueva línea", "\n");
            insertReplacement(db, "ru-RU", "\u0442\u043e\u0447\u043a\u0430 \u0441 \u0437\u0430\u043f\u044f\u0442\u043e\u0439", ";");
            insertReplacement(db, "ru-RU", "двоеточие", ":");
            insertReplacement(db, "ru-RU", "точка", ".");
            insertReplacement(db, "ru-RU", "запятая", ",");
            insertReplacement(db, "ru-RU", "вопросительный знак", "?");
            insertReplacement(db, "ru-RU", "восклицательный знак", "!");
            insertReplacement(db, "ru-RU", "новая строка", "\n");
            insertReplacement(db, "ru-RU", "пробел", " ");
            insertReplacement(db, "pt-PT", "dois pontos", ":");
            insertReplacement(db, "pt-PT", "ponto e vírgula", ";");
            insertReplacement(db, "pt-PT", "ponto de exclamação", "!");
            insertReplacement(db, "pt-PT", "ponto de interrogação", "?");
            insertReplacement(db, "pt-PT", "ponto", ".");
            insertReplacement(db, "pt-PT", "vírgula", ",");
            insertReplacement(db, "pt-PT", "nova linha", "\n");
            // Some replacements are marker strings such as #1#, not literal text. The same marker
            // is reused for the matching phrase in each language below.
            insertReplacement(db, "pt-PT", "risca isso", "#1#");
            insertReplacement(db, "pt-BR", "dois pontos", ":");
            insertReplacement(db, "pt-BR", "ponto e vírgula", ";");
            insertReplacement(db, "pt-BR", "ponto de exclamação", "!");
            insertReplacement(db, "pt-BR", "ponto de interrogação", "?");
            insertReplacement(db, "pt-BR", "ponto", ".");
            insertReplacement(db, "pt-BR", "vírgula", ",");
            insertReplacement(db, "pt-BR", "nova linha", "\n");
            insertReplacement(db, "pt-BR", "risca isso", "#1#");
            insertReplacement(db, "en-US", "scratch that", "#1#");
            insertReplacement(db, "en-GB", "scratch that", "#1#");
            insertReplacement(db, "fr-FR", "enleve cela", "#1#");
            insertReplacement(db, "de-DE", "entferne das", "#1#");
            insertReplacement(db, "it-IT", "rimuovi questo", "#1#");
            insertReplacement(db, "es-ES", "eliminar esto", "#1#");
            insertReplacement(db, "ru-RU", "удалить это", "#1#");
            insertReplacement(db, "en-US", "next field", "#2#");
            insertReplacement(db, "en-GB", "next field", "#2#");
            insertReplacement(db, "fr-FR", "champ suivant", "#2#");
            insertReplacement(db, "de-DE", "nächstes Feld", "#2#");
            insertReplacement(db, "it-IT", "campo successivo", "#2#");
            insertReplacement(db, "es-ES", "siguiente campo", "#2#");
            insertReplacement(db, "ru-RU", "поле вниз", "#2#");
            insertReplacement(db, "en-US", "previous field", "#3#");
            insertReplacement(db, "en-GB", "previous field", "#3#");
            insertReplacement(db, "fr-FR", "champ précédent", "#3#");
            insertReplacement(db, "de-DE", "vorheriges Feld", "#3#");
            insertReplacement(db, "it-IT", "campo precedente", "#3#");
            insertReplacement(db, "es-ES", "campo anterior", "#3#");
            insertReplacement(db, "ru-RU", "поле вверх", "#3#");
            insertReplacement(db, "en-US", "insert date", "#4#");
            insertReplacement(db, "en-GB", "insert date", "#4#");
            insertReplacement(db, "fr-FR", "insérer la date", "#4#");
            insertReplacement(db, "de-DE", "Datum einfügen", "#4#");
            insertReplacement(db, "it-IT", "inserire la data", "#4#");
            insertReplacement(db, "es-ES", "insertar la fecha", "#4#");
            insertReplacement(db, "ru-RU", "вставить дату", "#4#");
            // Written as a regular expression, this FROM_STR matches a lone lowercase i, bounded
            // by word edges or the ends of the text, and maps it to I.
            insertReplacement(db, "en-US", "(^|\\b)i($|\\b)", "I");
            insertReplacement(db, "en-GB", "(^|\\b)i($|\\b)", "I");
        }
    }

    /**
     * Runs an unfiltered query only to read the cursor's column names. Because the list comes from
     * Arrays.asList wrapped in a new ArrayList, it is resizable.
     */
    public final ArrayList getColumnNames(String table) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(quoteIdentifier(table), null, null, null, null, null, null);
        String[] names = c.getColumnNames();
        ArrayList list = new ArrayList(Arrays.asList(names));
        c.close();
        db.close();
        return list;
    }

    /**
     * Returns every FROM_STR/TO_STR pair for one language code, in the order the query yields
     * them. If the language has no rows, the result is null rather than an empty array.
     */
    public final ReplacementPair[] getLangReplacements(String lang) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("ZAMENA1562", new String[]{"FROM_STR", "TO_STR"}, "LANG_CODE = ?", new String[]{lang}, null, null, null);
        int count = c.getCount();
        ReplacementPair[] rows = null;
        if (count > 0) {
            rows = new ReplacementPair[count];
        }
        for (int i = 0; i < count; i++) {
            // The cursor starts before the first row, so one moveToNext per iteration visits each
            // row exactly once.
            c.moveToNext();
            rows[i] = new ReplacementPair(27);
            rows[i].from = c.getString(0);
            rows[i].to = c.getString(1);
        }
        c.close();
        db.close();
        return rows;
    }

    /**
     * Reads every column of the row whose `_id` equals rowId into parallel lists of names and
     * values. The id is a long, so it is appended to the SQL unquoted. A missing row gives two
     * empty lists.
     */
    public final ItemRecord getRow(String table, long rowId) {
        ItemRecord result = new ItemRecord();
        result.names = new ArrayList();
        result.values = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + quoteIdentifier(table) + " WHERE _id=" + rowId, null);
        if (c.moveToFirst()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                result.names.add(c.getColumnName(i));
                result.values.add(c.getString(i));
            }
        }
        c.close();
        db.close();
        return result;
    }

    /**
     * Returns every row as a list of string cells. When addHeader is set, the column names come
     * first as a row of their own, so the data then starts at index 1.
     */
    public final ArrayList getAllRows(String table, boolean addHeader) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + quoteIdentifier(table), null);
        String[] names = c.getColumnNames();
        int columns = c.getColumnCount();
        ArrayList rows = new ArrayList();
        if (addHeader) {
            rows.add(new ArrayList(Arrays.asList(names)));
        }
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                ArrayList row = new ArrayList();
                for (int i = 0; i < columns; i++) {
                    row.add(c.getString(i));
                }
                rows.add(row);
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return rows;
    }

    /**
     * Lists user tables only, leaving out SQLite's internal tables, the replacement table and the
     * platform's android_metadata table.
     */
    public final ArrayList getTableNames() {
        ArrayList tables = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'ZAMENA1562'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                String name = c.getString(c.getColumnIndex("name"));
                if (!name.equals("android_metadata")) {
                    tables.add(name);
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return tables;
    }

    /**
     * Returns the CREATE statement stored in sqlite_master for the named object. The loop keeps
     * the last match, and the result is null if nothing matches.
     */
    public final String getCreateSql(String table) {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT sql FROM sqlite_master WHERE name=?";
        String result = null;
        Cursor c = db.rawQuery(sql, new String[]{table});
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                result = c.getString(0);
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return result;
    }

    /**
     * Inserts data rows and returns how many were inserted. With hasHeader set, row 0 supplies the
     * column names and is then skipped; otherwise the names come from the live table.
     */
    public final int insertRows(String table, ArrayList rows, boolean hasHeader) {
        SQLiteDatabase db = getWritableDatabase();
        List columns;
        if (hasHeader) {
            columns = (List) rows.get(0);
        } else {
            Cursor c = db.query(quoteIdentifier(table), null, null, null, null, null, null);
            String[] names = c.getColumnNames();
            columns = new ArrayList(Arrays.asList(names));
            c.close();
        }
        int inserted = 0;
        for (Object obj : rows) {
            List row = (List) obj;
            if (hasHeader) {
                // Clearing the flag on the first pass makes only row 0 count as the header.
                hasHeader = false;
            } else {
                ContentValues values = new ContentValues();
                // Cell 0 of each row is skipped so SQLite assigns `_id`. Cell i goes into column
                // i, so the rows must follow the same column order as the header or table.
                for (int i = 1; i < row.size(); i++) {
                    values.put(quoteIdentifier((String) columns.get(i)), (String) row.get(i));
                }
                // insertOrThrow raises an SQLException on a failed insert, which ends the loop
                // before the count is returned.
                db.insertOrThrow(quoteIdentifier(table), null, values);
                inserted++;
            }
        }
        db.close();
        return inserted;
    }

    // Recreates the table with the column renamed (or removed when newName is null); existing rows are not kept.
    public final void renameColumn(String table, String oldName, String newName) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.query(quoteIdentifier(table), null, null, null, null, null, null);
        String[] names = c.getColumnNames();
        c.close();
        String createSql = "CREATE TABLE " + quoteIdentifier(table) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT";
        ArrayList cols = new ArrayList(Arrays.asList(names));
        // cols.remove(Object) removes the name by value. On the rename path, a name that is not
        // present gives indexOf -1, and set then throws IndexOutOfBoundsException.
        if (newName == null) {
            cols.remove(oldName);
        } else {
            cols.set(cols.indexOf(oldName), newName);
        }
        // Every column after `_id` is declared as TEXT.
        for (int i = 1; i < cols.size(); i++) {
            createSql = createSql + ", " + quoteIdentifier((String) cols.get(i)) + " TEXT";
        }
        String finalSql = createSql + ")";
        // The old table is dropped before the new definition is created, so the rows it held are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(table));
        db.execSQL(finalSql);
        db.close();
    }

    // Copies the rows through a temporary table so the column can be renamed or removed.
    public final void replaceColumn(String table, String oldName, String newName) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.query(quoteIdentifier(table), null, null, null, null, null, null);
        String[] names = c.getColumnNames();
        c.close();
        ArrayList cols = new ArrayList(Arrays.asList(names));
        String oldJoin;
        String newJoin;
        // When removing, both joins come from the already reduced list, so the copy selects only
        // the remaining columns. When renaming, the joins differ only at the renamed position: for
        // [_id, a, b] with a renamed to c, it inserts ("c", "b") by selecting ("a", "b").
        if (newName == null) {
            cols.remove(oldName);
            oldJoin = joinColumns(cols, false);
            newJoin = oldJoin;
        } else {
            oldJoin = joinColumns(cols, false);
            cols.set(cols.indexOf(oldName), newName);
            newJoin = joinColumns(cols, false);
        }
        // The temporary table name is "hyuwpne" plus the table name. CREATE TABLE has no IF NOT
        // EXISTS here, so a leftover table with that name makes this statement fail.
        String createSql = "CREATE TABLE " + quoteIdentifier("hyuwpne" + table) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + joinColumns(cols, true) + ");";
        db.execSQL(createSql);
        db.execSQL("INSERT INTO " + quoteIdentifier("hyuwpne" + table) + "(" + newJoin + ") SELECT " + oldJoin + " FROM " + quoteIdentifier(table) + ";");
        // The original is dropped only after the copy, and then the temporary table takes over its
        // name.
        db.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(table));
        db.execSQL("ALTER TABLE " + quoteIdentifier("hyuwpne" + table) + " RENAME TO " + quoteIdentifier(table) + ";");
        db.close();
    }

    /**
     * Rebuilds the table so it holds only the columns in cols, with cols[0] standing for `_id` and
     * skipped. Each listed column must exist in the current table, because the same names are used
     * on both sides of the copy. For example, [_id, b] keeps column b and drops the others.
     */
    public final void rebuildTable(String table, ArrayList cols) {
        SQLiteDatabase db = getWritableDatabase();
        String createSql = "CREATE TABLE " + quoteIdentifier("hyuwpne" + table) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + joinColumns(cols, true) + ");";
        db.execSQL(createSql);
        String joined = joinColumns(cols, false);
        createSql = "INSERT INTO " + quoteIdentifier("hyuwpne" + table) + "(" + joined + ") SELECT " + joined + " FROM " + quoteIdentifier(table) + ";";
        db.execSQL(createSql);
        db.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(table));
        db.execSQL("ALTER TABLE " + quoteIdentifier("hyuwpne" + table) + " RENAME TO " + quoteIdentifier(table) + ";");
        db.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // A fresh database passes 0, which falls below 1 and triggers table creation and seeding.
        createAndSeed(db, 0);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createAndSeed(db, oldVersion);
    }
}
