/*
 * Hosts the chapter pager for the reader screen, along with a header showing the current verse
 * range and buttons for the next and previous chapter. The pager position is the chapter offset
 * used by VerseReference. The selected verse and scroll verse ids are kept in SharedSettings under
 * tag; they are written when a verse is chosen and when the fragment pauses, and they are read
 * back to position the pager whenever the adapter is rebuilt. createContentView must run before
 * any method that uses the pager or header, and a verse chosen through the dialog or the activity
 * comes back through onVerseSelected.
 */
package in.valdaren.bibleapp.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.MenuIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;
import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.BibleInfoProvider;
import in.valdaren.bibleapp.BibleItemSaver;
import in.valdaren.bibleapp.SelectVerseActivity;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.TrackingUtilities;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.OnVerseSelectedListener;
import in.valdaren.bibleapp.ui.SelectVerseFragment;
import in.valdaren.bibleapp.ui.TextSize;
import in.valdaren.util.Logger;

import java.util.Locale;

public class BibleReaderFragment extends AbstractBibleReaderFragment implements
		View.OnClickListener , OnVerseSelectedListener{

    /**
     * Settings key shared by this fragment and by the page listeners and tasks that save verse ids
     * for the reader.
     */
    public static final String tag = BibleReaderFragment.class
			.getCanonicalName();

	/**
	 * Static counter, so each new instance takes the next instanceId.
	 */
	private static int instanceCount = 0;
	/**
	 * When true the chooser opens as a dialog; otherwise SelectVerseActivity is started.
	 */
	private boolean showSelectDialog = true;
	private ViewPager mViewPager;
	private TextView bookInfo;
	private BiblePageAdapter mBiblePageAdapter;
	private int instanceId = instanceCount++;

	private void openVerseChooser() {
		TrackingUtilities.sendEvent(getActivity(), 
				StringResources.biblereader_category, 
				StringResources.choose_verse_action, 
				StringResources.choose_verse_label);
		if (showSelectDialog) {
			String language = SharedSettings.getLocale(getActivity(), tag).getLanguage();
			SelectVerseFragment fragment = SelectVerseFragment
					.newInstance(getSavedVerseId(),
							language);
			// Registering this fragment as the listener makes the dialog's choice arrive in
			// onVerseSelected, the same path the activity result takes.
			fragment.setListener(this);
			fragment.show(k(), "select_dialog");
		} else {
			startSelectVerseActivity();
		}
	}

	/**
	 * Returns the current page's selected verse id in slot 0 and its first verse id in slot 1.
	 * Each slot stays -1 when there is no adapter or no fragment for the current item.
	 */
	private int[] getCurrentVerseIds() {
		int[] returnValues = new int[] { -1, -1 };
		if (mBiblePageAdapter != null) {
			int chapterId = mViewPager.getCurrentItem();
			if (chapterId != -2) {
				BiblePageFragment fragment = (BiblePageFragment) mBiblePageAdapter
						.getFragment(chapterId);
				if (fragment != null) {
					returnValues[0] = fragment.getSelectedVerseId();
					returnValues[1] = fragment.getFirstVerseId();

				}
			}

		}
		return returnValues;
	}

	final void showCurrentVerseInfo() {
		int currentPage = mViewPager.getCurrentItem();
		// The pager position is passed directly as the chapter offset to find the first and last
		// verse ids shown in the header.
		int[] verseIds = VerseReference.getBookVerseRange(currentPage);
		Locale locale = SharedSettings.getLocale(getActivity(), tag);
		String formattedVal = VerseReference.formatVerseRange(getActivity(), locale,
				verseIds[0], verseIds[1]);

		LanguageHandler.setLocalizedText(bookInfo,
				formattedVal,
				getActivity(), 
				locale,
				TextSize.Large,
				1);
	}

	/**
	 * Moves one page back; at position 0 this asks for -1, which ViewPager clamps to the first
	 * page.
	 */
	private void gotoPreviousChapter() {
		int currentPage = mViewPager.getCurrentItem();
		mViewPager.setCurrentItem(--currentPage);
	}

	/**
	 * Moves one page forward; past the last page, ViewPager clamps to the last page.
	 */
	private void gotoNextChapter() {
		int currentPage = mViewPager.getCurrentItem();
		mViewPager.setCurrentItem(++currentPage);
	}

	private void startSelectVerseActivity() {
		Intent intent = new Intent(getActivity(), SelectVerseActivity.class);
		intent.putExtra("LanguageCode", SharedSettings.getLocale(getActivity(), tag)
				.getLanguage());
		// The same "SelecctedVerse" key is read back in onActivityResult, so the two spellings
		// must match.
		intent.putExtra("SelecctedVerse", getSavedVerseId());
		// Request code 10 is the only one that onActivityResult acts on.
		startActivityForResult(intent, 10);
	}

	public static BibleReaderFragment newInstance() {
		Bundle args = new Bundle();
		BibleReaderFragment fragment = new BibleReaderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Falls back to scrollToVerseId when verseId is negative; for example, (-1, 5000) uses 5000.
	 * The chapter of the chosen id becomes the pager position.
	 */
	private void scrollToVerse(int verseId, int scrollToVerseId) {
		Logger.debug("BibleReaderFragment",
				"doSelectAndScrollToVerseIds: Verseid:" + verseId
						+ " scrollToVerseId:" + scrollToVerseId);
		int finalVerseId = verseId < 0?scrollToVerseId:verseId;
		int chapterId = VerseReference.getChapterOffset(finalVerseId);
		Logger.debug("BibleReaderFragment", "Selecting chapter:" + chapterId);
		mViewPager.setCurrentItem(chapterId);
		// The header is also refreshed directly here, because the page listener only runs when the
		// page actually changes.
		showCurrentVerseInfo();

	}
	
	/**
	 * With checkForNoSelect, a missing selection falls back to the first verse id. For example,
	 * [-1, 300] saves 300 as both selected and scroll id; without the check only the scroll id 300
	 * is saved. Any slot that is still -1 is not written.
	 */
	private void saveSelectedVerses(boolean checkForNoSelect)
	{
		int[] verseIds = getCurrentVerseIds();
		if (checkForNoSelect) {
			if (verseIds[0] == -1 ) { 
				verseIds[0] = verseIds[1];
			}
		}
		if (verseIds[0] != -1 ) {
			Logger.debug("BibleReaderFragment",
					"Saving current selected verse as 5:" + verseIds[0] );
			SharedSettings.setSelectedVerseId(getActivity(), tag, verseIds[0]);
		}
		if (verseIds[1] != -1) {
			SharedSettings.setScrollToVerseId(getActivity(), tag, verseIds[1]);
		}
	}

	/**
	 * The adapter is rebuilt only when the two Bible arrays differ. Fragments held by the old
	 * adapter are cleared first, and the pager is then moved to the saved selection, or to the
	 * scroll id if there is no selection.
	 */
	private void setupAdapter(BibleInfo[] oldBibles, BibleInfo[] newBibles) {
		Logger.debug("BibleReaderFragment", "setupAdapter - mBiblePageAdapter="
				+ mBiblePageAdapter);
		if (BiblePageAdapter.bibleArraysDiffer(oldBibles, newBibles)) {
			if (mBiblePageAdapter != null)
				mBiblePageAdapter.clearFragments();
			mBiblePageAdapter = new BiblePageAdapter(l());
			mBiblePageAdapter.setBibles(newBibles);
			mViewPager.setAdapter(mBiblePageAdapter);
			scrollToVerse(SharedSettings.getSelectedVerseId(getActivity(),
					tag), SharedSettings.getScrollToVerseId(getActivity(), tag));
		}
	}

	private int getSavedVerseId() { 
		return SharedSettings.getSelectedVerseId(getActivity(),
				tag);
	}
	
	/**
	 * Builds the options from the installed Bibles on the first call and reuses the cached
	 * viewOptions on later calls.
	 */
	@Override
	protected BibleViewOption[] loadViewOptions() {
		if (viewOptions == null) {
			BibleInfoProvider provider = BibleInfoProvider.getInstance(getActivity()
					.getApplicationContext());

			BibleInfo[] bibles = provider.getBibles();
			viewOptions = BibleViewOption.createOptions(bibles);
		}
		return viewOptions;
	}

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		// A result is ignored unless it is request 10 and RESULT_OK. Routing through
		// onVerseSelected means the verse is also saved as an item.
		if (request == 10 && Activity.RESULT_OK == result) {
			int verseId = data.getExtras().getInt("SelecctedVerse");
			this.onVerseSelected(verseId);
		}
	}

	/**
	 * The tracking event is sent even for -1, but -1 is then rejected with a warning. The ids are
	 * saved under the runtime class name, which equals tag only for this exact class. When
	 * saveVerseId is true, the verse is stored as an item for the currently selected Bible. The
	 * pager is moved only while the fragment is added; otherwise only the settings change.
	 */
	public void selectVerse(int verseId, boolean saveVerseId) {
       
		TrackingUtilities.sendEvent(getActivity(), 
				StringResources.biblereader_category, 
				StringResources.choose_verse_action, 
				StringResources.verse_selected_label,
				verseId);
		if (verseId != -1) {
			Logger.debug("BibleReaderFragment",
					"Saving current selected verse as 4:" + verseId);
			SharedSettings.setSelectedVerseId(getActivity(), this
					.getClass().getCanonicalName(), verseId);
			SharedSettings.setScrollToVerseId(getActivity(), this
					.getClass().getCanonicalName(), verseId);
			if (saveVerseId) {
				String code = getSelectedBibleInfo().abbreviation;
				BibleItemSaver.INSTANCE.saveBibleItem(getActivity(), code, verseId);
			}
			if (isAdded()) 
				scrollToVerse(verseId, verseId);
		} else {
			Logger.warn("BibleReaderFragment", "Verseid selected is not valid:"
					+ verseId);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuIds.bible_reader_menu, menu);
	}

	@Override
	protected void onViewOptionSelected(BibleViewOption option) {
	    // The tracking label falls back to an empty string when the option has no title or reading
	    // it fails.
	    String code = "";
	    if ( option!= null ) {
    	        try
    	        {
    	            code = option.title;
    	            
    	        }
    	        catch( Exception e )
    	        {
    	            Logger.logError("BibleReaderFragment", "GetBibleCode failed", e);
    	        }
	    }
        TrackingUtilities.sendEvent(getActivity(), 
                StringResources.biblereader_category, 
                StringResources.choose_bible_action, 
                code);
        // Passing null as the old array asks setupAdapter to compare the new Bibles against
        // nothing.
        setupAdapter(null, option.bibles);
	}

	/**
	 * A null argument is ignored. This saves the verse as both the selection and the scroll target
	 * and stores the item, but does not move the pager.
	 */
	public void applySelectedVerse(SelectedVerse selectedVerse) {
		if (selectedVerse != null) {
			int verseId = selectedVerse.verseId;
			Logger.debug("BibleReaderFragment",
					"Saving current selected verse as 6:" + verseId);
			SharedSettings.setSelectedVerseId(getActivity(), tag,
					verseId);
			SharedSettings.setScrollToVerseId(getActivity(), tag,
					verseId);
			BibleItemSaver.INSTANCE.saveBibleItem(getActivity(), selectedVerse.bibleCode, verseId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == ViewIds.action_select_verse) {
			openVerseChooser();
			result = true;
		} else {
			// Any item other than verse selection is left to the base class.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onVerseSelected(int verseId) {
		// Every chosen verse is also saved as an item, because saveVerseId is true here.
		selectVerse(verseId, true);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Needed so that onCreateOptionsMenu is called for this fragment.
		 setHasOptionsMenu(true);
		 
         View view = inflater.inflate(LayoutIds.fragment_bible_reader, container, false);
         bookInfo = (TextView) view.findViewById(ViewIds.bible_page);
         // Tapping the header opens the verse chooser, as handled in onClick.
         bookInfo.setOnClickListener(this);
         ImageView imageView = (ImageView) view.findViewById(ViewIds.action_goto_next);
         imageView.setOnClickListener(this);
         imageView = (ImageView) view.findViewById(ViewIds.action_goto_previous);
         imageView.setOnClickListener(this);	
	
		mViewPager = (ViewPager) view.findViewById(ViewIds.bible_pager);
        // Keeps the header in step with pages the user swipes to.
        mViewPager.setOnPageChangeListener(new BiblePageChangeListener(this));
        return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.bible_page) {
			openVerseChooser();
		} else if (id == ViewIds.action_goto_next) {
			TrackingUtilities.sendEvent(getActivity(), 
					StringResources.biblereader_category, 
					StringResources.next_action, 
					StringResources.next_chapter_label);
			gotoNextChapter();
		} else if (id == ViewIds.action_goto_previous) {
			TrackingUtilities.sendEvent(getActivity(), 
					StringResources.biblereader_category, 
					StringResources.previous_action, 
					StringResources.previous_chapter_label);
			gotoPreviousChapter();
		}
	}

	@Override
	public void onPause() {
        Logger.debug("BibleReaderFragment", "onPause");
		// Only real selections are saved on pause, since false disables the first-verse fallback;
		// the scroll position is still saved.
		super.onPause();
		saveSelectedVerses(false);
	}
	
}
