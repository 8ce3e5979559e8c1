package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity (see Fragment here): Glide 3.7.0 checks
 * "instanceof FragmentActivity"; the app's androidx activities are not one, so Glide takes its
 * plain Activity path. No member is called.
 */
public class FragmentActivity extends Activity {
}
