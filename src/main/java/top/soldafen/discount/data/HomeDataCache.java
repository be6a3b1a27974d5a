/*
 * Static cache for the home screen's main images and banners, each fetched by a Bmob query over
 * all objects of its type. A successful query replaces the cached list and then calls onSuccess,
 * while a failure keeps the previous list and calls onFailure. The loaders never change the loaded
 * flag; callers set it through setLoaded.
 */
package top.soldafen.discount.data;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import top.soldafen.discount.callback.LoadCallback;
import top.soldafen.discount.model.BannerUrl;
import top.soldafen.discount.model.MainImageUrl;

public class HomeDataCache {
    private static List<MainImageUrl> mainImages;
    private static boolean loaded;
    private static List<BannerUrl> banners;

    /**
     * Null until loadBanners has succeeded at least once.
     */
    public static List<BannerUrl> getBanners() {
        return banners;
    }

    public static List<MainImageUrl> getMainImages() {
        return mainImages;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(boolean loaded) {
        HomeDataCache.loaded = loaded;
    }

    /**
     * The callback must not be null; it is invoked from the query listener once the query
     * completes.
     */
    public static void loadMainImages(final LoadCallback callback) {
        BmobQuery<MainImageUrl> query = new BmobQuery<>();
        query.findObjects(new FindListener<MainImageUrl>() {
            @Override
            public void done(List<MainImageUrl> list, BmobException e) {
                if(e == null) {
                    mainImages = list;
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public static void loadBanners(final LoadCallback callback) {
        BmobQuery<BannerUrl> query = new BmobQuery<>();
        query.findObjects(new FindListener<BannerUrl>() {
            @Override
            public void done(List<BannerUrl> list, BmobException e) {
                if(e == null) {
                    banners = list;
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });

    }

}
