/*
 * Hosts a two-page home screen: a ViewPager with FollowFragment at index 0 and RecommendFragment
 * at index 1, controlled by a MagicIndicator title strip built from titles. Opening page 0 by
 * tapping its title or by swiping requires a logged-in user; otherwise
 * GeneralMethod.JudgementLanding is called and the pager stays on or returns to page 1. Page
 * changes are passed to the children through onTabSelect/onTabUnSelect and announced with
 * BottomTabEvent posts. EventBus events set the strip's visibility and the home_tag view, with
 * registration in getLayoutId and removal in onDestroy.
 */
package com.melvilia.yxtt.ui.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.BottomTabEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab
 */
public class HomeTabFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.home_tag)
    public LinearLayout home_tag;
    public FollowFragment followFragment;
    public RecommendFragment recommendFragment;
    private BaseFragment currentFragment;
    private CommonPagerAdapter pagerAdapter;
    /**
     * List order fixes the pager indexes (0 follow, 1 recommend) and must match titles, since the
     * strip counts titles while the pager adapter counts this list.
     */
    private List<BaseFragment> fragmentList;
    private CommonNavigator commonNavigator;
    private String[] titles = {"关注", "推荐"};
    private BadgePagerTitleView pagerTitleView;

    /**
     * A badge is shown on the first tab when this is greater than 0
     */
    private int tag = 0;

    /**
     * The null check covers events that arrive while the views are not bound. This fragment also
     * receives the BottomTabEvent it posts itself from onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomTabEvent event) {
        if (magicIndicator != null) {
            magicIndicator.setVisibility(event.visibility);
        }
    }

    /**
     * FOLLOWED_VIDEO_PUBLISHED shows home_tag and FOLLOW_FEED_LOADED hides it; other event types
     * leave it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event.type == EventConstants.FOLLOWED_VIDEO_PUBLISHED) {
            home_tag.setVisibility(View.VISIBLE);
        }
        if (event.type == EventConstants.FOLLOW_FEED_LOADED) {
            home_tag.setVisibility(View.GONE);
        }
    }

    /**
     * The isRegistered guard keeps a repeated layout lookup from registering twice, which EventBus
     * rejects with an exception.
     */
    @Override
    public int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView() {

        followFragment = new FollowFragment();
        recommendFragment = new RecommendFragment();
        fragmentList = new ArrayList<BaseFragment>();
        fragmentList.add(followFragment);
        fragmentList.add(recommendFragment);
        commonNavigator = new CommonNavigator(getContext());

        //Set only the left and right margins of the indicator
        int dip2px = DipUtils.dip2px(getContext(), 5f);
        commonNavigator.setLeftPadding(dip2px);
        commonNavigator.setRightPadding(dip2px);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                pagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTitleView.setText(titles[index]);
                scaleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scaleTitleView.setTextSize(16f);
                scaleTitleView.setMinScale(0.9f);
                scaleTitleView.setNormalColor(getResources().getColor(R.color.themeGreyColor));
                scaleTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // Taps switch pages directly, but index 0 needs a login; without one,
                // JudgementLanding is called and the page is left as it is. Swipes to page 0 are
                // checked separately in onPageSelected.
                scaleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            if (UserInfo.getInstance().isLogin()) {
                                viewPager.setCurrentItem(index);
                            } else {
                                GeneralMethod.JudgementLanding(getContext());
                            }
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                pagerTitleView.setInnerPagerTitleView(scaleTitleView);
                // Only the first title can carry a badge, and only when tag is above 0. The badge
                // is pinned at offsets of -2dp and -1dp from the content's right and top edges,
                // and auto-cancel is off, so selecting the tab does not remove it.
                if (index == 0) {
                    if (tag > 0) {
                        TextView badgeView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_count_badge_layout, null);
                        pagerTitleView.setBadgeView(badgeView);
                        pagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(YXTTApplication.getContext(), 2)));
                        pagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(YXTTApplication.getContext(), 1)));
                        pagerTitleView.setAutoCancelBadge(false);
                    } else {
                        pagerTitleView.setBadgeView(null);
                    }
                }
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles; the selected page
                // shows only through the title views.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Binding forwards the pager's scroll and selection callbacks to the strip, so it comes
        // before setCurrentItem(1) to let the strip pick up the start page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The page-change listener is added only after this, so selecting the start page posts no
        // BottomTabEvent and calls no child's onTabSelect.
        viewPager.setCurrentItem(1);
        currentFragment = recommendFragment;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: a logged-out user swipes to page 0. setCurrentItem(1) runs this method
                // again with position 1, which posts the event and updates the children; the outer
                // call then returns, so the follow page is never selected.
                boolean isLogin = UserInfo.getInstance().isLogin();
                if (position == 0) {
                    if (!isLogin) {
                        // Not logged in: fall back to the recommend tab and ask for login
                        viewPager.setCurrentItem(1);
                        GeneralMethod.JudgementLanding(getContext());
                        return;
                    }
                    magicIndicator.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new BottomTabEvent(View.VISIBLE));
                } else if (position == 1) {
                    EventBus.getDefault().post(new BottomTabEvent(View.VISIBLE));
                }
                // The selected child gets onTabSelect and the other gets onTabUnSelect with its
                // own index, except that page 1 is passed 99. Example: position 1 gives follow
                // onTabUnSelect(0) and recommend onTabSelect(99).
                for (int i = 0; i < fragmentList.size(); i++) {
                    BaseFragment fragment = fragmentList.get(i);
                    if (position == i) {
                        if (position == 1) {
                            fragment.onTabSelect(99);
                        } else {
                            fragment.onTabSelect(i);
                        }
                    } else {
                        fragment.onTabUnSelect(i);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The position argument is ignored: the page the pager is showing is selected again with its
     * own index and the other page is unselected. Example: current item 1 gives
     * followFragment.onTabUnSelect(0) and recommendFragment.onTabSelect(1). initView must already
     * have run.
     */
    @Override
    public void onTabSelect(int position) {
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment fragment = fragmentList.get(i);
            if (i == viewPager.getCurrentItem()) {
                fragment.onTabSelect(i);
            } else {
                fragment.onTabUnSelect(i);
            }
        }
    }

    /**
     * Both children are unselected with the parent's position, whichever page is showing.
     */
    @Override
    public void onTabUnSelect(int position) {
        recommendFragment.onTabUnSelect(position);
        followFragment.onTabUnSelect(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
