/*
 * Supplies the font entry and the normal, H1 and H2 text sizes to use for one language.
 */
package in.valdaren.bibleapp.fonts;

public abstract interface LanguageContext {
	public abstract  FontEntry getFontEntry();
	
	public abstract float getNormalSize();

	public abstract float getH1Size();

	public abstract float getH2Size();
}
