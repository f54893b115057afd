/*
 * A dialog preference that acts only when its dialog is confirmed with the positive button. It
 * then wipes every stored default shared preference, writes the XML defaults back and calls its
 * own change listener so the settings screen can be rebuilt. Other buttons get only the base class
 * handling.
 */
package in.valdaren.bibleapp.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import in.valdaren.res.XmlResources;

public class ResetDialogPreference extends DialogPreference {

    public ResetDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResetDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        super.onClick(dialog, which);

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Clear all preferences, restore the defaults and let the listener rebuild the screen
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.clear();
            // commit writes synchronously, so the clear has finished before the defaults below are
            // written.
            editor.commit();
            // Passing true re-applies the defaults even if they were applied once before; without
            // it, the just-cleared keys could stay empty.
            PreferenceManager.setDefaultValues(getContext(), XmlResources.app_preferences, true);
            // The listener is invoked by hand with the value true; ResetPreferenceListener ignores
            // the value and only rebuilds the screen.
            if (getOnPreferenceChangeListener() != null)
                getOnPreferenceChangeListener().onPreferenceChange(this, true);
        }
    }
}
