package com.melvilia.yxtt;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.BottomTabEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.ui.find.FindFragment;
import com.melvilia.yxtt.ui.home.MineTabFragment;
import com.melvilia.yxtt.ui.message.MessageFragment;
import com.melvilia.yxtt.ui.video.HomeTabFragment;
import com.melvilia.yxtt.ui.video.SelectorVideoActivity;
import com.melvilia.yxtt.ui.video.share.UpShareVideoDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page 0 of MainTabActivity: the bottom tabs home, discover, publish ("+"), messages and mine.
 * The four pages are kept in one container and switched with show/hide, so the discover, message
 * and mine pages get onHiddenChanged. A page is added the first time its tab is chosen, and the
 * message and mine tabs need login first.
 */
public class MainTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read by MainTabActivity for the author of the video on screen.
     */
    public HomeTabFragment homeTabFragment;
    private List<BaseFragment> fragmentList;
    /**
     * Whether the page at the same index has been added to the container.
     */
    private boolean[] added;
    private BaseFragment currentFragment;
    private int currentIndex;
    private LinearLayout mainTabBar;
    private View messageTag;
    private TextView[] tabViews;

    /**
     * Posted by the home pages when the video is tapped into full screen and back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomTabEvent event) {
        if (mainTabBar != null) {
            mainTabBar.setVisibility(event.visibility);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // 10020: new messages or fans; the message tab shows its dot until it is opened.
        if (event.type == EventConstants.NEW_MESSAGES && messageTag != null && currentIndex != 2) {
            messageTag.setVisibility(View.VISIBLE);
        }
        // 10010: a video was published (id, local path, description); offer to share it.
        if (event.type == EventConstants.VIDEO_PUBLISHED && getActivity() != null) {
            new XPopup.Builder(getActivity())
                    .asCustom(new UpShareVideoDialog(getActivity(), (int) event.data1, (String) event.data2, (String) event.data3))
                    .show();
        }
        // 10006: the video picker closed. Leaving for it paused the video, so the page on screen
        // is selected again to resume it.
        if (event.type == EventConstants.VIDEO_PICKER_CLOSED && getUserVisibleHint() && currentFragment != null && currentFragment.getView() != null) {
            currentFragment.onTabSelect(currentIndex);
        }
    }

    @Override
    public int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.main_tab_fragment;
    }

    @Override
    public void initView() {
        mainTabBar = findViewById(R.id.main_tab_bar);
        messageTag = findViewById(R.id.main_tab_message_tag);
        tabViews = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_find),
                findViewById(R.id.main_tab_message), findViewById(R.id.main_tab_mine)};
        // The pages outlive a re-created view in the child fragment manager, so they are made once.
        if (fragmentList == null) {
            homeTabFragment = new HomeTabFragment();
            fragmentList = new ArrayList<>();
            fragmentList.add(homeTabFragment);
            fragmentList.add(new FindFragment());
            fragmentList.add(new MessageFragment());
            fragmentList.add(new MineTabFragment());
            added = new boolean[fragmentList.size()];
            showTab(0);
        } else {
            markTab(currentIndex);
        }
    }

    @Override
    public void initListener() {
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.main_tab_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_tab_home) {
            if (currentIndex == 0) {
                // Tapping home again refreshes the follow or recommend page on screen.
                EventBus.getDefault().post(new BaseEvent(EventConstants.REFRESH_FEED));
            } else {
                showTab(0);
            }
        } else if (id == R.id.main_tab_find) {
            showTab(1);
        } else if (id == R.id.main_tab_publish) {
            if (!UserInfo.getInstance().isLogin()) {
                GeneralMethod.JudgementLanding(getContext());
                return;
            }
            startActivity(new Intent(getActivity(), SelectorVideoActivity.class));
        } else if (id == R.id.main_tab_message || id == R.id.main_tab_mine) {
            if (!UserInfo.getInstance().isLogin()) {
                GeneralMethod.JudgementLanding(getContext());
                return;
            }
            showTab(id == R.id.main_tab_message ? 2 : 3);
        }
    }

    /**
     * Hides the page on screen and shows (or first adds) the page at index. The home page pauses
     * its video on onTabUnSelect and resumes it on onTabSelect; only there may the activity's
     * pager slide to the author's page.
     */
    private void showTab(int index) {
        if (index == currentIndex && currentFragment != null) {
            return;
        }
        BaseFragment target = fragmentList.get(index);
        if (currentFragment == homeTabFragment && currentFragment.getView() != null) {
            homeTabFragment.onTabUnSelect(0);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (added[index]) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_tab_container, target);
            added[index] = true;
        }
        transaction.commitAllowingStateLoss();
        currentFragment = target;
        currentIndex = index;
        markTab(index);
        if (index == 2) {
            messageTag.setVisibility(View.GONE);
        }
        if (index == 0) {
            if (homeTabFragment.getView() != null) {
                homeTabFragment.onTabSelect(0);
            }
        } else {
            mainTabBar.setVisibility(View.VISIBLE);
            ((MainTabActivity) getActivity()).viewPager.setSlide(false);
        }
    }

    private void markTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.colorWhite : R.color.themeGreyColor));
        }
    }

    /**
     * MainTabActivity sets the hint when its pager moves between this page and the author's page;
     * it is passed on to the page on screen (the discover page reloads on it). A page that has not
     * started yet is left alone, since a false hint would hold back its start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currentFragment != null && currentFragment.isResumed()) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (currentFragment != null && currentFragment.getView() != null) {
            currentFragment.onTabSelect(position);
        }
    }

    @Override
    public void onTabUnSelect(int position) {
        if (currentFragment != null && currentFragment.getView() != null) {
            currentFragment.onTabUnSelect(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
