/*
 * Static null, zero and empty checks plus a search for the Activity behind a Context; the methods
 * share no state.
 */
package com.evverio.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Collection;

public class ToolUtils {

    public static boolean checkNoNull(Object object) {
        return object != null;
    }

    public static boolean checkNoZero(int value) {
        return value != 0;
    }

    /**
     * The Activity behind the context (unwrapping ContextWrappers), or null.
     */
    public static Activity getActivity(Context context) {
        // Each pass peels one wrapper layer; a Context that is not a ContextWrapper ends the loop
        // with null.
        while (context instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so it is tested before unwrapping, or the loop
            // would step past it.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
