/*
 * Shows a fatal-error screen whose title and fragment depend on the int extra "error_id". A
 * missing extra reads as 0.
 */
package in.valdaren.bibleapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;

/**
 * An activity showing fatal error.
 *
 */
public class ErrorActivity extends ActionBarActivity {

    /**
     * Error 1 gets the requirement-not-satisfied title. Every other value, including 0, gets the
     * generic error title.
     */
    private int titleForError(int errorId) {
        int title;
        switch (errorId) {
            case 1:
                title = StringResources.app_requirement_not_satisfied_title;
                break;
            default:
                title = StringResources.app_error_title;
        }

        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_error);
        int errorId = getIntent().getIntExtra("error_id", 0);
        setTitle(titleForError(errorId));
        // The fragment is only added on a fresh start, because after recreation the fragment
        // manager restores it itself.
        if (savedInstanceState == null) {
            ErrorFragment fragment = ErrorFragment.newInstance(errorId);
            getSupportFragmentManager().beginTransaction().add(ViewIds.container, fragment).commit();
        }
    }
}
