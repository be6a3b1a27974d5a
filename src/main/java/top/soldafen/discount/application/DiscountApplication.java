/*
 * Sets up process-wide services when the application starts: the shared context holder, the two
 * preference-backed config singletons, crash reporting, and push registration and logging.
 * onCreate runs these in a fixed order so the config singletons have their preference files before
 * any screen reads them. Push registration is limited to the main process by matching this
 * process's pid and the package name against the running process list, while the push logger is
 * installed in every process.
 */
package top.soldafen.discount.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import top.soldafen.discount.config.AppConfig;
import top.soldafen.discount.config.UserConfig;
import top.soldafen.discount.utils.AppContext;

/**
 * 应用基类：负责初始化特定资源...
 */
public class DiscountApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // Both config singletons read through a SharedPrefs that only init creates, so they must
        // be set up here before any activity calls their getters.
        UserConfig.getInstance().init(this);
        AppConfig.getInstance().init(this);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        initPush();
        initPushLogger();
    }

    /**
     * 推送初始化
     */
    private void initPush() {

        // Application.onCreate runs once in each process of the app, so this check keeps secondary
        // processes from registering for push again.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY" );
        }
    }

    /**
     * Returns true only when a running-process entry has both this process's pid and the package
     * name as its process name; any other match leaves the loop and returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 推送日志记录
     */
    private void initPushLogger() {
        // Forwards every push SDK log message, with or without a throwable, to logcat at debug
        // level under one tag.
        LoggerInterface logger = new LoggerInterface() {

            @Override
            public void log(String content, Throwable t) {
                Log.d("DiscountApplication", content, t);
            }

            @Override
            public void log(String content) {
                Log.d("DiscountApplication", content);
            }

        };
        Logger.setLogger(this, logger);
    }
}
