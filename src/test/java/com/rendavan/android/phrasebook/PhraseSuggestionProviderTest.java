/*
 * Queries a suggestion content provider under Robolectric through the application's
 * ContentResolver, checking that a keyword returns the matching phrase rows, that the suggestion
 * MIME type is reported, and that unknown paths and all writes are refused.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {
    private static final String base = "content://com.example.android.phrasebook.xk.bc.search_suggestion_provider/";
    /**
     * The mixed-case keyword "yOU" must still match phrases spelled "you", so the expected rows
     * imply a case-insensitive match.
     */
    private final Uri query = Uri.parse(base + SearchManager.SUGGEST_URI_PATH_QUERY + "/yOU");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void suggestsPhrasesContainingKeyword() {
        Cursor cursor = resolver.query(query, null, null, null, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            // Each row adds its first four columns, each followed by '|', so two rows give eight
            // fields.
            for (int i = 0; i < 4; i++) {
                rows.append(cursor.getString(i)).append('|');
            }
        }
        assertEquals("1|Thank you|Merci|1|3|See you tomorrow|À demain|3|", rows.toString());
    }

    @Test
    public void givesSuggestionTypeAndRefusesUnknownUri() {
        // "search" differs from the suggestion query path, so getType and query must both reject
        // it.
        Uri unknown = Uri.parse(base + "search");
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(query));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }

    @Test
    public void refusesWrites() {
        // Insert, update and delete each throw instead of returning a URI or count.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(query, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(query, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(query, null, null));
    }
}
