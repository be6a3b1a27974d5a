/*
 * Tests the "my" page. It checks the sign-in state restored from UserConfig, login results from
 * OpenAccountUIService, the logout confirmation and clearing the cache through SweetAlertDialog.
 * It also checks that the cart and order entries log to the "AlibcTrade" tag, that the update row
 * calls a shadowed Beta.checkUpgrade, and that the version appears on the page and in
 * AboutAppActivity. The login tests script the service's answer with answerWith before each tap;
 * without one, login is treated as failed.
 */
package top.soldafen.discount.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.model.User;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.soldafen.discount.AppTestSupport;
import top.soldafen.discount.R;
import top.soldafen.discount.activity.AboutAppActivity;
import top.soldafen.discount.config.UserConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends AppTestSupport {

    private View view(int id) {
        return fragment(MyFragment.class).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void assertSignedIn(String name) {
        assertEquals(View.VISIBLE, view(R.id.tv_my_login_info).getVisibility());
        assertEquals(name, text(R.id.tv_my_login_info));
        assertEquals(View.GONE, view(R.id.tv_my_login_hint).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_my_logout).getVisibility());
    }

    private void assertSignedOut() {
        assertFalse(UserConfig.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, view(R.id.tv_my_login_hint).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_my_login_info).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_my_logout).getVisibility());
    }

    private void signIn() {
        // Writes directly to the UserConfig singleton, so the next startApp finds a signed-in
        // user.
        UserConfig.getInstance().saveUserInfo("小明", "", "1", "open-1");
        UserConfig.getInstance().setLoggedIn(true);
    }

    private static void login(Map<String, Object> otherInfo) {
        User user = new User();
        user.id = "7";
        user.openId = "open-7";
        // The contents of otherInfo decide which branch the page takes: a nick from OAuth or a
        // mobile number from open account.
        OpenAccountSDK.getService(OpenAccountUIService.class).answerWith(new OpenAccountSession(user, otherInfo));
    }

    private static void press(SweetAlertDialog dialog, int button) {
        // idle lets the UI updates posted by the button's handler finish before the assertions.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsTheSavedSignInState() {
        startApp();
        assertSignedOut();
        signIn();
        // A second startApp builds a new activity that reads the saved state.
        startApp();
        assertSignedIn("小明");
    }

    @Test
    public void loginThroughOAuthShowsTheNick() {
        startApp();
        // 登录服务默认答复失败：什么都不变
        view(R.id.tv_my_login_hint).performClick();
        idle();
        assertSignedOut();

        // OAuth info with an empty nick must be treated as a failed login and leave the user
        // signed out.
        Map<String, Object> emptyNick = new HashMap<>();
        emptyNick.put("oauth_other_info", "taobao");
        emptyNick.put("nick", "");
        emptyNick.put("avatarUrl", "http://localhost/avatar.png");
        login(emptyNick);
        view(R.id.tv_my_login_hint).performClick();
        idle();
        assertSignedOut();

        Map<String, Object> oauth = new HashMap<>(emptyNick);
        oauth.put("nick", "淘宝用户");
        login(oauth);
        view(R.id.tv_my_login_hint).performClick();
        idle();
        assertSignedIn("淘宝用户");
        assertTrue(UserConfig.getInstance().isLoggedIn());
        assertEquals("淘宝用户", UserConfig.getInstance().getNickName());
        assertEquals("http://localhost/avatar.png", UserConfig.getInstance().getAvatarUrl());
    }

    @Test
    public void loginThroughOpenAccountShowsTheMobile() {
        startApp();
        HashMap<String, Object> account = new HashMap<>();
        account.put("mobile", "13800000000");
        Map<String, Object> otherInfo = new HashMap<>();
        // The mobile number is shown as the user's name and saved under mobile_number in the
        // user_config preferences.
        otherInfo.put("openaccount_other_info", account);
        login(otherInfo);
        view(R.id.tv_my_login_hint).performClick();
        idle();
        assertSignedIn("13800000000");
        assertEquals("13800000000", activity.getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .getString("mobile_number", null));
    }

    @Test
    public void logoutAsksFirst() {
        signIn();
        startApp();
        view(R.id.linear_my_logout).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves both the screen and UserConfig signed in.
        press(dialog, SweetAlertDialog.BUTTON_CANCEL);
        assertSignedIn("小明");
        assertTrue(UserConfig.getInstance().isLoggedIn());

        view(R.id.linear_my_logout).performClick();
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        press(dialog, SweetAlertDialog.BUTTON_CONFIRM);
        assertSignedOut();
        assertEquals("", text(R.id.tv_my_login_info));
        // After confirming, the same dialog switches to the success type instead of being
        // replaced.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
    }

    @Test
    public void cartAndOrdersGoToTheTradePages() {
        startApp();
        int[] entries = {R.id.linear_my_cart, R.id.tv_my_order_all, R.id.tv_my_order_unpay, R.id.tv_my_order_unsend,
                R.id.tv_my_order_unreceive, R.id.tv_my_order_uncomment};
        for (int entry : entries) {
            view(entry).performClick();
        }
        List<String> shown = new ArrayList<>();
        // The messages must match the click order. The order entries pass types 0 to 4, each with
        // all=true.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AlibcTrade")) {
            shown.add(item.msg);
        }
        assertEquals(List.of("show cart", "show orders type=0 all=true", "show orders type=1 all=true",
                "show orders type=2 all=true", "show orders type=3 all=true", "show orders type=4 all=true"), shown);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "images");
        folder.mkdirs();
        Files.write(new File(folder, "a.jpg").toPath(), new byte[1024]);
        Files.write(new File(app.getExternalCacheDir(), "b.jpg").toPath(), new byte[512]);
        startApp();
        // The page sums the internal cache, including its images subfolder, and the external
        // cache: 1024 + 512 = 1536 bytes, and 1536 / 1024 = 1.50KB.
        assertEquals("1.50KB", text(R.id.tv_my_app_cache));

        view(R.id.linear_my_clear_cache).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        press(dialog, SweetAlertDialog.BUTTON_CONFIRM);
        assertEquals("", text(R.id.tv_my_app_cache));
        // Both cache directories are emptied, including the images subfolder.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
    }

    // 记下对 Beta.checkUpgrade() 的调用，不去连更新服务器
    @Implements(Beta.class)
    public static class ShadowBeta {
        /**
         * Counts calls in place of contacting the update server. It is static, so the value is
         * shared by every test that loads this shadow.
         */
        static int checks;

        @Implementation
        protected static void checkUpgrade() {
            checks++;
        }
    }

    @Test
    @Config(shadows = ShadowBeta.class, instrumentedPackages = "com.tencent.bugly.beta")
    public void updateRowChecksWithBugly() {
        startApp();
        // Startup must initialise Bugly with the application object itself.
        assertSame(activity.getApplication(), Bugly.applicationContext);
        view(R.id.linear_my_check_update).performClick();
        assertEquals(1, ShadowBeta.checks);
    }

    @Test
    public void aboutShowsTheVersion() {
        startApp();
        assertEquals("版本 1.0.4", text(R.id.tv_my_app_version));
        view(R.id.linear_my_about_app).performClick();
        AboutAppActivity about = org.robolectric.Robolectric.buildActivity(AboutAppActivity.class,
                nextStarted(AboutAppActivity.class)).setup().get();
        assertEquals("版本 1.0.4", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
