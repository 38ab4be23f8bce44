/*
 * Follows the daily reminder from scheduling to notification. No activity is built, so the alarm
 * must already be set during the Application creation that Robolectric runs before each test. The
 * test expects exactly one alarm, repeating once a day and first due tomorrow evening. Firing it
 * must start NotificationIntentService. Handling that intent must post notification 3, with the
 * app name in the title, the reminder text in the body and a tap that opens SplashActivity.
 */
package com.ixtevex.rounded.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    @Test
    public void theAppStartSchedulesTheReminderThatPostsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Exactly one alarm, so scheduling it twice fails the test.
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), first.get(Calendar.DAY_OF_YEAR));
        // The first trigger must fall between 19:00 and 21:59.
        assertTrue(first.get(Calendar.HOUR_OF_DAY) >= 19 && first.get(Calendar.HOUR_OF_DAY) <= 21);

        // Fires the alarm's PendingIntent as the system would; Robolectric records the service
        // start that it causes.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());

        NotificationIntentService service = Robolectric.buildService(NotificationIntentService.class, started).create().get();
        // Calls the handler directly on the test thread, so the notification is posted before the
        // next line.
        service.onHandleIntent(started);
        // The notification is looked up by id 3, which is the id the service must post under.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(app.getString(R.string.app_name)));
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(app.getString(R.string.notification_text)));
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
