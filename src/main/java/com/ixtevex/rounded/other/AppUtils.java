/*
 * Level and progress maths over user experience, plus a daily reminder alarm and a connectivity
 * check. getLevel maps experience to a level from 1 to 10, and getLevelProgress uses that level to
 * pick the span it measures progress within.
 */
package com.ixtevex.rounded.other;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ixtevex.rounded.receiver.NotificationReceiver;

import java.util.Calendar;
import java.util.Random;

public class AppUtils {

    public static final String TAG = AppUtils.class.getSimpleName();

    // Exp thresholds
    public static final int[] LEVEL_EXP_THRESHOLDS = new int[]{0, 100, 200, 500, 1000, 2000, 3000, 4000, 5000, 6000};

    /**
     * Each comparison is strictly greater-than, so a boundary value stays in the lower level: 100
     * gives 1, 101 gives 2, 6000 gives 9, 6001 gives 10. Zero and negative values give 1.
     */
    public static int getLevel(int userExp) {
        return (userExp > 6000) ? 10 : (userExp > 5000) ? 9 :
                (userExp > 4000) ? 8 : (userExp > 3000) ? 7 :
                        (userExp > 2000) ? 6 : (userExp > 1000) ? 5 :
                                (userExp > 500) ? 4 :
                                        (userExp > 200) ? 3 : (userExp > 100) ? 2 : 1;
    }

    /**
     * Returns a percentage within the current level's span. For 350 the level is 3, and
     * (350-200)*100/300 is 50. Because boundaries belong to the lower level, exactly 100 gives 100
     * in level 1 and 101 gives 1 in level 2. Level 10 is fixed at 100.
     */
    public static int getLevelProgress(int exp) {
        int level = AppUtils.getLevel(exp);
        int result = 0;
        switch (level) {
            case 1:
                result = computeLevelProgress(100, 0, exp);
                break;
            case 2:
                result = computeLevelProgress(200, 100, exp);
                break;
            case 3:
                result = computeLevelProgress(500, 200, exp);
                break;
            case 4:
                result = computeLevelProgress(1000, 500, exp);
                break;
            case 5:
                result = computeLevelProgress(2000, 1000, exp);
                break;
            case 6:
                result = computeLevelProgress(3000, 2000, exp);
                break;
            case 7:
                result = computeLevelProgress(4000, 3000, exp);
                break;
            case 8:
                result = computeLevelProgress(5000, 4000, exp);
                break;
            case 9:
                result = computeLevelProgress(6000, 5000, exp);
                break;
            case 10:
                result = 100;
                break;
        }
        return result;
    }

    private static int computeLevelProgress(int nextLvlStep, int curLvlStep, int exp) {
        // Integer division truncates, so 299 in level 3 gives 99*100/300 = 33.
        return (exp - curLvlStep) * 100 / (nextLvlStep - curLvlStep);
    }

    public static void scheduleDailyReminder(Context context) {
        Intent notifyIntent = new Intent(context, NotificationReceiver.class);
        // A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
        // call, so setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2213, notifyIntent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Moves to tomorrow. The default lenient Calendar rolls past the last day of the year into
        // the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        // nextInt(3) gives 0 to 2, so the hour is 19, 20 or 21.
        int randomHour = new Random().nextInt(3) + 19;
        calendar.set(Calendar.HOUR_OF_DAY, randomHour);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 01);
        Log.d("Notification", "setAlarm: " + calendar.getTime().toString());
        // The first alarm fires tomorrow at the chosen hour and then repeats every day at that
        // time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

}
