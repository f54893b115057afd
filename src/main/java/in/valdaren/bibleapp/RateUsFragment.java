/*
 * Builds the rating screen. Touching the rating bar opens the app's store listing, and the rate
 * text is HTML built from a template and the package name. Several text views get link movement,
 * and three buttons open URLs from string resources through the shared onClick.
 */
package in.valdaren.bibleapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.bibleapp.ui.ViewUtils;

/**
 * Html.fromHtml(String) is deprecated on newer API levels, hence the suppression.
 */
@SuppressWarnings("deprecation")
public class RateUsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_likeus, container, false);
        RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        ratingBar.setClickable(true);

        // Touches go to RatingTouchListener first, and it opens the store listing on a press.
        ratingBar.setOnTouchListener(new RatingTouchListener(this));

        TextView rateTextView = (TextView) rootView.findViewById(R.id.rateitTextView);
        String packageName = getActivity().getPackageName();
        // The rateus string must contain one %s, which receives the package name.
        String rateLink = String.format(getString(R.string.rateus).toString(), packageName);
        rateTextView.setText(Html.fromHtml(rateLink));

        ViewUtils.enableLinkMovement(rootView,
                new int[] {
                    R.id.rateitTextView,
                    R.id.likeusonFacebookTextView,
                    R.id.followOnGPlusTextView,
                    R.id.donateTextView
        });

         rootView.findViewById(R.id.followOnGPlusButton).setOnClickListener(this);
         rootView.findViewById(R.id.likeusonFacebookButton).setOnClickListener(this);
         rootView.findViewById(R.id.donateButton).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this handler; the ids are compared in turn and any other id does
        // nothing.
        int id = v.getId();

        if (id == R.id.likeusonFacebookButton) {
            Utilities.openUrl(getActivity(), getString(R.string.likeus_onfacebook_url));
        } else if (id == R.id.followOnGPlusButton) {
            Utilities.openUrl(getActivity(), getString(R.string.follow_on_gplus_url));
        } else if (id == R.id.donateButton) {
            Utilities.openUrl(getActivity(), getString(R.string.donate_url));
        }
    }

}
