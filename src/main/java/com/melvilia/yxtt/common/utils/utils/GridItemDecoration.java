package com.melvilia.yxtt.common.utils.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid, in dp: horizontal between columns, vertical between rows (and above the first
 * and below the last), edge at the left and right border. The columns keep equal widths.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final float horizontal;
    private final float vertical;
    private final float edge;

    public GridItemDecoration(float horizontal, float vertical, float edge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        float density = view.getResources().getDisplayMetrics().density;
        float h = horizontal * density;
        float e = edge * density;
        int column = position % spanCount;
        // Each cell gives up the same width: (2 * edge + (spanCount - 1) * horizontal) / spanCount.
        float perItem = (2 * e + (spanCount - 1) * h) / spanCount;
        float left = e + column * (h - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        outRect.top = position < spanCount ? Math.round(vertical * density) : 0;
        outRect.bottom = Math.round(vertical * density);
    }
}
