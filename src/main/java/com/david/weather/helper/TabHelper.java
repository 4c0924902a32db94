/*
 * Links a set of tab views to a ViewPager: clicking the view at index i selects page i without
 * animation, and every page change calls the listener once per view with whether that view's index
 * is the selected page. Styling is left to the listener; selectBaseTab and selectCommTab are
 * static helpers a listener can call to colour a RoundTextView or a TextView.
 */
package com.david.weather.helper;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.david.weather.R;
import com.david.weather.weight.round.RoundTextView;

public class TabHelper<V extends View> {

    /**
     * Shorthand that also sets the offscreen page limit.
     */
    public void setupWithViewPager(final ViewPager pager, final OnTabChangedListener<V> listener, int position, final V... views) {
        setupWithViewPager(pager, true, listener, position, views);
    }

    public void setupWithViewPager(final ViewPager pager, boolean setupPageCount, final OnTabChangedListener<V> listener, int position, final V... views) {

        if (setupPageCount) {
            // Keeps as many pages on each side of the current one as there are tabs.
            pager.setOffscreenPageLimit(views.length);
        }


        int index = 0;

        for (V v : views) {
            // Null entries get no click listener but still take an index, so later views keep
            // their matching page.
            if (v != null) {
                final int finalIndex = index;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(finalIndex, false);
                    }
                });
            }
            index++;
        }


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                int index2 = 0;
                for (V v : views) {
                    // Null entries are passed here too, so the listener must accept a null view.
                    listener.onTabChanged(v, index2 == position);
                    index2++;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // For position 0 the styling is applied directly instead of waiting for a page change;
        // other positions move the pager, whose onPageSelected calls the listener.
        if (position == 0) {
            int index2 = 0;
            for (V v : views) {
                listener.onTabChanged(v, index2 == 0);
                index2++;
            }
        } else {
            pager.setCurrentItem(position, false);
        }
    }

    public interface OnTabChangedListener<V extends View> {
        void onTabChanged(V view, boolean isSelected);
    }


    /**
     * Selected: primary-colour fill with white text; unselected: transparent fill with
     * primary-colour text.
     */
    public static void selectBaseTab(RoundTextView roundTextView, boolean isSelected) {
        if (isSelected) {
            int selectColor = ContextCompat.getColor(roundTextView.getContext(), R.color.colorPrimary);
            roundTextView.getDelegate().setBackgroundColor(selectColor);
            roundTextView.setTextColor(ContextCompat.getColor(roundTextView.getContext(), android.R.color.white));
        } else {
            int selectColor = ContextCompat.getColor(roundTextView.getContext(), R.color.colorPrimary);
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(roundTextView.getContext(), android.R.color.transparent));
            roundTextView.setTextColor(selectColor);
        }
    }

    /**
     * The opposite scheme to selectBaseTab: selected is a white fill with primary text, unselected
     * a primary fill with white text.
     */
    public static void selectCommTab(TextView textView, boolean isSelected){
        if (isSelected){
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.colorPrimary));
            textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(),android.R.color.white));
        }else {
            textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(),R.color.colorPrimary));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),android.R.color.white));
        }
    }
}
