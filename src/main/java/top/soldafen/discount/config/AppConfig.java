/*
 * Singleton over the "app_config" preference file that holds the new-install flag; init must run
 * before the getter or setter, since both use the prefs it creates.
 */
package top.soldafen.discount.config;

import android.content.Context;

import top.soldafen.discount.data.SharedPrefs;

public class AppConfig {

    private static AppConfig instance = new AppConfig();

    private SharedPrefs prefs;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        // The field is already set when the class loads, so this branch is normally skipped.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        prefs = new SharedPrefs(context, "app_config");
    }

    public boolean isNewInstall() {
        // Returns false when the flag has never been written.
        return prefs.getBoolean("new_install", false);
    }

    public void setNewInstall(boolean isNewInstall) {
        prefs.putBoolean("new_install", isNewInstall);
    }
}
