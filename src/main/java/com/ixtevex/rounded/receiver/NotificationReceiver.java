/*
 * Starts NotificationIntentService on every broadcast received, so the notification work runs in
 * that service.
 */
package com.ixtevex.rounded.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixtevex.rounded.service.NotificationIntentService;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Notification", "onReceive: ");
        Intent i = new Intent(context, NotificationIntentService.class);
        // The broadcast's intent and extras are not passed on.
        context.startService(i);
    }
}
