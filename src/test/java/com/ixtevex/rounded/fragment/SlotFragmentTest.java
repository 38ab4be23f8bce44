/*
 * Plays SlotFragment under Robolectric and works out each outcome from the screen itself. shown
 * maps an image back to its SlotItem, pays scores one line of three, and win sums the five
 * paylines of the 3x3 grid. After every spin, both tests expect the stored balance to be 1000
 * minus 20 per spin plus winnings, and experience to grow by a quarter of each win, rounded down.
 * The second test also recreates the activity right after reel 3 stops.
 */
package com.ixtevex.rounded.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.MainActivity;
import com.ixtevex.rounded.model.SlotItem;
import com.ixtevex.rounded.model.TryItem;
import com.ixtevex.rounded.other.AppUtils;
import com.ixtevex.rounded.other.UserProgressStore;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotFragmentTest {

    private TextView[] labels;

    /** The symbol that an image shows, told by its drawable. */
    private static SlotItem shown(ImageView image) {
        // The drawable resource that the ImageView was last set from.
        int res = shadowOf(image.getDrawable()).getCreatedFromResId();
        // Tries symbol numbers 10 to 15 and takes the first whose image resource matches; any
        // other drawable fails the test.
        for (int number = 10; number <= 15; number++) {
            if (new SlotItem(number, 0).getImageRes() == res) return new SlotItem(number, 0);
        }
        throw new AssertionError("no symbol shows drawable " + res);
    }

    /** What a line pays; a winning line's label must have turned green. */
    private int pays(SlotItem a, SlotItem b, SlotItem c) {
        // Any mismatch pays nothing: a line of 12, 12, 13 gives 0.
        if (a.getNumber() != b.getNumber() || a.getNumber() != c.getNumber()) return 0;
        // binarySearch needs PAYOUTS in ascending order. The payout's index picks its label, so
        // the first label belongs to the smallest payout.
        int label = Arrays.binarySearch(SlotFragment.PAYOUTS, a.getPayout());
        assertEquals(Color.GREEN, labels[label].getCurrentTextColor());
        return a.getPayout();
    }

    /** What the 3x3 shown pays over the five lines. */
    private int win(SlotFragment slot) {
        // Set here because pays reads it, so pays must only be called through win.
        labels = new TextView[]{slot.tvSlotCost1, slot.tvSlotCost2, slot.tvSlotCost3, slot.tvSlotCost4, slot.tvSlotCost5, slot.tvSlotCost6};
        // The two diagonals through the centre, then the three lines that keep the second digit of
        // the image name fixed.
        return pays(shown(slot.img11), shown(slot.img22), shown(slot.img33))
                + pays(shown(slot.img13), shown(slot.img22), shown(slot.img31))
                + pays(shown(slot.img11), shown(slot.img21), shown(slot.img31))
                + pays(shown(slot.img12), shown(slot.img22), shown(slot.img32))
                + pays(shown(slot.img13), shown(slot.img23), shown(slot.img33));
    }

    @Test
    public void spinChargesShowsTheResultAndPaysEveryWinningLine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SlotFragment slot = (SlotFragment) activity.getSupportFragmentManager().findFragmentByTag(SlotFragment.TAG);
        UserProgressStore store = new UserProgressStore(activity);
        TextView tvCoins = activity.findViewById(R.id.tvCoins);
        // Each Robolectric test starts with fresh storage, so the store starts at this balance.
        assertEquals("1000", tvCoins.getText().toString());

        ProgressBar progress = activity.findViewById(R.id.progressLevel);
        int coins = 1000, experience = 0, win = 0;
        // Spins until one wins, so that both a loss and a win are checked as a rule.
        for (int spin = 1; win == 0; spin++) {
            // Caps the loop so that a run of losses fails instead of hanging.
            assertTrue("no win in 40 spins", spin <= 40);
            slot.btnSpin.performClick();
            // Five seconds of simulated time is enough for all three reels to stop, the result to
            // be saved and the one second bar animation to end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            win = win(slot);
            // Each spin costs 20: a win of 60 turns 1000 into 1040 and adds 15 experience, and a
            // loss takes 20 and adds nothing.
            coins += win - 20;
            // Integer division, so a win of 30 adds 7.
            experience += win / 4;
            assertEquals(coins, store.getCoins());
            assertEquals(experience, store.getExperience());
            assertEquals(String.valueOf(coins), tvCoins.getText().toString());
            assertEquals(AppUtils.getLevelProgress(experience), progress.getProgress());
            boolean lineShown = false;
            for (View line : new View[]{slot.imgLine1, slot.imgLine2, slot.imgLine3, slot.imgLine123, slot.imgLine321}) {
                lineShown |= line.getVisibility() == View.VISIBLE;
            }
            // Some payline image is visible exactly when something was won.
            assertEquals(win > 0, lineShown);
            // The spin button must accept clicks again once the spin has finished.
            assertTrue(slot.btnSpin.isClickable());

            // After the first spin, exactly one stored spin try has been used.
            if (spin == 1) {
                List<TryItem> tries = Hawk.get("PREF_KEY_TRY_COUNT" + TryItem.Action.Spin);
                int used = 0;
                for (TryItem item : tries) if (!item.isReady()) used++;
                assertEquals(1, used);
            }
        }

        // Reel 3 turned a full reel by hand and let go shows the same 3x3: it is not paid again.
        slot.recyclerView3.smoothScrollBy(0, slot.recyclerView3.getChildAt(0).getHeight() * 39);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The balance is unchanged, so a hand scroll does not trigger a second payout.
        assertEquals(coins, store.getCoins());
    }

    @Test
    public void turningTheScreenJustAfterReel3StopsStillPaysTheSpin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserProgressStore store = new UserProgressStore(controller.get());
        int coins = 1000, experience = 0, win = 0;
        for (int spin = 1; win == 0; spin++) {
            assertTrue("no win in 40 spins", spin <= 40);
            SlotFragment slot = (SlotFragment) controller.get().getSupportFragmentManager().findFragmentByTag(SlotFragment.TAG);
            slot.btnSpin.performClick();
            // Steps 10 ms at a time so that the recreation lands right after reel 3 stops, before
            // the later steps have run.
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } while (slot.recyclerView3.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            assertEquals(View.VISIBLE, slot.recyclerView3.getVisibility());
            // The activity is made anew, as when the screen turns, before the result is read.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            // Reads the grid through the fragment instance that spun, which was looked up before
            // the recreation.
            win = win(slot);
            coins += win - 20;
            experience += win / 4;
            assertEquals(coins, store.getCoins());
            assertEquals(experience, store.getExperience());
        }

        // The next spin, on the new screen, keeps the experience that the last one earned.
        SlotFragment slot = (SlotFragment) controller.get().getSupportFragmentManager().findFragmentByTag(SlotFragment.TAG);
        slot.btnSpin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The new total must build on the experience saved before the recreation.
        assertEquals(experience + win(slot) / 4, store.getExperience());
    }
}
