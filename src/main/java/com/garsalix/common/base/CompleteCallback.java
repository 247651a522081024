/*
 * Signals that work has finished; onComplete carries no result and T is unused.
 */
package com.garsalix.common.base;

public interface CompleteCallback<T> {
    void onComplete();
}
