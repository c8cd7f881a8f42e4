/*
 * Stand-in for the ArcLayout library, which no registry here serves: a ViewGroup that spreads its
 * children evenly along the upper half of a circle around its centre, left to right.
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    /**
     * The attributes go only to ViewGroup; this stub reads no arc settings such as origin or
     * radius, unlike the library, which takes them from the layout attributes.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int largest = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            largest = Math.max(largest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float centerX = (right - left) / 2f;
        float centerY = (bottom - top) / 2f;
        float radius = Math.max(0, Math.min(centerX, centerY) - largest / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.PI * (i + 0.5) / count;
            int x = Math.round(centerX - radius * (float) Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = Math.round(centerY - radius * (float) Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
