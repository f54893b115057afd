/*
 * Binds one verse row of a chapter that can show several Bibles side by side. For column 1 of the
 * cursor it builds the verse text and renders it through TextRenderer. The column position picks
 * the locale, book name and highlight index for that Bible, so the three arrays are indexed in
 * parallel.
 */
package in.valdaren.bibleapp.reader;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.util.ViewBinder;
import in.valdaren.bibleapp.ui.ScaleController;
import in.valdaren.bibleapp.ui.TextSize;

import java.util.Locale;

public class BibleChapterAdapter extends TextRenderer implements ViewBinder {

    private Locale[] locales;
    private String[] bookNames;
    /**
     * One highlight index per displayed Bible, in the same order as locales and bookNames;
     * setHighlights must be called before any row is bound.
     */
    private VerseMarkIndex[] highlights;

    public BibleChapterAdapter(Context context, Locale[] locales, String[] book,
            ScaleController controller) {

        super(context, controller);
        this.locales = locales;
        this.bookNames = book;

    }

    public void setHighlights(VerseMarkIndex[] highlights) {
        this.highlights = highlights;
    }

    @Override
    public boolean setViewValue(View view, int position, Cursor cursor,
            int columnIndex) {
        boolean returnValue = false;

        // Only the text column is rendered here; any other column returns false and leaves the
        // view untouched.
        if (columnIndex == 1) {
            // get values of column
            String text = cursor.getString(columnIndex);
            int verseId = cursor.getInt(0);
            // The verse id is split into its parts, and part 2 is the zero-based verse number; for
            // example, a value of 0 gives the prefix "1.".
            int chapters[] = VerseReference.splitVerseId(verseId);
            int verseNumber = chapters[2] + 1;
            Locale local = locales[position];

            text = text.trim();
            // only the first column is prefixed with the verse number
            String versePrefix = position == 0 ? Integer.toString(verseNumber)
                    + "." : "";
            String verseText = versePrefix + text;
            // The position must be a valid index into highlights, locales and bookNames, or
            // binding throws.
            VerseMarkIndex highlightIndex = highlights[position];
            returnValue = renderView(view, verseId, verseText, versePrefix, bookNames[position],
                    TextSize.Normal, highlightIndex, local, true);

        }
        return returnValue;
    }

}
