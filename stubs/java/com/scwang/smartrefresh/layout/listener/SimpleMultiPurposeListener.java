// Stand-in for SmartRefreshLayout 1.x SimpleMultiPurposeListener: header-movement callback, overridden as needed.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {
    /** percent = offset / headerHeight; called while the header is dragged (isDragging) or animates back. */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
