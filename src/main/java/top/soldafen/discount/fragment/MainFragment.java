/*
 * Builds the home screen: a title, a pull-to-refresh list of discounted items from a Bmob query,
 * and a banner and five-cell grid that are inflated separately and handed to the list adapter.
 * initData starts three independent loads. Banner and grid data go through HomeDataCache, whose
 * success callbacks send broadcasts that RefreshReceiver turns into showBanner or showHeader
 * calls, while the item query's result is rendered directly by showShoppingList. The views built
 * in initViews must exist before those callbacks arrive. Pull-to-refresh waits one second, reloads
 * only the cache data that is missing, and reruns the item query; a failed query shows an error
 * hint instead.
 */
package top.soldafen.discount.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import top.soldafen.discount.R;
import top.soldafen.discount.activity.MainListActivity;
import top.soldafen.discount.adapter.ShoppingItemAdapter;
import top.soldafen.discount.base.BaseFragment;
import top.soldafen.discount.callback.LoadCallback;
import top.soldafen.discount.data.HomeDataCache;
import top.soldafen.discount.data.TradeManager;
import top.soldafen.discount.model.BannerUrl;
import top.soldafen.discount.model.MainImageUrl;
import top.soldafen.discount.model.ShoppingItemList;
import top.soldafen.discount.utils.ErrorRetryHelper;
import top.soldafen.discount.view.ImageTextView;
import top.soldafen.scaleview.ScaleFrameLayout;
import top.soldafen.scaleview.ScaleGridLayout;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    ScaleTextView mMainTitle;
    @BindView(R.id.rv_main)
    RecyclerView mMainRecyclerView;
    @BindView(R.id.linear_loading_main)
    ScaleLinearLayout mMainLoading;
    @BindView(R.id.linear_loading_error)
    ScaleLinearLayout mLoadingErrorHint;
    @BindView(R.id.swipe_refresh_list)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * The five grid cells are looked up inside headerGrid in initViews rather than bound by
     * annotation, because headerGrid is inflated apart from the fragment layout.
     */
    ImageTextView dailyItem;

    ImageTextView nineItem;

    ImageTextView twentyNineItem;

    ImageTextView mobileItem;

    ImageTextView cleanItem;

    /**
     * Becomes true after the first successful item query, so showShoppingList builds and attaches
     * the adapter and listeners only once; later calls only hand the new list to adapter.a.
     */
    private boolean initialized;

    private ShoppingItemAdapter adapter;
    /**
     * Replaced as a whole by each successful query, never merged; the click handlers index it by
     * position.
     */
    private List<ShoppingItemList> shoppingItems = new ArrayList<>();

    /**
     * Snapshot taken from HomeDataCache in showHeader; bindHeaderItems reads indices 0 to 4.
     */
    private List<MainImageUrl> mainImageUrls;
    /**
     * Snapshot taken in showBanner; the page-click listener indexes this same list.
     */
    private List<BannerUrl> bannerUrls;

    private ConvenientBanner banner;
    private ScaleGridLayout headerGrid;
    private ScaleFrameLayout bannerLayout;

    private String param1;
    private String param2;
    private OnFragmentInteractionListener listener;

    /**
     * Non-null only while registered; registerRefreshReceivers checks it so a repeated initData
     * does not register twice.
     */
    private RefreshReceiver refreshReceiver;


    /**
     * Puts both strings in the arguments bundle under "param1" and "param2", where onCreate reads
     * them back, so they survive the fragment being re-created.
     */
    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so any input has to
     * travel in the arguments bundle set by newInstance.
     */
    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement
        // OnFragmentInteractionListener; onDetach drops the reference again.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The receiver is registered before the loads start so the broadcasts sent from their success
     * callbacks have a listener; the loads run independently, so banner, grid and list may appear
     * in any order.
     */
    @Override
    protected void initData() {
        //注册刷新广播
        registerRefreshReceivers();
        //加载顶部banner图
        loadBannerData();
        //加载中部九宫格
        loadHeaderData();
        //加载商品列表
        loadShoppingItems();
    }

    private void registerRefreshReceivers() {
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshReceiver();
            // One receiver instance handles both actions; onReceive tells them apart by the intent
            // action.
            getActivity().registerReceiver(refreshReceiver, new IntentFilter("broadcast_refresh_banner"));
            getActivity().registerReceiver(refreshReceiver, new IntentFilter("broadcast_refresh_header"));
        }
    }

    private void loadHeaderData() {
        // On success the broadcast leads to showHeader, which binds only when the loaded flag is
        // true; a failure leaves the flag false, which makes a later pull-to-refresh reload the
        // grid images.
        HomeDataCache.loadMainImages(new LoadCallback() {
            @Override
            public void onSuccess() {
                getActivity().sendBroadcast(new Intent("broadcast_refresh_header"));
                HomeDataCache.setLoaded(true);
            }

            @Override
            public void onFailure() {
                HomeDataCache.setLoaded(false);
            }

        });
    }

    private void loadBannerData() {
        // Failures are ignored here; pull-to-refresh reloads banners whenever the cache returns
        // null or an empty list.
        HomeDataCache.loadBanners(new LoadCallback() {
            @Override
            public void onSuccess() {
                getActivity().sendBroadcast(new Intent("broadcast_refresh_banner"));
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void showBanner() {
        // Taken from the cache before configuring, so the click listener below indexes the same
        // list the pages were built from.
        bannerUrls = HomeDataCache.getBanners();
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，
        banner.a(new com.bigkoo.convenientbanner.b.a_2() {
                    @Override
                    public Object a() {
                        return createHolder();
                    }

                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, bannerUrls)
                .a(5000L)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .a(new int[]{R.drawable.ic_point, R.drawable.ic_point_select})
                //设置指示器的方向
                .a(ConvenientBanner.b_2.ALIGN_PARENT_RIGHT)
                .a(new com.bigkoo.convenientbanner.c.b_2() {
                    @Override
                    public void a(int position) {
                        // The clicked position indexes bannerUrls; the detail opens with an empty
                        // description and the banner's item URL.
                        TradeManager.getInstance().openDetail(getActivity(), "", bannerUrls.get(position).getItemUrl());
                    }
                });
    }

    @Override
    protected void initViews() {
        mMainTitle.setText(getString(R.string.app_name));
        // The loading panel stays visible until showShoppingList or showLoadingError hides it.
        mMainLoading.setVisibility(View.VISIBLE);
        mLoadingErrorHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry helper is also given loadShoppingItems through addFailedLoad in
                // showLoadingError.
                ErrorRetryHelper.retry();
            }
        });
        mSwipeRefresh.setOnRefreshListener(refreshListener);
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_color));

        // Inflated with no parent because they are not attached here; showShoppingList passes them
        // to the list adapter.
        headerGrid = (ScaleGridLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_grid_top, null);
        bannerLayout = (ScaleFrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_banner, null);
        banner = (ConvenientBanner) bannerLayout.findViewById(R.id.convenientBanner);
        dailyItem = (ImageTextView) headerGrid.findViewById(R.id.tv_main_daily);
        nineItem = (ImageTextView) headerGrid.findViewById(R.id.tv_main_9);
        twentyNineItem = (ImageTextView) headerGrid.findViewById(R.id.tv_main_29);
        cleanItem = (ImageTextView) headerGrid.findViewById(R.id.tv_main_clean);
        mobileItem = (ImageTextView) headerGrid.findViewById(R.id.tv_main_mobile);

        dailyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each cell passes a fixed index and its current label to MainListActivity.start
                // and logs its own analytics event; the indices are 0 daily, 1 nine, 2
                // twenty-nine, 3 mobile and 4 clean, so clean (4) and mobile (3) do not follow
                // their setup order here.
                MainListActivity.start(getActivity(), 0, dailyItem.getTextContent());
                MobclickAgent.onEvent(getActivity(), "left");
            }
        });
        nineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainListActivity.start(getActivity(), 1, nineItem.getTextContent());
                MobclickAgent.onEvent(getActivity(), "left_top");
            }
        });
        twentyNineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainListActivity.start(getActivity(), 2, twentyNineItem.getTextContent());
                MobclickAgent.onEvent(getActivity(), "right_top");
            }
        });
        cleanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainListActivity.start(getActivity(), 4, cleanItem.getTextContent());
                MobclickAgent.onEvent(getActivity(), "right_down");
            }
        });
        mobileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainListActivity.start(getActivity(), 3, mobileItem.getTextContent());
                MobclickAgent.onEvent(getActivity(), "left_down");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 界面销毁时注销刷新广播，重建界面时 initData 会重新注册
        getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to an activity it is no longer attached to.
        listener = null;
    }

    /**
     * 从Bmob里查找默认条目
     */
    public void loadShoppingItems() {
        // Called from initData, the refresh handler and the retry helper; each call issues a fresh
        // query whose result replaces the previous list.
        BmobQuery<ShoppingItemList> query = new BmobQuery<>();
        //按更新时间、优惠额度降序，价格升序排序
        query.order("-updatedAt,-coupon,nowPrice");
        //只查有优惠额度的条目
        query.addWhereGreaterThan("coupon", 0);
        // Only the first 40 rows in the ordering above are fetched.
        query.setLimit(40);
        query.findObjects(new FindListener<ShoppingItemList>() {
            @Override
            public void done(List<ShoppingItemList> object, BmobException e) {
                // Success swaps in the whole list and renders it; failure swaps the loading panel
                // for the error hint and queues this query for retry.
                if (e == null) {
                    Log.i("bmob", "查询成功：共" + object.size() + "条数据。");
                    shoppingItems = object;
                    showShoppingList();
                } else {
                    Log.i("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                    showLoadingError();
                }
            }
        });
    }

    /**
     * Creates an adapter when no query has succeeded yet, so the adapter.a calls below always have
     * a target even before showShoppingList has run.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (adapter == null) {
                adapter = new ShoppingItemAdapter(shoppingItems);
            }

            adapter.a(false);

            // new Handler() binds to the calling thread's looper; onRefresh comes from the UI
            // thread, so run() executes there one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Grid images are reloaded only while the loaded flag is false; on success the
                    // grid is bound directly through showHeader rather than through a broadcast.
                    if (!HomeDataCache.isLoaded()) {
                        HomeDataCache.loadMainImages(new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                HomeDataCache.setLoaded(true);
                                showHeader();
                                mSwipeRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }

                    // The query is asynchronous, so adapter.a(shoppingItems) below receives the
                    // list held before this refresh; the new result reaches the adapter through
                    // showShoppingList.
                    loadShoppingItems();

                    // Null and empty are treated alike: either one triggers a banner reload whose
                    // success calls showBanner directly.
                    if (HomeDataCache.getBanners() == null || HomeDataCache.getBanners().size() == 0) {
                        HomeDataCache.loadBanners(new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                showBanner();
                                mSwipeRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });

                    }

                    adapter.a(shoppingItems);
                    // Stops the spinner without waiting for the reloads started above; their
                    // success callbacks also stop it when they finish.
                    mSwipeRefresh.setRefreshing(false);
                    adapter.a(true);
                }
            }, 1000);
        }
    };

    private void showLoadingError() {
        mMainLoading.setVisibility(View.GONE);
        mLoadingErrorHint.setVisibility(View.VISIBLE);
        // Adds loadShoppingItems to the retry helper on every failed query.
        ErrorRetryHelper.addFailedLoad(this::loadShoppingItems);
    }

    private void showHeader() {
        // Binding is skipped while the loaded flag is false, so a broadcast arriving before the
        // flag is set leaves the grid unchanged.
        mainImageUrls = HomeDataCache.getMainImages();
        if (HomeDataCache.isLoaded()) {
            bindHeaderItems();
        }
    }

    /**
     * Maps cache entries by index: 0 daily, 1 nine, 2 twenty-nine, 3 mobile, 4 clean; the list
     * needs at least five entries, and List.get throws IndexOutOfBoundsException with fewer.
     */
    private void bindHeaderItems() {
        MainImageUrl m1 = mainImageUrls.get(0);
        MainImageUrl m2 = mainImageUrls.get(1);
        MainImageUrl m3 = mainImageUrls.get(2);
        MainImageUrl m4 = mainImageUrls.get(3);
        MainImageUrl m5 = mainImageUrls.get(4);
        dailyItem.setImageUrl(m1.getImage());
        dailyItem.setTextContent(m1.getText());
        nineItem.setImageUrl(m2.getImage());
        nineItem.setTextContent(m2.getText());
        twentyNineItem.setImageUrl(m3.getImage());
        twentyNineItem.setTextContent(m3.getText());
        mobileItem.setImageUrl(m4.getImage());
        mobileItem.setTextContent(m4.getText());
        cleanItem.setImageUrl(m5.getImage());
        cleanItem.setTextContent(m5.getText());
    }


    private void showShoppingList() {
        // Hiding the error hint here also clears it after a successful retry.
        mMainLoading.setVisibility(View.GONE);
        mLoadingErrorHint.setVisibility(View.GONE);
        // The first success builds the adapter, passes it 5 through adapter.b, adds the banner and
        // grid views, attaches it with a vertical LinearLayoutManager and registers the item and
        // child click listeners.
        if (!initialized) {
            adapter = new ShoppingItemAdapter(shoppingItems);
            adapter.b(5);
            //添加banner布局和九宫格布局到adapter
            adapter.b(bannerLayout);
            adapter.b(headerGrid);
            mMainRecyclerView.setAdapter(adapter);
            mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mMainRecyclerView.addOnItemTouchListener(new com.chad.library.a.a.b.b_2() {
                @Override
                public void e(com.chad.library.a.a.a_2 adapter, View view, int position) {
                    // The click position indexes shoppingItems directly to pick the description
                    // and product URL.
                    TradeManager.getInstance().openDetail(getActivity(),
                            shoppingItems.get(position).getItemDescription(),
                            shoppingItems.get(position).getUrl());
                }
            });

            mMainRecyclerView.addOnItemTouchListener(new com.chad.library.a.a.b.a_2() {
                @Override
                public void e(com.chad.library.a.a.a_2 adapter, View view, int position) {
                    ShoppingItemList itemList = shoppingItems.get(position);
                    // Routes by view id: btn_coupon opens the coupon URL, btn_buy the product URL,
                    // and any other id does nothing.
                    switch (view.getId()) {
                        case R.id.btn_coupon:
                            TradeManager.getInstance().openDetail(getActivity(),
                                    itemList.getItemDescription(), itemList.getCouponUrl());
                            break;
                        case R.id.btn_buy:
                            TradeManager.getInstance().openDetail(getActivity(),
                                    itemList.getItemDescription(), itemList.getUrl());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            adapter.a(shoppingItems); // 刷新后把新查到的商品交给列表
        }
        // Set only after setup, so later calls take the else branch.
        initialized = true;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
    }

    //banner和九宫格刷新广播接收器
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calls showBanner or showHeader by action and ignores any other action; a receiver
            // registered without a handler runs on the main thread, so it can update views.
            if ("broadcast_refresh_banner".equals(intent.getAction())) {
                showBanner();
                Log.e("DBG", "刷新showBanner");
            } else if ("broadcast_refresh_header".equals(intent.getAction())) {
                showHeader();
                Log.e("DBG", "刷新showHeader");
            }
        }
    }

    //banner holder
    public class BannerImageHolder implements com.bigkoo.convenientbanner.b.b_2<BannerUrl> {
        /**
         * Set by a(Context) so the second a method can load into the same view.
         */
        private ImageView imageView;

        @Override
        public View a(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void a(Context context, int position, BannerUrl data) {
            // Loads the banner's picture URL into the view made by a(Context); position is not
            // used.
            Glide
                    .with(context)
                    .load(data.getPicUrl())
                    .into(imageView);
        }
    }
}
