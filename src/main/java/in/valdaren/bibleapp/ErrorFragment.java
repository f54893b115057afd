/*
 * Shows an error screen chosen by an integer id from the fragment arguments. newInstance stores
 * the id under "error_id", onCreate reads it back, and onCreateView fills the message for ids 1 to
 * 3. For those ids it also turns the image button into a link to the prerequisite app's store
 * listing. Any other id leaves the layout's default text and button.
 */
package in.valdaren.bibleapp;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.providers.bibleitems.b.ContentAuthority;

public class ErrorFragment extends Fragment {

    /**
     * Stays 0 when no arguments were set, and 0 matches no case in showErrorMessage.
     */
    private int errorId;

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_error, container, false);

        TextView errorMessage = (TextView) rootView.findViewById(android.R.id.text1);
        ImageButton button = (ImageButton) rootView.findViewById(R.id.action_error_ok);

        showErrorMessage(errorMessage, button);

        // Tint the alert icon red
        ImageView icon = (ImageView) rootView.findViewById(R.id.alert_icon);

        // Multiply with red recolours the icon while keeping its shape and shading.
        icon.getDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreate runs before onCreateView, so the id is already set when the message is
            // chosen.
            this.errorId = getArguments().getInt("error_id");
        }
    }

    private void showErrorMessage(TextView errorMessage, ImageButton button) {
        switch (this.errorId) {
        case 1: {
            // For id 1, the message template receives the prerequisite app's name as its only
            // argument.
            String message = String.format(getString(R.string.app_requirement_non_content_provider), getString(R.string.prerequiste_app_name));
            errorMessage.setText(message);

            setupPlayStoreButton(button);
            break;
        }
        case 2: {
            Uri contentUri = ContentAuthority.contentUri;
            // For id 2, the message names the app that owns the provider authority, or a
            // placeholder label if none resolves, followed by the prerequisite app name.
            String packageName  = Utilities.getProviderAppLabel(getActivity(), contentUri);

            String message = String.format(getString(R.string.illegal_content_provider), packageName, getString(R.string.prerequiste_app_name));
            errorMessage.setText(message);

            setupPlayStoreButton(button);
            break;
        }
        case 3: {
            String text = getString(R.string.disk_io_error);
            errorMessage.setText(text);
            setupPlayStoreButton(button);

            break;
        }
        }
    }

    private void setupPlayStoreButton(ImageButton button) {
        button.setContentDescription(getString(R.string.install_from_playstore_button));
        button.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setImageResource(R.drawable.en_generic_rgb_wo_45);
        // Each handled id ends here, so the button becomes visible and opens the store listing on
        // tap.
        button.setOnClickListener(new PlayStoreClickListener(this));
    }

    /**
     * Use this to create the fragment, because onCreate reads the id only from the arguments
     * bundle.
     */
    public static ErrorFragment newInstance(int errorId) {
        ErrorFragment errorFragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("error_id", errorId);
        errorFragment.setArguments(args);

        return errorFragment;
    }


}
