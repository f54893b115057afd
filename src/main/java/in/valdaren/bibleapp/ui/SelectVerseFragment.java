/*
 * Shows a dialog for picking book, chapter and verse from three linked lists, with collection and
 * quick-link lists that jump to a book and two quick-jump lists that scroll long chapter and verse
 * lists in steps of 50. A book choice refills the chapter list through populateChapters, and a
 * chapter choice refills the verse list through populateVerses; each refill checks the first row
 * of the next list. The choice lives in the lists' checked item positions, so every conversion
 * between a row and a number subtracts that list's header count. onCreate reads the starting verse
 * id and locale, onCreateView builds the lists, wires the listeners and applies the starting
 * verse, and OK or a verse click sends the checked rows to the listener as one verse id.
 */
package in.valdaren.bibleapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import in.valdaren.bible.BibleCounts;
import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.AppLocales;
import in.valdaren.bibleapp.BibleBooksInfoCache;
import in.valdaren.bibleapp.ui.adapter.NumberAdapter;
import in.valdaren.util.Logger;
import in.valdaren.res.ArrayIds;
import in.valdaren.res.LayoutIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;

import java.util.Locale;

/**
 * A fragment containing a select verse view.
 */
public class SelectVerseFragment extends DialogFragment {

  /**
   * Set in onAttach only when the activity implements OnVerseSelectedListener, or through
   * setListener, and cleared in onDetach(); while it is null, selections are logged but not delivered.
   */
  private OnVerseSelectedListener listener;
  /**
   * Used when the arguments carry no locale code; otherwise onCreate replaces it through
   * AppLocales.
   */
  private Locale locale = Locale.ENGLISH;

  /**
   * Package-visible so QuickLinkClickListener can subtract its header count.
   */
  ListView quickLinksList;
  /**
   * One entry per quick-link row after the header, giving the book number passed to selectBook;
   * loaded in onCreate.
   */
  int[] quickLinkIndices;
  /**
   * Package-visible so CollectionClickListener can subtract its header count.
   */
  ListView collectionList;

  /**
   * The checked rows of booksList, chapterList and verseList hold the current choice; the two jump
   * lists only scroll chapterList and verseList.
   */
  private ListView chapterList;
  private ListView jumpChapterList;
  private ListView booksList;
  private ListView verseList;
  private ListView jumpVerseList;
  /**
   * Read from the "VerseId" argument in onCreate and applied once, at the end of onCreateView.
   */
  private int verseId;

  /**
   * A single tap on a verse both sends the choice and closes the dialog.
   */
  private void setupVerseListener() {
    verseList.setOnItemClickListener(new VerseClickListener(this));
  }

  private void setupQuickLinksListener() {
    quickLinksList.setOnItemClickListener(new QuickLinkClickListener(this));
  }

  private void setupCollectionListener() {
    collectionList.setOnItemClickListener(new CollectionClickListener(this));
  }

  /**
   * Checks the first book and fills its chapters, so the lists are consistent before selectVerse
   * runs.
   */
  private void setupBooksListener() {
    booksList.setOnItemClickListener(new BookClickListener(this));
    populateChapters(booksList.getHeaderViewsCount());
  }

  /**
   * Checks chapter 0 of the checked book and fills its verse list.
   */
  private void setupChaptersListener() {
    chapterList.setOnItemClickListener(new ChapterClickListener(this));
    populateVerses(chapterList.getHeaderViewsCount());
  }

  /**
   * Each part is the zero-based row below the header; with one header row, a checked book at
   * position 3 gives book 2.
   */
  private int getSelectedVerseId() {
    int bookId = getSelectedPosition(booksList);
    int chapterNum = getSelectedPosition(chapterList);
    int verseNum = getSelectedPosition(verseList);
    return VerseReference.toVerseId(bookId, chapterNum, verseNum);
  }

  private int getSelectedPosition(ListView list) {
    return list.getCheckedItemPosition() - list.getHeaderViewsCount();
  }

