/*
 * Checks per-language text handling. BibleChapterAdapter binds a Tamil, a Telugu and an English
 * column, shaping Tamil to TSCII and giving each column its language's font and a base size times
 * the scale. LanguageHandler maps search match offsets on Unicode text to offsets in the shaped
 * text. The verse picker lists book names per language with English subtitles, and
 * PropertiesReader loads names files.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.bibleapp.AppLocales;
import in.valdaren.bibleapp.SelectVerseActivity;
import in.valdaren.bibleapp.fonts.LanguageContextFactory;
import in.valdaren.bibleapp.reader.BibleChapterAdapter;
import in.valdaren.bibleapp.reader.VerseMarkIndex;
import in.valdaren.bibleapp.util.PropertiesReader;
import in.valdaren.res.ViewIds;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LanguageHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Typeface fontOf(Locale locale) {
        // assertSame against this typeface checks that a view got the very object the language
        // context holds.
        return LanguageContextFactory.INSTANCE.createLanguageContext(context, locale).getFontEntry().getTypeface();
    }

    private TextView bindVerse(BibleChapterAdapter adapter, int column, String text) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "text"});
        // Id 1002004 has verse index 4, so the row is numbered "5.".
        cursor.addRow(new Object[] {1002004, text});
        cursor.moveToFirst();
        TextView view = new TextView(context);
        // The column selects the adapter's locale: 0 Tamil, 1 Telugu, 2 English. The value is read
        // from cursor column 1.
        adapter.setViewValue(view, column, cursor, 1);
        cursor.close();
        return view;
    }

    @Test
    public void readerShapesParallelColumnsPerLanguageAndSearchHighlightsTheShapedWord() {
        // Fixes the scale at 1.5 and ignores writes, so each size below is a base size times 1.5.
        ScaleController scale = new ScaleController() {
            public float getScaleFactor() { return 1.5f; }
            public void setScaleFactor(float scaleFactor) { }
        };
        BibleChapterAdapter adapter = new BibleChapterAdapter(context,
                new Locale[] {AppLocales.TAMIL, AppLocales.TELUGU, AppLocales.ENGLISH}, new String[3], scale);
        // Every column gets a null mark index, so no bookmark or colour spans are added.
        adapter.setHighlights(new VerseMarkIndex[3]);

        // Tamil: TSCII glyph order (prefix signs before, u/uu and pulli forms), tscii.ttf, ta_text_ascii_normal.
        TextView tamil = bindVerse(adapter, 0, " \u0BA4\u0BC7\u0BB5\u0BA9\u0BCD \u0BAA\u0BC2\u0BAE\u0BBF\u0BAF\u0BC8 ");
        // The leading and trailing spaces of the input are gone, and "5." is placed straight
        // before the shaped text.
        assertEquals("5.\u00A7\u00BE\u00C5\u00FD \u00E2\u00C1\u00A2\u00A8\u00C2", tamil.getText().toString());
        assertSame(fontOf(AppLocales.TAMIL), tamil.getTypeface());
        // The Tamil base size 18 times 1.5 gives 27.
        assertEquals(18 * 1.5f, tamil.getTextSize(), 0.01f);

        // Telugu: gautami.ttf through the padded shaper, te_text_ascii_normal.
        TextView telugu = bindVerse(adapter, 1, "\u0C06\u0C26\u0C3F\u0C32\u0C4B ");
        // The Telugu text keeps its characters and only loses the trailing space.
        assertEquals("\u0C06\u0C26\u0C3F\u0C32\u0C4B", telugu.getText().toString());
        assertSame(fontOf(AppLocales.TELUGU), telugu.getTypeface());
        assertEquals(22 * 1.5f, telugu.getTextSize(), 0.01f);

        // English has no fonts: default typeface, the base size of 14.
        TextView english = bindVerse(adapter, 2, "In the beginning");
        assertEquals(14 * 1.5f, english.getTextSize(), 0.01f);

        // A search match in Tamil: UTF-8 byte offsets become offsets into the shaped text, whose
        // prefix is one char shorter (two-part vowel sign o becomes three glyphs, pulli forms one).
        String verse = "\u0B85\u0BB5\u0BA9\u0BCD \u0BA8\u0BCB\u0B95\u0BCD\u0B95\u0BBF \u0BA4\u0BC7\u0BB5\u0BA9\u0BC8";
        SparseArray<String> documents = new SparseArray<String>();
        documents.put(0, verse);
        // Each match is four numbers: column, term, byte offset and byte length. Each Tamil char
        // is 3 UTF-8 bytes, so offset 32 is (4+1+6+1) chars, with the spaces 1 byte each, and
        // length 15 is 5 chars. In shaped glyphs this is 3+1+6+1 = 11 and 2+1+2 = 5.
        String match = LanguageHandler.adjustMatchInfoForLocale(context, documents, "0 0 32 15", AppLocales.TAMIL);
        assertEquals("0 0 11 5", match);
        TextView result = new TextView(context);
        LanguageHandler.setLocalizedText(result, verse, context, AppLocales.TAMIL, 1.0f);
        // Chars 11 to 16 of the shaped text are exactly the five glyphs of the matched word.
        assertEquals("\u00A7\u00BE\u00C5\u00A8\u00C9", result.getText().toString().substring(11, 16));
        // The word found twice maps to both places; a match in a column the row lacks is left out.
        documents.put(0, verse + " \u0BA4\u0BC7\u0BB5\u0BA9\u0BC8");
        // The second occurrence starts at byte 32+15+1 = 48, and in the shaped text at 11+5+1 =
        // 17. The leading column-1 match is dropped because the row holds only column 0.
        assertEquals("0 0 11 5 0 0 17 5",
                LanguageHandler.adjustMatchInfoForLocale(context, documents, "1 0 0 3 0 0 32 15 0 0 48 15", AppLocales.TAMIL));
    }

    private View bookRow(String language) {
        Intent intent = new Intent(context, SelectVerseActivity.class).putExtra("LanguageCode", language);
        SelectVerseActivity picker = Robolectric.buildActivity(SelectVerseActivity.class, intent).setup().get();
        ListView books = (ListView) picker.findViewById(ViewIds.booksList);
        // Position 2 is Exodus, because a header row comes before the books.
        return books.getAdapter().getView(2, null, books);
    }

    @Test
    public void versePickerListsBooksInTheLanguageWithEnglishSubtitlesAndEnglishAlone() throws Exception {
        View row = bookRow("te");
        TextView title = (TextView) row.findViewById(android.R.id.text1);
        assertEquals("\u0C28\u0C3F\u0C30\u0C4D\u0C17\u0C2E\u0C15\u0C3E\u0C02\u0C21\u0C2E\u0C41", title.getText().toString());
        assertSame(fontOf(AppLocales.TELUGU), title.getTypeface());
        // The Telugu title is drawn at 28.
        assertEquals(28f, title.getTextSize(), 0.01f);
        assertEquals("Exodus", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // Tamil: the name from ta/names.properties, shaped to TSCII in the Tamil font.
        row = bookRow("ta");
        title = (TextView) row.findViewById(android.R.id.text1);
        assertEquals("\u00C2\u00A1\u00F2\u00BE\u00A2\u00C3\u00A1\u00B8\u00C1\u00F5", title.getText().toString());
        assertSame(fontOf(AppLocales.TAMIL), title.getTypeface());
        // The subtitle stays English for Tamil too.
        assertEquals("Exodus", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // English has no names folder: names_en.properties, one line each, no subtitle.
        assertEquals("Exodus", ((TextView) bookRow("en")).getText().toString());

        // A names file line without "=" holds no name, and a name may hold "=".
        PropertiesReader names = new PropertiesReader();
        // "no name" has no "=" and is skipped, and "1=A=B" is split only at its first "=".
        names.load(new ByteArrayInputStream("0=Genesis\nno name\n1=A=B\n".getBytes("UTF-8")));
        assertEquals("[Genesis, A=B]", names.values().toString());
    }
}
