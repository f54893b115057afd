// Stand-in for the support library's ShareActionProvider: keeps the share intent and shows a share button that opens the chooser with it.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;
import android.widget.ImageButton;

/**
 * Made by the menu inflater from a menu item's actionProviderClass. Like the support one, it does
 * not use the platform's chooser model, which watches packages through the system.
 */
public class ShareActionProvider extends ActionProvider {

    private final Context context;
    private Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /** The intent handed to the chooser when the share button is pressed; null shares nothing. */
    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    @Override
    public View onCreateActionView() {
        // One button opening the system chooser, where the support provider lists share targets in
        // a submenu and shows the most used one beside it.
        ImageButton button = new ImageButton(context, null, android.R.attr.actionButtonStyle);
        button.setImageResource(android.R.drawable.ic_menu_share);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareIntent != null) {
                    context.startActivity(Intent.createChooser(shareIntent, null));
                }
            }
        });
        return button;
    }
}
