/*
 * Checks both branches of SplashActivity's start-up through the real launcher intent. launch first
 * asserts that the manifest's launcher is SplashActivity. It then builds the activity through
 * resume and drains the main looper, so started activities and committed dialog fragments can be
 * seen. The network test relies on Robolectric's default connected network. The other test removes
 * the active network before launching and then presses the dialog's button.
 */
package com.ixtevex.rounded.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixtevex.rounded.R;
import com.ixtevex.rounded.dialog.NetworkDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void withANetworkTheLauncherReachesTheSlotScreen() {
        SplashActivity splash = launch();
        // getNextStartedActivity returns the intent recorded by startActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutANetworkTheDialogButtonStartsTheSplashAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must happen before launch, because onCreate checks the network only once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The dialog is looked up under its simple class name, which is the tag the test expects
        // it to be shown with.
        NetworkDialogFragment dialog = (NetworkDialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(NetworkDialogFragment.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.btnNetworkDialog).performClick();
        // The click's effects may be posted, so the looper is drained before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
