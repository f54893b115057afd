/*
 * Tests BibleVersesProvider and the items provider through the ContentResolver and through private
 * methods reached by reflection. It covers the signature checks that refuse reads and writes, the
 * MIME type of each URI family, and how the bibles list is chosen between bundled and installed
 * bibles. It also covers bible file naming, parsing of the meta XML, and how VerseCursor serves
 * item columns from a detail cursor set in its private field.
 */
package in.valdaren.providers.verses;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.signature.PermissionSignatureChecker;
import app.signature.SignatureHasher;
import in.valdaren.TestEnv;
import in.valdaren.providers.bibleitems.DatabaseHelper;
import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.verses.contract.BibleInfo;
import in.valdaren.providers.verses.contract.BiblesContract;
import in.valdaren.providers.verses.contract.VerseContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BibleVersesProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * getDeclaredMethod looks only at the runtime class itself, so the named method must be
     * declared there and not inherited.
     */
    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /** Codes and types of the bibles list that queryBibles gives for a selection once the check has passed. */
    private static String bibles(BibleVersesProvider provider, String selection, String... args) throws Exception {
        // Columns 1 and 7 of the bibles cursor are read as code and type. When no arguments are
        // given, null is passed as the selection arguments.
        Cursor cursor = (Cursor) call(provider, "queryBibles", new Class<?>[] {Uri.class, String[].class,
                String.class, String[].class, String.class}, null, null, selection, args.length == 0 ? null : args, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(1)).append('/').append(cursor.getString(7)).append(' ');
        }
        cursor.close();
        return rows.toString().trim();
    }

    @Test
    public void checksRefuseReadsAndWritesOfBothProvidersOnThisBuild() {
        TestEnv.installOwnCertificate();
        // The signature hash must exist, because the permission checks below compare against it.
        String own = SignatureHasher.getSignatureHash(context, context.getPackageName());
        assertNotNull(own);
        // The checks read the permission owner's certificate: this build's own, which is not the maker's.
        assertEquals(own, PermissionSignatureChecker.getPermissionOwnerSignature(context,
                "in.valdaren.bibleverses.permission.VERSE_READ"));
        assertEquals(own, PermissionSignatureChecker.getPermissionOwnerSignature(context,
                "in.valdaren.bibleitems.permission.ITEM_WRITE"));
        Uri verses = VerseContract.buildVerseUri("en_kjv");
        // The checks refuse the verses query, the bibles delete, and both the items query and the
        // items insert.
        assertThrows(SecurityException.class, () -> resolver.query(verses, VerseContract.idTextProjection, null, null, null));
        assertThrows(SecurityException.class, () -> resolver.delete(Uri.withAppendedPath(BiblesContract.contentUri, "en_kjv"), null, null));
        assertThrows(SecurityException.class, () -> resolver.query(ItemsContract.itemsUri, ItemsContract.fullProjection, null, null, null));
        assertThrows(SecurityException.class, () -> resolver.insert(ItemsContract.itemsUri, new ContentValues()));
        // Update of verses has no check and is refused as written.
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(verses, new ContentValues(), null, null));
        // An update on the bibles URI fails on its arguments instead of being unsupported as a
        // verses update is.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(BiblesContract.contentUri, new ContentValues(), null, null));
    }

    @Test
    public void typesOfEachUriFamily() {
        String verse = "vnd.android.cursor.%s/in.valdaren.bibleitems_verse";
        String bible = "vnd.android.cursor.%s/in.valdaren.bibleitems_bibles";
        // Each case is a path, the type template and the expected kind. A trailing verse id, or a
        // bible code under bibles, gives "item". Search paths are always "dir", even with a code.
        String[][] cases = {{"verses", verse, "dir"}, {"verses/7", verse, "item"}, {"verses/en_kjv", verse, "dir"},
                {"verses/en_kjv/7", verse, "item"}, {"search/love", verse, "dir"}, {"search/en_kjv/love", verse, "dir"},
                {"bibles", bible, "dir"}, {"bibles/en_kjv", bible, "item"}};
        for (String[] c : cases) {
            assertEquals(c[0], String.format(c[1], c[2]), resolver.getType(Uri.parse("content://in.valdaren.bibleverses/" + c[0])));
        }
        assertEquals("vnd.android.cursor.dir/in.valdaren.bibleitems_iteminfo", resolver.getType(ItemsContract.itemsUri));
        assertEquals("vnd.android.cursor.item/in.valdaren.bibleitems_iteminfo",
                resolver.getType(Uri.withAppendedPath(ItemsContract.itemsUri, "3")));
        // The provider is called directly here, so the IllegalArgumentException for an unknown
        // path reaches the test as it is.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.setupContentProvider(BibleVersesProvider.class).getType(Uri.parse("content://in.valdaren.bibleverses/other")));
    }

    @Test
    public void biblesListSelectsBundledInstalledOrBoth() throws Exception {
        BibleVersesProvider provider = Robolectric.setupContentProvider(BibleVersesProvider.class);
        // The bundled bibles come back in code order, each with type "b".
        assertEquals("en_asv/b en_kjv/b hi_bsi/b ta_bsi/b te_bsi/b", bibles(provider, "type = ?", "b"));
        assertEquals("", bibles(provider, "type = ?", "i"));
        // Opening a BibleDatabaseHelper under the name bible_en_kjv.db creates that database file,
        // which then lists as an installed bible of type "i".
        new BibleDatabaseHelper(context, "bible_en_kjv.db").getReadableDatabase().close();
        assertEquals("en_kjv/i", bibles(provider, "type = ?", "i"));
        // An upper-case TYPE with no arguments filters nothing. The whole list comes back, bundled
        // rows first and the installed row last.
        assertEquals("en_asv/b en_kjv/b hi_bsi/b ta_bsi/b te_bsi/b en_kjv/i", bibles(provider, "TYPE = ?"));
        // Matching a code against the type value "b" finds nothing.
        assertEquals("", bibles(provider, "code = ?", "b"));
    }

    @Test
    public void bibleFilesAndTheirCodes() throws Exception {
        BibleFileFilter filter = new BibleFileFilter();
        // Accepted names start with lower-case "bible_" and end in .db, .db.zip or .csv.zip.
        for (String name : new String[] {"bible_en_kjv.db", "bible_te_bsi.db.zip", "bible_ta_bsi.csv.zip"}) {
            assertTrue(name, filter.accept(null, name));
        }
        // Meta XML files, a capital B, the items database and SQLite journal files are all
        // refused.
        for (String name : new String[] {"bible_en_kjv_meta.xml", "Bible_en_kjv.db", "bibleitems.db", "bible_en_kjv.db-journal"}) {
            assertFalse(name, filter.accept(null, name));
        }
        BibleVersesProvider provider = Robolectric.setupContentProvider(BibleVersesProvider.class);
        Class<?>[] types = {String.class};
        assertEquals("en_kjv", call(provider, "extractBibleCode", types, "bible_en_kjv.db"));
        assertEquals("te_bsi", call(provider, "extractBibleCode", types, "bible_te_bsi.db.zip"));
        assertEquals("ta_bsi", call(provider, "extractBibleCode", types, "bible_ta_bsi.csv.zip"));
        // An extension the filter refuses also gives no code.
        assertNull(call(provider, "extractBibleCode", types, "bible_en_kjv.txt"));
    }

    @Test
    public void parserReadsShippedMetaAndRefusesBrokenXml() throws Exception {
        BibleInfo info = new BibleInfoParser().parseBibleInfo(context.getAssets().open("databases/bible_en_kjv_meta.xml"));
        assertEquals("en_kjv", info.getCode());
        assertEquals("King James Version", info.getTitle());
        assertTrue(info.getDescription().startsWith("King James Version (1769 text)"));
        assertEquals("en", info.getLanguage());
        assertEquals("1", info.getVersion());
        assertThrows(BibleParseException.class,
                () -> new BibleInfoParser().parseBibleInfo(new ByteArrayInputStream("<bibleinfo><code>x</title>".getBytes())));
    }

    /** The provider's full verse projection: columns from 2 on are read from the verse's item row (VerseCursorTest: the rest). */
    @Test
    public void verseCursorMapsItemColumnsAfterTheOffset() throws Exception {
        SQLiteDatabase verses = new BibleDatabaseHelper(context, "bible_en_kjv.db").getReadableDatabase();
        // The VerseCursor wraps a query of id and text, exposes the full projection, and reads
        // item columns from index 2 on.
        VerseCursor cursor = new VerseCursor(context, verses.query("VERSE", VerseContract.idTextProjection, "_id = 42000000",
                null, null, null, null), VerseContract.verseProjection, VerseContract.verseProjectionIndexes, 2, "en_kjv");
        assertTrue(cursor.moveToFirst());
        // The item row BibleStore.queryRange brings back through the items provider once its check has passed.
        SQLiteDatabase items = new DatabaseHelper(context).getWritableDatabase();
        ContentValues row = new ContentValues();
        String[] columns = {"bookmark", "visits", "color", "create_time", "modified_time", "last_visit"};
        int[] values = {1, 3, 2, 10, 20, 30};
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        row.put("verse_id", 42000000);
        row.put("bible_code", "en_kjv");
        items.insert("bibleitems", null, row);
        Cursor detail = items.query("bibleitems", ItemsContract.fullProjection, "verse_id = ?", new String[] {"42000000"},
                null, null, null);
        detail.moveToNext();
        // Setting the private detailCursor field supplies the item row directly, so no call goes
        // to the items provider, whose checks refuse in this run.
        Field field = VerseCursor.class.getDeclaredField("detailCursor");
        field.setAccessible(true);
        field.set(cursor, detail);
        for (int column = 2; column < 8; column++) {
            // Cursor column c maps to columns[c - 2]. For example, column 4 is color, which reads
            // back as 2.
            assertEquals(VerseContract.verseProjection[column], columns[column - 2]);
            assertEquals(columns[column - 2], values[column - 2], cursor.getLong(column));
        }
        // A verse without an item row: item columns are null, and read as 0 by every number getter.
        field.set(cursor, new MatrixCursor(ItemsContract.fullProjection));
        assertTrue(cursor.isNull(4));
        assertNull(cursor.getString(4));
        assertEquals(0, cursor.getLong(2));
        cursor.close();
        verses.close();
        items.close();
    }
}
