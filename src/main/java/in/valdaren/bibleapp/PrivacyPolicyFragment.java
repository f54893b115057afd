/*
 * Shows the privacy policy page bundled in the app's assets, in a dialog built around a WebView.
 */
package in.valdaren.bibleapp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import in.valdaren.R;

public class PrivacyPolicyFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_polcy,
				container, false);
		WebView webView = (WebView) view
				.findViewById(R.id.policyPage);
		webView.loadUrl("file:///android_asset/privacy.html");
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setTitle(getString(R.string.policy_title));
		// A window feature must be requested before content is set, and DialogFragment sets the
		// content after this method returns.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
}
