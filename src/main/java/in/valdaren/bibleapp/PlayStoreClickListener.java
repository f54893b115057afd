/*
 * Opens the prerequisite app's store URL from resources with a VIEW intent. If starting the
 * activity throws, for example when no app can handle the URL, it shows a toast instead.
 */
package in.valdaren.bibleapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.valdaren.R;
import in.valdaren.bibleapp.ui.ViewUtils;

class PlayStoreClickListener implements View.OnClickListener {

    final ErrorFragment fragment;

    PlayStoreClickListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String appUrl = fragment.getString(R.string.prerequiste_app_playstore_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUrl));
            fragment.startActivity(intent);
        } catch (Exception e) {
            ViewUtils.showToast(fragment.getActivity(), fragment.getString(R.string.market_not_installed));
        }
    }
}
