/*
 * Checks MainActivity's back handling end to end. pressBack asks for the exit dialog and returns
 * it only once it is showing. The test taps no, expecting the fragment to be gone and the activity
 * alive. It then presses back again and taps yes on the second dialog, expecting the activity to
 * be finishing.
 */
package com.ixtevex.rounded.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogFragmentTest {

    private static ExitDialogFragment pressBack(MainActivity activity) {
        activity.onBackPressed();
        // show() commits its fragment transaction asynchronously, so the looper must run before
        // the tag lookup can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ExitDialogFragment.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void backAsksFirstNoStaysAndYesLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        pressBack(activity).getDialog().findViewById(R.id.btnExitNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing removes the fragment, so the next back press creates a new dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ExitDialogFragment.class.getSimpleName()));
        assertFalse(activity.isFinishing());

        pressBack(activity).getDialog().findViewById(R.id.btnExitYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
