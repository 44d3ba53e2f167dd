/*
 * Shows the detail page for one game, identified by the FindDetailsID int extra, with two
 * swipeable tabs below a collapsing header. getLayoutId reads the id before initView runs, so
 * initView can pass it to both tab fragments. initView wires a MagicIndicator to a ViewPager
 * holding HottestFragment and NewestFragment, and fades the header row as the app bar collapses.
 * initData requests the game's details and fills the header with the banner image, icon, name,
 * play count and introduction. EventApiUtlis.game_tag_pv is called when the view is set up, and
 * EventApiUtlis.leave_game_tag when the activity is destroyed.
 */
package com.melvilia.yxtt.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FindDetailBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.TextViewExpandableAnimation;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.ScaleTransitionPagerTitleView;
import com.melvilia.yxtt.ui.API.FindDetailsApi;
import com.melvilia.yxtt.ui.find.FindGameDetails.HottestFragment;
import com.melvilia.yxtt.ui.find.FindGameDetails.NewestFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 发现 - 游戏详情
 */

public class FindDetailsActivity extends BaseCompatActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.FindCL)
    CoordinatorLayout FindCL;
    @BindView(R.id.find_details_im)
    ImageView findDetailsIm;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.play_count)
    TextView playCount;
    @BindView(R.id.find_details_head_im)
    ImageView findDetailsHeadIm;
    @BindView(R.id.find_details_title)
    TextViewExpandableAnimation findDetailsTitle;
    @BindView(R.id.find_details_content)
    TextView findDetailsContent;
    @BindView(R.id.find_details_ll)
    LinearLayout findDetailsLl;
    @BindView(R.id.find_details_view_pager)
    ViewPager findDetailsViewPager;
    @BindView(R.id.find_details_indicator)
    MagicIndicator findDetailsIndicator;
    /**
     * Game id from the launching intent. It is 0 when the extra is absent, and the same value is
     * used for the fragment arguments and the details request.
     */
    private int findDetailsID;
    /**
     * Tab labels, one per page. getCount returns their length, so this array must stay the same
     * size as fragmentList. The surrounding spaces become part of the displayed text.
     */
    private String[] titles = new String[]{"     最热     ", "     最新     "};
    private CommonPagerAdapter pagerAdapter;
    private List<BaseFragment> fragmentList;
    @BindView(R.id.find_details_rl)
    RelativeLayout find_details_rl;

    @Override
    public int getLayoutId() {
        // Read here rather than in initView, because initView already needs the id to build the
        // fragments' arguments.
        findDetailsID = getIntent().getIntExtra("FindDetailsID", 0);
        return R.layout.find_details_activity;
    }

    @Override
    public void initView() {
        EventApiUtlis.game_tag_pv();
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // 5 dp is converted to pixels once and used for both side paddings of the tab strip.
        int dip = DipUtils.dip2px(FindDetailsActivity.this, 5);
        commonNavigator.setLeftPadding(dip);
        commonNavigator.setRightPadding(dip);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each title view captures its own index, so a tap switches the pager to the
                // matching page.
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#6B6994"));
                // Unselected tabs use a fixed hex color, the selected tab uses colorWhite, and
                // setMinScale(0.9f) shrinks the unselected title relative to the selected one.
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        findDetailsViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than to the
                // full tab. It is 2 dp high and white.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(YXTTApplication.getContext(), R.color.colorWhite));
                return indicator;
            }
        });
        findDetailsIndicator.setNavigator(commonNavigator);
        fragmentList = new ArrayList<>();

        // One Bundle instance is shared by both fragments, so each receives the same Find_game_id.
        Bundle bundle = new Bundle();
        bundle.putInt("Find_game_id", findDetailsID);
        HottestFragment hottestFragment = new HottestFragment();
        hottestFragment.setArguments(bundle);

        NewestFragment newestFragment = new NewestFragment();
        newestFragment.setArguments(bundle);
        // Insertion order sets page order: index 0 is HottestFragment and index 1 is
        // NewestFragment, matching titles[0] and titles[1].
        fragmentList.add(hottestFragment);
        fragmentList.add(newestFragment);

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
        findDetailsViewPager.setAdapter(pagerAdapter);
        // Keeps the indicator in sync with swipes. It runs after setNavigator, because the
        // indicator needs its navigator before it can follow page changes.
        ViewPagerHelper.bind(findDetailsIndicator, findDetailsViewPager);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 头部区域随折叠进度渐隐
                float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                find_details_rl.setAlpha(1 - alpha);
            }
        });

    }

    @Override
    public void initData() {
        new FindDetailsApi().FindDetailsApi(findDetailsID, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The header is filled only when the response is OK and both the bean and its data
                // are non-null. Otherwise nothing is changed, apart from showing the server
                // message on a non-OK response.
                if (JSONUtils.isResponseOK(data)) {
                    FindDetailBean findDetailBean = JSONUtils.fromJsonObject(data, FindDetailBean.class);
                    if (findDetailBean != null) {
                        FindDetailBean.DataBean dataBean = findDetailBean.getData();
                        if (dataBean != null) {
                            String banner = dataBean.getBanner();
                            // The banner is loaded even when its URL is empty, and in that case
                            // the mrt drawable stands in through the error fallback.
                            ImgLoader.with(findDetailsIm.getContext())
                                    .load(banner)
                                    .placeholder(ContextCompat.getDrawable(getActivity(), R.mipmap.mrt))
                                    .error(ContextCompat.getDrawable(getActivity(), R.mipmap.mrt))
                                    .into(findDetailsIm);
                            titleTv.setText(dataBean.getName());
                            String icon = dataBean.getIcon();
                            // The icon request is skipped when StringUtils.IsString rejects the
                            // value, which leaves the head image as it was.
                            if (StringUtils.IsString(icon)) {
                                ImgLoader.with(findDetailsHeadIm.getContext())
                                        .load(icon)
                                        .placeholder(ContextCompat.getDrawable(getActivity(), R.color.white))
                                        .error(ContextCompat.getDrawable(getActivity(), R.color.white))
                                        .into(findDetailsHeadIm);
                            }
                            String play_count = dataBean.getPlay_count();
                            // The play count is shown as a string followed by the suffix "次播放".
                            playCount.setText(play_count + "次播放");
                            String introduction = dataBean.getIntroduction();
                            findDetailsTitle.setText(introduction);
                        }
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public String title() {
        // Empty because the visible name is written into titleTv once the details have loaded.
        return "";
    }

    /**
     * Supplies the FindDetailsID extra that getLayoutId reads. Without this extra the screen falls
     * back to id 0.
     */
    public static void launch(Context context, int findDetailsId) {
        Intent intent = new Intent(context, FindDetailsActivity.class);
        intent.putExtra("FindDetailsID", findDetailsId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the game_tag_pv call in initView, so each setup of this screen has a
        // matching leave call at teardown.
        EventApiUtlis.leave_game_tag();
    }
}
