/*
 * A TypeEvaluator that moves a PointF along a quadratic Bézier curve, using the start and end
 * points supplied by the animator and the control point fixed at construction.
 */
package com.garsalix.threescreen.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔取点器：
 *    二阶贝塞尔公式: B(t) = (1-t)^2 * P0 + 2 * (1-t)t * P1 + t^2 * P2  (0 < t < 1)
 * 其中P0为起始点，P2为结束点，P1是控制点，我们要根据这个比例t并按贝塞尔公式计算出当前代表的x、y值，组成PointF返回即可。
 */
public class QuadraticPointEvaluator implements TypeEvaluator<PointF> {
  /**
   * 控制点 P1
   */
  private PointF controlPoint;
  public QuadraticPointEvaluator(PointF controlPoint) {
    this.controlPoint = controlPoint;
  }
  @Override public PointF evaluate(float fraction, PointF startPointF, PointF endPoint) {
    float inverse = (1 - fraction);
    float x = (inverse * inverse * startPointF.x) + (2 * fraction * inverse * controlPoint.x)
        + (fraction * fraction * endPoint.x);
    float y = (inverse * inverse * startPointF.y) + (2 * fraction * inverse * controlPoint.y)
        + (fraction * fraction * endPoint.y);
    // Coordinates are truncated to whole numbers; for example, fraction 0.5 with x values 0, 100
    // and 0 gives 0.25 * 0 + 0.5 * 100 + 0.25 * 0 = 50.
    return new PointF((int) x,(int) y);
  }
}
