package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app. Viewer's androidx AlertDialog needs an AppCompat host.
 */
public class BaseActivity extends AppCompatActivity {
}
