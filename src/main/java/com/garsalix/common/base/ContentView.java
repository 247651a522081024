/*
 * Adds content refresh, padding, retry and loading-flag hooks to BaseView.
 */
package com.garsalix.common.base;

public interface ContentView<T> extends BaseView<T> {
   void refreshContent();

   void setPadding(int left, int top, int right, int bottom);

   void onRetry();

   void setLoading(boolean isLoading);

}
