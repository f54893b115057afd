package in.valdaren.bibleapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.ViewIds;

public class ManageBiblesActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_manage_bibles);

        // Create a new Fragment to be placed in the activity layout
        ManageBiblesFragment firstFragment = new ManageBiblesFragment();

        // On recreation the restored fragment is kept, and the one created above is dropped
        // unused.
        if (savedInstanceState == null) {
            // Add the fragment to the container
            getSupportFragmentManager().beginTransaction().add(ViewIds.container, firstFragment).commit();
        }
    }

}
