/*
 * Holds the per-chapter verse counts of all 66 books and builds two prefix-sum tables from them
 * once, in the static initializer, so that turning a book and chapter into a running chapter or
 * verse number is a single array read. Nothing changes the tables after class loading. The forward
 * lookups index them directly, so a book or chapter outside the table throws
 * ArrayIndexOutOfBoundsException instead of returning a value. chapterLocation is the only reverse
 * lookup, and it scans the chapter offsets linearly.
 */
package in.valdaren.bible;

/**
 * The 66-book versification (KJV): chapters per book and verses per chapter. Books, chapters and
 * verses are zero-based; book 39 starts the New Testament.
 */
public class BibleCounts {

    /**
     * Verse counts, one row per book, one entry per chapter.
     */
    private static final int[][] VERSES = {
            // 0 Genesis
            {31, 25, 24, 26, 32, 22, 24, 22, 29, 32, 32, 20, 18, 24, 21, 16, 27, 33, 38, 18, 34, 24,
            20, 67, 34, 35, 46, 22, 35, 43, 55, 32, 20, 31, 29, 43, 36, 30, 23, 23, 57, 38, 34, 34,
            28, 34, 31, 22, 33, 26},
            // 1 Exodus
            {22, 25, 22, 31, 23, 30, 25, 32, 35, 29, 10, 51, 22, 31, 27, 36, 16, 27, 25, 26, 36, 31,
            33, 18, 40, 37, 21, 43, 46, 38, 18, 35, 23, 35, 35, 38, 29, 31, 43, 38},
            // 2 Leviticus
            {17, 16, 17, 35, 19, 30, 38, 36, 24, 20, 47, 8, 59, 57, 33, 34, 16, 30, 37, 27, 24, 33,
            44, 23, 55, 46, 34},
            // 3 Numbers
            {54, 34, 51, 49, 31, 27, 89, 26, 23, 36, 35, 16, 33, 45, 41, 50, 13, 32, 22, 29, 35, 41,
            30, 25, 18, 65, 23, 31, 40, 16, 54, 42, 56, 29, 34, 13},
            // 4 Deuteronomy
            {46, 37, 29, 49, 33, 25, 26, 20, 29, 22, 32, 32, 18, 29, 23, 22, 20, 22, 21, 20, 23, 30,
            25, 22, 19, 19, 26, 68, 29, 20, 30, 52, 29, 12},
            // 5 Joshua
            {18, 24, 17, 24, 15, 27, 26, 35, 27, 43, 23, 24, 33, 15, 63, 10, 18, 28, 51, 9, 45, 34,
            16, 33},
            // 6 Judges
            {36, 23, 31, 24, 31, 40, 25, 35, 57, 18, 40, 15, 25, 20, 20, 31, 13, 31, 30, 48, 25},
            // 7 Ruth
            {22, 23, 18, 22},
            // 8 1Samuel
            {28, 36, 21, 22, 12, 21, 17, 22, 27, 27, 15, 25, 23, 52, 35, 23, 58, 30, 24, 42, 15, 23,
            29, 22, 44, 25, 12, 25, 11, 31, 13},
            // 9 2Samuel
            {27, 32, 39, 12, 25, 23, 29, 18, 13, 19, 27, 31, 39, 33, 37, 23, 29, 33, 43, 26, 22, 51,
            39, 25},
            // 10 1Kings
            {53, 46, 28, 34, 18, 38, 51, 66, 28, 29, 43, 33, 34, 31, 34, 34, 24, 46, 21, 43, 29,
            53},
            // 11 2Kings
            {18, 25, 27, 44, 27, 33, 20, 29, 37, 36, 21, 21, 25, 29, 38, 20, 41, 37, 37, 21, 26, 20,
            37, 20, 30},
            // 12 1Chronicles
            {54, 55, 24, 43, 26, 81, 40, 40, 44, 14, 47, 40, 14, 17, 29, 43, 27, 17, 19, 8, 30, 19,
            32, 31, 31, 32, 34, 21, 30},
            // 13 2Chronicles
            {17, 18, 17, 22, 14, 42, 22, 18, 31, 19, 23, 16, 22, 15, 19, 14, 19, 34, 11, 37, 20, 12,
            21, 27, 28, 23, 9, 27, 36, 27, 21, 33, 25, 33, 27, 23},
            // 14 Ezra
            {11, 70, 13, 24, 17, 22, 28, 36, 15, 44},
            // 15 Nehemiah
            {11, 20, 32, 23, 19, 19, 73, 18, 38, 39, 36, 47, 31},
            // 16 Esther
            {22, 23, 15, 17, 14, 14, 10, 17, 32, 3},
            // 17 Job
            {22, 13, 26, 21, 27, 30, 21, 22, 35, 22, 20, 25, 28, 22, 35, 22, 16, 21, 29, 29, 34, 30,
            17, 25, 6, 14, 23, 28, 25, 31, 40, 22, 33, 37, 16, 33, 24, 41, 30, 24, 34, 17},
            // 18 Psalms
            {6, 12, 8, 8, 12, 10, 17, 9, 20, 18, 7, 8, 6, 7, 5, 11, 15, 50, 14, 9, 13, 31, 6, 10,
            22, 12, 14, 9, 11, 12, 24, 11, 22, 22, 28, 12, 40, 22, 13, 17, 13, 11, 5, 26, 17, 11, 9,
            14, 20, 23, 19, 9, 6, 7, 23, 13, 11, 11, 17, 12, 8, 12, 11, 10, 13, 20, 7, 35, 36, 5,
            24, 20, 28, 23, 10, 12, 20, 72, 13, 19, 16, 8, 18, 12, 13, 17, 7, 18, 52, 17, 16, 15, 5,
            23, 11, 13, 12, 9, 9, 5, 8, 28, 22, 35, 45, 48, 43, 13, 31, 7, 10, 10, 9, 8, 18, 19, 2,
            29, 176, 7, 8, 9, 4, 8, 5, 6, 5, 6, 8, 8, 3, 18, 3, 3, 21, 26, 9, 8, 24, 13, 10, 7, 12,
            15, 21, 10, 20, 14, 9, 6},
            // 19 Proverbs
            {33, 22, 35, 27, 23, 35, 27, 36, 18, 32, 31, 28, 25, 35, 33, 33, 28, 24, 29, 30, 31, 29,
            35, 34, 28, 28, 27, 28, 27, 33, 31},
            // 20 Ecclesiastes
            {18, 26, 22, 16, 20, 12, 29, 17, 18, 20, 10, 14},
            // 21 Song
            {17, 17, 11, 16, 16, 13, 13, 14},
            // 22 Isaiah
            {31, 22, 26, 6, 30, 13, 25, 22, 21, 34, 16, 6, 22, 32, 9, 14, 14, 7, 25, 6, 17, 25, 18,
            23, 12, 21, 13, 29, 24, 33, 9, 20, 24, 17, 10, 22, 38, 22, 8, 31, 29, 25, 28, 28, 25,
            13, 15, 22, 26, 11, 23, 15, 12, 17, 13, 12, 21, 14, 21, 22, 11, 12, 19, 12, 25, 24},
            // 23 Jeremiah
            {19, 37, 25, 31, 31, 30, 34, 22, 26, 25, 23, 17, 27, 22, 21, 21, 27, 23, 15, 18, 14, 30,
            40, 10, 38, 24, 22, 17, 32, 24, 40, 44, 26, 22, 19, 32, 21, 28, 18, 16, 18, 22, 13, 30,
            5, 28, 7, 47, 39, 46, 64, 34},
            // 24 Lamentations
            {22, 22, 66, 22, 22},
            // 25 Ezekiel
            {28, 10, 27, 17, 17, 14, 27, 18, 11, 22, 25, 28, 23, 23, 8, 63, 24, 32, 14, 49, 32, 31,
            49, 27, 17, 21, 36, 26, 21, 26, 18, 32, 33, 31, 15, 38, 28, 23, 29, 49, 26, 20, 27, 31,
            25, 24, 23, 35},
            // 26 Daniel
            {21, 49, 30, 37, 31, 28, 28, 27, 27, 21, 45, 13},
            // 27 Hosea
            {11, 23, 5, 19, 15, 11, 16, 14, 17, 15, 12, 14, 16, 9},
            // 28 Joel
            {20, 32, 21},
            // 29 Amos
            {15, 16, 15, 13, 27, 14, 17, 14, 15},
            // 30 Obadiah
            {21},
            // 31 Jonah
            {17, 10, 10, 11},
            // 32 Micah
            {16, 13, 12, 13, 15, 16, 20},
            // 33 Nahum
            {15, 13, 19},
            // 34 Habakkuk
            {17, 20, 19},
            // 35 Zephaniah
            {18, 15, 20},
            // 36 Haggai
            {15, 23},
            // 37 Zechariah
            {21, 13, 10, 14, 11, 15, 14, 23, 17, 12, 17, 14, 9, 21},
            // 38 Malachi
            {14, 17, 18, 6},
            // 39 Matthew
            {25, 23, 17, 25, 48, 34, 29, 34, 38, 42, 30, 50, 58, 36, 39, 28, 27, 35, 30, 34, 46, 46,
            39, 51, 46, 75, 66, 20},
            // 40 Mark
            {45, 28, 35, 41, 43, 56, 37, 38, 50, 52, 33, 44, 37, 72, 47, 20},
            // 41 Luke
            {80, 52, 38, 44, 39, 49, 50, 56, 62, 42, 54, 59, 35, 35, 32, 31, 37, 43, 48, 47, 38, 71,
            56, 53},
            // 42 John
            {51, 25, 36, 54, 47, 71, 53, 59, 41, 42, 57, 50, 38, 31, 27, 33, 26, 40, 42, 31, 25},
            // 43 Acts
            {26, 47, 26, 37, 42, 15, 60, 40, 43, 48, 30, 25, 52, 28, 41, 40, 34, 28, 41, 38, 40, 30,
            35, 27, 27, 32, 44, 31},
            // 44 Romans
            {32, 29, 31, 25, 21, 23, 25, 39, 33, 21, 36, 21, 14, 23, 33, 27},
            // 45 1Corinthians
            {31, 16, 23, 21, 13, 20, 40, 13, 27, 33, 34, 31, 13, 40, 58, 24},
            // 46 2Corinthians
            {24, 17, 18, 18, 21, 18, 16, 24, 15, 18, 33, 21, 14},
            // 47 Galatians
            {24, 21, 29, 31, 26, 18},
            // 48 Ephesians
            {23, 22, 21, 32, 33, 24},
            // 49 Philippians
            {30, 30, 21, 23},
            // 50 Colossians
            {29, 23, 25, 18},
            // 51 1Thessalonians
            {10, 20, 13, 18, 28},
            // 52 2Thessalonians
            {12, 17, 18},
            // 53 1Timothy
            {20, 15, 16, 16, 25, 21},
            // 54 2Timothy
            {18, 26, 17, 22},
            // 55 Titus
            {16, 15, 15},
            // 56 Philemon
            {25},
            // 57 Hebrews
            {14, 18, 19, 16, 14, 20, 28, 13, 28, 39, 40, 29, 25},
            // 58 James
            {27, 26, 18, 17, 20},
            // 59 1Peter
            {25, 25, 22, 19, 14},
            // 60 2Peter
            {21, 22, 18},
            // 61 1John
            {10, 29, 24, 21, 21},
            // 62 2John
            {13},
            // 63 3John
            {14},
            // 64 Jude
            {25},
            // 65 Revelation
            {20, 29, 22, 11, 14, 17, 17, 13, 21, 11, 19, 17, 18, 20, 8, 21, 18, 24, 21, 15, 27, 21}
    };

