/*
 * Persists the user's experience and coin totals in a private SharedPreferences file named by the
 * app_name string, with keys taken from string resources. When nothing has been saved yet,
 * experience reads as 0 and coins as 1000.
 */
package com.ixtevex.rounded.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixtevex.rounded.R;

public class UserProgressStore {

    public static final String TAG = UserProgressStore.class.getSimpleName();
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public UserProgressStore(Context context) {
        this.context = context;
        initPrefs();
    }

    private void initPrefs() {
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public void saveProgress(int userExperience, int userCoins) {
        Log.d(TAG, "SAVE -> " + String.format("Exp: %s, Coin: %s", userExperience, userCoins));
        editor = prefs.edit();
        editor.putInt(context.getString(R.string.pref_user_experience), userExperience);
        editor.putInt(context.getString(R.string.pref_user_coins), userCoins);
        // Both values go in one edit, and commit writes them synchronously on the calling thread.
        editor.commit();
    }

    public int getExperience() {
        // The stored value is read twice, once for the log and once for the return.
        Log.d(TAG, "getExp: " + prefs.getInt(context.getString(R.string.pref_user_experience), 0));
        return prefs.getInt(context.getString(R.string.pref_user_experience), 0);
    }

    public int getCoins() {
        Log.d(TAG, "getCoins: " + prefs.getInt(context.getString(R.string.pref_user_coins), 1000));
        return prefs.getInt(context.getString(R.string.pref_user_coins), 1000);
    }

}
