/*
 * Builds the profile ("my") tab: it shows login status, the avatar and nickname, the app cache
 * size and version, and links to orders, the cart, cache clearing, update checks and the about
 * screen. Login starts in showLogin, and loginCallback stores the result in UserConfig.
 * loginCallback then sends a package-scoped broadcast carrying a per-process random token, and
 * LoginStateReceiver uses it to update the views. The receiver is registered in onCreate and
 * unregistered in onDestroy. Logout goes through a confirm dialog and resetLoginState, which
 * reverts the same views and the stored flag.
 */
package top.soldafen.discount.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.OpenAccountService;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.callback.LogoutCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.bumptech.glide.Glide;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import top.soldafen.discount.R;
import top.soldafen.discount.activity.AboutAppActivity;
import top.soldafen.discount.base.BaseFragment;
import top.soldafen.discount.config.UserConfig;
import top.soldafen.discount.data.TradeManager;
import top.soldafen.discount.utils.AppContext;
import top.soldafen.discount.utils.CacheUtils;
import top.soldafen.discount.utils.FileSizeUtils;
import top.soldafen.discount.utils.FileUtils;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_my_order_all)
    TextView mMyOrderAll;
    @BindView(R.id.tv_my_order_unpay)
    TextView mMyOrderUnpay;
    @BindView(R.id.tv_my_order_unsend)
    TextView mMyOrderUnsend;
    @BindView(R.id.tv_my_order_unreceive)
    TextView mMyOrderUnreceive;
    @BindView(R.id.tv_my_order_uncomment)
    TextView mMyOrderUncomment;
    @BindView(R.id.linear_my_cart)
    ScaleLinearLayout mMyCartLinearLayout;
    @BindView(R.id.linear_my_logout)
    ScaleLinearLayout mLogoutLinearLayout;
    @BindView(R.id.linear_my_clear_cache)
    ScaleLinearLayout mCleanCacheLinearLayout;
    @BindView(R.id.tv_my_app_cache)
    ScaleTextView mAppCacheSize;
    @BindView(R.id.linear_my_check_update)
    ScaleLinearLayout mCheckUpdateLinearLayout;
    @BindView(R.id.linear_my_about_app)
    ScaleLinearLayout mAboutLinearLayout;

    @BindView(R.id.tv_my_login_hint)
    ScaleTextView mLoginStateTv;
    @BindView(R.id.tv_my_login_info)
    ScaleTextView mLoginInfo;
    @BindView(R.id.iv_my_login_head)
    ImageView mAvatarImageView;
    @BindView(R.id.tv_my_app_version)
    ScaleTextView mAppVersionTv;

    /**
     * Set in onAttach and nulled in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private String param1;
    private String param2;
    private OpenAccountService accountService;
    /**
     * Local mirror of the login state, written by initViews, loginCallback and resetLoginState;
     * UserConfig holds the persisted copy.
     */
    private boolean loggedIn;

    private static final String EXTRA_LOGIN_TOKEN = "login_token";
    /**
     * 130 random bits rendered in base 32, so at most 26 characters, fixed for the life of the
     * process. loginCallback attaches it to each login broadcast and LoginStateReceiver drops any
     * intent whose token differs.
     */
    private static final String LOGIN_TOKEN = new BigInteger(130, new SecureRandom()).toString(32);

    public MyFragment() {
    }

    /**
     * Stores both strings in the arguments Bundle so onCreate can restore them after the fragment
     * is recreated.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the two login broadcasts sent by loginCallback and switches the views to the
     * logged-in layout. The OAuth action carries a nickname and avatar URL, while the OpenAccount
     * action carries only a mobile number that is shown as the name.
     */
    class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the token, or with one from another process, is ignored before any
            // view is touched.
            if (!LOGIN_TOKEN.equals(intent.getStringExtra(EXTRA_LOGIN_TOKEN))) {
                return;
            }
            String action = intent.getAction();
            String username = "";
            if ("broadcast_refresh_action_oauth".equals(action)) {
                // The extra key is "nike", matching what loginCallback puts; renaming one side
                // without the other yields a null name.
                username = intent.getStringExtra("nike");
                String avatarUrl = intent.getStringExtra("avatarUrl");
                Glide.with(context).load(avatarUrl).into(mAvatarImageView);
            } else if ("broadcast_refresh_action_open".equals(action)) {
                username = intent.getStringExtra("mobile");
            }
            mLoginInfo.setText(username);
            mLoginInfo.setVisibility(View.VISIBLE);
            mLoginStateTv.setVisibility(View.GONE);
            mLogoutLinearLayout.setVisibility(View.VISIBLE);
            // Reports the analytics event only after the token check has passed.
            MobclickAgent.onEvent(getActivity(), "login_success");
        }
    }

    private LoginStateReceiver loginReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }

        IntentFilter oauthFilter = new IntentFilter("broadcast_refresh_action_oauth");
        IntentFilter openAccountFilter = new IntentFilter("broadcast_refresh_action_open");
        loginReceiver = new LoginStateReceiver();
        // The same receiver instance is registered under two filters; it reads getAction to tell
        // the two apart.
        getActivity().registerReceiver(loginReceiver, oauthFilter);
        getActivity().registerReceiver(loginReceiver, openAccountFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unregisterReceiver call removes every filter registered for this receiver, so both
        // actions stop here.
        getActivity().unregisterReceiver(loginReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing fast here means code that later relies on mListener can assume the host
            // implements the interface.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initData() {
        // Totals the external and internal cache directories. The label is only computed here, so
        // it shows stale data until initData runs again.
        long fileSize = FileUtils.getFolderSize(AppContext.getInstance().getExternalCacheDir()) +
                FileUtils.getFolderSize(AppContext.getInstance().getCacheDir());
        String formatSize = FileSizeUtils.format(fileSize);
        mAppCacheSize.setText(getString(R.string.app_cache, formatSize));
    }

    @Override
    protected void initViews() {
        // 判断用户是否登录
        if (UserConfig.getInstance().isLoggedIn()) {
            // Restores the logged-in layout from persisted UserConfig values, with no call to the
            // account service.
            loggedIn = true;
            mLoginInfo.setVisibility(View.VISIBLE);
            mLoginInfo.setText(UserConfig.getInstance().getNickName());
            Glide.with(this).load(UserConfig.getInstance().getAvatarUrl()).into(mAvatarImageView);
            mLogoutLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // Only the hint and logout row change here; mLoginInfo keeps its layout-defined
            // visibility.
            loggedIn = false;
            mLoginStateTv.setVisibility(View.VISIBLE);
            mLogoutLinearLayout.setVisibility(View.GONE);
        }

        // The version text is a fixed literal passed into the string resource, not read from the
        // package info.
        mAppVersionTv.setText(getString(R.string.app_version, "1.0.4"));

        // 退出登录
        mLogoutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog performs the logout; clicking the row does not change state by
                // itself.
                showLogoutDialog();
            }
        });

        // 登录
        mLoginStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login UI; the result arrives asynchronously in loginCallback.
                showLogin();
                MobclickAgent.onEvent(getActivity(), "login_click");
            }
        });

        mLoginInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // 我的购物车
        mMyCartLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cart display is delegated entirely to TradeManager, using the host activity.
                TradeManager.getInstance().showCart(getActivity());
            }
        });

        // 清空缓存
        mCleanCacheLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm click turns this same dialog into a success dialog instead of
                // dismissing it. Clearing its confirm listener keeps a second click from clearing
                // the cache again.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("清空缓存")
                        .setCancelText("取消")
                        .setConfirmText("清空")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Both cache locations summed in initData are cleared, then the
                                // size label is blanked instead of being recomputed.
                                CacheUtils.clearAppCache();
                                CacheUtils.clearExternalCache();
                                mAppCacheSize.setText("");
                                sDialog.setTitleText("清除成功!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Cancel closes the dialog without touching the cache.
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
        });
        // 检查更新
        mCheckUpdateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upgrade check and any resulting UI are left to the Beta SDK.
                Beta.checkUpgrade();
            }
        });
        // 关于app
        mAboutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutAppActivity.start(getActivity());
            }
        });

        // Each order tab passes its own index: 0 for all, 1 unpay, 2 unsend, 3 unreceive, 4
        // uncomment. Changing a tab's number changes which list TradeManager opens.
        mMyOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeManager.getInstance().showOrders(getActivity(), 0, true);
            }
        });

        mMyOrderUncomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeManager.getInstance().showOrders(getActivity(), 4, true);
            }
        });

        mMyOrderUnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeManager.getInstance().showOrders(getActivity(), 1, true);
            }
        });

        mMyOrderUnreceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeManager.getInstance().showOrders(getActivity(), 3, true);
            }
        });

        mMyOrderUnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeManager.getInstance().showOrders(getActivity(), 2, true);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * The account service is looked up on every call and stored in accountService so the confirm
     * listener below can use it.
     */
    public void showLogoutDialog() {
        // 先获取账号服务
        accountService = OpenAccountSDK.getService(OpenAccountService.class);

        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("退出登录")
                .setCancelText("取消")
                .setConfirmText("确认退出")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Both logout callbacks are empty, so the result of the SDK logout is not
                        // observed.
                        accountService.logout(getActivity(), new LogoutCallback() {
                            @Override
                            public void onFailure(int code, String message) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        // Local state is reset right after logout is requested, without waiting
                        // for onSuccess or onFailure.
                        resetLoginState();
                        sDialog.setTitleText("退出成功!")
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Reverses the logged-in layout from initViews and LoginStateReceiver, and clears the
     * persisted flag. It leaves the saved nickname, avatar and mobile in UserConfig as they are.
     */
    public void resetLoginState() {
        loggedIn = false;
        UserConfig.getInstance().setLoggedIn(false);
        Glide.with(this).load("").into(mAvatarImageView);
        mLoginInfo.setText("");
        mLoginStateTv.setVisibility(View.VISIBLE);
        mLoginInfo.setVisibility(View.GONE);
        mLogoutLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Any exception thrown while opening the login page is logged and swallowed, so a login tap
     * can fail without visible feedback.
     */
    public void showLogin() {
        // 先获取登陆服务
        OpenAccountUIService service = OpenAccountSDK.getService(OpenAccountUIService.class);
        try {
            // 拉起登录页面
            service.showLogin(getActivity(), loginCallback);
        } catch (Exception e) {
            Log.e("MyFragment", "error", e);
        }
    }

    /**
     * Picks the login path by which key the session's extra info holds. An "oauth_other_info"
     * entry means the OAuth result, with nick and avatarUrl read directly from the map. Otherwise
     * it reads the "openaccount_other_info" map for a mobile number. Each successful path saves to
     * UserConfig and then broadcasts to LoginStateReceiver.
     */
    private LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onSuccess(OpenAccountSession session) {
            Map<String, Object> extParams = session.getOtherInfo();
            // If the session carries no extra info, neither branch runs and no state or view
            // changes.
            if (null != extParams) {

                /* 通过 OAuth 授权的返回结果 */
                if (extParams.get("oauth_other_info") != null) {
                    // Both values are read with toString and then checked for emptiness below.
                    String nick = session.getOtherInfo().get("nick").toString();
                    String avatarUrl = session.getOtherInfo().get("avatarUrl").toString();
                    String id = session.getUser().id;
                    String openId = session.getUser().openId;

                    // Both the nickname and the avatar URL must be non-empty for this path to
                    // count as logged in. If either is empty, nothing is saved and no broadcast is
                    // sent.
                    if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(avatarUrl)) {
                        UserConfig.getInstance().saveUserInfo(nick, avatarUrl, id, openId);
                        UserConfig.getInstance().setLoggedIn(true);
                        loggedIn = true;
                        Intent intent = new Intent("broadcast_refresh_action_oauth");
                        intent.putExtra("nike", nick);
                        intent.putExtra("avatarUrl", avatarUrl);
                        intent.putExtra(EXTRA_LOGIN_TOKEN, LOGIN_TOKEN);
                        // Limiting the intent to this package, together with the token, means only
                        // this app's receiver gets it.
                        intent.setPackage(getActivity().getPackageName());
                        getActivity().sendBroadcast(intent);
                    } else {
                        loggedIn = false;
                    }
                }
                /* 通过OpenAccount授权登陆的返回结果 */
                else {
                    // The value is cast to HashMap, so a different Map type stored under this key
                    // throws ClassCastException here.
                    HashMap map = (HashMap) extParams.get("openaccount_other_info");
                    if (map != null) {
                        String mobile = (String) map.get("mobile");
                        // The login counts only with a non-empty mobile, which is also the text
                        // LoginStateReceiver shows as the name.
                        if (!TextUtils.isEmpty(mobile)) {
                            UserConfig.getInstance().setMobileNumber(mobile);
                            UserConfig.getInstance().setLoggedIn(true);
                            Intent intent = new Intent("broadcast_refresh_action_open");
                            intent.putExtra("mobile", mobile);
                            intent.putExtra(EXTRA_LOGIN_TOKEN, LOGIN_TOKEN);
                            intent.setPackage(getActivity().getPackageName());
                            getActivity().sendBroadcast(intent);
                            loggedIn = true;
                        } else {
                            // A missing map leaves loggedIn unchanged; only an empty mobile sets
                            // it to false.
                            loggedIn = false;
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int code, String message) {
            // Failures are only logged; no view or UserConfig state changes.
            Log.e("MyFragment", "登录失败 code = " + code + " message = " + message);
        }
    };

    /**
     * 注册回调接口实例，用来接收注册结果
     */
    private final static LoginCallback registerCallback = new LoginCallback() {

        // Logs the nickname when the session user has one, otherwise the user id; it changes no
        // state.
        @Override
        public void onSuccess(OpenAccountSession session) {
            // 获取授权信息
            if (session.getUser().nick == null) {
                Log.e("MyFragment", "用户" + "UserId : " + session.getUserId());
            } else {
                Log.e("MyFragment", "用户" + "UserId : " + session.getUser().nick);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.e("MyFragment", "注册失败 code = " + code + " message = " + msg);
        }
    };

    /**
     * 修改账号信息回调
     */
    private final static LoginCallback updateAccountCallback = new LoginCallback() {
        // Same logic as registerCallback; only the failure log message differs.
        @Override
        public void onSuccess(OpenAccountSession session) {
            // 获取授权信息
            if (session.getUser().nick == null) {
                Log.e("MyFragment", "用户" + "UserId : " + session.getUserId());
            } else {
                Log.e("MyFragment", "用户" + "UserId : " + session.getUser().nick);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.e("MyFragment", "修改账户信息失败 code = " + code + " message = " + msg);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding the host activity.
        mListener = null;
    }


    /**
     * Declares no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }
}
