// Stand-in for magicindicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), not served here: selects pages without a pager.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Arrays;
import java.util.List;

/**
 * Drives the selection of its MagicIndicators when pages are switched by hand (for example
 * fragments shown in a container): handlePageSelected selects the page and slides the indicator
 * there over the set duration with the set interpolator.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private int selected;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator... indicators) {
        this.indicators = Arrays.asList(indicators);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int index) {
        int from = selected;
        selected = index;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(index);
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, index);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                for (MagicIndicator indicator : indicators) {
                    indicator.onPageScrolled(position, value - position, 0);
                }
            }
        });
        animator.start();
    }
}
