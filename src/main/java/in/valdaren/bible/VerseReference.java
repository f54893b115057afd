/*
 * Converts between packed verse IDs and book, chapter and verse numbers, and formats IDs as
 * readable references using localized book names. An ID packs zero-based parts as book * 1,000,000
 * + chapter * 1000 + verse, so a part round-trips through splitVerseId only while the chapter and
 * verse stay below 1000. BibleCounts supplies the chapter and verse counts and chapter offsets
 * used for ranges and indexes.
 */
package in.valdaren.bible;

import android.content.Context;

import in.valdaren.bibleapp.BibleBooksInfoCache;

import java.util.Locale;

public class VerseReference {

    /**
     * Built once by getLastVerse and then returned as the same array on every later call, so
     * callers must not modify it.
     */
    private static int[] lastVerseCache = null;

    /**
     * Example: book 42, chapter 2, verse 15 gives 42,002,015.
     */
    public static int toVerseId(int book, int chapter, int verse) {
        return book * 1000000 + chapter * 1000 + verse;
    }

    public static String formatVerse(Context context, Locale locale, int verseId) {

        int[] a = splitVerseId(verseId);

        String[] bookNames = BibleBooksInfoCache.getBookNames(context, locale);
        String bookName = bookNames[a[0]];

        // Parts are zero-based, so 42,002,015 prints chapter 3, verse 16. Locale.ENGLISH fixes the
        // digits, while the range formatter below uses the default locale.
        return String.format(Locale.ENGLISH, "%s %d: %d", bookName, a[1] + 1, a[2] + 1);
    }


    public static String formatVerseRange(Context context, Locale locale, int startVerseId, int endVerseId) {

        int[] a = splitVerseId(startVerseId);
        int bookNumA = a[0];
        int chapterNumA = a[1];
        int verseNumA = a[2];

        int[] b = splitVerseId(endVerseId);
        int bookNumB = b[0];
        int chapterNumB = b[1];
        int verseNumB = b[2];

        String[] bookNames = BibleBooksInfoCache.getBookNames(context, locale);

        String result;
        if (bookNumA == bookNumB) {
            String bookName = bookNames[bookNumA];
            if (chapterNumA == chapterNumB) {
                int vc = BibleCounts.verseCount(bookNumA, chapterNumB);
                // A same-chapter range that starts at verse 0 and ends on the chapter's last
                // verse, such as 0 to 24 when verseCount is 25, prints only book and chapter.
                if ((verseNumA == 0) && (vc == (verseNumB + 1))) {
                    // Full single chapter selection
                    result = String.format("%s %d ", bookName, (chapterNumA + 1));
                } else {
                    result = String.format("%s %d : %d - %d", bookName, (chapterNumA + 1), (verseNumA + 1), (verseNumB + 1));
                }
            } else {
                result = String.format("%s %d: %d - %d : %d", bookName, (chapterNumA + 1), (verseNumA + 1), (chapterNumB + 1), (verseNumB + 1));
            }

        } else {
            String bookNameA = bookNames[bookNumA];
            String bookNameB = bookNames[bookNumB];
            result = String.format("%s %d : %d - %s %d : %d", bookNameA, (chapterNumA + 1), (verseNumA + 1), bookNameB, (chapterNumB + 1), (verseNumB + 1));
        }

        return result;
    }

    /**
     * Range from ID 0, the first verse of the first book, to the last verse of the last chapter of
     * the last book.
     */
    public static int[] getLastVerse() {
        if (lastVerseCache == null) {
            int la = BibleCounts.bookCount() - 1;
            int lb = BibleCounts.chapterCount(la) - 1;
            int lc = BibleCounts.verseCount(la, lb) - 1;
            int lastVerseId = toVerseId(la, lb, lc);
            lastVerseCache = new int[2];
            lastVerseCache[0] = 0;
            lastVerseCache[1] = lastVerseId;
        }
        return lastVerseCache;
    }

    public static int[] splitVerseId(int verseId) {
        return new int[] { verseId / 1000000, (verseId % 1000000) / 1000, verseId % 1000 };
    }

    /**
     * Global chapter index: the offset of the book's first chapter from BibleCounts plus the
     * zero-based chapter.
     */
    public static int getChapterOffset(int verseId) {

        int a[] = splitVerseId(verseId);
        int book = a[0];
        int chapter = a[1];

        int offset = BibleCounts.chapterOffset(book);

        return offset + chapter;
    }

    /**
     * Reverse of getChapterOffset: maps a global chapter index to the IDs of that chapter's first
     * verse and last verse.
     */
    public static int[] getBookVerseRange(int chapterIndex) {
        int[] range = new int[2];
        int a[] = BibleCounts.chapterLocation(chapterIndex);
        int bookNum = a[0];
        int chapterNum = a[1];

        int vc = VerseReference.toVerseId(bookNum, chapterNum, 0);
        int startVersePos = VerseReference.toVerseId(bookNum, chapterNum, BibleCounts.verseCount(bookNum, chapterNum) - 1);
        range[0] = vc;
        range[1] = startVersePos;
        return range;
    }

    public static int toVerseNumber(int verseId) {
        int[] a = splitVerseId(verseId);
        return BibleCounts.verseIndex(a[0], a[1], a[2]);
    }
}
