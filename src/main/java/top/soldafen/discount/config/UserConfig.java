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
        return prefs.getString("nike_name", "昵称");
    }

    public String getAvatarUrl() {
        return prefs.getString("avatar_url", "");
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("login_state", false);
    }

    public void saveUserInfo(String nikename, String avatarUrl, String mobileNumber, String token) {
        prefs.putString("nike_name", nikename);
        prefs.putString("avatar_url", avatarUrl);
        prefs.putString("id", mobileNumber);
        prefs.putString("open_id", token);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        prefs.putBoolean("login_state", isLoggedIn);
    }

    public void setMobileNumber(String mobileNumber) {
        prefs.putString("mobile_number", mobileNumber);
    }

}
