/*
 * Answers search-suggestion queries by scanning the phrase strings in resources and returning each
 * phrase that contains the typed keyword, with its matching list_left entry as a second line.
 * query lowercases the last URI segment and filters list_key by substring, using each matching
 * entry's array index as the row id and intent data. getType reports the suggestion MIME type for
 * the same URIs, and the write operations always throw.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider {
    public static final Uri searchUri = Uri.parse("content://com.example.android.phrasebook.xk.bc.search_suggestion_provider/search");

    /**
     * Column order must match the arrays added in query: row id, two text lines, then the data
     * handed back when a suggestion is picked.
     */
    private static final String[] columns = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA};
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The bare query path and the path with a trailing keyword both map to code 1, so query
        // and getType accept either form.
        uriMatcher.addURI("com.example.android.phrasebook.xk.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY, 1);
        uriMatcher.addURI("com.example.android.phrasebook.xk.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1: {
                return SearchManager.SUGGEST_MIME_TYPE;
            }
        }

        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        // The 1 is only an initial capacity, and the cursor grows as rows are added.
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        // For example, a URI ending in "search_suggest_query/Hello" yields the keyword "hello".
        // For the bare path, the last segment is the query path name itself.
        String keyword = uri.getLastPathSegment().toLowerCase(Locale.US);
        // Suggest every phrase whose text contains the keyword, case-insensitively
        for (int i = 0; i < getContext().getResources().getStringArray(R.array.list_key).length; i++) {
            String text1 = getContext().getResources().getStringArray(R.array.list_key)[i];
            // list_left is read at the same index as list_key, so it must be at least as long.
            String text2 = getContext().getResources().getStringArray(R.array.list_left)[i];
            if (!text1.toLowerCase(Locale.US).contains(keyword)) {
                continue;
            }
            // A picked suggestion carries its phrase's position in list_key as intent data.
            cursor.addRow(new String[]{Integer.toString(i), text1, text2, Integer.toString(i)});
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
