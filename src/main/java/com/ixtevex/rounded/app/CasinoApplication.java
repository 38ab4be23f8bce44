package com.ixtevex.rounded.app;

import android.app.Application;

import com.a.a.g;
import com.ixtevex.rounded.other.AppUtils;

public class CasinoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        g.a(this).g();

        // Runs once per process start, before any activity is created.
        AppUtils.scheduleDailyReminder(this);
    }
}
