/*
 * Size tiers for localized text: applyLocalizedText maps Normal to a context's normal size, Medium
 * to H2 and Large to H1.
 */
package in.valdaren.bibleapp.ui;

public enum TextSize {
    Normal, Medium, Large
}
