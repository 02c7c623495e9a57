// Stand-in for the JPush SDK's JPushInterface (a push service, no real SDK): the broadcast action and extra
// names, a stopped flag in memory, and an alias that is always accepted.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean stopped;

    public static void stopPush(Context context) { stopped = true; }

    public static void resumePush(Context context) { stopped = false; }

    public static boolean isPushStopped(Context context) { return stopped; }

    /** connected while push is not stopped */
    public static boolean getConnectionState(Context context) { return !stopped; }

    /** answers at once with success (0) */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // The callback runs here before setAlias returns; the JPush SDK reports it asynchronously.
        if (callback != null) callback.gotResult(0, alias, null);
    }

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
