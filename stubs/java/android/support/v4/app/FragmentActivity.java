// Stand-in for the Android support library's FragmentActivity, written for this app: a framework Activity whose support FragmentManager wraps the framework one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Gives a new wrapper on each call, unlike the library, which returns one instance.
        return new FragmentManager(getFragmentManager());
    }
}
