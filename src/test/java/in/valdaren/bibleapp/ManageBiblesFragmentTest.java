/*
 * End-to-end test of the bible-management screen. The fragment's own list loader is refused on
 * this build, so the test calls onLoadFinished itself with the cursor that BibleVersesProvider's
 * private queryBibles returns. It installs King James by clicking its row button, creates the
 * bible's database file, and feeds the list again to see the row move to the installed list.
 * Removing the bible then fails with a toast, and the install loader is delivered once more with a
 * null cursor. Row views are rebuilt through the adapter each time, so every check reads the
 * adapter's current state.
 */
package in.valdaren.bibleapp;

import android.database.Cursor;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.valdaren.R;
import in.valdaren.TestEnv;
import in.valdaren.providers.verses.BibleDatabaseHelper;
import in.valdaren.providers.verses.BibleVersesProvider;
import in.valdaren.res.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageBiblesFragmentTest {

    /** What BibleVersesProvider.query answers for the fragment's bibles list once its check has passed. */
    private static Cursor biblesList(BibleVersesProvider provider) throws Exception {
        // Reflection calls the private method directly, bypassing the query entry point that
        // refuses this build; the parameter types must match exactly or getDeclaredMethod throws.
        Method query = BibleVersesProvider.class.getDeclaredMethod("queryBibles",
                android.net.Uri.class, String[].class, String.class, String[].class, String.class);
        query.setAccessible(true);
        // Arguments follow queryBibles' order: uri, projection, selection, selection args, sort
        // order.
        return (Cursor) query.invoke(provider, null, null, "type = ?", null, null);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        // Fails with a cast or null-pointer exception if the row has no TextView with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBundledAndInstalledInstallsAndShowsFailedRemove() throws Exception {
        TestEnv.installOwnCertificate();
        ManageBiblesActivity activity = Robolectric.buildActivity(ManageBiblesActivity.class).setup().get();
        TestEnv.settle();
        ManageBiblesFragment fragment = (ManageBiblesFragment) activity.getFragmentManager().findFragmentById(ViewIds.container);
        ListView available = (ListView) activity.findViewById(R.id.availableList);
        ListView installed = (ListView) activity.findViewById(R.id.installedList);
        // The app's own list loader is refused on this build: both lists are empty and say so.
        assertEquals(0, available.getAdapter().getCount());
        // With no data, each list points at its own empty view, so the screen says both lists are
        // empty.
        assertEquals(activity.findViewById(R.id.available_list_empty), available.getEmptyView());
        assertEquals(activity.findViewById(android.R.id.empty), installed.getEmptyView());

        // The loader id is the hash of "ManageBiblesActivity", which must equal the id the
        // fragment started its loader with; getLoader returns null otherwise.
        Loader<Cursor> listLoader = (Loader<Cursor>) (Object) fragment.getLoaderManager().getLoader("ManageBiblesActivity".hashCode());
        BibleVersesProvider provider = Robolectric.setupContentProvider(BibleVersesProvider.class);
        // Calling onLoadFinished by hand gives the fragment the same cursor its loader would have
        // delivered.
        fragment.onLoadFinished(listLoader, biblesList(provider));
        // Five available rows: positions 1 to 4 are checked below, and position 0 is not.
        assertEquals(5, available.getAdapter().getCount());
        assertEquals(0, installed.getAdapter().getCount());
        String[] added = {"Hindi Bible", "Tamil Bible", "Telugu Bible"};
        for (int i = 0; i < added.length; i++) {
            View bible = row(available, 2 + i);
            assertEquals(added[i], text(bible, R.id.title));
            assertEquals("Ready to install", text(bible, R.id.status));
        }
        View kjv = row(available, 1);
        assertEquals("King James Version", text(kjv, R.id.title));
        assertEquals("Ready to install", text(kjv, R.id.status));

        // Install: the row shows progress while the bible's loader runs.
        kjv.findViewById(R.id.button).performClick();
        // The row is fetched again because the click changes the status the adapter renders.
        kjv = row(available, 1);
        assertEquals("Installing…", text(kjv, R.id.status));
        assertEquals(View.VISIBLE, kjv.findViewById(R.id.progress).getVisibility());
        // What the provider does for that loader's verse query: opening the database copies the asset.
        new BibleDatabaseHelper(activity, "bible_en_kjv.db").getReadableDatabase().close();
        TestEnv.settle();
        // Second delivery of the list: King James appears in the installed list, and its available
        // row reads Installed with the button gone.
        fragment.onLoadFinished(listLoader, biblesList(provider));
        assertEquals(1, installed.getAdapter().getCount());
        assertEquals("King James Version", text(row(installed, 0), R.id.title));
        kjv = row(available, 1);
        assertEquals("Installed", text(kjv, R.id.status));
        assertEquals(View.GONE, kjv.findViewById(R.id.button).getVisibility());
        // The install's progress entry has been removed from statusMap once the bible shows as
        // installed.
        assertTrue(fragment.statusMap.isEmpty());

        // Remove: the provider refuses the delete on this build, so the bible stays and the toast tells.
        row(installed, 0).findViewById(R.id.button).performClick();
        TestEnv.settle();
        // The toast names the bible by its code, en_kjv.
        assertEquals("Could not remove the bible en_kjv.", ShadowToast.getTextOfLatestToast());
        // The database file is still in the app's data directory after the failed remove.
        assertTrue(new File(activity.getApplicationInfo().dataDir, "databases/bible_en_kjv.db").exists());

        // The install loader delivering again (restart, content change) finds its entry gone: no crash.
        fragment.onLoadFinished((Loader<Cursor>) (Object) fragment.getLoaderManager().getLoader("en_kjv_b".hashCode()), null);
    }
}
