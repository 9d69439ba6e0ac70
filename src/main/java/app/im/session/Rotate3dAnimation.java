/*
 * View animation that rotates around one axis in 3D, Y by default, while moving a Camera along Z.
 * Each frame interpolates an angle from fromDegrees and toDegrees, then rotates and translates the
 * Camera and copies its matrix into the Transformation. The matrix is then shifted so the turn
 * happens around (centerX, centerY). The Camera is created in initialize, so applyTransformation
 * relies on the framework having initialized the animation first.
 */
package app.im.session;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.common.util.AppUtils;

public class Rotate3dAnimation extends Animation {
    public static final Byte AXIS_X = (byte) 0;
    public static final Byte AXIS_Y = (byte) 1;

    static {
        Byte.valueOf((byte) 2);
    }

    public final boolean reverse;
    public final float fromDegrees;
    public final float toDegrees;
    public final float depthZ;
    public final float centerX;
    public final float centerY;
    /**
     * Compared with AXIS_X and AXIS_Y; any other value, including null, rotates around Z.
     */
    public Byte rotateAxis;
    public Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
                             boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.rotateAxis = AXIS_Y;
        this.reverse = reverse;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        float degrees = AppUtils.interpolate(toDegrees, fromDegrees, interpolatedTime, fromDegrees);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse set, the depth grows from 0 to depthZ over the run; without it, the depth
        // shrinks from depthZ to 0. For example, depthZ 400 at half time gives 200 either way.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        if (AXIS_X.equals(rotateAxis)) {
            camera.rotateX(degrees);
        } else if (AXIS_Y.equals(rotateAxis)) {
            camera.rotateY(degrees);
        } else {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        // save and restore keep each frame's translate and rotate from piling onto the Camera
        // state of later frames.
        camera.restore();

        // preTranslate moves the pivot to the origin before the camera transform and postTranslate
        // moves it back, centring the rotation on (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A new Camera is made on each initialize; applyTransformation uses it without a null
        // check.
        this.camera = new Camera();
    }
}
