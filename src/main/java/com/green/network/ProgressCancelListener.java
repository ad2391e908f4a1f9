package com.green.network;

/**
 * 进度框被用户取消时的回调
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
