// Stand-in for the support library's ShareActionProvider: the platform ShareActionProvider under the support name.
package android.support.v7.widget;

import android.content.Context;

/** Made by the menu inflater from a menu item's actionProviderClass. */
public class ShareActionProvider extends android.widget.ShareActionProvider {

    public ShareActionProvider(Context context) {
        super(context);
    }
}
