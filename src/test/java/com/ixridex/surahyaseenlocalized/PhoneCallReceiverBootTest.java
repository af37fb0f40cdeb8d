/*
 * Checks the boot path on its own: one boot broadcast must set both the daily and the weekly alarm
 * again and save the time of each as text. The helpers come from PhoneCallReceiverTest, so alarms
 * are found by action and checked to target PhoneCallReceiver. Each trigger time must lie after
 * the moment before the broadcast and within one period of it.
 */
package com.ixridex.surahyaseenlocalized;

import static com.ixridex.surahyaseenlocalized.PhoneCallReceiverTest.DAILY;
import static com.ixridex.surahyaseenlocalized.PhoneCallReceiverTest.WEEKLY;
import static com.ixridex.surahyaseenlocalized.PhoneCallReceiverTest.alarm;
import static com.ixridex.surahyaseenlocalized.PhoneCallReceiverTest.at;
import static com.ixridex.surahyaseenlocalized.PhoneCallReceiverTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ixridex.surahyaseenlocalized.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs in a JVM of its own (see the pom), as after a reboot: nothing has touched Util before.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverBootTest {

    /**
     * 7 * 24 * 60 * 60 is 604800 as an int; the 1000L factor makes the product a long, 604,800,000
     * ms, and WEEK / 7 is one day, 86,400,000 ms.
     */
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;

    @Test
    public void bootSetsBothAlarmsAgainAndSavesBothTimes() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();

        send(context, Intent.ACTION_BOOT_COMPLETED);

        ScheduledAlarm daily = alarm(context, DAILY);
        // Util.schedule moves a time forward until it is strictly after the clock, so a daily
        // alarm set from boot lands in the next 24 hours.
        assertTrue(daily.triggerAtTime > now && daily.triggerAtTime <= now + WEEK / 7);
        assertEquals(21, at(daily.triggerAtTime).get(Calendar.HOUR_OF_DAY));
        // Util.schedule saves c.getTime().toString(), which is Date.toString of the trigger, so
        // equal text shows the saved time belongs to the alarm actually set.
        assertEquals(new Date(daily.triggerAtTime).toString(), PreferenceUtil.getDailyScheduleTime());

        ScheduledAlarm weekly = alarm(context, WEEKLY);
        assertTrue(weekly.triggerAtTime > now && weekly.triggerAtTime <= now + WEEK);
        assertEquals(Calendar.FRIDAY, at(weekly.triggerAtTime).get(Calendar.DAY_OF_WEEK));
        assertEquals(new Date(weekly.triggerAtTime).toString(), PreferenceUtil.getWeeklyScheduleTime());
    }
}
