package in.valdaren.bibleapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.bibleapp.ui.ViewUtils;

public class AboutFragment extends Fragment {

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        TextView version = (TextView) rootView.findViewById(R.id.versionInfo);
        // getVersionInfo returns a two-element array whose entries default to "N/A" when the
        // package lookup fails, so indexes 0 and 1 always exist here.
        String[] versionInfo = Utilities.getVersionInfo(getActivity());
        version.setText(String.format(
                getString(R.string.version_info),
                versionInfo[0],
                versionInfo[1]));

        ViewUtils.enableLinkMovement(rootView,
                new int[]{
                        R.id.copyrightInfo,
                        R.id.sendFeedbackLink,
                        R.id.reportProblemLink});

        TextView privacyLinkView = ((TextView) rootView.findViewById(R.id.privacyLink));
        privacyLinkView.setMovementMethod(new PrivacyLinkMovementMethod(this));

        return rootView;
    }

}
