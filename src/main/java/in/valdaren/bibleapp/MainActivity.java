/*
 * Hosts the app's screens in one content frame behind a navigation drawer. showScreen picks a
 * screen by drawer position, reuses the fragment already registered under that screen's tag or
 * creates one, then replaces the content frame and pushes the tag onto the back stack. That same
 * tag selects the checked drawer row and the action bar title through the two static maps. Back
 * presses pop the stack and restore the row and title from the entry beneath. onCreate also
 * applies default preferences, hooks up storage-low checks and, once a stored time has passed,
 * starts an update check; EventBus events are received only between onResume and onPause.
 */
package in.valdaren.bibleapp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import in.valdaren.res.AnimResources;
import in.valdaren.res.LayoutIds;
import in.valdaren.res.ResDrawable;
import in.valdaren.res.ViewIds;
import in.valdaren.res.XmlResources;
import in.valdaren.bible.VerseReference;
import in.valdaren.bibleapp.events.ClearSelectionEvent;
import in.valdaren.bibleapp.events.ReloadEvent;
import in.valdaren.bibleapp.events.VerseSelectedEvent;
import in.valdaren.bibleapp.bibleitems.BibleItemsFragment;
import in.valdaren.bibleapp.bibleitems.BookmarksFragment;
import in.valdaren.bibleapp.bibleitems.HighlightsFragment;
import in.valdaren.bibleapp.bibleitems.HistoryFragment;
import in.valdaren.bibleapp.bibleitems.NotesFragment;
import in.valdaren.bibleapp.search.SearchFragment;
import in.valdaren.bibleapp.reader.BibleReaderFragment;
import in.valdaren.bibleapp.reader.SelectedVerse;
import in.valdaren.bibleapp.settings.SettingsFragment;
import in.valdaren.bibleapp.ui.ListItem;
import in.valdaren.bibleapp.ui.ListItemAdapter;
import in.valdaren.util.Logger;
import in.valdaren.update.VersionManager;

import java.util.ArrayList;
import java.util.HashMap;

import static in.valdaren.res.StringResources.*;

/**
 * Main activity of the app
 */
public class MainActivity extends ActionBarActivity {

    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private View drawerPanel;

    /**
     * Static, so it outlives activity recreation within the process: the drawer opens by itself
     * only on the first setupDrawer call.
     */
    private static boolean drawerInitialized = false;

    /**
     * Each flag makes its event handler post its runnable at most once per activity instance.
     */
    private boolean bibleSearchHandled = false;
    private boolean verseEventHandled = false;

    /**
     * When true, the reader slides in horizontally and other screens slide vertically. When false,
     * every screen uses the horizontal animations.
     */
    private boolean slideAnimation = false;

    private boolean animateTransitions = true;
    /**
     * Time of the last back press that popped the stack. Another press within 500 ms finishes the
     * activity.
     */
    private long lastBackPressTime = 0;

    /**
     * Maps each tag to a position that serves as both the drawer row and the showScreen case. The
     * numbers follow buildDrawerItems: separators sit at 6, 8 and 11, and Exit is at 12, which has
     * no tag.
     */
    private static final HashMap screenIndexes = new HashMap();
    /**
     * Maps each tag to the string resource for the action bar title. updateTitle keeps the current
     * title for any tag not listed here.
     */
    private static final HashMap screenTitleIds = new HashMap();

    static {
        screenIndexes.put("BibleReader", 0);
        screenIndexes.put("BookmarksScreen", 1);
        screenIndexes.put("HighlightsScreen", 2);
        screenIndexes.put("NotesScreen", 3);
        screenIndexes.put("HistoryScreen", 4);
        screenIndexes.put("SearchScreen", 5);
        screenIndexes.put("SettingsScreen", 7);
        screenIndexes.put("DonateScreen", 9);
        screenIndexes.put("AboutScreen", 10);

        screenTitleIds.put("BibleReader", action_read);
        screenTitleIds.put("BookmarksScreen", action_bookmarks);
        screenTitleIds.put("HighlightsScreen", action_hightlights);
        screenTitleIds.put("NotesScreen", action_notes);
        screenTitleIds.put("HistoryScreen", action_history);
        screenTitleIds.put("SearchScreen", action_search);
        screenTitleIds.put("SettingsScreen", action_settings);
        screenTitleIds.put("DonateScreen", action_likeus);
        screenTitleIds.put("AboutScreen", action_about);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.drawer_main);
        // Must run before showDefaultScreen, which checks a row in drawerList.
        setupDrawer();

