/*
 * Adds a lock to ViewPager. While locked it neither intercepts nor handles touches, which leaves
 * them to its children. While unlocked, an IllegalArgumentException thrown during interception is
 * treated as not intercepting.
 */
package com.obbero.contractmanagement.customview.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定的 ViewPager；缩放图片时多点触控会让 ViewPager 抛出 IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {
    private boolean isLocked;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked, super is not called at all, so the pager's paging state receives no events.
        return !isLocked && super.onTouchEvent(event);
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
