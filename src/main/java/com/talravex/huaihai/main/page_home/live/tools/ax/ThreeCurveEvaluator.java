/*
 * Computes points along a cubic Bezier curve for a property animator: the animator supplies the
 * fraction t and the start and end points, and the two control points fixed at construction bend
 * the path between them.
 */
package com.talravex.huaihai.main.page_home.live.tools.ax;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 根据自己需要 ，来计算相应的坐标
 * 类似tween动画中的幅值计算*/
public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {

    /**
     * Shared by every evaluate call, so all points from one evaluator follow the same curve shape.
     */
    private final PointF mControlP1;
    private final PointF mControlP2;

    public ThreeCurveEvaluator(PointF mControlP1, PointF mControlP2) {
        this.mControlP1 = mControlP1;
        this.mControlP2 = mControlP2;
    }

    /**
     * t是一个从0-1运动的分数。
     * <b>B(t)=(1-t)^3*P0+3t(1-t)^2*P1+3t^2(1-t)*P2+t^3*P3</b>
     * P0为初始点
     * P1、P2为控制点
     * P3为终点
     */
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // A new PointF is returned on each call, so the caller may keep earlier results without
        // them changing.
        PointF point = new PointF();

        // Example at t = 0.5: the weights are 0.125, 0.375, 0.375 and 0.125, so with start x 0, P1
        // x 0, P2 x 100 and end x 100 the result is 37.5 + 12.5 = 50.
        point.x = (float) Math.pow(1 - t, 3) * startValue.x +
                (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.x +
                (float) Math.pow(t, 2) * (3 * (1 - t)) * mControlP2.x +
                (float) Math.pow(t, 3) * endValue.x;

        // Uses the same Bezier weights as x. The P2 term is written as 3(1-t)t·t, which equals the
        // Math.pow form used for x.
        point.y = (float) Math.pow(1 - t, 3) * startValue.y +
                (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.y +
                3 * (1 - t) * t * t * mControlP2.y +
                (float) Math.pow(t, 3) * endValue.y;

        return point;
    }
}
