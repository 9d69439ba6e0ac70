package app.home;

import f.e.a.c.c_2;

/**
 * Callback that ignores every selection; the constructor argument is not kept.
 */
public class EmptyCallback implements c_2 {
    public EmptyCallback(UserPhotoFragment home) {
    }

    @Override
    public void a(int index1, int index2, int index3) {
    }
}
