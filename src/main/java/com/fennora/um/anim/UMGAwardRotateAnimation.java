/*
 * Spins a view one full turn around its vertical axis over 800 ms, slowing toward the end, with
 * the view's own center as the pivot.
 */
package com.fennora.um.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class UMGAwardRotateAnimation extends Animation {
    Camera camera = new Camera();
    int centerX, centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The center is in the view's own coordinates, so a 200x100 view pivots at (100, 50).
        centerX = width / 2;
        centerY = height / 2;
        setDuration(800);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // The angle follows the decelerated time, so at the halfway point in real time the view is
        // already at 270 degrees.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // The center is moved to the origin before the camera rotation and moved back after it, so
        // the spin happens around the middle and not the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
