/*
 * Limits how often each action can run. For each action, a fixed-size list of TryItem slots is
 * stored through Hawk under a key built from a prefix and the action name. useOneTry first calls
 * initTries, which creates the list if it is absent and then lets restoreExpiredTries mark slots
 * whose recovery time has passed as ready. useOneTry then spends one ready slot and sets when it
 * recovers. If no slot is ready, nothing is changed or saved.
 */
package com.ixtevex.rounded.other;

import android.util.Log;

import com.ixtevex.rounded.model.TryItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TryCountManager {

    /**
     * Slot count per action. It also sets the size of a newly created list, which useOneTry relies
     * on when indexing.
     */
    private static int getTryCount(TryItem.Action tryType) {
        switch (tryType) {
            case Spin:
                return 5;
            case Pig:
                return 5;
            case Card:
                return 4;
            case GetReward:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * Minutes one spent slot takes to recover, multiplied in useOneTry by the slot's position in
     * the queue.
     */
    private static int getRecoveryMinutes(TryItem.Action tryType) {
        switch (tryType) {
            case Spin:
                return 30;
            case Pig:
                return 80;
            case Card:
                return 120;
            case GetReward:
                return 30;
            default:
                return 60;
        }
    }

    public static void useOneTry(TryItem.Action tryType) {
        initTries(tryType);
        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + tryType.toString());
        int counter = 1;
        // Scans from the last slot down. counter counts the spent slots passed before a ready one,
        // so recoveries are staggered. For Spin with slots 4 and 3 spent, slot 2 is used with
        // counter 3 and recovers in 90 minutes.
        for (int i = getTryCount(tryType) - 1; i >= 0; i--) {
            TryItem item = tryItems.get(i);
            if (item.isReady()) {
                item.setReady(false);

                Date currTime = ElapsedClock.getInstance().getCurrentTime();
                // The product is an int, and at most 60000*120*4 = 28,800,000 for Card, which
                // fits.
                item.setTimestamp(currTime.getTime() + 60 * 1000 * getRecoveryMinutes(tryType) * counter);

                Log.d("USE_ONE_TRY", new Date(item.getTimestamp()).toString());
                Hawk.put("PREF_KEY_TRY_COUNT" + tryType.toString(), tryItems); // save
                break;

            } else counter++;
        }
    }

    private static void initTries(TryItem.Action tryType) {
        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + tryType.toString());
        if (tryItems == null) {
            tryItems = new ArrayList<>();
            for (int i = 0; i < getTryCount(tryType); i++)
                tryItems.add(new TryItem(0L, true, tryType));
        }
        // Saved even when already present, so restoreExpiredTries always reads a non-null list.
        Hawk.put("PREF_KEY_TRY_COUNT" + tryType.toString(), tryItems);
        restoreExpiredTries(tryType);
    }

    private static void restoreExpiredTries(TryItem.Action tryType) {
        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + tryType.toString());
        // Uses the same clock as useOneTry so that timestamps and the comparison share one time
        // base.
        Date currDate = ElapsedClock.getInstance().getCurrentTime();

        Calendar currCalendar = Calendar.getInstance();
        currCalendar.setTime(currDate);
        for (TryItem item : tryItems) {
            if (item.isReady()) continue;
            Date dateToCompare = new Date(item.getTimestamp());
            Calendar itemCalendar = Calendar.getInstance();
            itemCalendar.setTime(dateToCompare);
            // Strictly before, so a slot becomes ready only once its recovery time has passed.
            if (itemCalendar.before(currCalendar)) {
                item.setReady(true);
            }
        }
        Hawk.put("PREF_KEY_TRY_COUNT" + tryType.toString(), tryItems);
    }

}
