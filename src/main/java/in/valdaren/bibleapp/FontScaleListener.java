/*
 * Copies changes to the font scale setting in the default preferences into SharedSettings' cache.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.content.SharedPreferences;

class FontScaleListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	private final SharedPreferences preferences;
	private final Context context;

	FontScaleListener(
			SharedPreferences defaultSharedPreferences,
			Context context) {
		super();
		this.preferences = defaultSharedPreferences;
		this.context = context;
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedpreferences, String key) {
		if ("fontsize_scale".equals(key)) {
			// The preference holds the 0..1 form, and denormalize maps it back, e.g. 0.556 gives
			// 0.75 + 2.25 × 0.556 ≈ 2.0.
			float normalizedFontScale = SharedSettings.denormalize(
					0.75F,
					3F,
					preferences
							.getFloat(
									key,
									SharedSettings.DEFAULT_FONT_SCALE));
			// setFontScale caches without writing to the preferences, which already hold this
			// value.
			SharedSettings.setFontScale(context,
					normalizedFontScale);
		}
	}

}
