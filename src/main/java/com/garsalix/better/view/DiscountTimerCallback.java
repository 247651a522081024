/*
 * Callbacks fired when a single-subject or joint discount countdown reaches its start or end time.
 */
package com.garsalix.better.view;

public interface DiscountTimerCallback {

  void onSingleStartFinished();

  void onUniteStartFinished();

  void onUniteEndFinished();

  void onSingleEndFinished();
}