    /**
     * [book] is the number of chapters before that book; [bookCount()] the number of all chapters.
     */
    private static final int[] CHAPTER_OFFSETS = new int[VERSES.length + 1];

    /**
     * [book][chapter] is the number of verses before that chapter, counted from the first book.
     */
    private static final int[][] VERSE_OFFSETS = new int[VERSES.length][];

    static {
        // Running total of verses in all chapters visited so far; it is the prefix sum stored into
        // VERSE_OFFSETS, and it ends at 31102 after the last book.
        int verses = 0;
        for (int book = 0; book < VERSES.length; book++) {
            // CHAPTER_OFFSETS[0] keeps Java's default 0, and each later entry adds this book's
            // chapter count: Genesis has 50 rows, so entry 1 is 50, and Exodus adds 40, so entry 2
            // is 90.
            CHAPTER_OFFSETS[book + 1] = CHAPTER_OFFSETS[book] + VERSES[book].length;
            // Each row is sized to its book's chapter count, so VERSE_OFFSETS has the same ragged
            // shape as VERSES.
            VERSE_OFFSETS[book] = new int[VERSES[book].length];
            for (int chapter = 0; chapter < VERSES[book].length; chapter++) {
                // The offset is stored before this chapter's own verses are added, so it counts
                // only earlier verses: Genesis 1 gets 0, Genesis 2 gets 31, and Exodus 1 gets
                // 1533, the sum of all 50 Genesis chapters.
                VERSE_OFFSETS[book][chapter] = verses;
                verses += VERSES[book][chapter];
            }
        }
    }

