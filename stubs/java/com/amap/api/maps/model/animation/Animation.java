// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    protected long duration = 250;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The same animation for the marker's row view in the plain map. */
    public abstract android.view.animation.Animation toViewAnimation();
}
