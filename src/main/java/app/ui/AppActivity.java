package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common root of the app's two activity families (presenter pages and data-binding pages).
 */
public abstract class AppActivity extends AppCompatActivity {
}
