/*
 * Handles four broadcasts. Phone state changes go to the listeners held in
 * Util.PHONE_STATE_LISTENERS. The daily and weekly schedule actions post a reminder notification
 * when the matching preference allows it, then hand Util the next trigger time. Boot completion
 * hands Util both trigger times. Each branch that reads preferences or schedules first calls
 * Util.getInstance with the application context, before PreferenceUtil is touched.
 */
package com.ixridex.surahyaseenlocalized;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixridex.surahyaseenlocalized.listeners.PhoneStateListener;
import com.ixridex.surahyaseenlocalized.util.PreferenceUtil;
import com.ixridex.surahyaseenlocalized.util.Util;

import java.util.Calendar;

public class PhoneCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();

            if (action != null) {
                // This action covers every phone state change and no state extra is read, so
                // callReceived runs on ringing, answering and hanging up alike.
                if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                    // Notify every registered listener so playback can be paused
                    Log.i("HolyQuranLite", "PhoneCallReceiver. Pausing the playback ...");
                    // A null or empty list is skipped, and so are null entries within it.
                    if(Util.PHONE_STATE_LISTENERS !=null && Util.PHONE_STATE_LISTENERS.size()>0){
                        for(PhoneStateListener listener:Util.PHONE_STATE_LISTENERS){
                            if(listener!=null){
                                listener.callReceived();
                            }
                        }
                    }

                } else if (action.equals("com.mobizfun.holyquranlite.DAILY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");

                    // Daily event triggered; schedule the next one for 21:00 of the following day
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, 21);
                    c.set(Calendar.MINUTE, 0);
                    // Example: firing on Monday at 21:00 yields Tuesday at 21:00. Seconds and
                    // milliseconds keep their current values because they are not set.
                    c.add(Calendar.HOUR, 24);
                    Util.getInstance(context.getApplicationContext());
                    if (PreferenceUtil.isShowDailyNotification()) {
                        Util.triggerNotification(5419, "Al-Waqia Reminder", "Would you like to read Al-Waqia now?", context);
                    }
                    Util.scheduleDailyIfNeeded(c);
                    Log.i("PhoneCallReceiver", "----------------------------------- + "+PreferenceUtil.getDailyScheduleTime());

                } else if (action.equals("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");

                    // Weekly event triggered; schedule the next Friday reminder
                    Util.getInstance(context.getApplicationContext());

                    // The alarm may arrive on any day. The notification is posted only on a
                    // Friday, but the rescheduling below happens regardless.
                    if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                        if (PreferenceUtil.isShowFridayNotification())
                            Util.triggerNotification(5409, "Al-Kahf Reminder", "Would you like to read Al-Kahf now?", context);
                    }

                    // getFridayCalender gets true here and false in the boot branch.
                    Util.scheduleWeeklyIfNeeded(Util.getFridayCalender(true));
                    Log.i("PhoneCallReceiver", "----------------------------------- + "+PreferenceUtil.getWeeklyScheduleTime());

                } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                    Util.getInstance(context.getApplicationContext());

                    Calendar c = Util.getFridayCalender(false);
                    Util.scheduleWeeklyIfNeeded(c);

                    // This is today at 21:00 with no day added, so after a boot past 21:00 the
                    // time is already gone; what happens then is left to scheduleDailyIfNeeded.
                    c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, 21);
                    c.set(Calendar.MINUTE, 0);

                    Util.scheduleDailyIfNeeded(c);
                }
            }
        }
    }
}
