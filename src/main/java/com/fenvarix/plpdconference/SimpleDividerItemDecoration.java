/*
 * A RecyclerView decoration that paints one divider drawable under every attached child, spanning
 * the list's width inside its padding. It adds no item offsets, so the line is drawn over whatever
 * lies just below each child's bottom margin rather than in reserved space.
 */
package com.fenvarix.plpdconference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below each child of a RecyclerView, as tall as the drawable's intrinsic height.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * Default divider: a light grey line 1px tall.
     */
    public SimpleDividerItemDecoration(Context context) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.LTGRAY);
        // A GradientDrawable has no intrinsic size until setSize, and onDraw takes the divider's
        // height from it; without this the line would be zero pixels tall.
        line.setSize(1, 1);
        mDivider = line;
    }

    public SimpleDividerItemDecoration(Context context, int drawableResId) {
        mDivider = ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child and its bottom margin; e.g. a child ending
            // at 200 with margin 8 and a 1px divider fills from 208 to 209.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
