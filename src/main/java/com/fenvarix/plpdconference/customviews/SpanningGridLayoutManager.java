package com.fenvarix.plpdconference.customviews;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A vertical grid whose cells share the available space evenly: each cell is one span of the
 * width, and the rows split the height, so the items fill the list instead of wrapping.
 */
public class SpanningGridLayoutManager extends GridLayoutManager {

    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    /**
     * Params whose size is not the current cell size are made again through the methods above.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp)
                && lp.width == getCellWidth()
                && lp.height == getCellHeight();
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        layoutParams.width = getCellWidth();
        layoutParams.height = getCellHeight();
        return layoutParams;
    }

    private int getCellWidth() {
        int horizontalSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.round(horizontalSpace / (float) getSpanCount());
    }

    private int getCellHeight() {
        int verticalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        int rows = Math.max(1, (int) Math.ceil(getItemCount() / (float) getSpanCount()));
        return Math.round(verticalSpace / (float) rows);
    }
}
