/*
 * Plain JUnit tests of the static Csv helpers, run against in-memory readers and writers. One test
 * pins the exact text that writeRows produces. The other reads record by record from one shared
 * reader, which shows each call stops at the end of its own record.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The CSV rules that import (123) and export (133) rest on. */
public class CsvTest {
    @Test
    public void quotesOnlyFieldsThatNeedItAndWritesNullAsEmpty() throws Exception {
        StringWriter out = new StringWriter();
        List<List<Object>> rows = new ArrayList<>();
        rows.add(Arrays.asList("plain", "a,b", "say \"hi\"", null, "two\r\nlines"));
        Csv.writeRows(out, rows);
        // Quoted fields keep their CRLF as written, while each row ends with a bare LF.
        assertEquals("plain,\"a,b\",\"say \"\"hi\"\"\",,\"two\r\nlines\"\n", out.toString());
    }

    @Test
    public void readsOneRecordPerCallWithoutReadAheadAndNullAtTheEnd() throws Exception {
        // The input mixes CRLF and LF endings, and its first record ends with a comma before the
        // line break.
        StringReader in = new StringReader("x,\"multi\r\nline, \"\"q\"\"\",\r\n\"\",last\n");
        // Inside quotes CRLF comes back as LF, and the trailing comma yields an empty third field.
        assertEquals(Arrays.asList("x", "multi\nline, \"q\"", ""), Csv.readRecord(in));
        assertEquals(Arrays.asList("", "last"), Csv.readRecord(in));
        assertNull(Csv.readRecord(in));
    }
}
