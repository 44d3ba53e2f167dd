/*
 * Hosts two pages, the follow list (MeConcernsFragment) and the fans list (MeFansFragment), in a
 * pager driven by a MagicIndicator tab strip. initView builds the pages and titles in matching
 * order, binds the strip to the pager, and supplies title views and an underline through a
 * CommonNavigatorAdapter. The starting page comes from the me_fans_concerns_type extra that launch
 * writes. The screen title is the nickname stored in preferences.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MeFansConcernsActivity extends BaseCompatActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.me_fans_concerns_mid)
    MagicIndicator meFansConcernsMid;
    @BindView(R.id.me_fans_concerns_vp)
    NoScrollViewPager meFansConcernsVp;
    private CommonPagerAdapter minePagerAdapter;
    private CommonNavigator navigator;
    /**
     * Pages and titles are matched by index: 0 is 关注 (follow list) and 1 is 粉丝 (fans list).
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public String title() {
        // Reads the nickname stored under YXTT_nickname each time the title is requested.
        return PreferenceUtils.getInstance(YXTTApplication.getContext()).getString("YXTT_nickname");
    }

    @Override
    public void initView() {
        navigator = new CommonNavigator(getActivity());
        // 5 dp converted to pixels and used as the strip's left and right padding.
        int px = DipUtils.dip2px(getActivity(), 5);
        navigator.setLeftPadding(px);
        navigator.setRightPadding(px);
        meFansConcernsMid.setNavigator(navigator);
        fragmentList = new ArrayList<>();
        fragmentList.add(new MeConcernsFragment());
        fragmentList.add(new MeFansFragment());
        titles.add("关注");
        titles.add("粉丝");
        // The pager adapter takes the fragment list, so its order decides which page each index
        // shows.
        minePagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),fragmentList);
        meFansConcernsVp.setAdapter(minePagerAdapter);
        // Forwards pager scrolls and selection changes to the strip, so the highlighted title and
        // underline follow both swipes and setCurrentItem.
        ViewPagerHelper.bind(meFansConcernsMid, meFansConcernsVp);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so there must be one title for every page.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                // These 100s are raw pixels, unlike the dp-converted navigator padding.
                titleView.setPadding(100, 0, 100, 0);
                titleView.setTextSize(15);
                // Unselected titles are drawn at 90% of the selected title's scale.
                titleView.setMinScale(.9f);
                titleView.setNormalColor(Color.parseColor("#6B6994"));
                titleView.setSelectedColor(YXTTApplication.getContext().getResources().getColor(R.color.colorWhite));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page, and the bound helper
                        // then moves the strip's highlight.
                        meFansConcernsVp.setCurrentItem(index);
                        Log.d("点击",index+"");
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans only the title's content, not the whole tab, and is 1 dp
                // tall.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                // The accelerating and decelerating interpolators shape how the underline's two
                // ends move between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(YXTTApplication.getContext(),R.color.colorWhite));

                return indicator;
            }
        });
        // The default 0 covers a missing extra. Example: launch(ctx, 1) opens page 0, the follow
        // list; launch(ctx, 0), or no extra at all, opens page 1, the fans list.
        int type = getIntent().getIntExtra("me_fans_concerns_type",0);
        //0 粉丝 1 关注
        if(type == 1){
            meFansConcernsVp.setCurrentItem(0);
        }else{
            meFansConcernsVp.setCurrentItem(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fans_concerns_activity;
    }

    //activity 跳转 type 0 粉丝 1 关注
    public static void launch(Context con, int type) {
        // type is stored under the same key that initView reads, so any value other than 1 opens
        // the fans page.
        Intent intent = new Intent(con, MeFansConcernsActivity.class);
        intent.putExtra("me_fans_concerns_type", type);
        con.startActivity(intent);
    }
}
