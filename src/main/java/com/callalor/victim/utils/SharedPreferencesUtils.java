package com.callalor.victim.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is like a central preferences manger for all the app
 * it makes the SharedPreferences reading/writing accessible
 * to the whole app easily without the need to copy/paste the same
 * code from Activity to another.
 */
public class SharedPreferencesUtils {

    // The Shared Preferences used by the app to read/write the saved variables
    private final SharedPreferences preferences;

    /**
     * Creates the preferences util from the context of the
     * given activity*/
    public SharedPreferencesUtils(Context context) {
        // All flags share one private file named after the package, so every instance reads and
        // writes the same store.
        this.preferences = context.getSharedPreferences("com.callalor.victim", Context.MODE_PRIVATE);
    }

    /**
     * This checks whether the intro hint of the game is enabled or not
     * (it is enabled until it is disabled)*/
    public boolean isIntroHintEnabled() {
        return getBoolean(INTRO_HINT_MAIN);
    }

    /**
     * Key strings must stay the same. Renaming one makes the stored false unreachable and
     * re-enables that hint for existing users.
     */
    private static final String INTRO_HINT_MAIN = "INTRO_HINT_MAIN";
    /**
     * This disables the showing of the intro to the game.*/
    public void disableIntroHint(){
        setBoolean(INTRO_HINT_MAIN, false);
    }


    /**
     * This checks whether the first attacker hint is enabled or not.*/
    public boolean isFirstAttackerHintEnabled() {
        return getBoolean(INTRO_HINT_FIRST_ATTACKER);
    }

    private static final String INTRO_HINT_FIRST_ATTACKER = "INTRO_HINT_FIRST_ATTACKER";
    /**
     * This disables the first attacker hint*/
    public void disableFirstAttackerHint(){
        setBoolean(INTRO_HINT_FIRST_ATTACKER, false);
    }


    /**
     * This checks whether the first attack hint is enabled or not.*/
    public boolean isFirstAttackHintEnabled() {
        return getBoolean(INTRO_HINT_FIRST_ATTACK);
    }


    private static final String INTRO_HINT_FIRST_ATTACK = "INTRO_HINT_FIRST_ATTACK";

    /**
     * This disables the first attack hint
     */
    public void disableFirstAttackHint() {
        setBoolean(INTRO_HINT_FIRST_ATTACK, false);
    }


    /**
     * This returns the boolean variable from the preferences,
     * reading it using its key (true if it isn't stored).
     *
     * @param key the key of the boolean variable to read*/
    private boolean getBoolean(String key){
        // A missing key reads as true, so every hint starts enabled on a fresh install, and only a
        // stored false turns it off.
        return preferences.getBoolean(key, true);
    }

    /**
     * This sets the value of the given boolean to the variable
     * of this key
     * @param key the key of the boolean variable to store
     * @param value The new value of the boolean to store*/
    public void setBoolean(String key, boolean value){
        // apply() updates memory at once and writes to disk asynchronously. A read straight after
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

}
