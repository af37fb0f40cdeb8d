/*
 * Drives PhoneCallReceiver with real broadcasts and reads what it leaves behind: listener calls,
 * posted notifications and alarms set in the AlarmManager. Util and PreferenceUtil keep static
 * state across tests in one JVM, so setUp switches both reminders back on and tests that replace
 * the listener list put a list back. The static helpers send, alarm and at are shared with
 * PhoneCallReceiverBootTest.
 */
package com.ixridex.surahyaseenlocalized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixridex.surahyaseenlocalized.util.PreferenceUtil;
import com.ixridex.surahyaseenlocalized.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {

    /**
     * Must equal the action strings Util.schedule uses, since alarm() finds an alarm only by its
     * intent action.
     */
    static final String DAILY = "com.mobizfun.holyquranlite.DAILY_SCHEDULE";
    static final String WEEKLY = "com.mobizfun.holyquranlite.WEEKLY_SCHEDULE";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // PreferenceUtil keeps the context of the first test for the whole run, so a reminder
        // that one test switches off would stay off in the next.
        Util.getInstance(context);
        PreferenceUtil.setIsShowDailyNotification(true);
        PreferenceUtil.setIsShowFridayNotification(true);
    }

    /** Sends the broadcast to the app, as the system would, and lets the receiver run. */
    static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm set for the action, checked to broadcast that action to PhoneCallReceiver. */
    static ScheduledAlarm alarm(Context context, String action) {
        for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The PendingIntent in an alarm is unwrapped to the Intent it was built from.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                // Fails if the alarm's PendingIntent was not made by getBroadcast, as
                // Util.schedule makes it.
                assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
                assertEquals(PhoneCallReceiver.class.getName(), intent.getComponent().getClassName());
                return alarm;
            }
        }
        // Missing alarms fail here, so callers need no null check.
        throw new AssertionError("no alarm set for " + action);
    }

    /**
     * Uses the default time zone, as Util does, so HOUR_OF_DAY and DAY_OF_WEEK read the same local
     * time the alarm was built from.
     */
    static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private NotificationManager notificationManager() {
        return context.getSystemService(NotificationManager.class);
    }

    @Test
    public void phoneStateChangeTellsEveryListenerAndSkipsNullOnes() {
        // A one-cell array lets the lambdas change the count, since a captured local must be
        // effectively final.
        int[] calls = {0};
        Util.PHONE_STATE_LISTENERS = new ArrayList<>();
        // A null entry between real ones; the test expects the receiver to pass over it and still
        // reach both listeners after it.
        Util.PHONE_STATE_LISTENERS.add(null);
        Util.PHONE_STATE_LISTENERS.add(() -> calls[0]++);
        Util.PHONE_STATE_LISTENERS.add(() -> calls[0]++);

        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        assertEquals(2, calls[0]);
    }

    @Test
    public void phoneStateChangeWithNoListenerListIsIgnored() {
        // No assert: the test passes as long as the broadcast throws nothing with a null list.
        Util.PHONE_STATE_LISTENERS = null;

        send(context, TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        // Restores a list, since the static field outlives this test.
        Util.PHONE_STATE_LISTENERS = new ArrayList<>();
    }

    @Test
    public void dailyReminderPostsAlWaqiaAndSetsTomorrowsAlarmAt21() {
        send(context, DAILY);

        Notification notification = shadowOf(notificationManager()).getNotification(5419);
        assertEquals("Al-Waqia Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Would you like to read Al-Waqia now?", notification.extras.getString(Notification.EXTRA_TEXT));

        ScheduledAlarm alarm = alarm(context, DAILY);
        Calendar next = at(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        // DAY_OF_YEAR is compared on both sides after the same add, so 31 December against 1
        // January still matches.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(21, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, next.get(Calendar.MINUTE));
        assertEquals(new Date(alarm.triggerAtTime).toString(), PreferenceUtil.getDailyScheduleTime());

        // When that alarm goes off, the receiver posts the next reminder.
        notificationManager().cancelAll();
        shadowOf(context.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notificationManager()).getNotification(5419));
    }

    @Test
    public void fridayReminderPostsAlKahfOnlyOnFridayAndSetsTheNextFridaysAlarm() {
        // Read before the broadcast so the Friday check and the expected date use the same day as
        // the receiver.
        Calendar now = Calendar.getInstance();

        send(context, WEEKLY);

        Notification notification = shadowOf(notificationManager()).getNotification(5409);
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            assertEquals("Al-Kahf Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Would you like to read Al-Kahf now?", notification.extras.getString(Notification.EXTRA_TEXT));
        } else {
            assertNull(notification);
        }

        ScheduledAlarm alarm = alarm(context, WEEKLY);
        Calendar friday = (Calendar) now.clone();
        // The do-while adds at least one day, so on a Friday the expected alarm is the next
        // Friday, seven days on; on a Wednesday it is two days on.
        do {
            friday.add(Calendar.DAY_OF_MONTH, 1);
        } while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY);
        assertEquals(friday.get(Calendar.DAY_OF_YEAR), at(alarm.triggerAtTime).get(Calendar.DAY_OF_YEAR));
        assertEquals(new Date(alarm.triggerAtTime).toString(), PreferenceUtil.getWeeklyScheduleTime());
    }

    @Test
    public void switchedOffRemindersPostNothingButStillSetTheNextAlarms() {
        PreferenceUtil.setIsShowDailyNotification(false);
        PreferenceUtil.setIsShowFridayNotification(false);

        send(context, DAILY);
        send(context, WEEKLY);

        // Both actions were sent, yet no notification of any id may be posted.
        assertEquals(0, shadowOf(notificationManager()).size());
        // alarm() throws when none is set, so these calls are the asserts.
        alarm(context, DAILY);
        alarm(context, WEEKLY);
    }

    @Test
    public void aTimeAlreadyPastIsMovedOnByADayOrAWeek() {
        Calendar daily = Calendar.getInstance();
        // An hour ago: one added day or week puts it after now, so the schedule loop runs once. At
        // 14:00 a 13:00 time becomes 13:00 tomorrow.
        daily.add(Calendar.HOUR_OF_DAY, -1);
        Calendar expectedDaily = (Calendar) daily.clone();
        expectedDaily.add(Calendar.DAY_OF_MONTH, 1);
        // Its own clone, because Util.schedule changes the Calendar it is given.
        Calendar weekly = (Calendar) daily.clone();
        Calendar expectedWeekly = (Calendar) daily.clone();
        expectedWeekly.add(Calendar.WEEK_OF_YEAR, 1);

        Util.scheduleDailyIfNeeded(daily);
        Util.scheduleWeeklyIfNeeded(weekly);

        assertEquals(expectedDaily.getTimeInMillis(), alarm(context, DAILY).triggerAtTime);
        assertEquals(expectedWeekly.getTimeInMillis(), alarm(context, WEEKLY).triggerAtTime);
    }
}
