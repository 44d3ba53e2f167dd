// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): wraps a title and places a badge view next to its content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) return;
        if (this.innerPagerTitleView != null) removeView((View) this.innerPagerTitleView);
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) return;
        if (this.badgeView != null) removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    /** Whether selecting this title removes its badge. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) return;
        View inner = (View) innerPagerTitleView;
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) x = anchorPosition(inner, xBadgeRule.getAnchor()) + xBadgeRule.getOffset();
        if (yBadgeRule != null) y = anchorPosition(inner, yBadgeRule.getAnchor()) + yBadgeRule.getOffset();
        badgeView.offsetLeftAndRight(x - badgeView.getLeft());
        badgeView.offsetTopAndBottom(y - badgeView.getTop());
    }

    /**
     * Only CONTENT_RIGHT is resolved, and any other anchor is treated as CONTENT_TOP; the
     * library's anchor enum also covers the title's own edges, the other content edges and the
     * centres.
     */
    private int anchorPosition(View inner, BadgeAnchor anchor) {
        boolean measurable = inner instanceof IMeasurablePagerTitleView;
        if (anchor == BadgeAnchor.CONTENT_RIGHT) {
            return inner.getLeft() + (measurable ? ((IMeasurablePagerTitleView) inner).getContentRight() : inner.getWidth());
        }
        return inner.getTop() + (measurable ? ((IMeasurablePagerTitleView) inner).getContentTop() : 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        View inner = (View) innerPagerTitleView;
        if (inner == null) return 0;
        // Adds the inner title's left; the library adds this view's own getLeft(), giving the
        // strip's coordinates.
        return inner.getLeft() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentLeft() : 0);
    }

    @Override
    public int getContentTop() {
        View inner = (View) innerPagerTitleView;
        if (inner == null) return 0;
        return inner.getTop() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentTop() : 0);
    }

    @Override
    public int getContentRight() {
        View inner = (View) innerPagerTitleView;
        // The library returns getRight() when there is no measurable inner title; this stub
        // returns its own width.
        if (inner == null) return getWidth();
        return inner.getLeft() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentRight() : inner.getWidth());
    }
}
