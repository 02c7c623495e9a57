// Stand-in for the Android support library's DefaultItemAnimator, written for this app: no animation.
package android.support.v7.widget;

/**
 * Animates nothing, unlike the library's fade and move animations.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