        // On the very first run the defaults are applied with readAgain true. The stored flag then
        // makes every later run pass false.
        final boolean installed = SharedSettings.isInitialSettingsDone(getApplicationContext());
        if (!installed) {
            initPreferences(true);
            SharedSettings.setInitialSettingsDone(getApplicationContext(), true);
        } else {
            initPreferences(false);
        }

        // After recreation the fragment manager restores the previous fragments, so the reader is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            showDefaultScreen();
        }

        // Check for storage conditions
        SharedSettings.incrementRunCount(getApplicationContext());
        // The listener is set before the check so that any callback from it reaches this activity.
        StorageLowState.setListener(new StorageCallbackImpl(this));
        StorageLowState.checkStorageLow(getApplicationContext());

        // Version check
        long nextCheckAt = SharedSettings.getNextVersionCheck(getApplicationContext());
        // The check runs only once the stored next-check time has passed. The next time is stored
        // right after checkForUpdate returns.
        if (System.currentTimeMillis() > nextCheckAt) {
            VersionManager vm = new VersionManager(this);
            vm.setVersionContentUrl(buildUpdateUrl());
            vm.setIntervalMinutes(SharedSettings.getMinutesPerDay(getApplicationContext()));

            vm.checkForUpdate();

            // Update last version check
            int minutes = SharedSettings.getMinutesPerDay(getApplicationContext());
            long now = System.currentTimeMillis();
            // Example: 1440 minutes gives now plus 86,400,000 ms.
            long next = now + (minutes * 60 * 1000);
            SharedSettings.setNextVersionCheck(getApplicationContext(), next);
        }
    }

    /**
     * Called right after popBackStack, which is asynchronous, so the count still includes the
     * entry being removed and entry count - 2 is the screen about to show. Example: a stack of
     * BibleReader, BookmarksScreen, SearchScreen gives count 3, so entry 1 is BookmarksScreen and
     * row 1 is checked. With one entry or none, row 0 is checked and tag stays null, so
     * updateTitle leaves the title unchanged.
     */
    private void restoreDrawerSelection() {

        FragmentManager fm = getSupportFragmentManager();
        final int count = fm.getBackStackEntryCount();
        int pos = 0;
        String tag = null;

        if (count > 1) {
            tag = fm.getBackStackEntryAt(count - 2).getName();

            // A tag missing from screenIndexes keeps row 0.
            Integer nextPos = (Integer) screenIndexes.get(tag);
            if (nextPos != null) {
                pos = nextPos;
            }

            TrackingUtilities.sendEvent(MainActivity.this, sytem_button_category, back_action, tag);
        }

        drawerList.setItemChecked(pos, true);
        updateTitle(tag);
    }

    /**
     * Show the fragment screen programmatically
     *
     * @param pos
     * @param args
     */
    void showScreen(int pos, Object args) {

        Fragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = null;

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Cases match the drawer rows and the screenIndexes values. Each case looks up its
        // fragment by tag first, so a screen already in the manager is reused with its state
        // instead of being rebuilt.
        switch (pos) {

            case 0:
                BibleReaderFragment readerFragment = (BibleReaderFragment) fragmentManager.findFragmentByTag("BibleReader");
                if (readerFragment == null) {
                    readerFragment = createBibleReaderFragment();
                }
                BibleReaderFragment rbf = readerFragment;
                // The reader is the only screen that takes args, cast to SelectedVerse, and it
                // gets them whether it is new or reused.
                rbf.applySelectedVerse((SelectedVerse) args);
                fragment = readerFragment;
                tag = "BibleReader";
                break;

            case 1:
                BookmarksFragment bookmarksFragment = (BookmarksFragment) fragmentManager.findFragmentByTag("BookmarksScreen");
                if (bookmarksFragment == null) {
                    bookmarksFragment = createBookmarksFragment();
                }
                fragment = bookmarksFragment;

                tag = "BookmarksScreen";
                break;

            case 2:

                HighlightsFragment highlightsFragment = (HighlightsFragment) fragmentManager.findFragmentByTag("HighlightsScreen");
                if (highlightsFragment == null) {
                    highlightsFragment = createHighlightsFragment();
                }
                fragment = highlightsFragment;
                tag = "HighlightsScreen";
                break;

            case 3:

                Fragment notesFragment = fragmentManager.findFragmentByTag("NotesScreen");
                if (notesFragment == null) {
                    notesFragment = createNotesFragment();
                }
                fragment = notesFragment;
                tag = "NotesScreen";
                break;

            case 4:

                Fragment history = fragmentManager.findFragmentByTag("HistoryScreen");
                if (history == null) {
                    history = createHistoryFragment();
                }
                fragment = history;
                tag = "HistoryScreen";

                break;

            case 5:

                Fragment searchFragment = fragmentManager.findFragmentByTag("SearchScreen");
                Logger.debug("MainActivity", "SearchFragment in fragment manager:" + searchFragment);
                if (searchFragment == null) {
                    searchFragment = createSearchFragment();
                    Logger.debug("MainActivity", "Creating new SearchFragment " + searchFragment);
                }
                fragment = searchFragment;
                tag = "SearchScreen";

                break;

            case 7: {

                Fragment settingsFragment = fragmentManager.findFragmentByTag("SettingsScreen");
                if (settingsFragment == null) {
                    settingsFragment = createSettingsFragment();
                }
                fragment = settingsFragment;
                tag = "SettingsScreen";
                break;
            }

            case 9:

                Fragment donateFragment = fragmentManager.findFragmentByTag("DonateScreen");
                if (donateFragment == null) {
                    donateFragment = createDonateFragment();
                }
                fragment = donateFragment;
                tag = "DonateScreen";
                break;

            case 10:

                Fragment aboutFragment = fragmentManager.findFragmentByTag("AboutScreen");
                if (aboutFragment == null) {
                    aboutFragment = createAboutFragment();
                }
                fragment = aboutFragment;
                tag = "AboutScreen";

                break;

            // Exit finishes the activity and then falls into default. Because tag stays null, no
            // transaction is committed and only updateTitle runs.
            case 12:
                TrackingUtilities.sendEvent(this, drawer_category, exit_action, exit_action_label);
                finish();

            default:
                break;
        }

        // A null tag means an unmapped position, including the separators, so nothing is shown or
        // pushed.
        if (tag != null) {

            // Custom animations apply only when the stored setting does not disable them and
            // animateTransitions is set.
            if (canAnimate() && (!SharedSettings.isAnimationsDisabled(getApplicationContext()) && animateTransitions)) {

                if (slideAnimation) {

                    if (tag.equals("BibleReader")) {
                        ft.setCustomAnimations(AnimResources.left_to_right, AnimResources.right_to_left, AnimResources.left_to_right, AnimResources.right_to_left);
                    } else {
                        ft.setCustomAnimations(AnimResources.bottom_to_top, AnimResources.top_to_bottom, AnimResources.bottom_to_top, AnimResources.top_to_bottom);
                    }
                } else {
                    ft.setCustomAnimations(AnimResources.left_to_right, AnimResources.right_to_left, AnimResources.left_to_right, AnimResources.right_to_left);
                }
            }

            drawerLayout.closeDrawer(drawerPanel);

            TrackingUtilities.sendScreenName(this, tag);
            // The tag names both the fragment and the back stack entry. findFragmentByTag above
            // and restoreDrawerSelection depend on these names matching the screenIndexes keys.
            ft.replace(ViewIds.content_frame, fragment, tag);
            drawerList.setItemChecked(pos, true);
            ft.addToBackStack(tag).commit();
        }

        // Runs even for a null tag, in which case the current title is kept.
        updateTitle(tag);
    }

    private void updateTitle(String tag) {

        CharSequence title = getTitle();

        if (tag != null) {

            Object titleObject = screenTitleIds.get(tag);
            if (titleObject != null) {
                int titleId = (Integer) titleObject;
                title = getString(titleId);
            }
        }

        getSupportActionBar().setTitle(title);
    }

    /**
     * setDefaultValues writes preference defaults from the XML without overwriting values that are
     * already set. Passing true makes it read the defaults again even if this was done before.
     */
    private void initPreferences(boolean initialServerCheck) {

        PreferenceManager.setDefaultValues(this, XmlResources.app_preferences, initialServerCheck);
    }

    /**
     * Build server URL for checking updates
     */
    private String buildUpdateUrl() {

        // If the version code or id lookup throws, the error is logged and the base URL is
        // returned without query parameters.
        String url = "http://updates.example/app/versionupdate";

        try {
            int vercode = Utilities.getVersionCode(getApplicationContext());
            String appId = SharedSettings.getOrCreateUuid(getApplicationContext());
            url = "http://updates.example/app/versionupdate" + "?l=" + getPackageName() + "&v=" + vercode + "&uid=" + appId;
        } catch (Exception e) {
            Logger.logError("MainActivity", e.getMessage(), e);
        }
        return url;
    }

    /**
     * Called from every onResume, so each resume starts a new StorageCheckTask.
     */
    private void checkForUpdates() {
        new StorageCheckTask(this).execute((Void) null);
    }

    private boolean shouldShowDrawer() {

        return true;
    }

    private void setupDrawer() {

        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawerList = (ListView) findViewById(ViewIds.listview_drawer);
        drawerPanel = findViewById(ViewIds.drawer);

        ListItemAdapter adapter = new ListItemAdapter(this, LayoutIds.icon_list_item1, buildDrawerItems());
        drawerList.setAdapter(adapter);

        if (shouldShowDrawer()) {
            // drawerInitialized is static, so this automatic open happens only once per process.
            if (!drawerInitialized) {
                drawerLayout.openDrawer(Gravity.START);
                drawerInitialized = true;
            }
        }

        // set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(ResDrawable.drawer_shadow, Gravity.START);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // ActionBarDrawerToggle ties together the proper interactions between the sliding drawer and the action bar app icon
        drawerToggle = new DrawerToggle(this, this, drawerLayout, /* DrawerLayout object */
                ResDrawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                drawer_open,    /* "open drawer" description for accessibility */
                drawer_close  /* "close drawer" description for accessibility */
        );

        // The toggle is registered as the drawer listener, so opening and closing the drawer keep
        // the action bar icon in step.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

    }

    /**
     * Row order defines the drawer positions: 0 read, 1 bookmarks, 2 highlights, 3 notes, 4
     * history, 5 search, 6 separator, 7 settings, 8 separator, 9 like us, 10 about, 11 separator,
     * 12 exit. If the rows are reordered, screenIndexes and the showScreen cases must change to
     * match.
     */
    private ArrayList buildDrawerItems() {

        ArrayList items = new ArrayList();

        items.add(new ListItem(ResDrawable.ic_action_read_bible1_light, getString(action_read)));
        items.add(new ListItem(ResDrawable.ic_action_bookmark_light, getString(action_bookmarks)));
        items.add(new ListItem(ResDrawable.ic_action_highlight_light, getString(action_hightlights)));
        items.add(new ListItem(ResDrawable.ic_action_notes_light, getString(action_verse_notes)));
        items.add(new ListItem(ResDrawable.ic_action_history_light, getString(action_recent_history)));
        items.add(new ListItem(ResDrawable.ic_action_search_light, getString(action_search)));
        items.add(ListItem.createSeparator());
        items.add(new ListItem(ResDrawable.ic_action_settings_light, getString(action_settings)));
        items.add(ListItem.createSeparator());
        items.add(new ListItem(ResDrawable.ic_action_likeus_light, getString(action_likeus)));
        items.add(new ListItem(ResDrawable.ic_action_about_light, getString(action_about)));
        items.add(ListItem.createSeparator());
        items.add(new ListItem(ResDrawable.ic_action_exit_light, getString(action_exit)));

        return items;
    }

    /**
     * This first reader is not added to the back stack. The stack therefore holds only screens
     * opened later, and a back press with an empty stack goes to super.onBackPressed.
     */
    private void showDefaultScreen() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BibleReaderFragment brf = createBibleReaderFragment();
        String tag = "BibleReader";
        ft.replace(ViewIds.content_frame, brf, tag);
        ft.commit();
        drawerList.setItemChecked(0, true);
    }

    private boolean canAnimate() {
        return true;
    }

    private void toggleDrawer() {

        boolean open = drawerLayout.isDrawerOpen(drawerPanel);
        if (open) {
            drawerLayout.closeDrawer(drawerPanel);
        } else {
            drawerLayout.openDrawer(drawerPanel);
        }
    }

    protected BibleReaderFragment createBibleReaderFragment() {

        return BibleReaderFragment.newInstance();
    }

    protected BookmarksFragment createBookmarksFragment() {

        // getLastVerse yields 0 and the last verse ID, so the bookmarks, notes, highlights and
        // history screens all span the whole Bible.
        int[] a = VerseReference.getLastVerse();
        BookmarksFragment f = new BookmarksFragment();
        BibleItemsFragment.withVerseRange(f, a[0], a[1]);
        return f;
    }

    protected Fragment createNotesFragment() {

        int[] a = VerseReference.getLastVerse();
        NotesFragment f = new NotesFragment();
        BibleItemsFragment.withVerseRange(f, a[0], a[1]);
        return f;
    }

    protected HighlightsFragment createHighlightsFragment() {

        int[] a = VerseReference.getLastVerse();
        HighlightsFragment f = new HighlightsFragment();
        BibleItemsFragment.withVerseRange(f, a[0], a[1]);
        return f;
    }

    protected Fragment createHistoryFragment() {

        int[] a = VerseReference.getLastVerse();
        HistoryFragment f = new HistoryFragment();
        BibleItemsFragment.withVerseRange(f, a[0], a[1]);
        return f;
    }

    protected Fragment createSearchFragment() {

        // The search screen receives this activity's class name.
        return SearchFragment.newInstance(getClass().getName());
    }

    protected Fragment createSettingsFragment() {

        return new SettingsFragment();
    }

    protected Fragment createDonateFragment() {

        return new RateUsFragment();
    }


    protected Fragment createAboutFragment() {

        return new AboutFragment();
    }

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();

        overridePendingTransition(AnimResources.left_to_right, AnimResources.right_to_left);

        // With entries on the stack, two presses within 500 ms close the activity; otherwise one
        // entry is popped and the drawer row and title follow it. Example: presses at 1000 ms and
        // 1400 ms mean the first press pops and the second finishes.
        if (fm.getBackStackEntryCount() > 0) {

            if (System.currentTimeMillis() - lastBackPressTime < 500) {
                TrackingUtilities.sendEvent(MainActivity.this, sytem_button_category, back_action, double_tap_to_exit);
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                fm.popBackStack();
                restoreDrawerSelection();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Paired with register in onResume, so the onEvent handlers run only while the activity is
        // in the foreground.
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // The run count is decremented on a pause that is not finishing. Settings are saved only
        // when the activity is finishing.
        if (!this.isFinishing()) {
            SharedSettings.decrementRunCount(getApplicationContext());
        }

        if (this.isFinishing()) {
            SharedSettings.save(getApplicationContext());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {

        super.onResume();

        Logger.warn("MainActivity", "*** Tracking enabled:" + TrackingUtilities.isPlayServicesAvailable(getApplicationContext()));
        de.greenrobot.event.EventBus.getDefault().register(this);
        checkForUpdates();
    }

    @Override
    protected void onStart() {

        super.onStart();

        try {
            // Errors while storing campaign data are logged and do not stop the start.
            TrackingUtilities.storeCampaignUrl(getIntent());
        } catch (Exception e) {
            Logger.logError("MainActivity", e.getMessage(), e);
        }
    }

    public void onEvent(ClearSelectionEvent event) {

        // Only the first ClearSelectionEvent posts its runnable to the UI thread. Later events are
        // ignored for as long as this instance lives.
        if (!verseEventHandled) {
            verseEventHandled = true;
            runOnUiThread(new ShowDiskIoErrorRunnable(this));
        }
    }

    public void onEvent(ReloadEvent event) {

        // As above, only the first ReloadEvent per instance posts its runnable.
        if (!bibleSearchHandled) {
            bibleSearchHandled = true;
            runOnUiThread(new ShowIllegalProviderRunnable(this));
        }
    }

    public void onEvent(VerseSelectedEvent event) {

        // The event's bible code and verse reach the reader through showScreen case 0.
        SelectedVerse args = new SelectedVerse();
        args.bibleCode = event.bibleCode;
        args.verseId = event.verseId;

        showScreen(0, args);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Menu toggles the drawer and search opens screen 5. Every key is still passed to super,
        // so the default handling also runs.
        switch (keyCode) {

            case KeyEvent.KEYCODE_MENU:
                TrackingUtilities.sendEvent(MainActivity.this, sytem_button_category, menu_action, toggle_drawer);
                toggleDrawer();
                break;

            case KeyEvent.KEYCODE_SEARCH:
                showScreen(5, null);
                break;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The home button toggles the drawer instead of navigating up. super still receives the
        // item.
        if (itemId == android.R.id.home) {

            TrackingUtilities.sendEvent(MainActivity.this, actionbar_category, home_action, toggle_drawer);
            toggleDrawer();
        }

        return super.onOptionsItemSelected(item);
    }

}
