/*
 * Runs a countdown that can be paused and resumed, driven by Handler messages, while subclasses
 * receive onTick and onFinish. start schedules the first tick one interval later, each tick
 * subtracts one interval from the remaining time, pause removes pending ticks, and resume posts a
 * tick at once. The Handler is created with the no-argument constructor when the object is built,
 * so it binds to that thread's Looper, where every callback runs.
 */
package com.garsalix.emotion.util;

import android.os.Handler;
import android.os.Message;

/**
 * 可等待继续的倒计时器
 */

public abstract class TickCountdown {
  /**
   * 总毫秒数
   */
  private long totalMillis;
  /**
   * 剩余毫秒数
   */
  private long remainingMillis;
  /**
   * 回调间隔毫秒数
   */
  private final long intervalMillis;

  private static final int MSG_TICK = 1;
  private static final int MSG_PAUSE = 2;

  public TickCountdown(long millisInFuture, long countDownInterval) {
    this.totalMillis = millisInFuture;
    this.intervalMillis = countDownInterval;
    this.remainingMillis = millisInFuture;
  }

  /**
   * 接着暂停的恢复
   */
  public final void resume() {
    // The resumed tick runs without delay and still subtracts a full interval.
    handler.removeMessages(MSG_PAUSE);
    // 执行 Tick 函数
    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_TICK));
  }

  public synchronized final TickCountdown start() {
    if (remainingMillis <= 0) {
      // With no time left, e.g. after setProgress(100), onFinish runs synchronously on the calling
      // thread.
      onFinish();
    } else {
      // 开始倒计时
      handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), intervalMillis);
    }
    return this;
  }

  /**
   * 暂停
   */
  public final void pause() {
    handler.removeMessages(MSG_TICK);
    // The handler treats the pause message as a no-op; resume and cancel remove it.
    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_PAUSE));
  }

  /**
   * 设置当前时长 置为100相当于完成 置为0相当于无进度
   *
   * @param progress 进度值 0-100
   */
  public final void setProgress(int progress) {
    synchronized (this) {
      // E.g. a total of 10000 ms with progress 30 leaves 7000 ms; progress 100 leaves 0, so the
      // next tick finishes.
      this.remainingMillis = (100 - progress) * totalMillis / 100;
    }
  }

  public final void cancel() {
    handler.removeMessages(MSG_TICK);
    // Remaining time is kept, so a later start continues from it.
    handler.removeMessages(MSG_PAUSE);
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      synchronized (TickCountdown.this) {
        switch (msg.what) {
          case MSG_TICK:
            // Example with 10000 total and 3000 interval: ticks report 7000 (progress 30) and 4000
            // (60); at 1000 the next tick is delayed 1000 ms without onTick, then drops to -2000
            // and calls onFinish.
            remainingMillis -= intervalMillis;
            if (remainingMillis <= 0) {
              onFinish();
            } else if (remainingMillis < intervalMillis) {
              // 小于计时间隔的, 则在 remainingMillis 后执行 onFinish() 函数
              sendMessageDelayed(obtainMessage(MSG_TICK), remainingMillis);
            } else {
              onTick(remainingMillis, (int) ((totalMillis - remainingMillis) * 100 / totalMillis));
              // 继续倒计时
              sendMessageDelayed(obtainMessage(MSG_TICK), intervalMillis);
            }
            break;
          case MSG_PAUSE:
            break;
          default:
            break;
        }
      }
    }
  };

  /**
   * 倒计时完成
   */
  public abstract void onFinish();

  /**
   * 滴答滴答滴答 ....
   *
   * @param millisTillFinish 距离结束还剩的时长
   * @param progress         当前进度值 0-100
   */
  public abstract void onTick(long millisTillFinish, int progress);
}
