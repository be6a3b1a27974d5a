/*
 * Shows the installed version on the about screen: initData reads versionName for the app's own
 * package from the package manager and formats it into tv_about_version through the app_version
 * string; start opens the screen from any Context.
 */
package top.soldafen.discount.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import top.soldafen.discount.R;
import top.soldafen.discount.base.BaseActivity;

/**
 * 关于页面：应用名称和版本
 */
public class AboutAppActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutAppActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.app_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // Only logs, so the version text keeps whatever the layout gave it.
            Log.e("AboutAppActivity", "error", e);
        }
    }

    @Override
    protected void initListeners() {
    }
}
