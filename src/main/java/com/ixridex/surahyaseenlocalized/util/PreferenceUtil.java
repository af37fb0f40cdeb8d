/*
 * Persists user choices as typed values in one private SharedPreferences file, through paired
 * static save and get methods. Most keys are built by prefixing Constants.APPLICATION_ID; the
 * storage path and schedule-time keys use literal names instead. Several getters also copy what
 * they read into static fields of Util, so those fields act as a cache that other code can read.
 * Every method depends on a context taken from Util once, when this class is first initialized. If
 * none exists then, saves do nothing and getters return fallbacks for the rest of the process.
 */
package com.ixridex.surahyaseenlocalized.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class PreferenceUtil {

	/**
	 * Changing APPLICATION_ID changes every derived key, so values stored under the old keys are
	 * no longer read.
	 */
	public static final String KEY_RESUME_APP = Constants.APPLICATION_ID + ".KEY_RESUME_APP";
	public static final String KEY_SELECTED_SURAH = Constants.APPLICATION_ID + ".KEY_SELECTED_SURAH";
	public static final String KEY_IS_SHOW_DAILY_NOTIFICATION = Constants.APPLICATION_ID + ".KEY_IS_SHOW_DAILY_NOTIFICATION";
	public static final String KEY_IS_SHOW_FRIDAY_NOTIFICATION = Constants.APPLICATION_ID + ".KEY_IS_SHOW_FRIDAY_NOTIFICATION";
	public static final String KEY_SHOW_RATE = Constants.APPLICATION_ID + ".KEY_SHOW_RATE";
	public static final String KEY_SCRIPT_FONT_SIZE = Constants.APPLICATION_ID + ".KEY_SCRIPT_FONT_SIZE";
	public static final String KEY_TRANSLATION_FONT_SIZE = Constants.APPLICATION_ID + ".KEY_TRANSLATION_FONT_SIZE";
	public static final String KEY_TRANSLATION_FONT = Constants.APPLICATION_ID + ".KEY_TRANSLATION_FONT";
	public static final String KEY_THEME = Constants.APPLICATION_ID + ".KEY_THEME";
	public static final String KEY_SCRIPT = Constants.APPLICATION_ID + ".KEY_SCRIPT";
	/**
	 * The string ends in KEY_SURAH_NAME_LANGUAGE, unlike the field name. Saved data is found by
	 * this string, not by the field, so the string must stay as it is.
	 */
	public static final String KEY_SURAH_NAMES_LANGUAGE = Constants.APPLICATION_ID + ".KEY_SURAH_NAME_LANGUAGE";
	public static final String KEY_SELECTED_TRANSLATION = Constants.APPLICATION_ID + ".KEY_SELECTED_TRANSLATION";
	public static final String KEY_SELECTED_TRANSLATION2 = Constants.APPLICATION_ID + ".KEY_SELECTED_TRANSLATION2";

	public static final String KEY_SELECTED_RECITER = Constants.APPLICATION_ID + ".KEY_SELECTED_RECITER";
	public static final String KEY_SELECTED_RECITER_TRANS = Constants.APPLICATION_ID + ".KEY_SELECTED_RECITER_TRANS";

	public static final String KEY_SELECTED_VERSE = Constants.APPLICATION_ID + ".KEY_SELECTED_VERSE";

	/**
	 * File name passed to getSharedPreferences by every method here.
	 */
	public final static String PREFS_PRIVATE = "PREFS_PRIVATE";


	/**
	 * Being static final, this is read once when the class initializes, so Util must already hold
	 * a context before any member here is first used. A null captured here is never replaced.
	 */
	private static final Context context = Util.getContext();



	/**
	 * commit saves synchronously on the calling thread, and its boolean result is not checked.
	 * Every save method below follows this same pattern.
	 */
	public static void saveSelectedTranslation(int selectedTranslation) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION, selectedTranslation);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Reads the stored id, defaulting to Constants.DEFAULT_TRANSLATION, and stores it in
	 * Util.SELECTED_TRANSLATION before returning it. Without a context, it returns whatever that
	 * field already holds.
	 */
	public static int getSelectedTranslation() {

		if (context != null) {
			Util.SELECTED_TRANSLATION = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SELECTED_TRANSLATION, Constants.DEFAULT_TRANSLATION);
		}
		return Util.SELECTED_TRANSLATION;
	}

	public static void saveSelectedTranslation2(int selectedTranslation) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION2, selectedTranslation);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Works like getSelectedTranslation but for the second translation. It defaults to
	 * Constants.DEFAULT_TRANSLATION_RECITER and caches into Util.SELECTED_TRANSLATION2.
	 */
	public static int getSelectedTranslation2() {

		if (context != null) {
			Util.SELECTED_TRANSLATION2 = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SELECTED_TRANSLATION2, Constants.DEFAULT_TRANSLATION_RECITER);
		}
		return Util.SELECTED_TRANSLATION2;
	}

	/**
	 * Returns 30 when nothing is stored, but 0 when there is no context.
	 */
	public static int getScriptFontSize() {

		int size = 0;
		if (context != null) {
			size = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SCRIPT_FONT_SIZE, 30);
		}
		return size;
	}

	public static void saveSelectedVerse(int verse) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_VERSE, verse);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * The default verse is 1, and the value is also cached in Util.SELECTED_VERSE.
	 */
	public static int getSelectedVerse() {

		if (context != null) {
			Util.SELECTED_VERSE = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SELECTED_VERSE, 1);
		}
		return Util.SELECTED_VERSE;
	}


	/**
	 * Takes no argument and always stores 36 under KEY_SELECTED_SURAH.
	 */
	public static void saveSelectedSurah() {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_SURAH, 36);
			prefsPrivateEditor.commit();
		}

	}

	public static void saveScriptFontSize(int size) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SCRIPT_FONT_SIZE, size);
			prefsPrivateEditor.commit();
		}

	}

	/**
	 * The default reciter is 4, cached in Util.SELECTED_RECITER. Without a context, the cached
	 * field is returned unchanged.
	 */
	public static int getSelectedReciter() {

		if(context !=null){
			Util.SELECTED_RECITER = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SELECTED_RECITER, 4);
		}

		return Util.SELECTED_RECITER;
	}

	public static void saveSelectedReciter(int selectedReciter) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_RECITER, selectedReciter);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Defaults to Constants.DEFAULT_TRANSLATION_RECITER and caches into
	 * Util.SELECTED_RECITER_TRANSLATION.
	 */
	public static int getSelectedReciterTrans() {

		if(context !=null){
			Util.SELECTED_RECITER_TRANSLATION = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SELECTED_RECITER_TRANS, Constants.DEFAULT_TRANSLATION_RECITER);
		}

		return Util.SELECTED_RECITER_TRANSLATION;
	}

	public static void saveSelectedReciterTrans(int selectedReciterTrans) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_RECITER_TRANS, selectedReciterTrans);
			prefsPrivateEditor.commit();
		}
	}
	

	/**
	 * The two fallbacks differ: a missing key gives 4, while a missing context gives 1.
	 */
	public static int getSelectedTheme() {

		int selectedTheme = 1;
		if (context != null) {
			selectedTheme = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_THEME, 4);
		}
		return selectedTheme;
	}

	public static void saveSelectedTheme(int theme) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_THEME, theme);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same split as getSelectedTheme: 4 for a missing key, 1 for a missing context.
	 */
	public static int getSelectedScript() {

		int selectedScript = 1;
		if (context != null) {
			selectedScript = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SCRIPT, 4);
		}
		return selectedScript;
	}

	public static void saveSelectedScript(int script) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SCRIPT, script);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * A missing key gives 2, while a missing context gives 1.
	 */
	public static int getSurahNamesLanguage() {

		int language = 1;
		if (context != null) {
			language = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_SURAH_NAMES_LANGUAGE, 2);
		}
		return language;
	}

	/**
	 * Named set rather than save, but it writes with commit like the others.
	 */
	public static void setSurahNamesLanguage(int language) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SURAH_NAMES_LANGUAGE, language);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * A missing key gives 24, while a missing context gives 0.
	 */
	public static int getTranslationFontSize() {
		int size = 0;
		if (context != null) {
			size = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_TRANSLATION_FONT_SIZE, 24);
		}
		return size;
	}

	public static void saveTranslationFontSize(int size) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT_SIZE, size);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Both fallbacks are 0.
	 */
	public static int getFont() {
		int font = 0;
		if (context != null) {
			font = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getInt(KEY_TRANSLATION_FONT, 0);
		}
		return font;
	}

	public static void saveFont(int font) {

		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT, font);
			prefsPrivateEditor.commit();
		}
	}

    /**
     * The key "custom_storage_path" has no application-id prefix. The method returns an empty
     * string when nothing is stored and null when there is no context, so callers may need to
     * check for both.
     */
    public static String getCustomStoragePath() {
        String path=null;
        if (context != null) {
			path = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getString("custom_storage_path", "");
        }
        return path;
    }

    /**
     * The path is stored as given. Under SharedPreferences rules, putString with null removes the
     * key, so a later get returns the empty default.
     */
    public static void saveCustomStoragePath(String path) {

        if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
            prefsPrivateEditor.putString("custom_storage_path", path);
			prefsPrivateEditor.commit();
		}
    }


	public static void setShowRate(boolean showRate) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_SHOW_RATE, showRate);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Defaults to true whether the key or the context is missing.
	 */
	public static boolean getShowRate() {
		boolean showRate = true;
		if (context != null) {
			showRate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_RATE, showRate);
		}
		return showRate;
	}


	/**
	 * A missing key gives true, so the Friday reminder is on until turned off; a missing context
	 * gives false.
	 */
	public static boolean isShowFridayNotification() {
		boolean isShowFriday = false;
		if (context != null) {
			isShowFriday = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, true);
		}
		return isShowFriday;
	}

	public static void setIsShowFridayNotification(boolean show) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, show);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same rule as isShowFridayNotification: true for a missing key, false with no context.
	 * PhoneCallReceiver checks this before posting the daily reminder.
	 */
	public static boolean isShowDailyNotification() {
		boolean isShowDaily = false;
		if (context != null) {
			isShowDaily = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, true);
		}
		return isShowDaily;
	}

	public static void setIsShowDailyNotification(boolean show) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, show);
			prefsPrivateEditor.commit();
		}
	}

    /**
     * Reads a string under a literal key: an empty string when unset, null with no context. The
     * format of the time is whatever the caller saved.
     */
    public static String getWeeklyScheduleTime() {
        String time = null;
        if (context != null) {
            time = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getString("com.ixridex.surahyaseenmalay.weekly_schedule_time", "");

        }

        return time;
    }

    /**
     * Logs the value at info level before writing it.
     */
    public static void saveWeeklyScheduleTime(String time) {

        if (context != null) {
            Log.i("PreferenceUtil", "time " + time);
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putString("com.ixridex.surahyaseenmalay.weekly_schedule_time", time);
			prefsPrivateEditor.commit();
		}
    }

    /**
     * Daily counterpart of getWeeklyScheduleTime, with the same empty and null results.
     */
    public static String getDailyScheduleTime() {
        String time = null;
        if (context != null) {
			time = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE).getString("com.ixridex.surahyaseenmalay.daily_schedule_time", "");

        }

        return time;
    }

    /**
     * Same as saveWeeklyScheduleTime, but under the daily key.
     */
    public static void saveDailyScheduleTime(String time) {

        if (context != null) {
            Log.i("PreferenceUtil", "time " + time);
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putString("com.ixridex.surahyaseenmalay.daily_schedule_time", time);
			prefsPrivateEditor.commit();
		}
    }
	
	
}
