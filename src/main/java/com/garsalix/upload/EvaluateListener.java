/*
 * Callbacks for submitting a score, text and image list, or cancelling.
 */
package com.garsalix.upload;

import java.util.List;

public interface EvaluateListener {
    public void upload(int score, String content, List<String> imgs);
    public void cancel();
}
