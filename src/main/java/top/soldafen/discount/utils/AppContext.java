/*
 * Static holder for the application Context; getInstance returns null until init has run.
 */
package top.soldafen.discount.utils;

import android.content.Context;

/**
 * 保存应用的Context，由DiscountApplication在启动时交给它
 */
public class AppContext {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }
}