  /**
   * onCreate reads these back under the same keys, "VerseId" and "en"; both sides must use the same
   * keys.
   */
  public static SelectVerseFragment newInstance(int verseId, String locale) {
    SelectVerseFragment fragment = new SelectVerseFragment();
    Bundle args = new Bundle();
    args.putInt("VerseId", verseId);
    args.putString("en", locale);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The jump list scrolls fromList and is hidden at once if fromList has 50 rows or fewer.
   */
  private void setupJumpListener(ListView fromList, ListView jumpList) {
    int jumpHeaderCount = jumpList.getHeaderViewsCount();
    jumpList.setOnItemClickListener(
        new JumpVerseClickListener(this, jumpHeaderCount, fromList));
    updateJumpListVisibility(fromList, jumpList);
  }

  /**
   * getCheckedItemPosition already counts the header rows, so it is passed to setSelection with no
   * offset.
   */
  private void scrollToSelected(ListView list) {
    list.setSelection(list.getCheckedItemPosition());
  }

  /**
   * Counts only data rows: with 50 verses the jump list is GONE, and with 51 it is VISIBLE, since
   * one jump step is 50 rows.
   */
  private void updateJumpListVisibility(ListView fromList, ListView jumpList) {
    int itemCount = fromList.getCount() - fromList.getHeaderViewsCount();
    jumpList.setVisibility(itemCount <= 50 ? View.GONE : View.VISIBLE);
  }

  /**
   * The parts are row offsets below the headers, and the order matters: selectBook rebuilds the
   * chapter list and selectJumpVerse rebuilds the verse list, each resetting the next list's
   * checked row, so the verse is checked last.
   */
  private void selectVerse(int verseId) {
    int[] bookChapterVerse = VerseReference.splitVerseId(verseId);
    int bookNum = bookChapterVerse[0];
    int chapterNum = bookChapterVerse[1];
    int verseNum = bookChapterVerse[2];
    selectBook(bookNum);
    selectJumpVerse(chapterNum);
    checkVerse(verseNum);
    scrollToSelected(booksList);
    scrollToSelected(chapterList);
    scrollToSelected(verseList);
  }

  private void checkVerse(int verseNum) {
    int position = verseList.getHeaderViewsCount() + verseNum;
    verseList.setItemChecked(position, true);
  }

  /**
   * Checks row chapterNum of the chapter list and rebuilds the verse list through populateVerses.
   */
  private void selectJumpVerse(int chapterNum) {
    int position = chapterNum + chapterList.getHeaderViewsCount();
    populateVerses(position);
  }

  /**
   * Called by selectVerse and by the collection and quick-link listeners; it checks the book,
   * rebuilds the chapter and verse lists, then scrolls the book row into view.
   */
  void selectBook(int bookNum) {
    int position = booksList.getHeaderViewsCount() + bookNum;
    populateChapters(position);
    booksList.setSelection(position);
  }

  /**
   * Takes a full list position, header included. The book is checked first because populateVerses
   * reads it back from booksList, and each call resets the choice to chapter 0 and verse 0.
   */
  void populateChapters(int position) {
    booksList.setItemChecked(position, true);
    int bookNum = position - booksList.getHeaderViewsCount();
    int chapterCount = BibleCounts.chapterCount(bookNum);
    chapterList.setAdapter(new NumberAdapter(getActivity(), chapterCount));
    updateJumpListVisibility(chapterList, jumpChapterList);
    populateVerses(chapterList.getHeaderViewsCount());
  }

  void populateVerses(int position) {
    chapterList.setItemChecked(position, true);
    // The book comes from booksList's checked row, so populateChapters must check it before
    // calling here.
    int bookNum = booksList.getCheckedItemPosition() - booksList.getHeaderViewsCount();
    int chapterNum = position - chapterList.getHeaderViewsCount();
    // Skipped when no data row is checked; with none checked, -1 minus the header count is
    // negative and the verse list keeps its old adapter.
    if (bookNum >= 0) {
      int verseCount = BibleCounts.verseCount(bookNum, chapterNum);
      verseList.setAdapter(new NumberAdapter(getActivity(), verseCount));
      // Checks verse 0, so an OK press right after a chapter change still has a verse.
      verseList.setItemChecked(verseList.getHeaderViewsCount(), true);
      updateJumpListVisibility(verseList, jumpVerseList);
    }
  }

  protected Locale getLocale() {
    return locale;
  }

  protected String[] getBookNames() {
    return BibleBooksInfoCache.getBookNames(getActivity(), getLocale());
  }

  protected String[] getEnglishBookNames() {
    return BibleBooksInfoCache.getBookNames(getActivity(), Locale.ENGLISH);
  }

  protected boolean hasSubtitles() {
    return BibleBooksInfoCache.hasBookNamesFile(getActivity(), getLocale());
  }

  /**
   * Runs from OK and from verse clicks before dismiss(), while the lists still hold their checked
   * rows.
   */
  protected void sendSelectedVerse() {
    int verseId = getSelectedVerseId();
    sendVerseSelected(verseId);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(LayoutIds.fragment_select_verse, container, false);
    Button button = (Button) rootView.findViewById(ViewIds.okButton);
    button.setOnClickListener(new OkClickListener(this));

    button = (Button) rootView.findViewById(ViewIds.cancelButton);
    button.setOnClickListener(new CancelClickListener(this));

    collectionList = (ListView) rootView.findViewById(ViewIds.collectionList);
    // Each list gets its header before its adapter is set; all position arithmetic in this class
    // subtracts these header counts.
    ListAdapters.addHeader(getActivity(), collectionList, LayoutIds.list_header, StringResources.range);
    collectionList.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.single_list_item,
        getResources().getStringArray(ArrayIds.collections)));

