/*
 * Single-method callback receiving the tapped face as a string.
 */
package app.listener;

/**
 * Told which face was tapped in the face panel.
 */
public interface FaceCallback {
    void onFaceSelected(String face);
}