    public static int bookCount() {
        // 66, the number of rows in VERSES; CHAPTER_OFFSETS has one entry more.
        return VERSES.length;
    }

    public static int chapterCount(int book) {
        // Row length of VERSES; a book outside 0 to 65 throws ArrayIndexOutOfBoundsException.
        return VERSES[book].length;
    }

    public static int verseCount(int book, int chapter) {
        // Raw count from the table, e.g. verseCount(18, 118) is 176; with zero-based verses, the
        // valid verse numbers run from 0 to count - 1.
        return VERSES[book][chapter];
    }

    /**
     * Chapters before the book, e.g. 50 for Exodus (book 1).
     */
    public static int chapterOffset(int book) {
        // Reads the precomputed prefix sum, so book 39 gives 929, the chapters of the 39 books
        // before it; bookCount() is also a valid index and gives the total.
        return CHAPTER_OFFSETS[book];
    }

    /**
     * For a chapter index counted across all books, returns {book, chapter}. Example: 50 gives
     * {1, 0}.
     */
    public static int[] chapterLocation(int chapterIndex) {
        // The scan starts at Genesis and never moves backward, so a negative index stays at book
        // 0.
        int book = 0;
        // Moves on while the index reaches the next book's first chapter. Tracing 50: book 0 moves
        // on because 50 >= 50, and book 1 stops because 50 < 90. Tracing 49 stops at book 0 at
        // once. The book < length - 1 bound keeps book inside VERSES, so the last book takes every
        // index at or past its offset.
        while (book < VERSES.length - 1 && chapterIndex >= CHAPTER_OFFSETS[book + 1]) {
            book++;
        }
        // Subtracts the chosen book's offset to make the chapter zero-based within that book; a
        // call makes at most 65 comparisons.
        return new int[] { book, chapterIndex - CHAPTER_OFFSETS[book] };
    }

    /**
     * Verse number counted across all books: (0, 0, 0) gives 0, (0, 1, 0) gives 31.
     */
    public static int verseIndex(int book, int chapter, int verse) {
        // One table read plus the verse: (1, 0, 2) gives 1533 + 2 = 1535. Only book and chapter
        // index an array; the verse is added as given.
        return VERSE_OFFSETS[book][chapter] + verse;
    }

    /**
     * The number of chapters across all books (1189), one reader page each.
     */
    public static int totalChapterCount() {
        // Last entry of CHAPTER_OFFSETS, filled by the final step of the static initializer's
        // loop.
        return CHAPTER_OFFSETS[VERSES.length];
    }
}
