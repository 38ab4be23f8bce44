/*
 * Shows the network dialog on the activity's support fragment manager, tagged with the dialog
 * class's simple name.
 */
package com.ixtevex.rounded.other;

import android.support.v7.app.AppCompatActivity;

import com.ixtevex.rounded.dialog.NetworkDialogFragment;

public class NetworkDialogs {

    public final static String TAG = NetworkDialogs.class.getSimpleName();

    public static void showNetworkDialog(AppCompatActivity activity) {
        NetworkDialogFragment.newInstance().show(activity.getSupportFragmentManager(), NetworkDialogFragment.class.getSimpleName());
    }

}
