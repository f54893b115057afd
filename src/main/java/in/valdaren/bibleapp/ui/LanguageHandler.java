/*
 * Adjusts full-text search match info for non-English locales and sets localized text, typeface
 * and size on TextViews. adjustMatchInfoForLocale runs two passes over the match info.
 * toByteOffsets turns byte ranges into char ranges by finding the decoded bytes in each column's
 * String. toCharOffsets then maps those ranges onto the text as the locale's TextShaper reshapes
 * it. For display, both setLocalizedText overloads get a LanguageContext from
 * LanguageContextFactory and pass it to applyLocalizedText, which shapes the text and picks a
 * size. Fallback sizes are cached in static fields and shared by every caller.
 */
package in.valdaren.bibleapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

import in.valdaren.bibleapp.fonts.FontEntry;
import in.valdaren.bibleapp.fonts.LanguageContext;
import in.valdaren.bibleapp.fonts.LanguageContextFactory;
import in.valdaren.bibleapp.fonts.TextShaper;
import in.valdaren.util.Logger;

import java.util.Locale;

public class LanguageHandler
{
    /**
     * -1 marks a fallback size that has not been computed yet; applyLocalizedText fills each one
     * on first need.
     */
    private static float defaultTextSize = -1;
    private static float mediumTextSize = -1;
    private static float largeTextSize = -1;

    /**
     * Returns matchInfo unchanged for Locale.ENGLISH, otherwise the result of both passes. If a
     * pass throws, the error is only logged. The result is then the empty string when the first
     * pass failed, or the first pass's output when the second failed.
     */
    public static String adjustMatchInfoForLocale(Context context,
            SparseArray<String> matchesOfInterest, String matchInfo,
            Locale locale)
    {
        if (locale != Locale.ENGLISH)
        {
            String tmpMatchInfo = "";
            try
            {
                // The passes must run in this order: toCharOffsets reads the char offsets that
                // toByteOffsets produces.
                tmpMatchInfo = toByteOffsets(matchesOfInterest, matchInfo);
                tmpMatchInfo = toCharOffsets(context, matchesOfInterest,
                        tmpMatchInfo, locale);
            } catch (Exception e)
            {
                Logger.logErrorMessage("LanguageHandler",
                        "AdjustMatchInfoForLocaleFailed:" + e);
            }
            matchInfo = tmpMatchInfo;
        }
        return matchInfo;
    }

    /*
     * Search match info is a space separated list of groups of four numbers:
     * <columnIndex> <entryIndex> <offset> <length>
     * 
     * The offset and length come in as offsets into the UTF-8 bytes of the
     * column's text; here they are turned into char offset and length within
     * the column's String (UTF-16).
     */
    private static String toByteOffsets(SparseArray<String> rowContent,
            String src)
    {

        // Caches each column's encoded bytes, so a column with several matches is encoded only
        // once.
        SparseArray<byte[]> rowContent2UTF8Map = new SparseArray<byte[]>();
        // Search start for the next match. Each found match moves it past its own end, so repeated
        // strings map to successive occurrences. It is shared by all groups, not reset per column.
        int lastAsciiIdx = 0;
        String splits[] = src.split(" ");
        StringBuilder builder = new StringBuilder();
        // Input whose token count is not a multiple of four gives an empty result. An empty src
        // splits into one token, so it gives "" too.
        if (splits.length >= 0 && splits.length % 4 == 0)
        {
            int bCount = (splits.length / 4);
            for (int i = 0; i < bCount; i++)
            {
                // A non-numeric token throws NumberFormatException here, which
                // adjustMatchInfoForLocale catches.
                int col = Integer.parseInt(splits[i * 4]);
                int refPos = Integer.parseInt(splits[(i * 4) + 1]);
                int byteOffset = Integer.parseInt(splits[(i * 4) + 2]);
                int byteLength = Integer.parseInt(splits[(i * 4) + 3]);
                int charOffset = 0;
                int charLength = 0;
                // A group with zero length is written back with offset 0 and length 0.
                if (byteLength > 0)
                {
                    String colValue = rowContent.get(col);
                    // A group whose column has no text is left out of the output entirely.
                    if (colValue == null)
                        continue;
                    if (rowContent2UTF8Map.get(col) == null)
                    {
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        // The incoming byte offsets must be counted in that same encoding.
                        rowContent2UTF8Map.put(col, colValue.getBytes());
                    }

                    byte[] utf8Bytes = rowContent2UTF8Map.get(col);
                    byte[] tmp = new byte[byteLength];
                    // Example: column text "éa b" and group "0 0 4 1". é takes bytes 0–1, 'a' byte
                    // 2 and the space byte 3, so byte 4 is "b". indexOf finds it at char 3, and
                    // the group becomes "0 0 3 1". A range past the array end throws, and the
                    // caller catches it.
                    System.arraycopy(utf8Bytes, byteOffset, tmp, 0, byteLength);
                    String interesting = new String(tmp);
                    charOffset = colValue.indexOf(interesting, lastAsciiIdx);
                    if (charOffset != -1)
                    {
                        charLength = interesting.length();
                        lastAsciiIdx = charOffset + charLength;
                    } else
                    {
                        // If the decoded text is not found from lastAsciiIdx on, the group is
                        // still written, with offset and length 0.
                        charOffset = 0;
                        charLength = 0;
                    }

                }
                if (builder.length() != 0)
                {
                    builder.append(' ');
                }
                builder.append(col).append(' ').append(refPos).append(' ');
                builder.append(charOffset).append(' ').append(charLength);
            }
        }
        return builder.toString();
    }