    quickLinksList = (ListView) rootView.findViewById(ViewIds.quickLinksList);
    ListAdapters.addHeader(getActivity(), quickLinksList, LayoutIds.list_header, StringResources.quicklinks);
    quickLinksList.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.single_list_item_small,
        getResources().getStringArray(ArrayIds.quick_links)));

    booksList = (ListView) rootView.findViewById(ViewIds.booksList);
    String[] names = getBookNames();
    ListAdapters.addHeader(getActivity(), booksList, LayoutIds.list_header, StringResources.book);
    // When a book-names file exists for the locale, each row shows the localized name with the
    // English name as subtitle.
    if (hasSubtitles()) {
      String[] subtitles = getEnglishBookNames();
      ListAdapters.populateList(getActivity(), booksList, LayoutIds.title_subtitle_list_item,
          names, subtitles, getLocale());
    } else {
      booksList.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.single_list_item, names));
    }

    chapterList = (ListView) rootView.findViewById(ViewIds.chapterList);
    ListAdapters.addHeader(getActivity(), chapterList, LayoutIds.list_header, StringResources.chapter);

    jumpChapterList = (ListView) rootView.findViewById(ViewIds.jumpChapterList);
    ListAdapters.addHeader(getActivity(), jumpChapterList, LayoutIds.list_header, StringResources.quick_jump);
    jumpChapterList.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.single_list_item_right,
        getResources().getStringArray(ArrayIds.jump_links)));

    verseList = (ListView) rootView.findViewById(ViewIds.verseList);
    ListAdapters.addHeader(getActivity(), verseList, LayoutIds.list_header, StringResources.verse);
    // Starts with 50 numbered rows; the populateVerses call from setupChaptersListener replaces
    // this adapter with the real count.
    verseList.setAdapter(new NumberAdapter(getActivity(), 50));

    jumpVerseList = (ListView) rootView.findViewById(ViewIds.jumpVerseList);
    ListAdapters.addHeader(getActivity(), jumpVerseList, LayoutIds.list_header, StringResources.quick_jump);
    jumpVerseList.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.single_list_item_right,
        getResources().getStringArray(ArrayIds.jump_links)));

    // Jump visibility set here is recomputed each time populateChapters or populateVerses refills
    // a list.
    setupJumpListener(chapterList, jumpChapterList);
    setupJumpListener(verseList, jumpVerseList);
    setupCollectionListener();
    setupQuickLinksListener();
    // Books are set up before chapters because setupBooksListener checks book 0, and
    // populateVerses needs a checked book to fill the verse list.
    setupBooksListener();
    setupChaptersListener();
    setupVerseListener();
    // Runs last, once all lists and listeners exist, and replaces the default choice of book 0,
    // chapter 0 and verse 0.
    selectVerse(verseId);
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Only an activity implementing OnVerseSelectedListener becomes the listener; otherwise a
      // listener given earlier through setListener stays in place.
      if (activity instanceof OnVerseSelectedListener) {
        listener = (OnVerseSelectedListener) activity;
      }
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      verseId = args.getInt("VerseId");
      String localeCode = args.getString("en");
      if (localeCode != null) {
        locale = AppLocales.getLocale(localeCode);
      }
    }
    // Loaded before onCreateView, since QuickLinkClickListener reads it on every quick-link click.
    quickLinkIndices = getResources().getIntArray(ArrayIds.quick_links_indices);
  }

  public void setListener(OnVerseSelectedListener listener) {
    this.listener = listener;
  }

  public void sendVerseSelected(int verseId) {
    Logger.debug("select_verse_fragment", "sendMessageVerseSelected:" + verseId);
    // With no listener the id is only logged.
    if (listener != null) {
      listener.onVerseSelected(verseId);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setTitle(getString(StringResources.select_verse_title));
    // Requests a window without a title bar, so the title text set above is not shown.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the reference to the detached activity; later sends only log.
    listener = null;
  }
}
