/*
 * Checks the game rules against Hawk storage and Robolectric's toast record: AppUtils level
 * thresholds and level progress, how TryCountManager.useOneTry updates the stored list of spin
 * tries, how TryItem sorts, and how ToastUtils.showOnce holds back a repeated toast.
 */
package com.ixtevex.rounded.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtevex.rounded.model.TryItem;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The same key that SlotFragmentTest reads to count used tries.
     */
    private static final String SPIN_TRIES = "PREF_KEY_TRY_COUNT" + TryItem.Action.Spin;
    private static final long MINUTE = 60 * 1000;

    @Test
    public void levelsChangeJustAboveEachThresholdAndProgressFillsToIt() {
        int[] thresholds = AppUtils.LEVEL_EXP_THRESHOLDS;
        for (int level = 1; level < thresholds.length; level++) {
            // A threshold value still belongs to the lower level, and one point more moves to the
            // next.
            assertEquals(level, AppUtils.getLevel(thresholds[level]));
            assertEquals(level + 1, AppUtils.getLevel(thresholds[level] + 1));
            assertEquals(100, AppUtils.getLevelProgress(thresholds[level]));
        }
        assertEquals(1, AppUtils.getLevel(0));
        assertEquals(0, AppUtils.getLevelProgress(0));
        assertEquals(50, AppUtils.getLevelProgress(350));
        assertEquals(33, AppUtils.getLevelProgress(299));
        // Far beyond the last threshold the bar stays full.
        assertEquals(100, AppUtils.getLevelProgress(1000000));
    }

    /**
     * Builds spin tries that are all marked not ready, that is, used, at the given times.
     */
    private static ArrayList<TryItem> usedTries(long... timestamps) {
        ArrayList<TryItem> items = new ArrayList<>();
        for (long timestamp : timestamps) items.add(new TryItem(timestamp, false, TryItem.Action.Spin));
        return items;
    }

    @Test
    public void aUsedTryComesBackOnceItsTimeHasPassedAndNoneReadyChangesNothing() {
        long now = System.currentTimeMillis();
        // Five used tries, of which only the third has a time that has already passed.
        Hawk.put(SPIN_TRIES, usedTries(now + MINUTE, now + MINUTE, now - MINUTE, now + MINUTE, now + MINUTE));
        TryCountManager.useOneTry(TryItem.Action.Spin);
        List<TryItem> tries = Hawk.get(SPIN_TRIES);
        // The try whose time had passed came back and was spent, so all five are used again.
        for (TryItem item : tries) assertFalse(item.isReady());
        // the third from the end, passing two used ones: now + 3 * 30 minutes
        long comesBack = tries.get(2).getTimestamp() - now;
        // Allows one minute of slack for the time the test itself takes.
        assertTrue(comesBack >= 90 * MINUTE && comesBack < 91 * MINUTE);

        // No time has passed yet for any of these tries, so none is ready.
        Hawk.put(SPIN_TRIES, usedTries(now + MINUTE, now + 2 * MINUTE, now + 3 * MINUTE, now + 4 * MINUTE, now + 5 * MINUTE));
        TryCountManager.useOneTry(TryItem.Action.Spin);
        tries = Hawk.get(SPIN_TRIES);
        // With no try ready, every entry keeps its order and its timestamp.
        for (int i = 0; i < 5; i++) {
            assertFalse(tries.get(i).isReady());
            assertEquals(now + (i + 1) * MINUTE, tries.get(i).getTimestamp());
        }
    }

    @Test
    public void triesWithRealTimestampsSortLatestFirst() {
        long now = System.currentTimeMillis();
        long monthAgo = now - 30 * 24 * 60 * MINUTE;
        // Mixes a zero timestamp, one from a month ago and one in the future with the current
        // time.
        List<TryItem> items = usedTries(monthAgo, now + 30 * MINUTE, 0L, now);
        Collections.sort(items);
        List<Long> order = new ArrayList<>();
        for (TryItem item : items) order.add(item.getTimestamp());
        // Sorting puts the latest timestamp first.
        assertEquals(Arrays.asList(now + 30 * MINUTE, now, monthAgo, 0L), order);
    }

    @Test
    public void aToastIsShownOnceWhileItIsRecent() {
        ToastUtils.showOnce(RuntimeEnvironment.getApplication(), "rules test toast");
        // The same text again while the first is still recent shows nothing new.
        ToastUtils.showOnce(RuntimeEnvironment.getApplication(), "rules test toast");
        assertEquals(1, ShadowToast.shownToastCount());
        // Different text is shown even while the first toast is recent.
        ToastUtils.showOnce(RuntimeEnvironment.getApplication(), "another rules test toast");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
