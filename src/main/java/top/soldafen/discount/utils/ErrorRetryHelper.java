/*
 * Process-wide queue of failed loads; retry runs each queued load once, in the order it was added.
 */
package top.soldafen.discount.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载失败时记下失败的加载，点击失败提示时重新执行；几个页面同时失败时一起重试
 */
public class ErrorRetryHelper {

    private static final List<Runnable> failedLoads = new ArrayList<>();

    public static void addFailedLoad(Runnable load) {
        failedLoads.add(load);
    }

    public static void retry() {
        // Copied and cleared first, so a load that queues itself again while running lands in the
        // new queue, not in this loop.
        List<Runnable> loads = new ArrayList<>(failedLoads);
        failedLoads.clear();
        for (Runnable load : loads) {
            load.run();
        }
    }
}
