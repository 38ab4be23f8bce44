/*
 * Hosts the slot screen and its header of coins, level and level progress. onCreate binds the
 * three header views and creates the UserProgressStore, then draws the stored values once. It adds
 * SlotFragment under SlotFragment.TAG, which is the tag the tests use to find it. updateCoins is
 * how the fragment refreshes the header after it saves a change, and it always reads the balance
 * and experience back from the store. A back press never leaves the screen directly: it goes
 * through ExitDialogFragment.
 */
package com.ixtevex.rounded.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.dialog.ExitDialogFragment;
import com.ixtevex.rounded.fragment.SlotFragment;
import com.ixtevex.rounded.other.AppUtils;
import com.ixtevex.rounded.other.ProgressBarAnimation;
import com.ixtevex.rounded.other.UserProgressStore;

public class MainActivity extends AppCompatActivity {

    private UserProgressStore userProgressStore;
    private TextView tvCoins;
    private TextView tvLevel;
    private ProgressBar progressLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvCoins = findViewById(R.id.tvCoins);
        tvLevel = findViewById(R.id.tvLevel);
        progressLevel = findViewById(R.id.progressLevel);
        userProgressStore = new UserProgressStore(this);
        // Draws the stored values at once and without animation, so a fresh screen does not sweep
        // the bar up from zero.
        updateCoins(0, false);

        // Only a first creation adds the fragment; after a recreation the fragment manager
        // restores the existing SlotFragment, and replacing it again would drop that restored
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SlotFragment(), SlotFragment.TAG)
                    .commit();
        }
    }

    /**
     * Shows the stored balance, level and level progress. coins is the change that SlotFragment
     * has just saved; the shown values are read back from the store.
     */
    public void updateCoins(int coins, boolean withAnimation) {
        int experience = userProgressStore.getExperience();
        // A whole percent from 0 to 100 within the current level: 350 experience gives 50, and
        // exactly at a threshold it gives 100.
        int progress = AppUtils.getLevelProgress(experience);
        tvCoins.setText(String.valueOf(userProgressStore.getCoins()));
        tvLevel.setText(getString(R.string.level, AppUtils.getLevel(experience)));
        if (withAnimation) {
            // Runs from the value the bar shows now to the new value over one second.
            ProgressBarAnimation animation = new ProgressBarAnimation(progressLevel, progressLevel.getProgress(), progress);
            animation.setDuration(1000);
            progressLevel.startAnimation(animation);
        } else {
            progressLevel.setProgress(progress);
        }
    }

    @Override
    public void onBackPressed() {
        // Shows a confirmation instead of finishing; the dialog's yes button finishes this
        // activity and its no button only closes the dialog.
        ExitDialogFragment.newInstance().show(getSupportFragmentManager(), ExitDialogFragment.class.getSimpleName());
    }
}
