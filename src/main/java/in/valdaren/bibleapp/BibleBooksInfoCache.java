/*
 * Loads per-language book name lists from the app's assets and keeps one reader per language code
 * in a static map. hasBookNamesFile only checks whether the language folder holds
 * names.properties. getBookNames loads that file, or the English fallback, through
 * AssetBibleLoader, caches the reader, then copies its values into an array.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.content.res.AssetManager;

import in.valdaren.bibleapp.util.PropertiesReader;
import in.valdaren.bible.AssetBibleLoader;
import in.valdaren.util.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BibleBooksInfoCache {

    public static HashMap<String, PropertiesReader> bookNamesCache = new HashMap<String, PropertiesReader>();

    /**
     * Returns false when listing the language folder throws, as well as when the file is absent.
     */
    public static boolean hasBookNamesFile(Context context, Locale locale) {
        boolean has = false;
        String language = locale.getLanguage();
        try {
            AssetManager assetManager = context.getAssets();
            List<String> files = Arrays.asList(assetManager.list(language));
            has = files.contains("names.properties");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return has;
    }

    public static synchronized String[] getBookNames(Context context, Locale locale) {
        String language = locale.getLanguage();

        PropertiesReader reader;
        // Entries are keyed by language code only, so locales that share a language but differ in
        // country share one reader.
        if (bookNamesCache.containsKey(language)) {
            reader = bookNamesCache.get(language);
        } else {
            reader = null;
            try {
                String bookNamesFile = language + "/" + "names.properties";
                List<String> files = Arrays.asList(context.getAssets().list(language));
                // Fall back to the English names when the language has no names file
                String fileToLoad = (files.contains("names.properties"))? bookNamesFile
                        : "names_en.properties";

                reader = new AssetBibleLoader(context).loadBook(fileToLoad);
                // Skipped when loading throws, so a failed language is tried again on the next
                // call, and this call returns null.
                bookNamesCache.put(language, reader);
            } catch (IOException e) {
                Logger.logErrorMessage("BibleBooksInfoCache", "BibleBooksInfoCache.getBookName failed:" + e.getMessage());
                e.printStackTrace();
            }
        }

        if (reader != null) {
            // The array follows the reader's values() iteration order; no sorting is done here.
            Collection<String> values = reader.values();
            String[] names = new String[values.size()];
            int count = 0;
            for (String value : values) {
                names[count++] = value;
            }
            return names;
        }
        return null;
    }

}
