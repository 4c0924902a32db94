// Stand-in for the JPush SDK (cn.jpush.android.api), not served here: a plain push service that keeps its state, alias and tags in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean stopped = true;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    /** Starts the service. */
    public static void init(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Keeps alias and tags and answers the callback with them (code 0) on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        final Set<String> kept = JPushInterface.tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, kept);
            }
        });
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
