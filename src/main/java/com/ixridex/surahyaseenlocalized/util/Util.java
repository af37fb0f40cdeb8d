package com.ixridex.surahyaseenlocalized.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixridex.surahyaseenlocalized.PhoneCallReceiver;
import com.ixridex.surahyaseenlocalized.listeners.PhoneStateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Util {

    /**
     * Playback code adds itself here to be paused when the phone state changes.
     */
    public static List<PhoneStateListener> PHONE_STATE_LISTENERS = new ArrayList<>();

    /**
     * The last values that PreferenceUtil read for these settings.
     */
    public static int SELECTED_TRANSLATION = Constants.DEFAULT_TRANSLATION;
    public static int SELECTED_TRANSLATION2 = Constants.DEFAULT_TRANSLATION_RECITER;
    public static int SELECTED_VERSE = 1;
    public static int SELECTED_RECITER = 4;
    public static int SELECTED_RECITER_TRANSLATION = Constants.DEFAULT_TRANSLATION_RECITER;

    private static final String NOTIFICATION_CHANNEL = "reminders";
    private static final int FRIDAY_HOUR = 10;

    private static Util instance;
    private static Context context;

    /**
     * Every call replaces the stored context, even when the instance already exists, so schedule()
     * uses whichever context was passed in last.
     */
    public static Util getInstance(Context context) {
        Util.context = context;
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A second notification with the same id replaces the one shown before.
     */
    public static void triggerNotification(int id, String title, String text, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not fail, so this can run
            // before every notification.
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle(title).setContentText(text);
        manager.notify(id, builder.build());
    }

    /**
     * Sets the daily alarm at the given time, or a day on for each day that it is already past.
     */
    public static void scheduleDailyIfNeeded(Calendar c) {
        PreferenceUtil.saveDailyScheduleTime(schedule(c, Calendar.DAY_OF_MONTH, "com.mobizfun.holyquranlite.DAILY_SCHEDULE"));
    }

    /**
     * Sets the weekly alarm at the given time, or a week on for each week that it is already past.
     */
    public static void scheduleWeeklyIfNeeded(Calendar c) {
        PreferenceUtil.saveWeeklyScheduleTime(schedule(c, Calendar.WEEK_OF_YEAR, "com.mobizfun.holyquranlite.WEEKLY_SCHEDULE"));
    }

    /**
     * A Friday at FRIDAY_HOUR: with next false the coming one, today on a Friday; with next true
     * the first one after today.
     */
    public static Calendar getFridayCalender(boolean next) {
        Calendar c = Calendar.getInstance();
        if (next) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Runs at most six times. From a Wednesday with next true, it starts on Thursday and stops
        // on Friday.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // On a Friday after FRIDAY_HOUR with next false, this gives a time already past, which
        // schedule() then moves on by a week.
        c.set(Calendar.HOUR_OF_DAY, FRIDAY_HOUR);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * One PendingIntent per action, so a new time replaces the alarm set before. Returns the time
     * set, as text.
     */
    private static String schedule(Calendar c, int period, String action) {
        long now = System.currentTimeMillis();
        // The <= also moves on a time equal to now. This changes the caller's Calendar in place.
        // For example, a daily 21:00 passed in at 21:30 becomes 21:00 tomorrow.
        while (c.getTimeInMillis() <= now) {
            c.add(period, 1);
        }
        // getInstance must have been called first, because the context comes from there.
        Intent intent = new Intent(context, PhoneCallReceiver.class).setAction(action);
        // The request code is 0 for both alarms. They stay apart only because their actions
        // differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A one-shot alarm, so the next one exists only if the receiver schedules it again.
        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        // This is Date.toString() in the default time zone. The tests compare it with new
        // Date(trigger).toString().
        return c.getTime().toString();
    }
}
