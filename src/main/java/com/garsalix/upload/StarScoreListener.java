/*
 * Reports star-rating progress as an int value.
 */
package com.garsalix.upload;

/**
 * 星评监听
 */
public interface StarScoreListener {
    public void onProgress(int progress);
}
