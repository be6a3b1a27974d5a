/*
 * Empties the app's internal and external cache folders through AppContext, deleting their
 * contents depth-first while keeping the folders themselves.
 */
package top.soldafen.discount.utils;

import java.io.File;

public class CacheUtils {

    // 清空应用的缓存目录
    public static void clearAppCache() {
        deleteChildren(AppContext.getInstance().getCacheDir());
    }

    // 清空应用的外部缓存目录
    public static void clearExternalCache() {
        deleteChildren(AppContext.getInstance().getExternalCacheDir());
    }

    private static void deleteChildren(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty folder; a failed delete
            // is ignored.
            deleteChildren(file);
            file.delete();
        }
    }
}
