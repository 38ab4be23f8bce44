/*
 * Follows the launch chain under Robolectric. It resolves the launch intent, builds each activity
 * in turn and drains the main looper, then takes whatever that activity started. The loop ends
 * when an activity starts nothing, so the last one built is the screen a user would land on. Only
 * shown text views are printed.
 */
package com.ixtevex.rounded;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity as Android's
 * launcher does, follows the activities that it starts, and prints the one reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // setup() runs create, start and resume, so an activity started in onCreate has
            // already been recorded.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Runs posted work such as fragment commits before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Null when nothing was started, for example when the splash shows its network dialog.
            // Then the loop stops on SplashActivity.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Assumes the manifest has a launcher activity; otherwise activity is still null here.
        System.out.println("Reached " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // TextView is checked first because a Button is also a TextView. isShown also requires
        // every ancestor to be visible, so text in hidden containers is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
