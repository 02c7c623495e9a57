// Stand-in for the Android support library's @Nullable annotation, written for this app: a marker only.
package android.support.annotation;

public @interface Nullable {
}
