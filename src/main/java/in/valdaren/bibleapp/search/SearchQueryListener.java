/*
 * Forwards a submitted query to its SearchFragment with the version selected at that moment, then
 * hides the keyboard.
 */
package in.valdaren.bibleapp.search;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;

	SearchQueryListener(SearchFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to SearchView's default handling; nothing is searched
		// until submit.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		fragment.startSearch(query, fragment.getSelectedHashCode());
		fragment.hideKeyboard();
		// True marks the submit as handled, so SearchView does not run its default action.
		return true;
	}

}
