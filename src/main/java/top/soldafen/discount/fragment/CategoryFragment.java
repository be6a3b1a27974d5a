/*
 * Category screen: fetches all shopping items with one Bmob query, groups them by category, and
 * shows the category names in a left list and a pinned-section list of headers and items on the
 * right. While the query runs only a loading hint is visible; on failure an error hint appears and
 * the reload is handed to ErrorRetryHelper, which tapping the hint triggers. Tapping a left entry
 * jumps the right list to that category's header, and when the right list stops or flings, the
 * left selection follows the first visible row. categoryNames, categoryItemsMap, rightItems and
 * sectionPositions are rebuilt together on each successful load and must stay in step.
 */
package top.soldafen.discount.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.soldafen.discount.R;
import top.soldafen.discount.base.BaseFragment;
import top.soldafen.discount.data.TradeManager;
import top.soldafen.discount.adapter.CategoryLeftAdapter;
import top.soldafen.discount.model.CategoryItem;
import top.soldafen.discount.model.ShoppingItemList;
import top.soldafen.discount.utils.ErrorRetryHelper;
import top.soldafen.discount.view.PinnedSectionListView;
import top.soldafen.scaleview.ScaleButton;
import top.soldafen.scaleview.ScaleLinearLayout;
import top.soldafen.scaleview.ScaleTextView;

public class CategoryFragment extends BaseFragment {

    private OnFragmentInteractionListener listener;
    
    private List<ShoppingItemList> shoppingItems; // 获取到的所有商品信息
    private HashMap<String, List<ShoppingItemList>> categoryItemsMap; // 不同分类下面的所有商品信息
    private int scrollPosition; // 滑动时，右侧列表的第一项索引
    private CategoryLeftAdapter leftAdapter; // 左侧列表适配器
    private String firstParam; 
    private String secondParam; 
    @BindView(R.id.lv_category_left) ListView mCategoryLeftLv; // 左侧列表
    @BindView(R.id.lv_category_right) PinnedSectionListView mCategoryRightLv; // 右侧列表
    @BindView(R.id.linear_loading_main) ScaleLinearLayout mMainLoading; // 正在加载提示
    @BindView(R.id.linear_loading_error) ScaleLinearLayout mLoadingErrorHint; // 加载失败提示
    @BindView(R.id.tv_title) ScaleTextView mMainTitle; // 页面主要标题
    @BindView(R.id.view_category_space) View mSpaceView; // 空白占位
    /**
     * Flat rows of the right list: for each category a type-0 header followed by its type-1 items;
     * right-list positions index straight into this list.
     */
    private List<CategoryItem> rightItems = new ArrayList<>(); // 右侧列表中的组目、条目信息
    private List<String> categoryNames = new ArrayList<>(); // 获取到的含有的类目名目
    /**
     * Row index in rightItems of each category header, in the same order as categoryNames, so left
     * position i maps to sectionPositions.get(i).
     */
    private List<Integer> sectionPositions = new ArrayList<>(); // 右边组目的位置
    
    /**
     * Only the map is created here; the three lists come from their field initializers, so all
     * four exist before any load.
     */
    public CategoryFragment() {
        categoryItemsMap = new HashMap<>();
    }

