/*
 * Keeps app settings in a static in-memory map: load fills it from the "shared_settings"
 * preferences file and save writes it back, while a few switches are read straight from the
 * default preferences. The font scale is stored as a 0..1 value, normalized over the range 0.75 to
 * 3. The default preferences hold the saved copy of it, and a FontScaleListener copies changes
 * from there into the map. Getters read only the map and fall back to their default when a key is
 * missing, so load must run before reads and save before set values can outlive the process.
 */
package in.valdaren.bibleapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import in.valdaren.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SharedSettings {
	/**
	 * normalize(0.75, 3, 1.0) = 0.25 / 2.25 ≈ 0.111, the stored form of an unscaled font.
	 */
	static final float DEFAULT_FONT_SCALE = normalize(0.75F, 3F, 1.0F);
	/**
	 * Static, so every caller in the process shares it; its values are boxed String, Integer,
	 * Float, Long or Boolean.
	 */
	private static Map cache = new HashMap();
	/**
	 * Held in a static field so the listener stays reachable, because SharedPreferences keeps only
	 * weak references to registered listeners.
	 */
	private static SharedPreferences.OnSharedPreferenceChangeListener listener;

	@TargetApi(9)
	private static void applyEditor(SharedPreferences.Editor editor) {
		editor.apply();
	}

	static float denormalize(float min, float max, float value) {
		// Reverses normalize: 0.111 gives 0.75 + 2.25 × 0.111 ≈ 1.0.
		return min + (max - min) * value;
	}

	public static void applyCurrentFontScale(Context context) {
		Logger.debug("SharedSettings", "ScaleFactor:" + getFontScale(context));
		// With save true, the cached scale is also written to the default preferences.
		applyFontScale(context, getFontScale(context), true);
	}

	public static void applyFontScale(Context context, float scale,
			boolean save) {
		// Takes the real scale and caches its normalized form, e.g. 2.0 becomes 1.25 / 2.25 ≈
		// 0.556.
		putFloat(context, "fontsize_scale", normalize(0.75F, 3F, scale));
		if (save)
			saveFontScale(context, scale);
	}

	/**
	 * Builds per-book keys, e.g. ("Genesis", "selected_verse_id") gives
	 * "Genesis_selected_verse_id".
	 */
	private static String buildKey(String selectedBookName, String prefix) {
		return selectedBookName + "_" + prefix;
	}

	private static void commitEditor(SharedPreferences.Editor editor) {
		// apply is used from Honeycomb on; earlier releases use commit, which writes
		// synchronously.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			applyEditor(editor);
		} else {
			editor.commit();
		}
	}

	private static String fontKey(Locale locale) {
		// One font per language, e.g. "te_selected_font" for a Telugu locale.
		return String.format("%s_selected_font", new Object[] { locale
				.getLanguage() });
	}

	private static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		// Reads only the cache, so a value appears only after load or a put.
		if (cache.get(key) != null) {
			return (Boolean) cache.get(key);
		} else {
			return defaultValue;
		}
	}

	private static float getFloat(Context context, String key, float defaultValue) {
		if (cache.get(key) != null) {
			return (Float) cache.get(key);
		} else {
			return defaultValue;
		}
	}

	public static float getFontScale(Context context) {
		float scaleFactor = denormalize(0.75F, 3F, getFloat(context,
				"fontsize_scale", DEFAULT_FONT_SCALE));
		// Out-of-range values fall back to the default scale
		if (scaleFactor < 0.75F || scaleFactor > 3F) {
			scaleFactor = 1.0f;
		}
		return scaleFactor;
	}

	private static int getInt(Context context, String key, int defaultValue) {
		if (cache.get(key) != null) {
			return (Integer) cache.get(key);
		} else {
			return defaultValue;
		}
	}

	public static boolean getIsKeepScreenOn(Context context) {
		// Read directly from the default preferences, not the cache, so this works without load.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"keep_screen_on", true);
	}

	public static boolean getIsTrackingEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"enable_tracking", true);
	}

	private static long getLong(Context context, String key, long defaultValue) {
		if (cache.get(key) != null) {
			return (Long) cache.get(key);
		} else {
			return defaultValue;
		}
	}

	public static Locale getLocale(Context context, String selectedBookName) {

		String languageCode = PreferenceManager.getDefaultSharedPreferences(
				context).getString("language_preference",
				AppLocales.TELUGU.getLanguage());
		// A null language code falls back to Telugu; otherwise AppLocales maps the stored code.
		Locale locale = languageCode != null ? AppLocales.getLocale(languageCode) :
					AppLocales.TELUGU;
		return locale;
	}

	public static int getMinutesPerDay(Context context) {
		// 24 × 60 minutes.
		return 1440;
	}

	public static long getNextVersionCheck(Context context) {
		return getLong(context, "next_version_check", 0L);
	}

	private static String getString(Context context, String key) {
		return (String) cache.get(key);
	}

	public static String getOrCreateUuid(Context context) {

		// The id is created once and then cached; it reaches storage only when save runs.
		String uuid = getString(context, "uuid");
		if (uuid == null) {
			uuid = newUuid();
			// putString takes the value before the key.
			putString(context, uuid, "uuid");
		}
		return uuid;
	}
	
	public static int getScrollToVerseId(Context context,
			String selectedBookName) {
		return getInt(context, buildKey(selectedBookName,
				"scroll_to_verse_id"), 0);
	}
	
	public static int getSelectedVerseId(Context context,
			String selectedBookName) {
		return getInt(context, buildKey(selectedBookName,
				"selected_verse_id"), 0);
	}

	public static String getSelectedFont(Context context, Locale locale) {
		return getString(context, fontKey(locale));
	}

	public static int getSelectedViewOption(Context context,
			String selectedBookName) {

		return getInt(context, buildKey(selectedBookName, "selected_view_option"), 0);
	}

	
	public static void setSelectedVerseId(Context context,
			String selectedBookName, int selectedVerseId) {
		Logger.debug("SharedSettings", "saveSelectedVerseId:" + selectedVerseId);
		putInt(context, buildKey(selectedBookName, "selected_verse_id"),
				selectedVerseId);
	}

	public static void setScrollToVerseId(Context context,
			String selectedBookName, int selectedVerseId) {
		putInt(context, buildKey(selectedBookName, "scroll_to_verse_id"),
				selectedVerseId);
	}

	public static void setSelectedViewOptionValue(Context context,
			String selectedBookName, int viewOption) {
		putInt(context, buildKey(selectedBookName, "selected_view_option"),
				viewOption);
	}

	public static void setFontScale(Context context, float fontScale) {
		applyFontScale(context, fontScale, false);
	}

	public static void setNextVersionCheck(Context context, long timeInMiliSec) {
		putLong(context, "next_version_check", timeInMiliSec);
	}

	private static void putBoolean(Context context, String key, boolean value) {
		cache.put(key, value);
	}

	private static void putFloat(Context context, String key, float value) {
		cache.put(key, value);
	}

	private static void putInt(Context context, String key, int selectedVerseId) {
		cache.put(key, selectedVerseId);
	}

	private static void putLong(Context context, String key, long newVal) {
		cache.put(key, newVal);
	}

	private static void putString(Context context, String value, String key) {
		cache.put(key, value);
	}

	private static String newUuid() {
        return UUID.randomUUID().toString();
    }
	
	public static void setInitialSettingsDone(Context context, boolean done) {
		putBoolean(context, "initial_settings_done", done);
	}
	
	public static void save(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"shared_settings", Context.MODE_PRIVATE);
		// Every cache entry is written, including those that came from load, so the file mirrors
		// the map.
		Set entries = cache.keySet();
		SharedPreferences.Editor editor = sharedPrefs.edit();
		String key;
		for (Iterator keyIterator = entries.iterator(); keyIterator.hasNext();) {
			key = (String) keyIterator.next();

			Object value = cache.get(key);
			// Values of types other than these five are skipped.
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, ((Long) value).longValue());
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			}
		}
		commitEditor(editor);
	}
	
	public static void load(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"shared_settings", Context.MODE_PRIVATE);
		// putAll merges over existing entries, so a key that is set in memory but absent from the
		// file survives a reload.
		Map values = sharedPrefs.getAll();
		cache.putAll(values);
		SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Registers only once per process, bound to the first Context passed in.
		if(listener == null){
			listener = new FontScaleListener(defaultSharedPreferences, context);
			defaultSharedPreferences
					.registerOnSharedPreferenceChangeListener(listener);
		}
		// The default preferences' font scale overrides any copy that came from shared_settings.
		float scaleFactor = defaultSharedPreferences.getFloat("fontsize_scale",
				DEFAULT_FONT_SCALE);
		putFloat(context, "fontsize_scale", scaleFactor);
	}
	
	private static void saveFontScale(Context context, float scale) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Stores the normalized form, so the listener and load see the same 0..1 value that the
		// cache holds.
		float scaleFactor = normalize(0.75F, 3F, scale);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putFloat("fontsize_scale", scaleFactor);
		commitEditor(editor);
	}

	public static boolean isAnimationsDisabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"disable_animations", false);
	}

	public static boolean isInitialSettingsDone(Context context) {
		return getBoolean(context, "initial_settings_done", false);
	}

	public static boolean isUpdateCheckDisabled(Context context) {
		return false;
	}

	private static float normalize(float min, float max, float value) {
		return (value - min) / (max - min);
	}

	public static void decrementRunCount(Context context) {
		// Never drops below 0: starting from 0 it stays at 0.
		putInt(context, "run_count", Math.max(0,
				getInt(context, "run_count", 0) - 1));
	}

	public static void incrementRunCount(Context context) {
		putInt(context, "run_count",
				getInt(context, "run_count", 0) + 1);
	}

}
