/*
 * Draws one ring per page of a bound ViewPager and fills the ring of the current page.
 * setViewPager registers the indicator as a page-change listener, rebuilds the dots from the
 * adapter count and selects the start page. Later selections arrive through onPageSelected. All
 * three pager callbacks are passed on to the optional listener. The field current is shared by
 * setCurrentItem, onPageSelected and showCurrent. setViewPager must run before setCurrentItem or
 * notifyDataSetChanged, which both use the pager.
 */
package com.mm.jiosim.free.sim.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.jiosim.free.sim.R;

/**
 * A row of dots, one a page of the bound ViewPager; the current page's dot is filled.
 */
public class DotPageIndicator extends LinearLayout implements PageIndicator {
    private final int dotColor;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the filled dot; it starts at 0 until a page is set.
     */
    private int current;

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dotColor = getResources().getColor(R.color.row);
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        viewPager = view;
        // Added rather than set, so other listeners on the pager stay in place.
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // If the page changes, the pager also calls onPageSelected. Setting current here covers
        // the case where the page is already shown and no callback comes.
        viewPager.setCurrentItem(item);
        current = item;
        showCurrent();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        // 12 dp in pixels. At density 2.0 this gives 24 px dots with a 24/6 = 4 px ring and 12 px
        // margins on each side, all by integer division.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        // The dot count is fixed when this runs; a later change to the adapter needs another call.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(size / 6, dotColor);
            View view = new View(getContext());
            view.setBackgroundDrawable(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // The selected state mirrors the fill, so the current dot can be found without reading
            // colours, as WallsTest does. Each dot owns its GradientDrawable, so setColor changes
            // only that dot.
            view.setSelected(i == current);
            ((GradientDrawable) view.getBackground()).setColor(i == current ? dotColor : Color.TRANSPARENT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        showCurrent();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
