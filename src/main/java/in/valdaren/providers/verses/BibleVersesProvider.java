/*
 * Serves bible verses, full-text search results and a catalogue of bibles under the
 * in.valdaren.bibleverses authority. URI_MATCHER turns each URI into a match code, and the code's
 * numeric range picks the branch. Verse and search requests open that bible's SQLite database
 * through a helper cached by lower-cased code. Bible listings are built in memory from packaged
 * asset names and from database files in the app's databases directory. Query, insert and delete
 * first pass a signature-based permission check. Verse queries that use the standard projection
 * are wrapped in VerseCursor to add per-verse detail columns. Among writes, only deleting an
 * installed bible succeeds.
 */
package in.valdaren.providers.verses;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.signature.AppSignatureResolver;
import app.signature.PermissionSignatureChecker;
import in.valdaren.providers.bibleitems.SqlUtils;
import in.valdaren.providers.verses.contract.BiblesContract;
import in.valdaren.providers.verses.contract.BibleInfo;
import in.valdaren.providers.verses.contract.VerseContract;
import in.valdaren.providers.verses.search.Fts3SearchProvider;
import in.valdaren.providers.verses.search.Fts4SearchProvider;
import in.valdaren.providers.verses.search.NullSearchProvider;
import in.valdaren.providers.verses.search.SearchProvider;
import in.valdaren.providers.verses.search.SqliteUtility;
import in.valdaren.util.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BibleVersesProvider extends ContentProvider {
    private static final String TAG = BibleVersesProvider.class.getSimpleName();

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    // URI match codes
    static final int VERSES = 13;

    /**
     * The values are grouped so range tests work: 11 to 14 are verse URIs, 15 and 16 are search
     * URIs, and 21 and 22 are bible URIs. Renumbering would break isVerseUri, isSearchUri and
     * isBibleUri.
     */
    static final int VERSE_ID = 14;

    static final int VERSES_BIBLE_CODE = 11;

    static final int VERSE_ID_BIBLE_CODE = 12;

    static final int SEARCH = 15;

    static final int SEARCH_BIBLE_CODE = 16;

    static final int BIBLES = 21;

    static final int BIBLES_BIBLE_CODE = 22;

    /**
     * This filter is shared for asset names and for file names in the data directory. The same
     * accepted names feed extractBibleCode.
     */
    private static final FilenameFilter bibleFileFilter = new BibleFileFilter();
    
    /**
     * Filled once per process by getSignature and never reset.
     */
    private static String signatureCache = null;

    static {

        // Both '#' and '*' accept a numeric segment, so verses/42 fits the VERSE_ID and
        // VERSES_BIBLE_CODE patterns alike. UriMatcher tries patterns in the order they were
        // added, so the numeric form is treated as a verse id.
        URI_MATCHER.addURI("in.valdaren.bibleverses", "verses", VERSES);
        URI_MATCHER.addURI("in.valdaren.bibleverses", "verses/#",
                VERSE_ID);

        URI_MATCHER.addURI("in.valdaren.bibleverses", "verses/*", VERSES_BIBLE_CODE);
        URI_MATCHER.addURI("in.valdaren.bibleverses", "verses/*/#",
                VERSE_ID_BIBLE_CODE);

        // A search URI is either search/<text> or search/<code>/<text>. The last segment is always
        // the search text.
        URI_MATCHER.addURI("in.valdaren.bibleverses", "search/*", SEARCH);
        URI_MATCHER.addURI("in.valdaren.bibleverses", "search/*/*", SEARCH_BIBLE_CODE);

        URI_MATCHER.addURI("in.valdaren.bibleverses", "bibles", BIBLES);
        URI_MATCHER.addURI("in.valdaren.bibleverses", "bibles/*", BIBLES_BIBLE_CODE);

    }

    /**
     * Used when no bible code is available to pick an FTS provider.
     */
    private static final SearchProvider fallbackSearchProvider = new NullSearchProvider();

    /**
     * Maps each lower-cased bible code to its open SQLiteOpenHelper. It is filled by
     * getDatabaseHelper and emptied per entry by deleteBible.
     */
    private HashMap databaseHelpers = new HashMap();

    /**
     * Serialises search provider selection and search execution. This is a separate monitor from
     * the one used by the synchronized methods.
     */
    private Object lock = new Object();

    /**
     * The plain and bible-code variants of a URI share one MIME type. Any other code throws.
     */
    static String getVerseType(int code, Uri uri) {

        switch (code) {

            case VERSES_BIBLE_CODE:
            case VERSES:
                return "vnd.android.cursor.dir/in.valdaren.bibleitems_verse";
            case VERSE_ID_BIBLE_CODE:
            case VERSE_ID:
                return "vnd.android.cursor.item/in.valdaren.bibleitems_verse";
            case BIBLES:
                return "vnd.android.cursor.dir/in.valdaren.bibleitems_bibles";
            case BIBLES_BIBLE_CODE:
                return "vnd.android.cursor.item/in.valdaren.bibleitems_bibles";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Because of the numbering, this covers VERSES_BIBLE_CODE 11, VERSE_ID_BIBLE_CODE 12, VERSES
     * 13 and VERSE_ID 14.
     */
    static boolean isVerseUri(int code) {
        return (code >= VERSES_BIBLE_CODE && code <= VERSE_ID);
    }

    static String getSearchType(int code, Uri uri) {

        switch (code) {
            case SEARCH_BIBLE_CODE:
            case SEARCH:
                return "vnd.android.cursor.dir/in.valdaren.bibleitems_verse";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    static boolean isSearchUri(int code) {
        return (code >= SEARCH && code <= SEARCH_BIBLE_CODE);
    }

    static String getBibleType(int code, Uri uri) {

        switch (code) {

            case BIBLES:
                return "vnd.android.cursor.dir/in.valdaren.bibleitems_bibles";
            case BIBLES_BIBLE_CODE:
                return "vnd.android.cursor.item/in.valdaren.bibleitems_bibles";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    static boolean isBibleUri(int code) {
        return (code >= BIBLES && code <= BIBLES_BIBLE_CODE);
    }

    /**
     * URIs without a code segment default to en_kjv. For example, /verses/en_kjv/42 splits into
     * "", verses, en_kjv, 42, and the second-to-last piece is en_kjv. For /verses/de_lut, the last
     * piece is used. For /search/en_kjv/love, the second-to-last piece is again the code.
     */
    private String getBibleCode(int code, Uri uri) {

        String code_ = "en_kjv";
        if (code == VERSES_BIBLE_CODE || code == VERSE_ID_BIBLE_CODE || code == SEARCH_BIBLE_CODE) {

            String[] splits = uri.getPath().split("/");
            String ss = null;
            if (code == VERSES_BIBLE_CODE) {
                ss = splits[splits.length - 1];
            } else {
                ss = splits[splits.length - 2];
            }
            code_ = ss; // Extract from uri
        }
        return code_;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectArgs) {

        checkWritePermission();
        // Only BIBLES_BIBLE_CODE deletes anything. BIBLES (21) is not listed and so falls to the
        // default branch.
        final int code = URI_MATCHER.match(uri);
        Logger.debug(TAG, "delete uri=" + uri + "- match=" + code);
        switch (code) {

            case BIBLES_BIBLE_CODE:
                return deleteBible(uri, selection, selectArgs);
            case UriMatcher.NO_MATCH:
            case VERSES:
            case VERSES_BIBLE_CODE:
            case VERSE_ID:
            case VERSE_ID_BIBLE_CODE:
            case SEARCH:
            case SEARCH_BIBLE_CODE:
                throw new UnsupportedOperationException("Delete not supported for : " + uri);

            // Reached by BIBLES, which is recognised but not deletable.
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /*
     * Deletes the database file of a bible whose helper is open
     */
    private synchronized int deleteBible(Uri uri, String selection, String[] selectArgs) {

        // Returns 1 when the file was removed and 0 otherwise. Failures are logged, not thrown.
        // Nothing is deleted unless a helper for the code is already cached. Helpers are cached
        // under the lower-cased code (getDatabaseHelper), and the lock keeps the cache consistent.
        checkWritePermission();
        // The last path segment is taken as the bible code, so bibles/en_kjv targets
        // bible_en_kjv.db in the databases directory.
        Logger.debug(TAG, "Requet to delete :" + uri);
        String bibleCode = uri.getLastPathSegment();
        Logger.debug(TAG, "Requet to delete bible code:" + bibleCode);
        int result = 0;
        File databasesDirectory = new File(getContext().getApplicationInfo().dataDir + "/" + "databases");
        File file = new File(databasesDirectory, "bible_" + bibleCode + ".db");
        String key = bibleCode.toLowerCase(Locale.ENGLISH);

        boolean success = false;
        try {
            SQLiteOpenHelper helper = (SQLiteOpenHelper) databaseHelpers.get(key);
            if (helper != null) {
                try {
                    // The helper is closed and dropped from the cache before the file is removed.
                    // A later query then builds a fresh helper instead of reusing a closed one.
                    helper.close();
                    databaseHelpers.remove(key);
                    success = file.delete();
                }
                catch (Exception e) {
                    Logger.logError(TAG, "Database file delete failed 1", e);
                }
            }

            if (success) {
                result++;
                Logger.debug(TAG, "Requet to delete bible code:" + bibleCode + " success");
            }

        } catch (Exception e) {
            Logger.logError(TAG, "Database file delete failed 2", e);
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Dispatches on the code range, and each helper checks the exact code again.
        final int code = URI_MATCHER.match(uri);
        if (isVerseUri(code)) {
            return getVerseType(code, uri);
        } else if (isSearchUri(code)) {
            return getSearchType(code, uri);
        } else if (isBibleUri(code)) {
            return getBibleType(code, uri);
        }

        else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        checkWritePermission();
        final int code = URI_MATCHER.match(uri);
        // Every branch throws, BIBLES codes through the default case.
        switch (code) {

            case UriMatcher.NO_MATCH:
            case VERSES:
            case VERSES_BIBLE_CODE:
            case VERSE_ID:
            case VERSE_ID_BIBLE_CODE:
            case SEARCH:
            case SEARCH_BIBLE_CODE:
                throw new UnsupportedOperationException("Insert not supported for : " + uri);

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // The provider reports failure when the assets' databases folder holds no file matching
        // BibleFileFilter. That includes the case where listing it failed and returned an empty
        // array.
        String[] bibles = listBibleFiles();
        boolean success = bibles != null && bibles.length > 0;
        if (!success) {
            Logger.logErrorMessage(TAG, "Cannot create " + getClass().getName() + " because here is no bible database");
        }
        return success;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        checkReadPermission();
        Logger.debug(TAG, "query:" + uri);
        final int code = URI_MATCHER.match(uri);
        // Codes outside the three ranges are rejected before any database is opened.
        if (code == UriMatcher.NO_MATCH || (!isVerseUri(code) && !isSearchUri(code) && !isBibleUri(code))) {
            throw new IllegalArgumentException("Unknown Uri :" + uri);
        }
        Cursor cursor = null;

        if (isBibleUri(code)) {
            cursor = queryBibles(uri, projection, selection, selectionArgs, sortOrder);
        } else {
            String bibleCode = getBibleCode(code, uri);
            Logger.debug(TAG, "query for biblecode=" + bibleCode);
            SQLiteDatabase db = null;

            String selectStatement = null;
            // The '#' pattern admits only digits, so the id is a number. For verses/en_kjv/7 the
            // clause becomes _id = 7.
            if (code == VERSE_ID || code == VERSE_ID_BIBLE_CODE) {
                String verseId = uri.getLastPathSegment();
                selectStatement = "_id = " + verseId;
            }
            try {
                // If the helper cannot open the database, the failure is logged and null is
                // returned instead of a cursor.
                db = getDatabaseHelper(bibleCode).getWritableDatabase();

            } catch (Exception e) {
                Logger.logError(TAG, "query for " + uri + " failed", e);
                return cursor;
            }
            if (isSearchUri(code)) {

                // An empty search text leaves the cursor null.
                String searchText = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(searchText)) {

                    Logger.debug(TAG, "Search Query:" + searchText);
                    // Escape
                    searchText = SqlUtils.escapeQuotes(searchText);
                    Logger.debug(TAG, "Escaped Query:" + searchText);

                    // Provider choice and the search run together under the lock, so concurrent
                    // searches do not overlap.
                    synchronized (lock) {

                        SearchProvider searchProvider = selectSearchProvider(db, bibleCode);
                        Logger.debug(TAG, "Using search provider :" + searchProvider.getClass().getName());
                        cursor = searchProvider.query(db, uri, selection, searchText, projection, null, selectionArgs, sortOrder);
                    }
                }

            }
 
            else if (db != null) {

                Logger.debug(TAG, "query verses for biblecode=" + bibleCode);
                String projectionSubset[] = null;
                // For the standard verse projection, only its first two columns are read from
                // VERSE. The rest come from the detail cursor in VerseCursor.
                if (Arrays.equals(projection, VerseContract.verseProjection)) {
                    projectionSubset = new String[2];
                    System.arraycopy(projection, 0, projectionSubset, 0, projectionSubset.length);
                } else {
                    projectionSubset = projection;
                }

                // selectStatement is null for list URIs, so only the caller's selection applies
                // then.
                cursor = db.query("VERSE", projectionSubset, SqlUtils.combineSelections(selectStatement, selection), selectionArgs, null, null, sortOrder, null);

                if (Arrays.equals(projection, VerseContract.verseProjection)) {
                    // An offset of 2 means result columns 0 and 1 come from VERSE. Column 3 maps
                    // to VerseContract.verseProjectionIndexes[1] in the detail cursor.
                    cursor = new VerseCursor(getContext(), cursor, VerseContract.verseProjection, VerseContract.verseProjectionIndexes, 2,
                            bibleCode);
                }

                // The notification URI is registered only on verse results, not on search or bible
                // listings.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);

            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every branch throws, so no URI can be updated.
        final int code = URI_MATCHER.match(uri);
        switch (code) {
            case UriMatcher.NO_MATCH:
            case VERSES:
            case VERSES_BIBLE_CODE:
            case VERSE_ID:
            case VERSE_ID_BIBLE_CODE:
            case SEARCH:
            case SEARCH_BIBLE_CODE:

                throw new UnsupportedOperationException("Update not supported for : " + uri);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /*
     * Get the database helper
     */
    private synchronized SQLiteOpenHelper getDatabaseHelper(String bibleCode) {

        // The key is lower-cased, so EN_KJV and en_kjv share one helper. The database file name
        // keeps the case of the first caller, for example bible_EN_KJV.db. Synchronized so two
        // threads cannot create duplicate helpers for one code.
        String key = bibleCode.toLowerCase(Locale.ENGLISH);
        if (!databaseHelpers.containsKey(key)) {
            String databaseName = "bible_" + bibleCode + ".db";
            BibleDatabaseHelper bibleDatabaseHelper = new BibleDatabaseHelper(getContext(), databaseName);
            databaseHelpers.put(key, bibleDatabaseHelper);
        }

        SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) databaseHelpers.get(key);
        return dbHelper;
    }

    /*
     * Determine the search provider
     */
    private SearchProvider selectSearchProvider(SQLiteDatabase db, String bibleCode) {
        // FTS4 needs SQLite 3.7.4 or later. A version of 3.7.4 or above gets Fts4SearchProvider,
        // an older one gets Fts3SearchProvider, and an empty code gets the fallback.
        String version = SqliteUtility.getSqliteVersion(db);
        Logger.debug(TAG, "Using SQLite version :" + version);
        return isNonEmpty(bibleCode) ? (SqliteUtility.compareVersions(version, "3.7.4") >= 0 ? new Fts4SearchProvider(getContext()) : new Fts3SearchProvider(getContext())) : fallbackSearchProvider;
    }

    /*
     * Is non empty
     */
    private boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /*
     * Cursor for bible table
     */
    private Cursor queryBibles(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String[] installedBibles = new String[] {};
        String[] bibleMetaInfoFiles = new String[] {};

        // Filtering happens only when the selection is exactly "type = ?", ignoring case. An
        // argument of b lists packaged assets only, i lists installed files only, and anything
        // else lists both. Any other selection yields an empty cursor.
        if ("type = ?".equalsIgnoreCase(selection)) {

            if (selectionArgs != null && selectionArgs.length > 0 && "b".equals(selectionArgs[0])) {
                bibleMetaInfoFiles = listBibleFiles();
            } else if (selectionArgs != null && selectionArgs.length > 0 && "i".equals(selectionArgs[0])) {
                installedBibles = listInstalledBibles();
            } else {

                bibleMetaInfoFiles = listBibleFiles();
                installedBibles = listInstalledBibles();
            }
        }

        return buildBiblesCursor(bibleMetaInfoFiles, installedBibles);
    }

    /*
     * Build the bibles cursor
     */
    private Cursor buildBiblesCursor(String[] bibleMetaInfoFiles, String[] installedBibles) {

        // The arrays are sorted in place, so rows come out in file-name order within each group.
        Arrays.sort(bibleMetaInfoFiles);
        Arrays.sort(installedBibles);

        // The initial capacity is the total of both groups. Rows skipped on error simply leave it
        // unused.
        MatrixCursor cursor = new MatrixCursor(BiblesContract.bibleTypeProjection, (installedBibles.length+ bibleMetaInfoFiles.length));

        for (String bibleMetaData : bibleMetaInfoFiles) {
            String code = extractBibleCode(bibleMetaData);
            
            Logger.debug(TAG, "Built-in bible:" + code);
            
            // For example, the asset bible_en_kjv.db.zip gives the code en_kjv and reads
            // databases/bible_en_kjv_meta.xml from assets.
            String bibleDatabaseMeta = "bible_" + code + "_meta.xml";
            BibleInfoParser parser = new BibleInfoParser();
            InputStream is = null;
            try {
                is = getContext().getAssets().open("databases/" + bibleDatabaseMeta);
                BibleInfo bibleInfo = parser.parseBibleInfo(is);
                
                // Row layout follows BiblesContract.bibleTypeProjection. The id is the file name's
                // hash, the installed-flag column is 0, and the type is b.
                cursor.addRow(new Object[] {
                        bibleMetaData.hashCode(),
                        code,
                        bibleInfo.getTitle(),
                        bibleInfo.getDescription(),
                        bibleInfo.getLanguage(),
                        bibleInfo.getVersion(),
                        0,
                        "b"
                });
            } catch (Exception e) {
                // A missing or unreadable meta file drops just that bible's row.
                Logger.logError(TAG, e.getMessage(), e);
            } finally {

                try {
                    is.close();
                } catch (Exception e) {} // Ignore
            }
        }

        for (String bible : installedBibles) {
            String code = extractBibleCode(bible);
            if (code == null) {
                continue;
            }

            // Opening the database here also caches its helper in databaseHelpers.
            SQLiteDatabase db = getDatabaseHelper(code).getReadableDatabase();
            Cursor bibleMeta = null;

            try {
                bibleMeta = db.query("BIBLEINFO", BiblesContract.bibleProjection, null, null, null, null, null);

                // Only the first BIBLEINFO row is used. The row's id is the hash of the code
                // stored in that table, and its type is i.
                if (bibleMeta != null && bibleMeta.moveToNext()) {

                    bibleMeta.getInt(0);
                    String bibleCode = bibleMeta.getString(1);
                    Logger.debug(TAG, "Installed bible:" + code);
                    cursor.addRow(new Object[] {
                            bibleCode.hashCode(),
                            bibleCode,
                            bibleMeta.getString(2),
                            bibleMeta.getString(3),
                            bibleMeta.getString(4),
                            bibleMeta.getInt(5),
                            bibleMeta.getInt(6),
                            "i"
                    });
                }

            } finally {
                if (bibleMeta != null) {
                    bibleMeta.close();
                }
            }
        }

        return cursor;
    }

    /*
     * List bible files
     */
    private String[] listBibleFiles() {
        List<String> files = new ArrayList<String>();
        try {
            // Names come from the assets' databases folder and are kept when BibleFileFilter
            // accepts them. On IOException the list is empty.
            final String[] allassets = getContext().getAssets().list("databases");
            for (String asset : allassets) {
                if (bibleFileFilter.accept(null, asset)) {
                    files.add(asset);
                }
            }
        }
        catch ( IOException e) {
            Logger.logError(TAG, e.getMessage(), e);
            e.printStackTrace();
            
        }

        return files.toArray(new String[files.size()]);
    }

    /*
     * List installed bibles
     */
    private String[] listInstalledBibles() {
        String installedBibles[] = new String[] {};
        // Reads the app's data directory/databases. If that is not a directory, an empty array is
        // returned.
        File databasesDirectory = new File(getContext().getApplicationInfo().dataDir, "databases");
        if (databasesDirectory.isDirectory()) {
            installedBibles = databasesDirectory.list(bibleFileFilter);
        }
        return installedBibles;
    }

    /*
     * Extract bible code from file names
     */
    private String extractBibleCode(String file) {
        String code = null;
        String matched = null;

        // The suffix is matched and then the bible_ prefix length is stripped. For example,
        // bible_en_kjv.db.zip fails the .db test, matches .db.zip, and yields en_kjv. Any other
        // suffix gives null.
        if (file.endsWith(".db")) {
            matched = ".db";
        } else if (file.endsWith(".db.zip")) {
            matched = ".db.zip";
        } else if (file.endsWith(".csv.zip")) {
            matched = ".csv.zip";
        }

        if (matched != null) {
            code = file.substring("bible_".length(), file.length() - matched.length());
        }

        return code;
    }
    
    private static String getSignature(Context context) {
        // One of two fixed signature strings is chosen, depending on whether the app is
        // debuggable. The choice is cached in a static field for the life of the process.
        if (signatureCache == null) {
            if (AppSignatureResolver.isDebuggable(context)) {
                signatureCache = "5556BC9E 9D92A5D1 D5657EAD 204C5619 91C509FF D241CA99 0E64E9BA FC6114C4";
            }
            else {
                signatureCache = "D7F4366B 65C3531A 7D97DFC9 F2BDB258 742AB2F1 24FC4740 579F7B8F 5D149D19";
            }
        }

        return signatureCache;
    }

    /*
     * Signature check for read access
     */
    private void checkReadPermission() {

        final String signature = getSignature(getContext());

        // Throws SecurityException when verifyPermissionOwnerSignature rejects the VERSE_READ
        // permission for the cached signature.
        if (!PermissionSignatureChecker.verifyPermissionOwnerSignature(getContext(), "in.valdaren.bibleverses.permission.VERSE_READ",
                signature)) {
            throw new SecurityException("The in-house signature permission is not declared by in-house application.");
        }
    }

    /*
     * Signature check for write access
     */
    private void checkWritePermission() {

        final String signature = getSignature(getContext());

        // Throws SecurityException when verifyPermissionOwnerSignature rejects the VERSE_WRITE
        // permission for the cached signature.
        if (!PermissionSignatureChecker.verifyPermissionOwnerSignature(getContext(), "in.valdaren.bibleverses.permission.VERSE_WRITE",
                signature)) {
            throw new SecurityException("The in-house signature permission is not declared by in-house application.");
        }
    }
}
