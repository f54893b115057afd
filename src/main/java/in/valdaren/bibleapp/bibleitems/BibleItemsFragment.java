package in.valdaren.bibleapp.bibleitems;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.bibleapp.AppLocales;
import in.valdaren.bibleapp.SharedSettings;
import in.valdaren.bibleapp.TrackingUtilities;
import in.valdaren.bibleapp.events.VerseSelectedEvent;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.bibleapp.reader.AbstractBibleReaderFragment;
import in.valdaren.bibleapp.reader.BibleViewOption;
import in.valdaren.bibleapp.ui.ScalableListView;
import in.valdaren.bibleapp.ui.ViewUtils;
import in.valdaren.util.Logger;

import java.util.Locale;

/**
 * Base implementation for showing a list of verse references
 */
public abstract class BibleItemsFragment extends AbstractBibleReaderFragment
        implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    // UI and widgets
    protected ScalableListView listView;
    /**
     * Null until createContentView runs. The loader result is bound into it in onCursorLoaded.
     */
    protected SimpleCursorAdapter adapter;
    /**
     * Null while no action mode is open. The callback's onDestroyActionMode sets it back to null.
     */
    ActionMode actionMode;
    private ActionMode.Callback actionModeCallback = new SelectionActionCallback(this);
    private View progressView;
    private ViewStub emptyStub;

    // Cursor data
    protected Locale locale = AppLocales.ENGLISH;
    /**
     * Read from the "start_verse" and "end_verse" arguments. Without arguments both stay 0.
     * Subclasses pass them as loader selection arguments.
     */
    protected int startVerse, endVerse;

    abstract protected int getListViewId();

    /**
     * Index into the cursor built by createCursorLoader, not into getProjection().
     */
    abstract protected int getVerseIdColumn();

    abstract protected int getTextColumn();

    protected int getRowLayout() {
        return R.layout.verse_with_reference_checkable;
    }

    /**
     * Column names, matched in order with getBindViewIds(). Both arrays must have the same length.
     */
    protected String[] getProjection() {
        return new String[]{"verse_id", "text"};
    }
    abstract protected int getEmptyMessageRes();

    abstract protected int getCategoryRes();

    /**
     * onItemClick looks up the first id to read the verse id tag.
     */
    protected int[] getBindViewIds() {
        return new int[]{R.id.reference, R.id.verse};
    }

    protected String getBibleCode() {
        return getSelectedBibleInfo().abbreviation;
    }

    /**
     * Starts the action mode when any row is checked. When nothing is checked, an open action mode
     * is left as is. The title is updated in both cases.
     */
    final void refreshActionMode() {
        if (ViewUtils.hasCheckedItems(listView)) {
            Logger.debug("AbstractBibleItemsFragment", ViewUtils.checkedPositionsString(listView));
            startActionMode();
        } else {
            Logger.debug("AbstractBibleItemsFragment", "Nothing selected");
            onNothingSelected();
        }
        updateActionModeTitle();
    }

    /**
     * Return true to claim the cell. false lets ItemViewBinder bind it.
     */
    protected boolean bindCell(View view, Cursor cursor, int columnIndex) {
        return false;
    }

    /**
     * The int is concatenated into a string. For example, 1, "X" and 31 give "1X31".hashCode().
     * The same range and bible give the same id, and another bible gives a different key.
     */
    private int loaderId() {
        // Unique key for loader
        return (startVerse + getBibleCode() + endVerse).hashCode();
    }

    /**
     * Creates the action mode only once. It returns whether one exists.
     */
    private boolean startActionMode() {
        if (actionMode == null) {
            ActionBarActivity activity = (ActionBarActivity) getActivity();
            actionMode = activity.startSupportActionMode(actionModeCallback);
        }
        return actionMode != null;
    }

    private void onNothingSelected() {
    }

    /**
     * Shows the checked count through selection_count_format. Without an action mode it does
     * nothing.
     */
    final void updateActionModeTitle() {
        if (actionMode != null) {
            int total = ViewUtils.countChecked(listView);
            String title = String.format(getString(R.string.selection_count_format), total);
            actionMode.setTitle(title);
        }
    }

    /** Sets the verse range arguments on the given fragment */
    public static void withVerseRange(BibleItemsFragment frag, int startVerse, int endVerse) {
        Bundle args = new Bundle();
        args.putInt("start_verse", startVerse);
        args.putInt("end_verse", endVerse);
        frag.setArguments(args);
    }

    /**
     * Entries follow ascending adapter positions from the checked array.
     */
    final int[] getSelectedVerseIds() {
        SparseBooleanArray itemsChecked = listView.getCheckedItemPositions();
        int n = itemsChecked.size();
        int[] verseIds = new int[n];
        int count = 0;
        for (int i = 0; i < n; i++) {
            if (!itemsChecked.valueAt(i)) continue;
            int adapterPos = itemsChecked.keyAt(i);
            // The cursor adapter's getItem positions the cursor on that row, so the next getInt
            // reads it.
            Cursor c = (Cursor) listView.getAdapter().getItem(adapterPos);
            int verseId = c.getInt(getVerseIdColumn());
            verseIds[count++] = verseId;
        }
        return java.util.Arrays.copyOf(verseIds, count);
    }

    protected abstract int getContextMenuRes();

    protected abstract int getLayoutRes();

    protected abstract boolean deleteVerses(int[] verseIds, String bibleCode);

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        progressView.setVisibility(View.VISIBLE);
        // Empty stub may or may not be visible during loader initialization
        // Needs to be hidden for progress view, as we can't show them both at the
        // same time.
        emptyStub.setVisibility(View.GONE);
        // Unless we explicitly set empty view to null, empty stub will
        // be visible again
        listView.setEmptyView(null);
        return createCursorLoader(id, args);
    }

    protected abstract SecureCursorLoader createCursorLoader(int id, Bundle args);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments override the 0 defaults only when present.
            startVerse = getArguments().getInt("start_verse");
            endVerse = getArguments().getInt("end_verse");
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        progressView.setVisibility(View.GONE);
        adapter.swapCursor(null);
    }

    /**
     * The empty view is attached only after loading, so the empty message never shows together
     * with the progress view.
     */
    public void onCursorLoaded(Loader loader, Cursor data) {
        progressView.setVisibility(View.GONE);
        listView.setEmptyView(emptyStub);
        adapter.swapCursor(data);
        // we have new items, need to re-evaluate object ids and selection
        listView.clearChoices();
        // After clearChoices, the title shows a count of zero.
        updateActionModeTitle();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    protected void bindEmptyText(View emptyView, TextView emptyTextView) {
        emptyTextView.setText(getEmptyMessageRes());
    }

    protected void bindVerseText(TextView verseView, Locale locale, String verseText, Cursor cursor) {
        // do nothing. Sub classes can override and change anything
    }

    @Override
    protected void onViewOptionSelected(BibleViewOption viewOption) {
        // The locale comes from the first bible of the option only. If the title cannot be read,
        // the tracked label stays empty.
        locale = viewOption.bibles[0].locale;
        String code = "";
        try {
            code = viewOption != null ? viewOption.title : "";
        } catch (Exception e) {
            Logger.error("AbstractBibleItemsFragment", "GetBibleCode failed", e);
        }
        TrackingUtilities.sendEvent(getActivity(), getCategoryRes(), R.string.choose_bible_action, code);
        getLoaderManager().initLoader(loaderId(), null, this);
    }

    /** Creates the content view with the list, its empty view and the adapter */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutRes(), container, false);
        listView = (ScalableListView) root.findViewById(getListViewId());

        emptyStub = (ViewStub) root.findViewById(android.R.id.empty);
        ViewStub.OnInflateListener onInflateListener = new EmptyViewInflateListener(this);

        emptyStub.setOnInflateListener(onInflateListener);
        listView.setEmptyView(emptyStub);
        // The scale is restored from settings here and saved back in onPause(), so a change survives
        // leaving the screen.
        listView.setScaleFactor(SharedSettings.getFontScale(getActivity()));
        listView.setOnItemClickListener(this);
        progressView = root.findViewById(R.id.progressbar_view);

        // adapter binds the cursor to listview
        String[] from = getProjection();
        int[] to = getBindViewIds();
        int cLayout = getRowLayout();
        // Starts without a cursor. Rows appear only when onCursorLoaded supplies one.
        adapter = new BibleItemsAdapter(this, getActivity(), cLayout, null, from, to, 0);

        // special binding for verse contents localization
        SimpleCursorAdapter.ViewBinder binder = new ItemViewBinder(this);
        adapter.setViewBinder(binder);

        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(actionMode != null) {
            actionMode.finish();
        }
    }

    // Called when an item is clicked on the listview, a verse in this case.
    // The item contains a checkbox, which is handled separately by the adapter.
    // This click handler is used to handle a click on other views, particularly text view.
    // Id of this verse is extracted and posted to the event bus.
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Logger.debug("AbstractBibleItemsFragment", "Position clicked:" + position);
        // ItemViewBinder sets the tag when it binds the verse id column. With no view or no tag,
        // nothing is posted.
        View verseIdView = view.findViewById(getBindViewIds()[0]);
        if (verseIdView != null) {
            Integer verseId = (Integer) verseIdView.getTag();
            if (verseId != null) {
                Logger.debug("AbstractBibleItemsFragment", "Clicked on verse:" + verseId);
                String bibleCode = getBibleCode();
                de.greenrobot.event.EventBus.getDefault().post(new VerseSelectedEvent(verseId, bibleCode));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            listView.setScaleFactor(SharedSettings.getFontScale(getActivity()));
        }
        refreshActionMode();
        // The locale is refreshed before the loader call, so rows bound afterwards use the
        // currently selected bible.
        locale = getSelectedBibleInfo().locale;
        getLoaderManager().initLoader(loaderId(), null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            float fontScale = listView.getScaleFactor();
            SharedSettings.setFontScale(getActivity(), fontScale);
        }

    }
}
