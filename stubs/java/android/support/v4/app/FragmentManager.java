// Stand-in for the Android support library's FragmentManager, written for this app: hands on to the framework FragmentManager.
package android.support.v4.app;

/**
 * Has none of the library class's methods and only wraps fm.
 */
public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }
}
