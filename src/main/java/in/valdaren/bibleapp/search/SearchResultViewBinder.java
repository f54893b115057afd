/*
 * Binds search result rows. The verse number becomes a localized reference and is stored as the
 * view's tag. The verse text is shown in the locale and scale of the results on screen, with its
 * matches highlighted.
 */
package in.valdaren.bibleapp.search;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.VerseHighlighter;
import in.valdaren.util.Logger;

class SearchResultViewBinder implements SimpleCursorAdapter.ViewBinder {
	private final VerseHighlighter highlighter;
	final SearchFragment fragment;
	
	SearchResultViewBinder(SearchFragment fragment, VerseHighlighter highlighter ){
		this.fragment = fragment;
		this.highlighter = highlighter;
		
	}

 
	// Column 2 holds the verse text (highlighted with the match info of column 1), column 0 the verse number
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		
		TextView textView = (TextView) view;
		if(textView != null) {
			if (columnIndex == 2) {
				String documentText = cursor.getString(columnIndex);
				String matchInfo = cursor.getString(1);
				// The text goes in at index 0 of a one-entry document set, which is passed with
				// column 1's match info to be adjusted for the locale before highlighting.
				SparseArray<String> documents = new SparseArray<String>();
				documents.put(0, documentText);
				Logger.debug("SearchFragment", "Puting document at :" + 0);
				String newMatch = LanguageHandler.adjustMatchInfoForLocale(fragment.getActivity(), documents, matchInfo, fragment.resultInfo.locale);
				// The localized text and the list's scale are set first, and the highlighter then
				// applies the adjusted match info to the same text.
				LanguageHandler.setLocalizedText(textView, documentText, fragment.getActivity(), fragment.resultInfo.locale, fragment.resultsList.getScaleFactor());
				highlighter.highlight(textView, documentText, newMatch);
				return true;
			} else if (columnIndex == 0) {
				int verse = cursor.getInt(columnIndex);
				LanguageHandler.setLocalizedText(textView,  VerseReference.formatVerse(fragment.getActivity(), fragment.resultInfo.locale, verse), fragment.getActivity(), fragment.resultInfo.locale , fragment.resultsList.getScaleFactor());
				// The tag lets onItemClick read the verse number back from the clicked row.
				view.setTag(verse);
				return true;
			}
		}
		
		// Other columns, or a null view, return false so that SimpleCursorAdapter binds them
		// itself.
		return false;
	}

}
