/*
 * Result signal for an asynchronous load that reports success or failure without carrying data.
 */
package top.soldafen.discount.callback;

public interface LoadCallback {
    void onSuccess();

    void onFailure();
}
