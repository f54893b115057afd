/*
 * Supplies the Bible translations the app offers. getBibles builds a fixed map from code to
 * BibleInfo, keeps only the codes listed in the bible_codes string array, in that array's order,
 * and caches the result on the instance.
 */
package in.valdaren.bibleapp;

import android.content.Context;

import in.valdaren.R;
import in.valdaren.bibleapp.reader.BibleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BibleInfoProvider {

    private static Context appContext;

    private static BibleInfoProvider instance;
    private BibleInfo[] bibles;

    private BibleInfoProvider(Context context) {
        appContext = context;
    }

    public static BibleInfoProvider getInstance(Context context) {
        // A different context than the stored one creates a new instance with an empty cache;
        // passing the same context returns the existing instance.
        if (context != appContext) {
            instance = new BibleInfoProvider(context);
        }

        return instance;
    }

    private void addBible(HashMap<String, BibleInfo> map, String bibleCode, String name, Locale locale) {
        BibleInfo info = new BibleInfo();
        info.abbreviation = bibleCode;
        info.displayName = name;
        info.locale = locale;
        map.put(bibleCode, info);
    }

    public BibleInfo[] getBibles() {
        if (bibles == null) {
            HashMap<String, BibleInfo> bibleMap = new HashMap<String, BibleInfo>();
            addBible(bibleMap, "en_kjv", "King James Version", AppLocales.ENGLISH);
            addBible(bibleMap, "te_bsi", "Telugu Bible", AppLocales.TELUGU);
            addBible(bibleMap, "ta_bsi", "Tamil Bible", AppLocales.TAMIL);
            addBible(bibleMap, "hi_bsi", "Hindi Bible", AppLocales.HINDI);
            addBible(bibleMap, "en_asv", "American Standard Version", AppLocales.ENGLISH);

            ArrayList<BibleInfo> bibleList = new ArrayList<BibleInfo>();

            String[] bibles = appContext.getResources().getStringArray(R.array.bible_codes);
            for (String bible : bibles) {
                // Codes in the resource with no map entry are skipped, so the result can be
                // shorter than the array, or empty.
                if (bibleMap.get(bible) != null) {
                    bibleList.add(bibleMap.get(bible));
                }
            }

            this.bibles = new BibleInfo[bibleList.size()];
            int count = 0;
            for (BibleInfo info : bibleList) {
                this.bibles[count++] = info;
            }
        }

        return bibles;
    }

}
