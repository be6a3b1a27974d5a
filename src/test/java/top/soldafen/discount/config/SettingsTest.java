/*
 * Checks that the UserConfig and AppConfig singletons start with their defaults, and that saved
 * values are read back after init reloads them. It also checks that the SharedPrefs constructor
 * rejects a null context and an empty name with IllegalArgumentException.
 */
package top.soldafen.discount.config;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.soldafen.discount.data.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void savedSettingsAreReadBackAfterARestart() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(UserConfig.getInstance().isLoggedIn());
        assertEquals("昵称", UserConfig.getInstance().getNickName());
        assertFalse(AppConfig.getInstance().isNewInstall());

        UserConfig.getInstance().saveUserInfo("小明", "http://localhost/a.png", "1", "open-1");
        UserConfig.getInstance().setLoggedIn(true);
        AppConfig.getInstance().setNewInstall(true);
        // 应用再次启动时重新读取
        UserConfig.getInstance().init(app);
        AppConfig.getInstance().init(app);
        assertTrue(UserConfig.getInstance().isLoggedIn());
        assertEquals("小明", UserConfig.getInstance().getNickName());
        assertEquals("http://localhost/a.png", UserConfig.getInstance().getAvatarUrl());
        assertTrue(AppConfig.getInstance().isNewInstall());

        assertThrows(IllegalArgumentException.class, () -> new SharedPrefs(null, "user_config"));
        assertThrows(IllegalArgumentException.class, () -> new SharedPrefs(app, ""));
    }
}
