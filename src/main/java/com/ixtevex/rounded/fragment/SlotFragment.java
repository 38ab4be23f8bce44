/*
 * Runs a three-reel slot machine screen. Each reel is a RecyclerView over a shuffled list of 39
 * symbols. A tap on the spin button charges 20 coins, scrolls every reel to a random far position
 * and disables the button. When reel 3 settles, a scroll listener schedules evaluateSpin 300 ms
 * later. evaluateSpin reads three rows from each reel, shows them in a 3 by 3 grid of images in
 * place of the hidden reels, checks five lines and pays the summed wins. Coins and experience live
 * in UserProgressStore and are passed to the host MainActivity after every change.
 */
package com.ixtevex.rounded.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.MainActivity;
import com.ixtevex.rounded.adapter.ReelAdapter;
import com.ixtevex.rounded.model.SlotItem;
import com.ixtevex.rounded.model.TryItem;
import com.ixtevex.rounded.other.SpeedyLinearLayoutManager;
import com.ixtevex.rounded.other.TryCountManager;
import com.ixtevex.rounded.other.UserProgressStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SlotFragment extends Fragment {

    public static final String TAG = SlotFragment.class.getSimpleName();
    /**
     * SYMBOLS, SYMBOL_COPIES and PAYOUTS are parallel by index: symbol 10 appears 20 times per
     * reel and its label reads 80, while symbol 15 appears once and reads 8000. The copies add up
     * to 39, the length of every reel.
     */
    public static final int[] SYMBOLS = {10, 11, 12, 13, 14, 15};
    public static final int[] SYMBOL_COPIES = {20, 8, 5, 3, 2, 1};
    /**
     * These values feed only the cost labels and highlightCost; the coins paid come from
     * SlotItem.getPayout, which returns the same six values, so the two must be changed together.
     */
    public static final int[] PAYOUTS = {80, 200, 500, 1200, 3000, 8000};

    @BindView(R.id.img11)
    public ImageView img11;
    @BindView(R.id.img12)
    public ImageView img12;
    @BindView(R.id.img13)
    public ImageView img13;
    @BindView(R.id.img21)
    public ImageView img21;
    @BindView(R.id.img22)
    public ImageView img22;
    @BindView(R.id.img23)
    public ImageView img23;
    @BindView(R.id.img31)
    public ImageView img31;
    @BindView(R.id.img32)
    public ImageView img32;
    @BindView(R.id.img33)
    public ImageView img33;

    @BindView(R.id.imgLine1)
    public ImageView imgLine1;
    @BindView(R.id.imgLine123)
    public ImageView imgLine123;
    @BindView(R.id.imgLine2)
    public ImageView imgLine2;
    @BindView(R.id.imgLine3)
    public ImageView imgLine3;
    @BindView(R.id.imgLine321)
    public ImageView imgLine321;

    @BindView(R.id.btnSpin)
    public Button btnSpin;

    /**
     * One Animation instance is shared by every winning image, so cancelling it in hideSymbols
     * stops all of them at once.
     */
    private Animation winAnimation;

    private UserProgressStore userProgressStore;

    /**
     * All three reels hold the same 39 items, which evaluateSpin relies on when it takes every
     * reel's positions modulo reelItems1.size().
     */
    private ArrayList<SlotItem> reelItems1 = new ArrayList<>();
    private ArrayList<SlotItem> reelItems2 = new ArrayList<>();
    private ArrayList<SlotItem> reelItems3 = new ArrayList<>();

    private SpeedyLinearLayoutManager reelLayoutManager1, reelLayoutManager2, reelLayoutManager3;
    private ReelAdapter reelAdapter1, reelAdapter2, reelAdapter3;

    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;

    private boolean spinning = false;
    private int bet = 10;
    private int experience = 0;
    /**
     * When true, the next startSpin skips TryCountManager and clears the flag, so exactly one spin
     * goes uncounted.
     */
    private boolean suppressSpinEvent = false;

    /**
     * scrollTarget1 is 0 until a spin starts and again once its result is scheduled; the scroll
     * listener uses that to ignore idle events outside a spin, so each spin is paid once.
     */
    private int scrollTarget1 = 0, scrollTarget2 = 0, scrollTarget3 = 0;

    /**
     * The nine result images in reel-then-row order, filled by collectImageViews and walked by
     * hideSymbols and evaluateSpin.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<FrameLayout> frameLayouts = new ArrayList<>();

    @BindView(R.id.slot_cost_1)
    public TextView tvSlotCost1;
    @BindView(R.id.slot_cost_2)
    public TextView tvSlotCost2;
    @BindView(R.id.slot_cost_3)
    public TextView tvSlotCost3;
    @BindView(R.id.slot_cost_4)
    public TextView tvSlotCost4;
    @BindView(R.id.slot_cost_5)
    public TextView tvSlotCost5;
    @BindView(R.id.slot_cost_6)
    public TextView tvSlotCost6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_slot, container, false);
        winAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_tap);

        // Binding must happen before anything reads the @BindView fields, which onViewCreated does
        // right after.
        ButterKnife.bind(this, view);
        userProgressStore = new UserProgressStore(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reel lists are filled before setupRecyclerViews hands them to the adapters, and the
        // image list is collected before any spin can reach hideSymbols.
        resetState();
        initReelItems();
        setupRecyclerViews();
        collectImageViews();
        setCostLabels();
        prepareSpin();
    }

    private void prepareSpin() {
    }

    /**
     * String.format without a Locale formats the digits in the device's default locale. Labels 1
     * to 6 follow the PAYOUTS order, from 80 up to 8000.
     */
    private void setCostLabels() {
        tvSlotCost1.setText(String.format("%d COINS", PAYOUTS[0]));
        tvSlotCost2.setText(String.format("%d COINS", PAYOUTS[1]));
        tvSlotCost3.setText(String.format("%d COINS", PAYOUTS[2]));
        tvSlotCost4.setText(String.format("%d COINS", PAYOUTS[3]));
        tvSlotCost5.setText(String.format("%d COINS", PAYOUTS[4]));
        tvSlotCost6.setText(String.format("%d COINS", PAYOUTS[5]));
    }

    private void collectImageViews() {
        imageViews.add(img11);
        imageViews.add(img12);
        imageViews.add(img13);
        imageViews.add(img21);
        imageViews.add(img22);
        imageViews.add(img23);
        imageViews.add(img31);
        imageViews.add(img32);
        imageViews.add(img33);
    }

    /**
     * Fills reel 1 with each symbol repeated its SYMBOL_COPIES count, 20 + 8 + 5 + 3 + 2 + 1 = 39
     * items, then adds the same SlotItem references to reels 2 and 3.
     */
    private void initReelItems() {
        experience = userProgressStore.getExperience();
        for (int i = 0; i < SYMBOLS.length; i++) {
            for (int j = 0; j < SYMBOL_COPIES[i]; j++) {
                reelItems1.add(new SlotItem(SYMBOLS[i], 0));
            }
        }
        reelItems2.addAll(reelItems1);
        reelItems3.addAll(reelItems1);

        // All three shuffles get a Random with the same seed over lists of equal length and
        // starting order, so the reels end up in the same symbol order and differ only in where
        // each one stops.
        long seed = System.nanoTime();
        Collections.shuffle(reelItems1, new Random(seed));
        Collections.shuffle(reelItems2, new Random(seed));
        Collections.shuffle(reelItems3, new Random(seed));
    }

    private void resetState() {
    }

    private void setupRecyclerViews() {
        // Only reel 3 is watched; reels 1 and 2 are read at whatever position they hold when
        // evaluateSpin runs.
        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollTarget1 != 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollTarget1 = 0;
                    scheduleResult();
                }
            }
        });

        recyclerView1.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);
        recyclerView3.setHasFixedSize(true);

        // A separate manager per reel lets computeScrollPosition and evaluateSpin read each reel's
        // own visible positions. All three get the same orientation and flag, so the row offsets
        // in evaluateSpin fit every reel.
        reelLayoutManager1 = new SpeedyLinearLayoutManager(getActivity(), SpeedyLinearLayoutManager.VERTICAL, true);
        reelLayoutManager2 = new SpeedyLinearLayoutManager(getActivity(), SpeedyLinearLayoutManager.VERTICAL, true);
        reelLayoutManager3 = new SpeedyLinearLayoutManager(getActivity(), SpeedyLinearLayoutManager.VERTICAL, true);

        recyclerView1.setLayoutManager(reelLayoutManager1);
        recyclerView2.setLayoutManager(reelLayoutManager2);
        recyclerView3.setLayoutManager(reelLayoutManager3);

        reelAdapter1 = new ReelAdapter(reelItems1);
        reelAdapter2 = new ReelAdapter(reelItems2);
        reelAdapter3 = new ReelAdapter(reelItems3);

        recyclerView1.setAdapter(reelAdapter1);
        recyclerView2.setAdapter(reelAdapter2);
        recyclerView3.setAdapter(reelAdapter3);
    }

    /**
     * Clears the last result before the next spin: hides the nine images, resets their backgrounds
     * to transparent, stops their win animation and hides all five line overlays.
     */
    private void hideSymbols() {
        for (ImageView img : imageViews) {
            img.setVisibility(View.INVISIBLE);
            img.setBackgroundColor(Color.TRANSPARENT);
            if (winAnimation != null){
                img.clearAnimation();
            }
        }

        imgLine1.setVisibility(View.INVISIBLE);
        imgLine2.setVisibility(View.INVISIBLE);
        imgLine3.setVisibility(View.INVISIBLE);
        imgLine123.setVisibility(View.INVISIBLE);
        imgLine321.setVisibility(View.INVISIBLE);
        if (winAnimation != null){
            winAnimation.cancel();
        }
    }

    @OnClick(R.id.btnSpin)
    public void spinClick() {
        // A tap is ignored while the user is dragging reel 3. Repeat taps during a spin are
        // blocked by startSpin making the button unclickable until evaluateSpin re-enables it.
        if (!spinning && recyclerView3.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
            startSpin();
        }
    }

    public void startSpin() {
        if (suppressSpinEvent) {
            suppressSpinEvent = false;
        } else {
            TryCountManager.useOneTry(TryItem.Action.Spin);
        }

        // A negative amount skips the experience bonus in awardCoins and only lowers the stored
        // balance. Experience is read first, as a spin that ended after this screen was made may
        // have raised it.
        experience = userProgressStore.getExperience();
        awardCoins(-20, false);

        prepareSpin();
        resetState();
        // The old grid and highlights are cleared before the reels, hidden since the last
        // evaluateSpin, are shown again.
        hideSymbols();
        resetCostColors();
        recyclerView1.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.VISIBLE);
        recyclerView3.setVisibility(View.VISIBLE);

        // With 39 items, reel 2's target lies between 78 + p and 194 + p and reel 3's between 117
        // + p and 272 + p, where p is each reel's own last fully visible item, so reel 2 can land
        // past reel 3.
        int scrollPosition1 = computeScrollPosition(1);
        int scrollPosition2 = computeScrollPosition(2);
        int scrollPosition3 = computeScrollPosition(3);

        // Pushes reel 3 one full reel length further when reel 2's target is past it, so that reel
        // 2 does not stop long after reel 3, whose stop starts the evaluation. The shown symbol is
        // unchanged because results are read modulo the reel size: 50 and 89 both land on item 11.
        if (scrollPosition2 > scrollPosition3) {
            scrollPosition3 += reelItems3.size();
        }

        // smoothScrollToPosition only starts the animation; the result is read later, once reel
        // 3's listener sees it settle.
        recyclerView1.smoothScrollToPosition(scrollPosition1);
        recyclerView2.smoothScrollToPosition(scrollPosition2);
        recyclerView3.smoothScrollToPosition(scrollPosition3);

        // scrollPosition1 is at least 38, even when no item is fully visible and the manager
        // returns -1, so it is never 0 and the listener always sees a spin in progress.
        scrollTarget1 = scrollPosition1;
        scrollTarget2 = scrollPosition2;
        scrollTarget3 = scrollPosition3;

        // Re-enabled once the spin result has been evaluated
        btnSpin.setClickable(false);
    }

    /**
     * Returns an absolute adapter position at least as many full reel lengths as the reel's number
     * past the last fully visible item. With 39 items and reel 1 showing up to item 5: nextInt(78)
     * + 39 + 5, so 44 to 121. Later reels get wider and farther ranges, so reel 3 travels farthest
     * on average.
     */
    private int computeScrollPosition(int reel) {
        int randFrom = reelItems1.size() * reel;
        int randRange = reelItems1.size() * (reel + 1);
        // Returned unchanged for any reel other than 1, 2 or 3.
        int scrollPosition = 1;
        switch (reel) {
            case 1:
                int managerPos1 = reelLayoutManager1.findLastCompletelyVisibleItemPosition();
                // A new Random is made on every call, seeded apart from the shuffle seed used in
                // initReelItems.
                scrollPosition = new Random().nextInt(randRange) + randFrom + managerPos1;
                break;
            case 2:
                int managerPos2 = reelLayoutManager2.findLastCompletelyVisibleItemPosition();
                scrollPosition = new Random().nextInt(randRange) + randFrom + managerPos2;
                break;
            case 3:
                int managerPos3 = reelLayoutManager3.findLastCompletelyVisibleItemPosition();
                scrollPosition = new Random().nextInt(randRange) + randFrom + managerPos3;
                break;
        }
        return scrollPosition;
    }

    private void scheduleResult() {
        // new Handler() binds to the calling thread's Looper, here the main thread that delivers
        // scroll callbacks, so evaluateSpin runs on the UI thread 300 ms after reel 3 stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluateSpin();
            }
        }, 300);
    }

    private void evaluateSpin() {
        int coinsWin = 0;

        // Reloaded so that a win's experience bonus in awardCoins is added to the stored value.
        experience = userProgressStore.getExperience();


        // Rows come from the first fully visible item: +2, +1 and +0 give rows 1, 2 and 3, each
        // wrapped into the reel by the modulo. With that item at 120: 122 % 39 = 5, 121 % 39 = 4,
        // 120 % 39 = 3.
        int spin1_1position = (reelLayoutManager1.findFirstCompletelyVisibleItemPosition() + 2) % reelItems1.size();
        int spin1_2position = (reelLayoutManager1.findFirstCompletelyVisibleItemPosition() + 1) % reelItems1.size();
        int spin1_3position = reelLayoutManager1.findFirstCompletelyVisibleItemPosition() % reelItems1.size();

        int spin2_1position = (reelLayoutManager2.findFirstCompletelyVisibleItemPosition() + 2) % reelItems1.size();
        int spin2_2position = (reelLayoutManager2.findFirstCompletelyVisibleItemPosition() + 1) % reelItems1.size();
        int spin2_3position = reelLayoutManager2.findFirstCompletelyVisibleItemPosition() % reelItems1.size();

        int spin3_1position = (reelLayoutManager3.findFirstCompletelyVisibleItemPosition() + 2) % reelItems1.size();
        int spin3_2position = (reelLayoutManager3.findFirstCompletelyVisibleItemPosition() + 1) % reelItems1.size();
        int spin3_3position = reelLayoutManager3.findFirstCompletelyVisibleItemPosition() % reelItems1.size();

        SlotItem slotItem11 = reelItems1.get(spin1_1position);
        SlotItem slotItem12 = reelItems1.get(spin1_2position);
        SlotItem slotItem13 = reelItems1.get(spin1_3position);

        SlotItem slotItem21 = reelItems2.get(spin2_1position);
        SlotItem slotItem22 = reelItems2.get(spin2_2position);
        SlotItem slotItem23 = reelItems2.get(spin2_3position);

        SlotItem slotItem31 = reelItems3.get(spin3_1position);
        SlotItem slotItem32 = reelItems3.get(spin3_2position);
        SlotItem slotItem33 = reelItems3.get(spin3_3position);

        img11.setImageResource(slotItem11.getImageRes());
        img12.setImageResource(slotItem12.getImageRes());
        img13.setImageResource(slotItem13.getImageRes());

        img21.setImageResource(slotItem21.getImageRes());
        img22.setImageResource(slotItem22.getImageRes());
        img23.setImageResource(slotItem23.getImageRes());

        img31.setImageResource(slotItem31.getImageRes());
        img32.setImageResource(slotItem32.getImageRes());
        img33.setImageResource(slotItem33.getImageRes());

        // The reels are hidden so the static grid shows the result; startSpin makes them visible
        // again.
        recyclerView1.setVisibility(View.INVISIBLE);
        recyclerView2.setVisibility(View.INVISIBLE);
        recyclerView3.setVisibility(View.INVISIBLE);

        // The five lines are checked independently and their payouts summed, so one result can pay
        // several lines: a 12 on both diagonals and the middle row pays 500 three times, 1500.
        // This first check is the diagonal from row 1 of reel 1 to row 3 of reel 3.
        if (reelItems1.get(spin1_1position).getNumber() == reelItems2.get(spin2_2position).getNumber() &&
                reelItems1.get(spin1_1position).getNumber() == reelItems3.get(spin3_3position).getNumber()) {
            img11.startAnimation(winAnimation);
            img22.startAnimation(winAnimation);
            img33.startAnimation(winAnimation);
            highlightCost(slotItem11);
            imgLine123.setVisibility(View.VISIBLE);
            // The payout is taken from reel 1's item, which is enough because the three numbers
            // match and SlotItem's payout depends on the number alone.
            coinsWin += reelItems1.get(spin1_1position).getPayout();
        }
        // The other diagonal, from row 3 of reel 1 to row 1 of reel 3.
        if (reelItems1.get(spin1_3position).getNumber() == reelItems2.get(spin2_2position).getNumber() &&
                reelItems1.get(spin1_3position).getNumber() == reelItems3.get(spin3_1position).getNumber()) {
            img13.startAnimation(winAnimation);
            img22.startAnimation(winAnimation);
            img31.startAnimation(winAnimation);
            highlightCost(slotItem13);
            imgLine321.setVisibility(View.VISIBLE);
            coinsWin += reelItems1.get(spin1_3position).getPayout();
        }
        if (reelItems1.get(spin1_1position).getNumber() == reelItems2.get(spin2_1position).getNumber() &&
                reelItems1.get(spin1_1position).getNumber() == reelItems3.get(spin3_1position).getNumber()) {
            img11.startAnimation(winAnimation);
            img21.startAnimation(winAnimation);
            img31.startAnimation(winAnimation);
            highlightCost(slotItem11);
            imgLine1.setVisibility(View.VISIBLE);
            coinsWin += reelItems1.get(spin1_1position).getPayout();
        }
        if (reelItems1.get(spin1_2position).getNumber() == reelItems2.get(spin2_2position).getNumber() &&
                reelItems1.get(spin1_2position).getNumber() == reelItems3.get(spin3_2position).getNumber()) {
            img12.startAnimation(winAnimation);
            img22.startAnimation(winAnimation);
            img32.startAnimation(winAnimation);
            highlightCost(slotItem12);
            imgLine2.setVisibility(View.VISIBLE);
            coinsWin += reelItems1.get(spin1_2position).getPayout();
        }
        if (reelItems1.get(spin1_3position).getNumber() == reelItems2.get(spin2_3position).getNumber() &&
                reelItems1.get(spin1_3position).getNumber() == reelItems3.get(spin3_3position).getNumber()) {
            img13.startAnimation(winAnimation);
            img23.startAnimation(winAnimation);
            img33.startAnimation(winAnimation);
            highlightCost(slotItem13);
            imgLine3.setVisibility(View.VISIBLE);
            coinsWin += reelItems1.get(spin1_3position).getPayout();
        }

        // The grid is made visible for every result, win or not, after hideSymbols hid it at the
        // start of the spin.
        for (ImageView img : imageViews) {
            img.setVisibility(View.VISIBLE);
        }

        for (FrameLayout cont : frameLayouts) {
            cont.setVisibility(View.VISIBLE);
        }

        // Spinning is re-enabled only now, after the result is shown; a spin with no win ends here
        // without touching the balance again.
        btnSpin.setClickable(true);

        if (coinsWin > 0) {
            // Wins pass true for withAnimation, while startSpin passes false for the 20 coin
            // charge.
            awardCoins(coinsWin, true);
        }
    }

    /**
     * A win adds a quarter of itself to experience, rounded down, so 500 adds 125; the 20 coin
     * charge leaves experience unchanged. The stored balance always moves by the full amount.
     */
    private void awardCoins(int coins, boolean withAnimation) {
        if (coins > 0) {
            experience += coins / 4;
        }
        // Saves both values, then notifies the host if the screen has not been left meanwhile; the
        // host must be a MainActivity or the cast throws.
        userProgressStore.saveProgress(experience, userProgressStore.getCoins() + coins);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updateCoins(coins, withAnimation);
        }
    }

    /**
     * Matches the item's payout against the six PAYOUTS values and turns that label green. A
     * payout not among them, such as 999 for an unknown number, colours nothing. resetCostColors
     * turns all six back to white at the start of each spin.
     */
    private void highlightCost(SlotItem object) {
        switch (object.getPayout()) {
            case 80:
                tvSlotCost1.setTextColor(Color.GREEN);
                break;
            case 200:
                tvSlotCost2.setTextColor(Color.GREEN);
                break;
            case 500:
                tvSlotCost3.setTextColor(Color.GREEN);
                break;
            case 1200:
                tvSlotCost4.setTextColor(Color.GREEN);
                break;
            case 3000:
                tvSlotCost5.setTextColor(Color.GREEN);
                break;
            case 8000:
                tvSlotCost6.setTextColor(Color.GREEN);
                break;
        }
    }

    private void resetCostColors() {
        tvSlotCost1.setTextColor(Color.WHITE);
        tvSlotCost2.setTextColor(Color.WHITE);
        tvSlotCost3.setTextColor(Color.WHITE);
        tvSlotCost4.setTextColor(Color.WHITE);
        tvSlotCost5.setTextColor(Color.WHITE);
        tvSlotCost6.setTextColor(Color.WHITE);
    }
}