    /**
     * Arguments are stored under "param1" and "param2" and read back in onCreate.
     */
    public static CategoryFragment newInstance(String param1, String param2) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnFragmentInteractionListener; any other context
        // fails attachment with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initViews() { // 初始化界面
        mMainTitle.setText(getString(R.string.my_category_title));
       // 在数据加载完成之前，只显示一个加载中...的提示
        mMainLoading.setVisibility(View.VISIBLE);
        // 点击加载失败的提示时重试
        mLoadingErrorHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry action is the one showLoadError registers through addFailedLoad.
                ErrorRetryHelper.retry();
            }
        });
        
        // 联网获取商品分类下商品信息
        loadCategories();
    }

    @Override
    protected void initData() {
        
    }

    /**
     * 查询所有的商品信息
     */
    private void loadCategories() {
        // The query has no filter, so every ShoppingItemList row it returns is loaded in one go;
        // the listener touches bound views, so this must run after binding, which initViews
        // guarantees.
        BmobQuery<ShoppingItemList> query = new BmobQuery<>();
        query.findObjects(new FindListener<ShoppingItemList>() {
            @Override
            public void done(List<ShoppingItemList> list, BmobException e) {
                if (e == null) {
                    Log.i("bmob", "查询成功：共" + list.size() + "条数据。");
                    shoppingItems = list;
                    showCategories();
                } else {
                    Log.i("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                    showLoadError();
                }
            }
        });

    }

    /**
     * 显示商品分类加载失败提示
     */
    private void showLoadError() {
        mMainLoading.setVisibility(View.GONE);
        mLoadingErrorHint.setVisibility(View.VISIBLE);
        // Passes loadCategories to ErrorRetryHelper as the action to run when a retry is
        // requested.
        ErrorRetryHelper.addFailedLoad(this::loadCategories);
    }

    /**
     * 显示商品分类
     */
    private void showCategories() {
        mMainLoading.setVisibility(View.GONE);
        mLoadingErrorHint.setVisibility(View.GONE);
        mSpaceView.setVisibility(View.VISIBLE); // 让顶部出现一些空白
        // With no items the hints are hidden but no adapters are set, so both lists stay empty.
        if (shoppingItems == null || shoppingItems.size() == 0) {
            return;
        }
        // 重新加载时先清空上次的分类和条目
        categoryItemsMap.clear();
        categoryNames.clear();
        rightItems.clear();
        sectionPositions.clear();
        // 将对应商品添加对应的分类
        for (ShoppingItemList item : shoppingItems) {
            String category = item.getCategory();
            List<ShoppingItemList> tempItems;
            //所有的分类名
            if(categoryItemsMap.containsKey(category)) {
                tempItems = categoryItemsMap.get(category);
            } else {
                tempItems = new ArrayList<>();
                // A name is added only the first time its category is seen, so categoryNames keeps
                // first-appearance order; items in categories A, B, A give names [A, B], with A
                // holding two items.
                categoryNames.add(category);
            }
            tempItems.add(item);
            // For a known category this puts back the same list object, so the map only changes on
            // the first put.
            categoryItemsMap.put(category, tempItems);
        }
        
        // 右边商品列表设置适配器
        mCategoryRightLv.setAdapter(new CategoryAdapter(getActivity()));
        
        // 右边商品列表设置点击监听器
        mCategoryRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CategoryItem item = rightItems.get(i);
                // Header rows are type 0 and do nothing on tap; only type-1 item rows open the
                // detail screen, titled with the item's description.
                if(item.getType() == 1) {
                    String title = item.getShoppingItem().getItemDescription();
                    String url = item.getShoppingItem().getUrl();
                    TradeManager.getInstance().openDetail(getActivity(), title, url);
                }
            }
        });
        
        // 右边商品列表设置滑动监听器
        mCategoryRightLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Touch scrolling is ignored; the left list is synced when scrolling stops or a
                // fling starts.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 同步左边被选中的商品类型         
                        syncLeftSelection();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        // 同步左边被选中的商品类型    
                        syncLeftSelection();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only records the first visible row; the left list is updated later from
                // onScrollStateChanged.
                CategoryFragment.this.scrollPosition = firstVisibleItem;  // 滑动时右侧第一个可见项的索引
            }
        });
        
        // 左边列表设置适配器
        leftAdapter = new CategoryLeftAdapter(categoryNames, getActivity());
        mCategoryLeftLv.setAdapter(leftAdapter);
        
        // 左边边列表添加监听器
        mCategoryLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Left position i matches categoryNames index i, and sectionPositions holds that
            // category's header row; with categories of 2 and 3 items, headers sit at rows 0 and
            // 3, so tapping the second name selects row 3.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 左边列表点击后更新选中商品类型样式  
                leftAdapter.setSelectedPosition(i); 
                // 右边列表跳转到对应商品类型值
                mCategoryRightLv.setSelection(sectionPositions.get(i)); 
            }
        });
    }

    /**
     * 设置右边列表滑动时左边被选中的商品分类
     */
    private void syncLeftSelection() {
        // Picks the last header at or above the first visible row: the loop stops at the first i
        // whose next header starts below scrollPosition, otherwise it ends on the last category.
        // With headers at 0, 3, 7 and scrollPosition 5, i=0 passes (3 is not above 5) and i=1
        // stops (7 > 5), selecting the second category; with no sections the loop is skipped and
        // index 0 is selected.
        int i = 0;
        for (i = 0; i < (sectionPositions == null ? 0 : sectionPositions.size()-1); i++) {
            if(sectionPositions.get(i+1) > scrollPosition) {
                break;
            }
        }
        if(leftAdapter != null) {
            leftAdapter.setSelectedPosition(i); // 同步左边选中项的样式
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
    }

    /**
     * Adapter for the right list that serves rows from the fragment's rightItems and reports
     * type-0 header rows as pinned sections.
     */
    class CategoryAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {

        private Context context; 
        
        CategoryAdapter(Context context) {
            this.context = context;
            // buildItems appends to rightItems and sectionPositions, so it relies on
            // showCategories having cleared them just before the adapter is created.
            buildItems();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        void buildItems() { // 构建目录和分类以及一般项目信息
            int i = 0;  
            Log.i("CategoryFragment", "Size:" + categoryNames.size());
            for (String category : categoryNames) {   // 对每一个商品分类
                // Type 0 marks a header row and type 1 an item row; getItemViewType returns this
                // value directly.
                CategoryItem category_title_entry = new CategoryItem(0);  // 分类的标题
                category_title_entry.setTitle(category);
                sectionPositions.add(i); // 记录目录的位置信息
                List<ShoppingItemList> sub_entries = categoryItemsMap.get(category); // 该分类下的所有商品
                rightItems.add(category_title_entry); // 先添加商品类型
                // i counts rows added so far, so the next header's position is this header plus
                // all of its items.
                ++i;
                // 添加分类下所有商品的信息
                for (ShoppingItemList info : sub_entries) {
                    ++i;
                    CategoryItem sub_item = new CategoryItem(1);
                    sub_item.setShoppingItem(info);
                    rightItems.add(sub_item);
                }
            }
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return (viewType == 0);
        }

        @Override
        public int getCount() {
            return rightItems == null ? 0 : rightItems.size();
        }

        @Override
        public int getViewTypeCount() {
            // Has to cover both values getItemViewType returns, 0 and 1, because ListView recycles
            // views by type.
            return 2;
        }

        public CategoryItem getEntry(int position) {
            return rightItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return rightItems.get(position).getType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) { // 标题类型
                ViewHolder holder;
                // ListView only hands back a convertView of the same view type, so the holder in
                // its tag already points at this layout's views.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.item_category_title, null);
                    holder.titleView = (ScaleTextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.titleView.setText(getEntry(position).getTitle());
            } else { // 商品类型
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.item_category, null);
                    holder.titleView = (ScaleTextView) convertView.findViewById(R.id.tv_title);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.iv_content);
                    holder.couponButton = (ScaleButton) convertView.findViewById(R.id.btn_coupon);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.titleView.setText(getEntry(position).getShoppingItem().getItemDescription());
                // Loads the image as a centre-cropped bitmap; Glide replaces any earlier request
                // on the recycled ImageView, so old images do not land on a reused row.
                Glide.with(parent.getContext()) .load(getEntry(position).getShoppingItem().getImageUrl())
                        .asBitmap() .centerCrop() .into(holder.imageView);
                
                String couponUrl = getEntry(position).getShoppingItem().getCouponUrl();
                String title = getEntry(position).getShoppingItem().getItemDescription();
                int coupon = getEntry(position).getShoppingItem().getCoupon();
                // The coupon button shows only when there is both a coupon URL and a non-zero
                // amount; hiding it in the other case also clears a button left visible on a
                // recycled row.
                if(TextUtils.isEmpty(couponUrl) || coupon == 0) {
                    holder.couponButton.setVisibility(View.GONE);
                } else {
                    // The coupon amount fills the format argument of the coupon string resource.
                    holder.couponButton.setText(getString(R.string.category_item_coupon, coupon));
                    holder.couponButton.setVisibility(View.VISIBLE);
                    // A new listener is set on each bind, so a recycled button opens this row's
                    // coupon URL and not the previous row's.
                    holder.couponButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TradeManager.getInstance().openDetail(getActivity(), title, couponUrl);
                        }
                    });
                }
            }
            return convertView;
        }

        private class ViewHolder {
            ScaleTextView titleView;
            ImageView imageView;
            ScaleButton couponButton;
        }
    }
}
