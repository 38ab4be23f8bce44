/*
 * Entry screen that lets the user through to MainActivity only when a network is available.
 */
package com.ixtevex.rounded.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtevex.rounded.other.AppUtils;
import com.ixtevex.rounded.other.NetworkDialogs;

public class SplashActivity extends AppCompatActivity {

    /**
     * With a network it opens the slot screen and finishes; without one it shows the network
     * dialog, whose button starts this screen again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isNetworkAvailable(this)) {
            startActivity(new Intent(this, MainActivity.class));
            // Removes the splash from the back stack, so finishing MainActivity does not land here
            // again.
            finish();
        } else {
            NetworkDialogs.showNetworkDialog(this);
        }
    }
}
