/*
 * Each intent the service handles builds and posts one notification. Tapping the notification
 * opens SplashActivity. Its title and text come from string resources, each wrapped in
 * supplementary Unicode characters. The notification plays the default sound and dismisses itself
 * when tapped.
 */
package com.ixtevex.rounded.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.SplashActivity;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("MyNewIntentService");
    }

    /**
     * Character.toChars returns two UTF-16 chars for code points above 0xFFFF, as all those used
     * here are, so each result is a surrogate pair.
     */
    public String toCodePointString(int cp) {
        return new String(Character.toChars(cp));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent i = new Intent(this, SplashActivity.class);
        // Request code 2 with FLAG_UPDATE_CURRENT reuses any matching pending intent, replacing
        // its extras instead of making another.
        PendingIntent pi = PendingIntent.getActivity(this, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = toCodePointString(0x1F381) + getString(R.string.app_name) + toCodePointString(0x1F3B0);
        String text = toCodePointString(0x1F4B8) + getString(R.string.notification_text) + toCodePointString(0x1F4B0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.push);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);
        Notification n;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            n = builder.build();
        } else {
            n = builder.getNotification();
        }
        // The fixed id 3 makes each run replace the previous notification rather than add a second
        // one.
        NotificationManagerCompat.from(this).notify(3, n);
    }
}
