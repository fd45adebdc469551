/*
 * Converts rows of cells to comma-separated lines and back. writeRows quotes only the fields that
 * need it. readRecord walks one record char by char and toggles a quoted flag, so a comma or a
 * line break inside quotes stays part of the field.
 */
package com.welrino.android;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's CSV helper. writeRows writes rows, readRecord reads them back one record per call.
 * readRecord reads char by char with no read-ahead, because it is called in a loop on the same reader.
 */
public final class Csv {

    public static void writeRows(Writer writer, List rows) throws IOException {
        for (Object rowObject : rows) {
            List row = (List) rowObject;
            for (int i = 0; i < row.size(); i++) {
                if (i > 0) writer.write(',');
                Object cell = row.get(i);
                // A null cell is written as an empty field, the same as an empty string, so the
                // two cannot be told apart when read back.
                String text = cell == null ? "" : cell.toString();
                // A field with a quote, a comma or a line break is quoted, with inner quotes doubled.
                if (text.indexOf('"') >= 0 || text.indexOf(',') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
                    // Example: the cell say "hi", x is written as "say ""hi"", x".
                    text = "\"" + text.replace("\"", "\"\"") + "\"";
                }
                writer.write(text);
            }
            // Every row ends with a bare newline; an empty row becomes an empty line, which
            // readRecord returns as a single empty field.
            writer.write('\n');
        }
    }

    /** Returns the next record, or null at the end of the input. */
    public static ArrayList<String> readRecord(Reader reader) throws IOException {
        int ch = reader.read();
        // Null is returned only when the input ends before the first char, so after a final
        // newline the next call returns null.
        if (ch == -1) return null;
        ArrayList<String> record = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (ch != -1) {
            char c = (char) ch;
            if (quoted) {
                if (c == '"') {
                    // One char of look-ahead: a second quote is a literal quote, while anything
                    // else ends the quoting and is processed again through continue, since ch
                    // already holds it.
                    ch = reader.read();
                    if (ch == '"') {
                        field.append('"');
                    } else {
                        quoted = false;
                        continue;
                    }
                } else if (c != '\r') {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                record.add(field.toString());
                field.setLength(0);
            } else if (c == '\n') {
                break;
            } else if (c != '\r') {
                field.append(c);
            }
            ch = reader.read();
        }
        // The last field is added whether the record ended at a newline or at the end of input,
        // and an unclosed quote reads to the end. Example: "x""y",z gives x"y and z.
        record.add(field.toString());
        return record;
    }
}
