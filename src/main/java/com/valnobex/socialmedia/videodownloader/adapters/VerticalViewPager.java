/*
 * Turns the standard horizontal ViewPager into a vertical one. Touch events have their x and y
 * swapped before the base class sees them, and swapped back afterwards. A page transformer cancels
 * the horizontal slide and moves each page along y instead. Scroll checks report no horizontal
 * scrolling and answer vertical queries with the base class's horizontal check.
 */
package com.valnobex.socialmedia.videodownloader.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Installs the vertical page transformer, drawn in reverse order with hardware layers
        setPageTransformer(true, new PageChangeStub());
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll glow is drawn at either end of the pages.
        setOverScrollMode(2);
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int i) {
        // The base class still pages along its own horizontal axis, so its horizontal check tells
        // whether a vertical swipe can move to another page.
        return super.canScrollHorizontally(i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        swapAxes(motionEvent);
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        // The event is swapped back so that any handler after this one sees the real coordinates.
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

    public final MotionEvent swapAxes(MotionEvent motionEvent) {
        float height = (float) getHeight();
        float width = (float) getWidth();
        // Scales each axis to the other's size, so applying it twice restores the event. For a
        // 1080 by 1920 view, a touch at (540, 480) becomes (480/1920*1080, 540/1080*1920) = (270,
        // 960), and a second swap gives (540, 480) again.
        motionEvent.setLocation((motionEvent.getY() / height) * width, (motionEvent.getX() / width) * height);
        return motionEvent;
    }

    public static final class PageChangeStub implements ViewPager.PageTransformer {
        /**
         * Cancels the horizontal slide and moves each page by its offset along y instead.
         */
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away from the current one are hidden rather than moved.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
                return;
            }
            page.setAlpha(1);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
