/*
 * Singleton over the "user_config" preference file that keeps the user's nickname, avatar URL,
 * ids, mobile number and login flag. init must be called first because every accessor goes through
 * the prefs it creates; DiscountApplication does this at startup.
 */
package top.soldafen.discount.config;

import android.content.Context;

import top.soldafen.discount.data.SharedPrefs;

public class UserConfig {

    private static UserConfig instance = new UserConfig();

    private SharedPrefs prefs;

    private UserConfig() {
    }

    public static UserConfig getInstance() {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    instance = new UserConfig();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        prefs = new SharedPrefs(context, "user_config");
    }

    public String getNickName() {
        // The nickname lives under the key "nike_name"; this getter and saveUserInfo must use the
        // same spelling, and an unset name returns the default label.
        return prefs.getString("nike_name", "昵称");
    }

    public String getAvatarUrl() {
        return prefs.getString("avatar_url", "");
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("login_state", false);
    }

    /**
     * Each put applies on its own, so the four values are four separate writes; the login flag is
     * not changed here and is set through setLoggedIn.
     */
    public void saveUserInfo(String nickName, String avatarUrl, String id, String openId) {
        prefs.putString("nike_name", nickName);
        prefs.putString("avatar_url", avatarUrl);
        prefs.putString("id", id);
        prefs.putString("open_id", openId);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        prefs.putBoolean("login_state", isLoggedIn);
    }

    public void setMobileNumber(String mobileNumber) {
        prefs.putString("mobile_number", mobileNumber);
    }

}
