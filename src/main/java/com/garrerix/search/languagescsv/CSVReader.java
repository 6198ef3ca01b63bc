/*
 * Reads the whole stream as UTF-8 text and splits each line on commas, returning the rows in file
 * order.
 */
package com.garrerix.search.languagescsv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma separated rows, one String[] a line.
 */
public class CSVReader {

    private final InputStream inputStream;

    public CSVReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List<String[]> read() {
        List<String[]> rows = new ArrayList<>();
        // Closing the reader also closes the given stream, so read is meant to be called only
        // once.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields, so a line "a,b," gives two fields, not three.
                rows.add(line.split(","));
            }
        } catch (IOException e) {
            // An I/O failure surfaces as an unchecked RuntimeException carrying the IOException's
            // text.
            throw new RuntimeException("Error in reading CSV file: " + e);
        }
        return rows;
    }
}
