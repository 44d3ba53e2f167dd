/*
 * Shows another user's follow and fan lists as two pages of a pager, with a MagicIndicator tab
 * strip above them. launch stores the page type, user id and display name as Intent extras.
 * initView reads the user id and gives it to both fragments. TaTitles is kept in the same order as
 * TaFmList, so tab i names page i. The type extra picks the page that opens first, and title()
 * returns the name extra.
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

public class TaFansConcernsActiivty extends BaseCompatActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ta_fans_concerns_mid)
    MagicIndicator taFansConcernsMid;
    @BindView(R.id.ta_fans_concerns_vp)
    NoScrollViewPager taFansConcernsVp;

    private CommonNavigator TaNavigator;
    private CommonPagerAdapter TaPagerAdapter;
    /**
     * Holds the two pages in order: follows at index 0, fans at index 1.
     */
    private List<BaseFragment> TaFmList = new ArrayList<>();
    private List<String> TaTitles = new ArrayList<>();

    @Override
    public void initView() {
        //关注粉丝
        TaNavigator = new CommonNavigator(getActivity());
        // Converts 5 dp to pixels for the navigator's side padding.
        int padding = DipUtils.dip2px(getActivity(), 5);
        TaNavigator.setLeftPadding(padding);
        TaNavigator.setRightPadding(padding);
        taFansConcernsMid.setNavigator(TaNavigator);
        TaFmList = new ArrayList<>();
        // Falls back to 0 when the extra is missing.
        int id = getIntent().getIntExtra("ta_fans_concerns_other_id", 0);
        TaFmList.add(new TaConcernsFragment(id));
        TaFmList.add(new TAFansFragment(id));
        TaTitles.add("关注");
        TaTitles.add("粉丝");
        // The pager adapter takes the fragments in list order, which the tab titles below must
        // follow.
        TaPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), TaFmList);
        taFansConcernsVp.setAdapter(TaPagerAdapter);
        // Links the indicator to the pager, so swipes and page changes move the tab highlight.
        ViewPagerHelper.bind(taFansConcernsMid, taFansConcernsVp);
        TaNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles list, which has one entry per fragment.
                return TaTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(TaTitles.get(index));
                // These padding values are raw pixels, not dp.
                simplePagerTitleView.setPadding(100, 0, 100,0);
                simplePagerTitleView.setTextSize(15);
                // Unselected titles shrink to 90% of full size and scale up as they become
                // selected.
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6B6994"));
                simplePagerTitleView.setSelectedColor(YXTTApplication.getContext().getResources().getColor(R.color.colorWhite));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab jumps the pager to that tab's index.
                        taFansConcernsVp.setCurrentItem(index);
                        Log.d("点击",index+"");
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Makes the underline as wide as the title text instead of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                // The line's start accelerates and its end decelerates, so it stretches and then
                // settles as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(YXTTApplication.getContext(), R.color.colorWhite));
                return indicator;
            }
        });
        // Type 1 opens the follows page at index 0. Any other type, including 0 when the extra is
        // missing, opens the fans page at index 1.
        if (getIntent().getIntExtra("ta_fans_concerns_type", 0)==1){
            taFansConcernsVp.setCurrentItem(0);
        }else {
            taFansConcernsVp.setCurrentItem(1);
        }
    }

    /**
     * type chooses the first page, id is the user whose lists are shown, and name is used as the
     * screen title.
     */
    public static void launch(Context context, int type,int id, String name) {
        Intent intent=new Intent(context, TaFansConcernsActiivty.class);
        intent.putExtra("ta_fans_concerns_type", type);
        intent.putExtra("ta_fans_concerns_other_id", id);
        intent.putExtra("ta_fans_concerns_name", name);
        context.startActivity(intent);
    }

    @Override
    public String title() {
        // Returns null when the activity was started without the name extra.
        return getIntent().getStringExtra("ta_fans_concerns_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ta_fans_concerns_activity;
    }
}
