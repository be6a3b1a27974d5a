package top.soldafen.discount.utils;

/**
 * 加载失败时记下失败的加载，点击失败提示时重新执行
 */
public class ErrorRetryHelper {

    private static Runnable failedLoad;

    public static void setFailedLoad(Runnable load) {
        failedLoad = load;
    }

    public static void retry() {
        if (failedLoad != null) {
            failedLoad.run();
        }
    }
}
