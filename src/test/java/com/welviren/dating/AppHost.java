/*
 * Drives one start of the app under Robolectric with native graphics, so the screen can be drawn
 * into a real bitmap. The shared DatingServer is started first and two images are put in the media
 * store. Then the launcher activity is created, and the intent it starts is opened through
 * AppTestSupport.open. The resulting window's view tree is walked by print and drawn into
 * target/start.png.
 */
package com.welviren.dating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welviren.dating.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.DatingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (run with the README's start command): starts the backend
 * stand-in, creates the launcher activity, lets its timer fire, follows the route to the screen
 * it opens, prints that screen's visible texts and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        // server() also sets the system property that carries the base URL, so it must run before
        // any activity is built.
        DatingServer server = AppTestSupport.server();
        System.out.println("[host] backend at " + server.baseUrl());
        // the device's photos, for the screens that pick images
        AppTestSupport.putImage("DCIM", "photo1.png");
        AppTestSupport.putImage("Pictures", "photo2.png");
        // setup() creates, starts and resumes WelcomeActivity. Its timer only fires while
        // awaitStartedActivity runs the main looper.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = AppTestSupport.awaitStartedActivity(welcome);
        Activity screen = AppTestSupport.open(next);
        System.out.println("[host] screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if the width or
        // height is zero, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] saved target/start.png");
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with all its children, so texts in hidden or
        // gone subtrees are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText with no text prints its hint instead. Any other TextView prints its own
            // text, which the next check drops when it is empty. For example, an empty EditText
            // with hint H prints H, while an empty plain TextView prints nothing.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("[host]   " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Children are visited in index order, depth first, so nested texts appear right after
        // their parent's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