    /**
     * Shows text according to a LanguageContext. With a font entry, the text goes through its
     * TextShaper and its typeface is used; without one, passing null resets the view to the
     * default typeface. The size comes from the context's normal, H2 or H1 size. A -1 means the
     * context has no such size, and a cached ViewUtils size is used instead. The final size is
     * multiplied by scaleFactor, and a size of 0 leaves the view's current size untouched.
     */
    private static void applyLocalizedText(Context context, TextView textView,
            String name, LanguageContext localizationProvider, TextSize size,
            float scaleFactor)
    {
        Typeface newFace = null;
        FontEntry localizationFont = localizationProvider.getFontEntry();
        if (localizationFont != null)
        {
            name = localizationFont.getTextShaper().shapeText(name);
            newFace = localizationFont.getTypeface();
        }
        textView.setText(name);
        textView.setTypeface(newFace);
        // With a null size, this H2 value is used as it is, with no -1 fallback.
        float newTextSize = localizationProvider.getH2Size();
        if (size != null)
        {
            switch (size)
            {
            case Medium:
                newTextSize = localizationProvider.getH2Size();
                if (newTextSize == -1)
                {
                    // Computed once, with the first caller's context, and reused by every later
                    // call even when it passes another context.
                    if (mediumTextSize == -1)
                    {
                        mediumTextSize = ViewUtils.getLargeTextSize(context,
                                14.0f);
                    }
                    newTextSize = mediumTextSize;
                }
                break;
            case Large:
                newTextSize = localizationProvider.getH1Size();
                if (newTextSize == -1)
                {
                    if (largeTextSize == -1)
                    {
                        largeTextSize = ViewUtils.getXLargeTextSize(context,
                                14.0f);
                    }
                    newTextSize = largeTextSize;
                }
                break;
            // TextSize.Normal is handled by this branch.
            default:
                newTextSize = localizationProvider.getNormalSize();
                if (newTextSize == -1)
                {
                    if (defaultTextSize == -1)
                    {
                        defaultTextSize = ViewUtils.getBaseTextSize(context,
                                14.0f);
                    }
                    newTextSize = defaultTextSize;
                }
            }
        }
        if (newTextSize != 0)
        {
            textView.setTextSize(newTextSize * scaleFactor);
        }

    }

    /**
     * Shows text at the Normal size for the given locale.
     */
    public static void setLocalizedText(TextView textView, String name,
            Context context, Locale locale, float scaleFactor)
    {
        LanguageContext localizationProvider = LanguageContextFactory.INSTANCE
                .createLanguageContext(context, locale);

        applyLocalizedText(context, textView, name, localizationProvider,
                TextSize.Normal, scaleFactor);
    }

    /**
     * Same as the overload above but with a caller-chosen TextSize; null skips the size switch.
     */
    public static void setLocalizedText(TextView textView, String name,
            Context context, Locale locale, TextSize size, float scaleFactor)
    {
        LanguageContext localizationProvider = LanguageContextFactory.INSTANCE
                .createLanguageContext(context, locale);
        applyLocalizedText(context, textView, name, localizationProvider, size,
                scaleFactor);
    }

    /**
     * Second pass. The values read as byteOffset and byteLength here are the char offsets written
     * by toByteOffsets. For each group, the column text before the match is shaped, and its length
     * passed through adjustCodePoint gives the new start. The shaped match's length gives the new
     * length. For Locale.ENGLISH, or a locale without a font entry, the input is returned
     * unchanged.
     */
    private static String toCharOffsets(Context context,
            SparseArray<String> rowContent, String utf8ByteOffsetInfo,
            Locale locale)
    {
        if (locale != Locale.ENGLISH)
        {

            LanguageContext localizationProvider = LanguageContextFactory.INSTANCE
                    .createLanguageContext(context, locale);

            FontEntry fontEntry = localizationProvider.getFontEntry();
            if (fontEntry != null)
            {
                TextShaper textShaper = fontEntry.getTextShaper();
                String splits[] = utf8ByteOffsetInfo.split(" ");
                StringBuilder builder = new StringBuilder();
                // Same four-number grouping as toByteOffsets; a token count that is not a multiple
                // of four yields "".
                if (splits.length >= 0 && splits.length % 4 == 0)
                {
                    int bCount = (splits.length / 4);
                    for (int i = 0; i < bCount; i++)
                    {
                        int col = Integer.parseInt(splits[i * 4]);
                        int refPos = Integer.parseInt(splits[(i * 4) + 1]);
                        int byteOffset = Integer.parseInt(splits[(i * 4) + 2]);
                        int byteLength = Integer.parseInt(splits[(i * 4) + 3]);
                        int charOffset = 0;
                        int charLength = 0;
                        if (byteLength > 0)
                        {
                            // toByteOffsets already dropped groups whose column is missing, so
                            // each column named here has text.
                            String colValue = rowContent.get(col);
                            String shapedText = textShaper
                                    .shapeText(colValue.substring(0, byteOffset));
                            charOffset = textShaper.adjustCodePoint(shapedText
                                    .length());

                            // substring throws if the range runs past the column text, and
                            // adjustMatchInfoForLocale catches the exception.
                            String someText = colValue.substring(byteOffset,
                                    byteOffset + byteLength);

                            charLength = textShaper
                                    .shapeText(someText).length();
                        }

                        if (i != 0)
                        {
                            builder.append(' ');
                        }
                        builder.append(col).append(' ').append(refPos)
                                .append(' ');
                        builder.append(charOffset).append(' ')
                                .append(charLength);
                    }
                }
                utf8ByteOffsetInfo = builder.toString();
            }
        }
        return utf8ByteOffsetInfo;
    }

}
