/*
 * Routes the update dialog's buttons back to the VersionManager that created this listener.
 * Positive opens the update URL, negative persists the ignored version code, and neutral postpones
 * the next check. Any other value of which does nothing.
 */
package in.valdaren.update;

import android.content.DialogInterface;

class ButtonClickListener implements
        DialogInterface.OnClickListener {
    final VersionManager versionManager;

    ButtonClickListener(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                versionManager.openUrl(versionManager.getUpdateUrl());
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                versionManager.saveIgnoredVersion();
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // getIntervalMinutes returns 60 when no positive interval was set, so the default
                // reminder lands one hour ahead.
                versionManager.remindLater(versionManager.getIntervalMinutes());
                break;
        }

    }
}
