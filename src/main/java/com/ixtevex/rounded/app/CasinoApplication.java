/*
 * Initializes Hawk storage when the process starts, before scheduling the daily reminder through
 * AppUtils.
 */
package com.ixtevex.rounded.app;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.ixtevex.rounded.other.AppUtils;

public class CasinoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Hawk.init(this).build();

        AppUtils.scheduleDailyReminder(this);
    }
}
