/*
 * Thin wrapper over one named SharedPreferences file with string and boolean getters and setters;
 * every setter writes through the single editor created in the constructor and applies straight
 * away.
 */
package top.soldafen.discount.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefs {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    /**
     * Uses private mode, so only this app can read the file.
     */
    public SharedPrefs(Context context, String name) {
        this(context, name, Context.MODE_PRIVATE);
    }

    public SharedPrefs(Context context, String name, int mode) {
        // Rejects a null context or an empty file name with IllegalArgumentException before
        // touching storage.
        if (context == null || TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

}
