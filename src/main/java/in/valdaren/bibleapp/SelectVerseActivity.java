/*
 * Lets the user pick a verse and returns it to the caller as an int extra under "SelecctedVerse",
 * the same key from which it reads the starting verse. The starting verse and language code from
 * the launching intent go to a SelectVerseFragment. The activity receives the choice as the
 * OnVerseSelectedListener through onVerseSelected.
 */
package in.valdaren.bibleapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.MenuIds;
import in.valdaren.res.ViewIds;
import in.valdaren.bibleapp.ui.OnVerseSelectedListener;
import in.valdaren.bibleapp.ui.SelectVerseFragment;

public class SelectVerseActivity extends ActionBarActivity implements OnVerseSelectedListener {

    private boolean showMenu = false;

    @Override
    public void onVerseSelected(int verseNumber) {

        Intent i = new Intent();
        i.putExtra("SelecctedVerse", verseNumber);

        // When this activity is embedded in a parent activity, the result is set on the parent,
        // which is the one that delivers it.
        if (getParent() == null) {
            setResult(RESULT_OK, i);
        } else {
            getParent().setResult(RESULT_OK, i);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_select_verse);

        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();

            String languageCode = "en";
            int chapterVerseNumber = 0;

            if (extras != null) {

                int selectedVerse = extras.getInt("SelecctedVerse");
                // Negative values are clamped to 0. Without extras, the fragment starts at 0 with
                // "en".
                chapterVerseNumber = selectedVerse < 0 ? 0 : selectedVerse;
                languageCode = extras.getString("LanguageCode");
            }

            SelectVerseFragment details = SelectVerseFragment.newInstance(chapterVerseNumber, languageCode);

            getSupportFragmentManager().beginTransaction().add(ViewIds.container, details).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuIds.select_verse, menu);
        // Returning false keeps the inflated menu from showing while showMenu stays false.
        return showMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == ViewIds.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
