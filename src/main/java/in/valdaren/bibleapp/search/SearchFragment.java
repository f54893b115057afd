/*
 * Runs full text verse searches in the selected Bible version and shows the hits in a scalable,
 * highlighted list. A query submitted in the SearchView reaches startSearch, which records the
 * query and version and restarts the loader. onCreateLoader turns the query into an FTS NEAR
 * expression and a content URI. onLoadFinished shows the hit count, swaps in the cursor and
 * reports load errors. The pending search and the search whose rows are on screen are kept in
 * separate fields, and query, versions and list position are carried across recreation in the
 * saved instance state.
 */
package in.valdaren.bibleapp.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.valdaren.res.ColorIds;
import in.valdaren.res.LayoutIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.TrackingUtilities;
import in.valdaren.bibleapp.events.VerseSelectedEvent;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.bibleapp.reader.AbstractBibleReaderFragment;
import in.valdaren.bibleapp.reader.BibleInfo;
import in.valdaren.bibleapp.ui.ScalableListView;
import in.valdaren.bibleapp.ui.VerseHighlighter;
import in.valdaren.util.Logger;
import in.valdaren.providers.verses.contract.SearchContract;

public class SearchFragment extends AbstractBibleReaderFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
	/**
	 * A fixed id derived from a constant string, so every instance and every restart reuses the
	 * same loader slot.
	 */
	private static final int LOADER_ID = "BibleVersesLoader".hashCode();

	private String query;
	/**
	 * Version of the search in progress; resultInfo and activeHash describe the results on screen
	 * and change only when a load finishes.
	 */
	private BibleInfo searchInfo;
	private int searchOptionHash;
	private SimpleCursorAdapter adapter;
	ScalableListView resultsList;
	private TextView resultsInfo;
	private ProgressBar progressBar;
	/**
	 * First visible row waiting to be reapplied in onResume; -1 means none.
	 */
	private int savedPosition = -1;
	BibleInfo resultInfo;
	private int activeHash;
	/**
	 * Counts constructions across all instances; instanceId tags log lines so instances can be
	 * told apart.
	 */
	private static int instanceCounter = 0;
	private int instanceId = instanceCounter++;

	public static SearchFragment newInstance(String query) {
		Bundle args = new Bundle();
		SearchFragment instance = new SearchFragment();
		instance.setArguments(args);
		return instance;
	}

	

	final void hideKeyboard() {
		// Hide the keyboard if the query submitted
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to use, so the keyboard is left as it is.
		View view = getActivity().getCurrentFocus();
        if (view != null) {  
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
	}

	private void setupSearchView(SearchView searchView) {
		// Keeps the field expanded and shows a submit button; SearchQueryListener starts a search
		// only on submit.
		searchView.setIconifiedByDefault(false);
		searchView.setSubmitButtonEnabled(true);
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		
	}

	// Strips wildcards and joins the words with NEAR for the full text search
	private String buildFtsQuery(String rawQuery) {
		String query = rawQuery;
		if(!TextUtils.isEmpty(query)){
			query= query.replace("*", "");
			StringBuilder ftsQuery = new StringBuilder();
			// Asterisks are removed and runs of spaces split, so "  love  god* " becomes "love
			// NEAR god"; input made only of asterisks gives an empty string, and null or empty
			// input is returned unchanged.
			String[] tokens = query.trim().split(" +");
			boolean first = true;
			for (String token : tokens) {
				if(!first){
					ftsQuery.append(" NEAR ");
				}
				ftsQuery.append(token);
				first = false;
			}
			query= ftsQuery.toString();
		}
		return query;
	}
	

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		Logger.debug("SearchFragment", "Search Text: Creating the cursor loader" );
		// Needs createContentView to have set the views, and startSearch or state restore to have
		// set query and searchInfo.
		progressBar.setVisibility(View.VISIBLE);
		resultsInfo.setVisibility(View.GONE);
		String queryString = buildFtsQuery(query);
		Uri searchUri = SearchContract.buildSearchUri(queryString, searchInfo.abbreviation);
		Logger.debug("SearchFragment", "Search Text: Uri:" + searchUri );
		String[] projection = SearchContract.searchProjection;
		// Any failure is kept in the loader's loadError field, which onLoadFinished reports.
		return new SecureCursorLoader(getActivity(), searchUri,
		        projection, null, null, null);
	}
	

	@Override
	public void onLoaderReset(Loader loader) {
		Logger.debug("SearchFragment", "Search Text: Loader Reset" );
		// Detaches the old cursor from the list before the loader releases it.
		adapter.swapCursor(null);
	}

	@Override
	public void onLoadFinished(Loader loader, Cursor c) {
		Logger.debug("SearchFragment", "Search Text: Finished : " + query);
		progressBar.setVisibility(View.GONE);
		resultsInfo.setVisibility(View.VISIBLE);
		// A null cursor shows the search error text; otherwise the format string receives the row
		// count.
		if(c != null){
			String format = getString(StringResources.search_count_format);
			resultsInfo
					.setText(String
							.format(format,
									c.getCount()));
			
		}else{
			String errorStr = getString(StringResources.search_error);
			resultsInfo
					.setText(errorStr);
		}
		// Set before swapCursor so that rows bound from the new cursor, and clicks on them, use
		// the version and locale of this search.
		resultInfo = searchInfo;
		activeHash = searchOptionHash;
		adapter.swapCursor(c);
		resultsList.invalidate();
		// The results are shown first; a load error then also raises a long toast, with its own
		// message for disk I/O errors.
		if (loader instanceof SecureCursorLoader ) {
			SecureCursorLoader cursorLoader = (SecureCursorLoader) loader;
			Throwable error = cursorLoader.loadError;
			if (error != null) {
				Logger.logError("SearchFragment", "CursorLoaderFailure", cursorLoader.loadError );
				if(error instanceof SQLiteDiskIOException){
					Toast.makeText(getActivity(),
						getString(StringResources.data_fetch_failure_disk_io_error),
						Toast.LENGTH_LONG).show();	
				}else{
					Toast.makeText(getActivity(),
						getString(StringResources.data_fetch_failure),
						Toast.LENGTH_LONG).show();
				}
				
			}
		}
	}
	

	public void startSearch(String query, int hashCode) {
		Logger.debug("SearchFragment", "Search Request received : Query:" + query);
		this.query = query;
		// Query and version are stored before restartLoader because onCreateLoader reads them;
		// restarting drops any load still running.
		this.searchInfo = getBibleInfoByHash(hashCode);
		this.searchOptionHash = hashCode;
		String abbreviation = this.searchInfo.abbreviation;
		// Every search sends a tracking event with the version abbreviation.
		TrackingUtilities.sendEvent(getActivity(),
				StringResources.search_category,
				StringResources.search_action,
				abbreviation);
		getLoaderManager().restartLoader(LOADER_ID, null, this);
	}

	

	

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(LayoutIds.fragment_search,
				container, false);
		
		resultsList = (ScalableListView) view.findViewById(ViewIds.resultsListView);
		SearchView searchView = (SearchView) view.findViewById(ViewIds.searchView);
		setupSearchView(searchView );
		resultsInfo  = (TextView) view.findViewById(ViewIds.resultsInfoView);

		progressBar = (ProgressBar) view.findViewById(ViewIds.progress);

		// The columns we want to display
		String[] fromColumns = new String[] {
				"_id",
				"text" };
		// And the view Ids for the above columns
		int[] toViews = new int[] {
		ViewIds.reference, ViewIds.verse };
		// Color highlighter
		VerseHighlighter highlighter = new VerseHighlighter(getActivity(),
				ColorIds.highlight_background, ColorIds.highlight_foreground);
		
		
		// Starts without a cursor until onLoadFinished supplies one; SearchResultViewBinder binds
		// both columns.
		adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.verse_with_reference, null, fromColumns, toViews, 0);
		adapter.setViewBinder(new SearchResultViewBinder(this, highlighter));
		
		resultsList.setAdapter(adapter);
		resultsList.setOnItemClickListener(this);
		
		// When a loader already exists under LOADER_ID and is started, this fragment is passed to
		// it again as the callback, and the progress bar is shown again.
		Loader loader = getLoaderManager().a(LOADER_ID);
		if(loader != null && loader.isStarted()){
			getLoaderManager().initLoader(LOADER_ID, null, this);
			progressBar.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	@Override
	protected void restoreArguments(Bundle args) {
		super.restoreArguments(args);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Before any search has finished activeHash is 0, so the current selection is saved in
		// both fields and the restored fragment still has a version to look up.
		if(activeHash == 0){
			activeHash = getSelectedHashCode();
			searchOptionHash = activeHash;
		}
		outState.putString("search_query", query);
		outState.putInt("active_hash_code", activeHash);
		outState.putInt("current_search_option_hash_code",searchOptionHash);
		// The list position is saved only once the view exists.
		if(resultsList != null){
			Logger.debug("SearchFragment", "Saving current first position:" + resultsList.getFirstVisiblePosition() );
			outState.putInt("current_top_position",  resultsList.getFirstVisiblePosition());
		}
		
	}
	
	/**
	 * With no saved state nothing changes. A missing position key reads as 0, the top row. The
	 * position is applied now if the list exists and is also kept for onResume().
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		Logger.debug("SearchFragment", "onViewStateRestored of instance : " + instanceId );
		super.onViewStateRestored(savedInstanceState);
		if(savedInstanceState != null ){
			query = savedInstanceState.getString("search_query");
			searchOptionHash = savedInstanceState.getInt("current_search_option_hash_code");
			activeHash = savedInstanceState.getInt("active_hash_code");
			// Both versions are looked up again from their saved hashes, so the binder and click
			// handler have a version before any new load finishes.
			searchInfo = getBibleInfoByHash(searchOptionHash);
			resultInfo = getBibleInfoByHash(activeHash);
			savedPosition = savedInstanceState.getInt("current_top_position");
			Logger.debug("SearchFragment", "onViewStateRestored first position:" + savedPosition);
			if(resultsList != null){
				resultsList.setSelection(savedPosition);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Post a verse selection event for the verse reference in this position.
		Logger.debug("SearchFragment", "Search Results: Position clicked:" + position);
		// SearchResultViewBinder put the verse number in the reference view's tag; a row without a
		// tag is ignored.
		View referenceView = view.findViewById(ViewIds.reference);
		Integer verse = (Integer) referenceView.getTag();
		if (verse != null) {
			Logger.debug("SearchFragment", "Search Results: Clicked on verse:" + verse);
			// The event carries the version of the results on screen, not the one currently
			// selected.
			String abbreviation = resultInfo.abbreviation;
			de.greenrobot.event.EventBus.getDefault().post(
					new VerseSelectedEvent(verse, abbreviation));

		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		if(resultsList != null) {
			// The font scale stored by onPause is applied each time the fragment resumes.
			resultsList.setScaleFactor(SharedSettings.getFontScale(getActivity()));
			Logger.debug("SearchFragment", "onResume first position:" + savedPosition);
			if(savedPosition  != -1){
				resultsList.setSelection(savedPosition);
			}
			// Cleared after use so that later resumes do not jump back to the restored row.
			savedPosition = -1;
		}
	}

	/**
	 * Stores the list's current scale so that onResume() restores the same scale.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(resultsList != null) {
			SharedSettings.setFontScale(getActivity(), resultsList.getScaleFactor());
		}
	}
}
