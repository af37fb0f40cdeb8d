/*
 * Reads every setting once to get its default, saves a distinct value to each, then reads each
 * back. Running in a JVM of its own means the store starts empty, so the first block sees defaults
 * and no earlier test's values. It also checks that five of the saves update the matching static
 * fields in Util and that saveSelectedSurah writes to the shared preferences file itself.
 */
package com.ixridex.surahyaseenlocalized.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs in a JVM of its own (see the pom), so PreferenceUtil loads here with this test's context.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void everySettingReadsItsDefaultThenKeepsWhatIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores the application context in Util's static field before any PreferenceUtil call.
        Util.getInstance(context);

        // These five defaults equal the starting values of Util's SELECTED_ fields.
        assertEquals(Constants.DEFAULT_TRANSLATION, PreferenceUtil.getSelectedTranslation());
        assertEquals(Constants.DEFAULT_TRANSLATION_RECITER, PreferenceUtil.getSelectedTranslation2());
        assertEquals(1, PreferenceUtil.getSelectedVerse());
        assertEquals(4, PreferenceUtil.getSelectedReciter());
        assertEquals(Constants.DEFAULT_TRANSLATION_RECITER, PreferenceUtil.getSelectedReciterTrans());
        assertEquals(30, PreferenceUtil.getScriptFontSize());
        assertEquals(4, PreferenceUtil.getSelectedTheme());
        assertEquals(4, PreferenceUtil.getSelectedScript());
        assertEquals(2, PreferenceUtil.getSurahNamesLanguage());
        assertEquals(24, PreferenceUtil.getTranslationFontSize());
        assertEquals(0, PreferenceUtil.getFont());
        assertEquals("", PreferenceUtil.getCustomStoragePath());
        assertTrue(PreferenceUtil.getShowRate());
        assertTrue(PreferenceUtil.isShowFridayNotification());
        assertTrue(PreferenceUtil.isShowDailyNotification());
        // No schedule has been saved yet in this JVM, so both times read as empty text.
        assertEquals("", PreferenceUtil.getWeeklyScheduleTime());
        assertEquals("", PreferenceUtil.getDailyScheduleTime());

        // Each setting gets its own value, 11 to 21, so a getter reading another setting's key
        // returns the wrong number and fails.
        PreferenceUtil.saveSelectedTranslation(11);
        PreferenceUtil.saveSelectedTranslation2(12);
        PreferenceUtil.saveSelectedVerse(13);
        PreferenceUtil.saveSelectedReciter(14);
        PreferenceUtil.saveSelectedReciterTrans(15);
        PreferenceUtil.saveScriptFontSize(16);
        PreferenceUtil.saveSelectedTheme(17);
        PreferenceUtil.saveSelectedScript(18);
        PreferenceUtil.setSurahNamesLanguage(19);
        PreferenceUtil.saveTranslationFontSize(20);
        PreferenceUtil.saveFont(21);
        PreferenceUtil.saveCustomStoragePath("/sdcard/quran");
        PreferenceUtil.setShowRate(false);
        PreferenceUtil.setIsShowFridayNotification(false);
        PreferenceUtil.setIsShowDailyNotification(false);
        PreferenceUtil.saveWeeklyScheduleTime("weekly");
        PreferenceUtil.saveDailyScheduleTime("daily");
        // Takes no argument; the value it stores is checked straight from the preferences file at
        // the end.
        PreferenceUtil.saveSelectedSurah();

        assertEquals(11, PreferenceUtil.getSelectedTranslation());
        assertEquals(12, PreferenceUtil.getSelectedTranslation2());
        assertEquals(13, PreferenceUtil.getSelectedVerse());
        assertEquals(14, PreferenceUtil.getSelectedReciter());
        assertEquals(15, PreferenceUtil.getSelectedReciterTrans());
        assertEquals(16, PreferenceUtil.getScriptFontSize());
        assertEquals(17, PreferenceUtil.getSelectedTheme());
        assertEquals(18, PreferenceUtil.getSelectedScript());
        assertEquals(19, PreferenceUtil.getSurahNamesLanguage());
        assertEquals(20, PreferenceUtil.getTranslationFontSize());
        assertEquals(21, PreferenceUtil.getFont());
        assertEquals("/sdcard/quran", PreferenceUtil.getCustomStoragePath());
        assertFalse(PreferenceUtil.getShowRate());
        assertFalse(PreferenceUtil.isShowFridayNotification());
        assertFalse(PreferenceUtil.isShowDailyNotification());
        assertEquals("weekly", PreferenceUtil.getWeeklyScheduleTime());
        assertEquals("daily", PreferenceUtil.getDailyScheduleTime());

        // Each save is expected to update the matching static field in Util as well as the store.
        assertEquals(11, Util.SELECTED_TRANSLATION);
        assertEquals(12, Util.SELECTED_TRANSLATION2);
        assertEquals(13, Util.SELECTED_VERSE);
        assertEquals(14, Util.SELECTED_RECITER);
        assertEquals(15, Util.SELECTED_RECITER_TRANSLATION);
        // Reads the file directly with a default of 0, so a missing key fails the assert instead
        // of passing through any in-memory copy.
        assertEquals(36, context.getSharedPreferences(PreferenceUtil.PREFS_PRIVATE, Context.MODE_PRIVATE)
                .getInt(PreferenceUtil.KEY_SELECTED_SURAH, 0));
    }
}
