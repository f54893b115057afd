/*
 * Shows the verses of one page as a zoomable list, with one column per chosen bible for up to
 * three bibles, under a localized range header. onCreate restores the page config, onCreateView
 * builds the header and list and attaches click listeners, onActivityCreated assigns loader ids
 * and the column adapter, and onResume starts a ContentLoader for those ids. showContent takes the
 * loaded verse cursors and bible-code cursors, installs them with their verse marks, and reselects
 * the saved verse. A checked row drives an action mode and a plain-text share intent built from
 * that row's cursors. For the visible page, onPause writes selection, scroll position and font
 * scale to SharedSettings, and onStop frees the loader and mark data.
 */
package in.valdaren.bibleapp.reader;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.ViewIds;
import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.Utilities;
import in.valdaren.bibleapp.util.ColumnBindingAdapter;
import in.valdaren.bibleapp.util.CursorColumn;
import in.valdaren.bibleapp.ui.LanguageHandler;
import in.valdaren.bibleapp.ui.ScalableListView;
import in.valdaren.bibleapp.ui.ScaleController;
import in.valdaren.bibleapp.ui.TextSize;
import in.valdaren.bibleapp.ui.WeakScaleController;
import in.valdaren.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class BiblePageFragment extends Fragment {
    BiblePageConfigData configData;
    ScalableListView listView;
    android.support.v7.view.ActionMode actionMode;
    ShareActionProvider shareProvider;
    /**
     * One callback instance, reused for every action mode this page starts.
     */
    private android.support.v7.view.ActionMode.Callback actionCallback = new BibleActionModeCallback(this);
    private ColumnBindingAdapter adapter;
    private boolean allowLongClick = true;
    private ScaleController listStyler;
    /**
     * Filled by buildLoaderIds before createAdapter and startLoaders read it, so resetAdapter must
     * run before onResume starts the loaders.
     */
    private int[] tableLoaderIds;
    /**
     * Offset by the bible count so these ids never collide with tableLoaderIds within the same
     * LoaderManager.
     */
    private int[] bibleCodeLoaderIds;
    private TextView headerView;
    /**
     * Rebuilt on each showContent and released in onStop, one entry per bible-code cursor.
     */
    private VerseMarkIndex[] verseMarkIndexes;
    private BibleChapterAdapter versionAdapter;
    private View progressView;
    /**
     * Replaced on every onResume and released and nulled in onStop.
     */
    private ContentLoader contentLoader;

    private void updateHeader() {
        // When the page is disabled, the header is hidden instead of showing the formatted verse
        // range.
        if (configData.enabled) {
            String heading = VerseReference.formatVerseRange(getActivity(),
                    configData.locale, configData.primaryIndex, configData.secondaryIndex);
            LanguageHandler.setLocalizedText(headerView, heading, getActivity(),
                    configData.locale, TextSize.Large, 1.0f);
        } else
            headerView.setVisibility(View.GONE);
    }

    private int getBibleCount() {
        return configData.getBibleCount();
    }

    private void resetAdapter() {
        // The loader ids are rebuilt before the new adapter is created, because createAdapter
        // reads tableLoaderIds to bind each column.
        adapter = null;
        buildLoaderIds();
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    private int[] getColumnIds() {
        int[] ids = null;
        // Counts above three, or zero, fall to the default and get no view ids, while getLayoutRes
        // still picks the one-line layout.
        switch (getBibleCount()) {
            case 1:
                ids = new int[]{
                        android.R.id.text1
                };
                break;
            case 2:
                ids = new int[]{
                        android.R.id.text1,
                        android.R.id.text2
                };
                break;
            case 3:
                ids = new int[]{
                        android.R.id.text1,
                        android.R.id.text2,
                        ViewIds.text3
                };
                break;
            default:
                ids = new int[0];
        }
        return ids;
    }

    private int getLayoutRes() {
        int layoutRes;
        switch (getBibleCount()) {
            case 1:
                layoutRes = LayoutIds.simple_list_item_1;
                break;
            case 2:
                layoutRes = LayoutIds.simple_list_item_2;
                break;
            case 3:
                layoutRes = LayoutIds.simple_list_item_3;
                break;
            default:
                layoutRes = LayoutIds.simple_list_item_1;
                break;
        }
        return layoutRes;
    }

    private ColumnBindingAdapter createAdapter() {
        int bibleCount = getBibleCount();
        // Column i reads column 1 of the cursor from loader tableLoaderIds[i], so bible order
        // matches loader order. For example, with two bibles the columns read loaders 0 and 1.
        CursorColumn[] columns = new CursorColumn[bibleCount];
        for (int index = 0; index < bibleCount; index++)
            columns[index] = new CursorColumn(tableLoaderIds [index], 1);
        int[] columnIds = getColumnIds();
        ColumnBindingAdapter adapter = new ColumnBindingAdapter(
                getActivity(), bibleCount, getLayoutRes(),
                columns, columnIds);
        // The binder also keeps the versionAdapter reference, so showContent can hand it the mark
        // indexes after loading.
        versionAdapter = new BibleChapterAdapter(getActivity(), configData.getLocales(),
                configData.getAbbreviations(), listStyler);
        adapter.setViewBinder(versionAdapter);
        return adapter;
    }

    private String getLogTag() {
        return "";
    }

    private void startLoaders() {
        String[] abbreviations = configData.getAbbreviations();
        contentLoader = new ContentLoader(getActivity().getApplicationContext(),
                tableLoaderIds, bibleCodeLoaderIds, abbreviations,
                configData.primaryIndex, configData.secondaryIndex);
        contentLoader.setListener(new BibleDataListener(this));
        // Verse-table loaders start first, then bible-code loaders, and all share one
        // ContentLoader as their callbacks.
        for (int i=0; i < tableLoaderIds.length; i++) {
            getLoaderManager().initLoader(tableLoaderIds[i], null, contentLoader);
        }
        for (int i=0; i < bibleCodeLoaderIds.length; i++) {
            getLoaderManager().initLoader(bibleCodeLoaderIds[i], null, contentLoader);
        }
    }

    private void buildLoaderIds() {
        int count = getBibleCount();
        tableLoaderIds = new int[count];
        bibleCodeLoaderIds = new int[count];
        // For example, with three bibles the table loader ids are 0, 1, 2 and the bible-code
        // loader ids are 3, 4, 5.
        for (int index = 0; index < count; index++) {
            tableLoaderIds[index] = index;
            bibleCodeLoaderIds[index] = index + count;
        }
    }

    final int getCheckedPosition() {
        // Subtracting the header count turns the list position into a verse row. When nothing is
        // checked, the result is negative.
        return listView.getCheckedItemPosition() - listView.getHeaderViewsCount();
    }

    private void finishActionMode() {
        if (actionMode != null)
            actionMode.finish();
        // The field is cleared even when no mode was active, so startActionMode can open a new one
        // later.
        actionMode = null;
    }

    public static BiblePageFragment newInstance(BiblePageConfigData configData) {
        Bundle arguments = new Bundle();
        // Stored under the same "config_data" key that restoreConfig and saveConfig use.
        arguments.putParcelable("config_data", configData);
        BiblePageFragment fragment = new BiblePageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private BibleOptionInfo buildVerseInfo(String[] codes, Locale[] locales, int index, Cursor c) {
        BibleOptionInfo verseInfo = new BibleOptionInfo();
        // Cursor column 0 is taken as the verse id and column 1 as the verse text. The code and
        // locale are matched to the cursor by its column index.
        verseInfo.index = c.getInt(0);
        verseInfo.name = c.getString(1);
        verseInfo.code = codes[index];
        verseInfo.locale = locales[index];
        return verseInfo;
    }

    /**
     * Each verse becomes a formatted reference line and then its trimmed text, and consecutive
     * verses are separated by an extra newline. If any step throws, the error is logged and the
     * text built so far is returned.
     */
    private String buildShareText(List buildingList) {
        StringBuffer shareBuffer = new StringBuffer();
        try {
            boolean firstItem = true;
            for (Object object : buildingList) {
                BibleOptionInfo verseInfo = (BibleOptionInfo) object;
                if (!firstItem)
                    shareBuffer.append("\n");
                else
                    firstItem = false;
                shareBuffer.append(VerseReference.formatVerse(getActivity(),
                        verseInfo.locale, verseInfo.index)).append('\n').
                        append(verseInfo.name.trim()).append('\n');
            }
        } catch (Exception e) {
            Logger.logErrorMessage("BiblePageFragment", e.getMessage());
        }
        return shareBuffer.toString();
    }

    private int toVerseId(int position) {
        // Any negative row maps to -1. Otherwise the row is an offset from the page's first verse,
        // so primaryIndex 1000 with row 3 gives 1003.
        return position >= 0 ? configData.primaryIndex + position : -1;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void showContent(SparseArray tableNamedCursors, SparseArray bibleCodeCursors) {
        progressView.setVisibility(View.GONE);
        // The mark indexes are replaced before the cursors are attached, so rows bound by
        // setCursors already see the current highlights.
        verseMarkIndexes = new VerseMarkIndex[bibleCodeCursors.size()];
        for (int i=0; i < bibleCodeCursors.size(); i++) {
            Cursor c = (Cursor)bibleCodeCursors.valueAt(i);
            verseMarkIndexes[i] = new VerseMarkIndex(c, bibleCodeCursors.keyAt(i));
        }
        if (versionAdapter != null) {
            versionAdapter.setHighlights(verseMarkIndexes);
        }
        ColumnBindingAdapter adapter = (ColumnBindingAdapter) listView.getAdapter();
        adapter.setCursors(tableNamedCursors);
        // Restores the selection and scroll that onPause saved under the reader tag, so a page
        // reload lands on the same verse.
        selectVerse(SharedSettings.getSelectedVerseId(
                getActivity(), BibleReaderFragment.tag),
                SharedSettings.getScrollToVerseId(
                        getActivity(), BibleReaderFragment.tag));
    }

    private void selectVerse(final int verseId, final int scrollToVerseId) {
        log ("***** Select to verseId:" + verseId + " ScrollToVerseId:" + scrollToVerseId);
        // Ids outside this page's range are ignored, so a saved verse on another page causes no
        // scrolling here.
        if (verseId >= configData.primaryIndex &&
                verseId <= configData.secondaryIndex) {
            final int verseStartNumber = VerseReference.toVerseNumber(configData.primaryIndex);
            // Rows are verse-number differences from the page start. If the first verse is number
            // 1 and the selected verse is number 5, the row is 4. A negative scroll id yields -1.
            final int selectVerse = verseId >= 0 ? VerseReference.toVerseNumber(verseId) - verseStartNumber : -1;
            final int scrollerPosition =
                    scrollToVerseId >= 0 ? VerseReference.toVerseNumber(scrollToVerseId) - verseStartNumber : -1;
            // The scroll is posted so it runs after the list has processed the newly set cursors.
            listView.post(new ScrollToVerseRunnable(this, selectVerse,
                    scrollerPosition));
        }
    }

    private void log(String s) {
        Logger.debug("BiblePageFragment", getLogTag() + " - " + s);
    }

    private String getShareText(int checkedPosition) {
        String shareText = null;
        // Returns null unless a row is given, the adapter exists, and a share provider is present.
        // copyVerses then skips the clipboard.
        if (checkedPosition != -1 && adapter != null &&
                shareProvider != null) {
            String[] codes = configData.getAbbreviations();
            Locale[] locales = configData.getLocales();
            List buildingList = new ArrayList();
            // The row gives one cursor per bible column, in column order.
            List cursors = adapter.getRow(checkedPosition);
            if (cursors != null) {
                int index = 0;
                for (Object object : cursors) {
                    Cursor c = (Cursor) object;
                    buildingList.add(buildVerseInfo(codes, locales, index, c));
                    index++;
                }
                shareText = buildShareText(buildingList);
            }
        }
        return shareText;
    }

    private void restoreConfig(Bundle savedInstanceState) {
        // Overwrites configData with whatever the bundle holds under "config_data", which may be
        // null when the key is missing.
        this.configData = savedInstanceState.getParcelable("config_data");
    }

    boolean startActionMode(int checkedPosition) {
        // Does nothing when a mode is already active or when the position is -1. The return value
        // tells whether a mode is active after the call.
        if (actionMode == null) {
            if (checkedPosition != -1) {
                // The item is checked before the share intent is built, because updateShareIntent
                // reads the checked position from the list.
                listView.setItemChecked(checkedPosition, true);
                actionMode = ((ActionBarActivity) getActivity()).
                        startSupportActionMode(actionCallback);
                updateShareIntent(checkedPosition);
            }
        }
        return actionMode != null;
    }

    protected int getSelectedVerseId() {
        // Returns -1 when no verse row is checked.
        return toVerseId(getCheckedPosition());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_bible_page, container,
                false);
        headerView = (TextView) view.findViewById(ViewIds.bible_page);
        listView = (ScalableListView)
                view.findViewById(ViewIds.bible_page_content);
        // Pinch zoom is turned on here, and the shared font scale is applied before the first
        // bind.
        listView.zoomEnabled = true;
        listView.setTag("BiblePageFragment");
        listView.setScaleFactor(SharedSettings.getFontScale(getActivity()));
        // The styler wraps the list and is shared with BibleChapterAdapter, so scale changes reach
        // the verse rendering.
        listStyler = new WeakScaleController(listView);
        updateHeader();
        progressView = view.findViewById(ViewIds.progressbar_view);
        if (allowLongClick) {
            listView.setOnItemLongClickListener(new BibleLongClickListener(this));
        }
        listView.setOnItemClickListener(new BibleItemClickListener(this));
        return view;
    }

    protected void onVerseAction(String bibleCode, int verseId) {
        // empty
    }

    protected void executeAsyncAction(String bibleCode, int verseId, int color) {
        // Runs the task with the verse id, bible code and color as parameters, in that order.
        new HighlightVerseTask(this).execute(verseId, bibleCode, color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are applied first, and a saved state then replaces them when present.
        if (arguments != null)
            restoreConfig(arguments);
        if (savedInstanceState != null)
            restoreConfig(savedInstanceState);
    }

    public int getFirstVerseId() {
        // While a header row is the first visible item, the index is negative and the page's first
        // verse id is returned.
        int firstVerseIndex = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        return
                firstVerseIndex >= 0 ? firstVerseIndex + configData.primaryIndex
                        : configData.primaryIndex;
    }

    protected void updateShareIntent(int checkedPosition) {
        Intent shareIntent = null;
        if (checkedPosition != -1 && adapter != null &&
                shareProvider != null) {
            // The passed position only gates this branch. The rows actually shared come from the
            // list's own header-adjusted checked position.
            checkedPosition = getCheckedPosition();
            String[] codes = configData.getAbbreviations();
            Locale[] locales = configData.getLocales();
            List buildingList = new ArrayList();
            List cursors = adapter.getRow(checkedPosition);
            if (cursors != null) {
                int index = 0;
                for (Object object : cursors) {
                    Cursor c = (Cursor) object;
                    buildingList.add(buildVerseInfo(codes, locales, index, c));
                    index++;
                }
                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, buildShareText
                        (buildingList));
            }
        }
        // When the conditions above fail, a null intent is set and any previous share content is
        // cleared.
        if (shareProvider != null) {
            shareProvider.setShareIntent(shareIntent);
        }
    }

    protected void showNoteDialog(String bibleCode, int selectedVerse) {
        // The scroll position is saved before the dialog opens, so the page can return to it when
        // it reloads.
        SharedSettings.setScrollToVerseId(getActivity(),
                BibleReaderFragment.tag, getFirstVerseId());
        NoteDialogFragment dialogFragment =
                NoteDialogFragment.newInstance(bibleCode,
                        selectedVerse, "");
        dialogFragment.show(k(), "note_dialog");
    }

    protected void copyVerses(String bibleCode, int checkedVerseId) {
        // The verse-id argument is passed on as a row position to getShareText.
        String shareText = getShareText(checkedVerseId);
        if (!TextUtils.isEmpty(shareText))
            Utilities.copyToClipboard(getActivity(), shareText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here, after the view exists, and before onResume starts the loaders
        // that depend on its ids.
        resetAdapter();
    }

    protected void executeHighlightTask(String bibleCode, int selectedVerseId) {
        new RemoveHighlightTask(this).execute(selectedVerseId, bibleCode);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a page is hidden it saves its zoom, and when it is shown it reloads the shared
        // zoom, so swiping keeps one font scale across pages.
        if (listStyler != null) {
            if (!isVisibleToUser)
                SharedSettings.setFontScale(getActivity(),
                                listStyler.getScaleFactor());
            else {
                listStyler.setScaleFactor(SharedSettings.getFontScale(getActivity()));
                listView.invalidate();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveConfig(outState);
        int pos = 0;
        int offSet = 0;
        int checkedPosition = 0;
        if (listView != null) {
            pos = listView.getFirstVisiblePosition();
            checkedPosition = listView.getCheckedItemPosition();
            View view = listView.getChildAt(0);
            // The top offset in pixels of the first visible child lets onViewStateRestored restore
            // the exact scroll position.
            offSet = (view == null) ? 0 : view.getTop();
        }
        outState.putInt("POS", pos);
        outState.putInt("OFFSET", offSet);
        outState.putInt("cheecked_item_pos", checkedPosition);
        // Records whether the action mode was open, so it can be reopened after recreation.
        outState.putBoolean("showing_context_menu", actionMode != null);
    }

    private void saveConfig(Bundle outState) {
        outState.putParcelable("config_data", configData);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // A page whose menu is hidden loses its action mode, so only the current page keeps a
        // contextual bar.
        if (!menuVisible)
            finishActionMode();
        if (menuVisible && listStyler != null) {
            listStyler.setScaleFactor(SharedSettings.getFontScale(getActivity()));
            listView.invalidate();
        }
    }

    @Override
    public void onViewStateRestored(Bundle state) {
        super.onViewStateRestored(state);
        if (state != null) {
            // The config is read again from the saved bundle. The stored position, offset and
            // checked item then replay what onSaveInstanceState wrote under the same keys.
            restoreConfig(state);
            int firstVisibleItem = state.getInt("POS", 0);
            int offset = state.getInt("OFFSET", 0);
            listView.setSelectionFromTop(firstVisibleItem, offset);
            listView.setItemChecked(state.getInt("cheecked_item_pos"), true);
            boolean isContextShowing = state.getBoolean("showing_context_menu");
            if (isContextShowing) {
                startActionMode(listView.getCheckedItemPosition());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaders start on every resume, because onStop releases the previous ContentLoader.
        startLoaders();
        if (listView != null) {
            int pos = listView.getCheckedItemPosition();
            if (pos != -1)
                updateShareIntent(pos);
        }
        if (SharedSettings.getIsKeepScreenOn(getActivity()))
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        log("onPause");
        super.onPause();
        // Only the page visible to the user writes selection, scroll and scale, so off-screen
        // pages in the pager cannot overwrite them.
        if (getUserVisibleHint()) {
            if (SharedSettings.getIsKeepScreenOn(getActivity()))
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (listStyler != null)
                SharedSettings.setFontScale(getActivity(), listStyler.getScaleFactor());
            int selectedVerseId = getSelectedVerseId();
            int firstVerseId = getFirstVerseId();
            // With no checked verse, the first visible verse is saved as the selection instead.
            if (selectedVerseId != -1) {
                Logger.debug("BiblePageFragment","Saving current selected verse as 2:" +
                                selectedVerseId);
                SharedSettings.setSelectedVerseId(getActivity(),
                        BibleReaderFragment.tag, selectedVerseId);
            } else {
                Logger.debug("BiblePageFragment","Saving current selected verse as 3:" +
                                firstVerseId);
                SharedSettings.setSelectedVerseId(getActivity(),
                        BibleReaderFragment.tag, firstVerseId);
            }
            SharedSettings.setScrollToVerseId(getActivity(),
                    BibleReaderFragment.tag, firstVerseId);
        }
        // The action mode is ended on every pause, even for pages that are not visible.
        finishActionMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both the loader and the mark indexes are dropped here, and they are rebuilt by the next
        // onResume and showContent.
        if (contentLoader != null) {
            contentLoader.release();
            contentLoader = null;
        }
        if (this.verseMarkIndexes != null) {
            for (VerseMarkIndex verseMarkIndex : verseMarkIndexes) {
                verseMarkIndex.release();
            }
            verseMarkIndexes = null;
        }
    }
}
