/*
 * Shows a match-highlights screen with a network-loaded image banner at the top of a collapsing
 * app bar, and below it a two-tab pager of hot and new fragments driven by a MagicIndicator tab
 * strip. initListener wires up the tab strip, the pager and the app-bar scroll listener. initData
 * fetches the banner images, and onStart and onStop resume and pause the banner's auto-play. As
 * the app bar collapses, the toolbar title fades in while the header block fades out, both from
 * the same scroll fraction.
 */
package com.melvilia.yxtt.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.BannerBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.ScaleTransitionPagerTitleView;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.find.GameMatch.MatchHotFragment;
import com.melvilia.yxtt.ui.find.GameMatch.MatchNewFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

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
 * 赛事集锦
 */
public class MatchActivity extends BaseCompatActivity {
    @BindView(R.id.find_match_im)
    Banner banner;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.match_rl)
    RelativeLayout match_rl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.find_match_ll)
    LinearLayout findMatchLl;
    @BindView(R.id.find_match_indicator)
    MagicIndicator findMatchIndicator;
    @BindView(R.id.find_match_view_pager)
    ViewPager findMatchViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    private CommonPagerAdapter pagerAdapter;
    /**
     * The spaces around each label are part of the title text itself, so they widen each tab.
     */
    private String[] titles = {"     最热     ", "     最新     "};
    /**
     * List order is pager order: index 0 is the hot list and index 1 the new list, matching the
     * order of titles.
     */
    private List<BaseFragment> fragmentList;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MatchActivity.class));
    }

    @Override
    public String title() {
        return "赛事集锦";
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_match_activity;
    }

    @Override
    public void initView() {
        // The title starts hidden because the app bar is fully expanded at first; the offset
        // listener raises it as the bar collapses. The status bar alpha is set to 0 so the banner
        // shows beneath it.
        titleTv.setAlpha(0);
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    @Override
    public void initListener() {
        // Builds the tab strip. Its adapter reads titles, so the tab count always equals
        // titles.length, which is 2 here.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        int padding = DipUtils.dip2px(this, 5);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                // Unselected titles shrink to 90% scale, and the selected one grows back to full
                // size.
                titleView.setMinScale(0.9f);
                // 设置默认、选中的字体颜色
                titleView.setNormalColor(Color.parseColor("#6B6994"));
                titleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                // 点击事件
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findMatchViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line width follows each title's content rather than the full tab slot.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The line colour comes from the application context rather than the passed
                // context, but the result is the same white.
                indicator.setColors(ContextCompat.getColor(YXTTApplication.getContext(), R.color.colorWhite));
                return indicator;
            }
        });
        findMatchIndicator.setNavigator(commonNavigator);
        fragmentList = new ArrayList<>();
        fragmentList.add(new MatchHotFragment());
        fragmentList.add(new MatchNewFragment());
        // The adapter receives the fragments in the same order as titles, so tab index and page
        // index line up.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
        findMatchViewPager.setAdapter(pagerAdapter);
        // Forwards the pager's scroll and page changes to the indicator, so the highlight and line
        // follow swipes as well as taps.
        ViewPagerHelper.bind(findMatchIndicator, findMatchViewPager);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override

            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses,
                // down to minus getTotalScrollRange. Example with a range of 300: an offset of
                // -300 takes the second branch and gives alpha 1; an offset of -75 takes the third
                // branch and gives 75/300 = 0.25.
                if (verticalOffset == 0) {
                    //处于完全展开的状态
                    titleTv.setAlpha(0);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //关闭状态，目前ToolBar是关闭状态
                    titleTv.setAlpha(1);
                } else if (Math.abs(verticalOffset) >= 0) {
                    //中间状态，标题随滑动渐显
                    float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    titleTv.setAlpha(alpha);
                }
                // The header fades opposite to the title. An offset of -150 with a range of 300
                // gives alpha = 0.5, so match_rl sits at 0.5; fully collapsed it reaches 0.
                float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                match_rl.setAlpha(1-alpha);
            }
        });

    }

    @Override
    public void initData() {
        // Requests the banner entries for the key event_highlight. The response is handled in the
        // callbacks below.
        new FindApi().YtBanner("event_highlight", new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                // A non-OK response shows the server's message. An OK response whose bean is null
                // or whose data is empty leaves the banner as it is and shows nothing.
                if (JSONUtils.isResponseOK(json)) {
                    BannerBean bean = JSONUtils.fromJsonObject(json, BannerBean.class);
                    if (bean != null) {
                        List<BannerBean.DataBean> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            List<String> images = new ArrayList<>();
                            // Only each entry's thumb URL is kept, in server order, as the banner
                            // images.
                            for (int i = 0; i < data.size(); i++) {
                                images.add(data.get(i).getThumb());
                            }
                            banner.setBannerStyle(1);
                            banner.setImageLoader(new MyLoader());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.Default);
                            banner.setDelayTime(3000);
                            banner.isAutoPlay(true);
                            // All configuration comes before start(), which builds the pages.
                            // Pages then advance every 3000 ms with the default transition.
                            banner.setIndicatorGravity(6).start();
                        }
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Network or server failures only show a toast; the banner stays empty.
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Loads each banner page through the app's ImgLoader. path is cast to String because the
     * images list holds thumb URLs. The request is sized to the ImageView's current width and
     * height, and the mrt drawable is shown while loading and on error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImgLoader.with(imageView.getContext()).load((String) path).override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(ContextCompat.getDrawable(context, R.mipmap.mrt))
                    .error(ContextCompat.getDrawable(context, R.mipmap.mrt))
                    .into(imageView);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始自动轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止自动轮播
        banner.stopAutoPlay();
    }
}
