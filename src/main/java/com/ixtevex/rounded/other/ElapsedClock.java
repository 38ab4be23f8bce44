/*
 * A single shared clock that reports the current time, advancing the stored baseTime by monotonic
 * elapsed time since baseElapsed when a base is present, and falling back to the device wall clock
 * otherwise.
 */
package com.ixtevex.rounded.other;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;

public class ElapsedClock {

    private static final ElapsedClock instance = new ElapsedClock();
    private long baseElapsed;
    private Date baseTime;

    public static ElapsedClock getInstance() {
        return instance;
    }

    public Date getCurrentTime() {
        Date curTime = baseTime;
        if (curTime == null) {
            curTime = Calendar.getInstance().getTime();
        } else {
            curTime.setTime(curTime.getTime() + (SystemClock.elapsedRealtime() - baseElapsed));
        }
        return curTime;
    }
}
