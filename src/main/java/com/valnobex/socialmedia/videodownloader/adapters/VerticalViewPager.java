package com.valnobex.socialmedia.videodownloader.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Installs the page transformer directly on the pager's fields
        PageChangeStub pagerAdapter = new PageChangeStub();
        // Read before h0 is overwritten; true only when h0 was null beforehand.
        boolean needsPopulate = 1 != (this.h0 != null ? 1 : 0);
        this.h0 = pagerAdapter;
        setChildrenDrawingOrderEnabled(true);
        this.j0 = 2;
        this.i0 = 2;
        if (needsPopulate) {
            r(this.q);
        }
        setOverScrollMode(2);
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        return false;
    }

    /**
     * Vertical scrolling reuses the base horizontal check because events reach it with swapped
     * axes.
     */
    @Override
    public boolean canScrollVertically(int i) {
        return super.canScrollHorizontally(i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        swapAxes(motionEvent);
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        swapAxes(motionEvent);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        swapAxes(motionEvent);
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        swapAxes(motionEvent);
        return onTouchEvent;
    }

    /**
     * Maps y onto the width and x onto the height, and a second call undoes it. In 1080x1920,
     * (540, 480) becomes (270, 960).
     */
    public final MotionEvent swapAxes(MotionEvent motionEvent) {
        float height = (float) getHeight();
        float width = (float) getWidth();
        motionEvent.setLocation((motionEvent.getY() / height) * width, (motionEvent.getX() / width) * height);
        return motionEvent;
    }

    public static final class PageChangeStub implements ViewPager.j_2 {
    }
}
