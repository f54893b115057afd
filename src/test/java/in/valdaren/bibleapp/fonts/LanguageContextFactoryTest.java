/*
 * Checks how LanguageContextFactory chooses a LanguageContext for a locale. It gives
 * AsciiLanguageContext for languages with a bundled ascii font, UnicodeLanguageContext when the
 * assets hold a font under <language>/fonts/unicode, and FallbackLanguageContext otherwise, which
 * has no font entry and sizes of -1. It also checks which text shaper each font gets and which
 * dimens give the normal, h1 and h2 sizes. The first test loads the Tamil bible in the reader to
 * confirm the verse view uses the Tamil context's typeface. withUnicodeFont builds a temporary
 * APK-style zip and an AssetManager on it, so a context can hold an asset the app does not ship.
 */
package in.valdaren.bibleapp.fonts;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.valdaren.TestEnv;
import in.valdaren.bibleapp.AppLocales;
import in.valdaren.bibleapp.MainActivity;
import in.valdaren.bibleapp.reader.BibleReaderFragment;
import in.valdaren.bibleapp.reader.BibleReaderFragmentTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageContextFactoryTest {

    /**
     * The application context, which serves the app's real assets and dimens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private LanguageContext create(Context context, Locale locale) {
        return LanguageContextFactory.INSTANCE.createLanguageContext(context, locale);
    }

    private void assertSizes(LanguageContext language, float normal, float h1, float h2) {
        // Sizes are floats, so they are compared within 0.01.
        assertEquals(normal, language.getNormalSize(), 0.01f);
        assertEquals(h1, language.getH1Size(), 0.01f);
        assertEquals(h2, language.getH2Size(), 0.01f);
    }

    /** A context whose assets hold only <language>/fonts/unicode/<font> (no unicode font ships). */
    private Context withUnicodeFont(String language, String font) throws Exception {
        File apk = File.createTempFile("fonts", ".apk");
        // The temporary file is deleted when the JVM exits.
        apk.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        // An entry must sit under "assets/" for the AssetManager to serve it as
        // <language>/fonts/unicode/<font>.
        zip.putNextEntry(new ZipEntry("assets/" + language + "/fonts/unicode/" + font));
        // The bytes are the shipped gautami.ttf, so the Typeface built from the entry loads as a
        // real font.
        zip.write(Files.readAllBytes(Paths.get("src/main/assets/te/fonts/ascii/gautami.ttf")));
        zip.close();
        // The no-argument constructor and addAssetPath are not public SDK API, so they are reached
        // by reflection.
        final AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden; resources such as dimens still come from the wrapped
        // application.
        return new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void bundledTamilVerseIsShapedInItsFontAndLanguagesWithoutFontsGetTheFallback() {
        TestEnv.installOwnCertificate();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Navigation item 3 selects the Tamil bible for the reader fragment.
        main.getActionBar().setSelectedNavigationItem(3); // Tamil Bible
        TestEnv.settle();
        // The BibleReaderFragmentTest helpers feed the reader and return the text1 view of row 0.
        TextView verse = BibleReaderFragmentTest.verse(BibleReaderFragmentTest.feed(
                (BibleReaderFragment) main.getFragmentManager().findFragmentByTag("BibleReader")), 0, android.R.id.text1);
        // Genesis 1:1 from bible_ta_bsi.db: "1." and aa, ta + i, ya + i in TSCII, in the shipped TSCII font.
        assertTrue(verse.getText().toString().startsWith("1.\u00AC\u00BE\u00A2\u00C2\u00A2"));
        LanguageContext tamil = create(context, AppLocales.TAMIL);
        assertTrue(tamil instanceof AsciiLanguageContext);
        assertNotNull(verse.getTypeface());
        // The same Typeface object shows that the reader takes its font from the Tamil context's
        // font entry.
        assertEquals(tamil.getFontEntry().getTypeface(), verse.getTypeface());
        assertTrue(create(context, AppLocales.TELUGU).getFontEntry().getTextShaper() instanceof PaddedTextShaper);
        assertTrue(create(context, AppLocales.HINDI).getFontEntry().getTextShaper() instanceof IdentityShaper);
        // Unknown font names are matched lower-cased, else get the identity shaper.
        assertTrue(FontRegistry.DEFAULT.getShaper(AppLocales.TAMIL, "TSCII.TTF") instanceof TsciiTextShaper);
        assertTrue(FontRegistry.DEFAULT.getShaper(AppLocales.TAMIL, "other.ttf") instanceof IdentityShaper);

        LanguageContext english = create(context, AppLocales.ENGLISH);
        assertTrue(english instanceof FallbackLanguageContext);
        assertNull(english.getFontEntry());
        // The fallback context reports -1 for all three sizes.
        assertSizes(english, -1, -1, -1);
    }

    @Test
    public void unicodeFontsWinAndDimensAreLookedUpByLanguageWithGenericFallback() throws Exception {
        LanguageContext malayalam = create(withUnicodeFont("ml", "rachana.ttf"), new Locale("ml"));
        assertTrue(malayalam instanceof UnicodeLanguageContext);
        assertNotNull(malayalam.getFontEntry().getTypeface());
        assertTrue(malayalam.getFontEntry().getTextShaper() instanceof IdentityShaper);
        // No ml_text_unicode_* dimens: text_unicode_normal / h1 / h2.
        assertSizes(malayalam, 18, 24, 20);

        // The factory's Telugu and Hindi contexts read sizes from other dimens than the generic
        // unicode ones.
        assertSizes(create(context, AppLocales.TELUGU), 22, 28, 24);
        assertSizes(create(context, AppLocales.HINDI), 20, 26, 22);
        // A UnicodeLanguageContext built directly for Telugu finds no Telugu-specific unicode
        // dimens and gets the generic 20, 26 and 22.
        assertSizes(new UnicodeLanguageContext(context, AppLocales.TELUGU), 20, 26, 22);
        // No en_text_ascii_* dimens: text_ascii_normal / h1 / h2.
        assertSizes(new AsciiLanguageContext(context, AppLocales.ENGLISH), 18, 24, 20);
    }
}
