/*
 * Contract for a screen that shows messages, notices and a share panel, and toggles loading.
 */
package com.garsalix.contract3;

/**
 * 合同View
 */

public interface ContractView {

    void showMessage(String message);

    void setLoading(boolean isLoading);

    void showNotice(String content, boolean restart, boolean showSkip);

    void showShare(String shareItems, String liveStatus, String shareUrl, boolean doNotShareShelf);
}
