/*
 * Shows a user profile screen: a collapsing header with avatar, background image, counts and
 * signature, above a two-tab pager of liked and posted items. initView sizes the toolbar and title
 * bars from the status bar and action bar heights, makes the pull-to-refresh header stretch the
 * background image, and links the tab strip to the pager with placeholder titles. initData fetches
 * the profile; on success Assignment fills the header and rebuilds the tab titles with counts,
 * otherwise the server message is shown and one status code triggers a logout through exitLog.
 * Showing the fragment again reloads the profile and the product tab.
 */
package com.melvilia.yxtt.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.JPushBean;
import com.melvilia.yxtt.common.entity.TaHomeBean;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.AppBarStateChangeListener;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;
import com.melvilia.yxtt.common.widget.ScaleTransitionPagerTitleView;
import com.melvilia.yxtt.ui.API.LoginApi;
import com.melvilia.yxtt.ui.API.TaHomeApi;
import com.melvilia.yxtt.ui.FansAndConcern.MeFansConcernsActivity;
import com.melvilia.yxtt.ui.LikeAndProduct.LikeFragment;
import com.melvilia.yxtt.ui.LikeAndProduct.ProductFragment;
import com.melvilia.yxtt.ui.mine.edit.EditActivity;
import com.melvilia.yxtt.ui.mine.setting.SettingActivity;
import com.melvilia.yxtt.ui.video.share.TaHomeShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineTabFragment extends BaseFragment {

    @BindView(R.id.nickname)
    TextView Menickname;
    @BindView(R.id.RemoveAttention)
    TextView RemoveAttention;
    @BindView(R.id.home_page_follow)
    LinearLayout homePageFollow;
    @BindView(R.id.avatar_iv)
    RoundedImageView avatarIv;
    @BindView(R.id.mi_zoomiv)
    ScaleImageView miZoomiv;
    @BindView(R.id.mi_page_geduo)
    ImageView mi_page_geduo;
    @BindView(R.id.MeBackground)
    View MeBackground;
    @BindView(R.id.ffans_nums)
    TextView ffansNums;
    @BindView(R.id.my_birth)
    TextView myBirth;
    @BindView(R.id.sex_im)
    ImageView sexIm;
    @BindView(R.id.my_signature)
    TextView mySignature;
    @BindView(R.id.mine_edit)
    TextView mineEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvNameTool)
    TextView tvNameTool;
    @BindView(R.id.follow_nums)
    TextView followNums;
    @BindView(R.id.video_like_nums)
    TextView videoLikeNums;
    @BindView(R.id.like_nums)
    LinearLayout likeNums;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.mine_fragment_fans)
    TextView mineFragmentFans;
    @BindView(R.id.mine_fragment_fans_LL)
    LinearLayout mineFragmentFansLL;
    @BindView(R.id.mine_fragment_follow_LL)
    LinearLayout mineFragmentFollowLL;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.homepage_rl)
    FrameLayout homepageRl;
    @BindView(R.id.me_title)
    FrameLayout meTitle;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_fragment_title)
    RelativeLayout mineFragmentTitle;
    @BindView(R.id.mine_fragment_fans_tag)
    TextView mineFragmentFansTag;
    @BindView(R.id.hz)
    TextView hz;

    private AppBarStateChangeListener.State state = AppBarStateChangeListener.State.EXPANDED;


    private CommonNavigator commonNavigator;
    /**
     * Pages of the pager, in order: index 0 is the likes page and index 1 the products page,
     * matching the order of titles.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Labels read live by the navigator adapter for both its count and its text, so any change
     * here only shows after commonNavigator.notifyDataSetChanged().
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Image addresses kept from the last profile response so the click handler can pass them to
     * the photo viewer.
     */
    private String dataAvatar, background;
    private LikeFragment likeFragment;
    private ProductFragment productFragment;
    private CommonPagerAdapter minePagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;

    }

    @Override

    public void initView() {
        //二级标题用到
        CollapsingToolbarLayout.LayoutParams tlp = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The collapsed toolbar is one action bar tall, with its top padding set to half the
        // status bar height below.
        tlp.height = getActionBarHeight(getActivity());
        toolbar.setLayoutParams(tlp);
        toolbar.setPadding(0, getStatusBarHeight(getActivity()) / 2, 0, 0);
        //标题用到
        ConstraintLayout.LayoutParams tvp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvp.height = getActionBarHeight(getActivity());
        tvNameTool.setLayoutParams(tvp);
        // The floating name bar gets the full status bar height as top padding, so its text sits
        // under the status bar instead of behind it.
        tvNameTool.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
        //二级设置按钮
        ConstraintLayout.LayoutParams ivp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams ivpgd = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        ivpgd.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        ivp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ivpgd.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ivp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        ivpgd.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Both icons are centred vertically in the parent and pushed down by the status bar
        // height; settings sits 10dp from the right edge and the share icon 40dp, which places
        // share to the left of settings.
        ivp.rightMargin = DipUtils.dip2px(getActivity(), 10);
        ivpgd.rightMargin = DipUtils.dip2px(getActivity(), 40);
        ivp.topMargin = getStatusBarHeight(getActivity());
        ivpgd.topMargin = getStatusBarHeight(getActivity());
        ivMore.setLayoutParams(ivp);
        mi_page_geduo.setLayoutParams(ivpgd);
        //刷新
        refreshLayout.setHeaderHeight(80);
        // A drag rate of 0.3 moves the header by 30% of the finger's travel, and the max drag rate
        // lets the header be pulled to 1.5 times its height.
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setEnableLoadMore(false);//加载
        refreshLayout.setHeaderMaxDragRate(1.5f);//最大拉伸比例

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                //下拉刷新时拉伸头部背景图片
                miZoomiv.setScaleX(1 + percent / 2);
                miZoomiv.setScaleY(1 + percent / 2);
            }
        });

        commonNavigator = new CommonNavigator(getContext());
        int dp5 = DipUtils.dip2px(getContext(), 5);
        commonNavigator.setLeftPadding(dp5);
        commonNavigator.setRightPadding(dp5);

        // A fresh list and fresh child fragments are made on each call to initView, so
        // productFragment always refers to the page now held by the adapter.
        fragmentList = new ArrayList<>();// 创建fragment容器
        likeFragment = new LikeFragment();
        productFragment = new ProductFragment();
        fragmentList.add(likeFragment);
        fragmentList.add(productFragment);

        // These are placeholder labels until the first response arrives; Assignment clears and
        // replaces them. A view made again on the same fragment starts from an empty list too.
        titles.clear();
        titles.add("喜欢");
        titles.add("作品");

        magicIndicator.setNavigator(commonNavigator);
        minePagerAdapter = new CommonPagerAdapter(getChildFragmentManager(),
                fragmentList);
        viewPager.setAdapter(minePagerAdapter);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the tab highlight too.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles on each call, which is why Assignment can change the labels without
                // building a new adapter.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // 100 px of side padding widens each title's touch area beyond its text.
                simplePagerTitleView.setPadding(100, 0,
                        100, 0);//点击区域大小
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMinScale(0.9f);//正常状态文字字号占比
                simplePagerTitleView.setNormalColor(Color.parseColor("#6B6994"));//正常状态文字颜色
                simplePagerTitleView.setSelectedColor(YXTTApplication.getContext().getResources().getColor(R.color.colorWhite));//选中状态文字颜色

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title view, so tapping a label jumps straight
                        // to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line matches the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));//线的粗细
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(YXTTApplication.getContext(), R.color.colorWhite));
                return indicator;
            }
        });
        //二级标题
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades in the name in the collapsed bar as the header scrolls away. With a scroll
                // range of 600: offset 0 gives alpha 0, -200 gives 0, -300 gives 300/600 = 0.5
                // because the ">= 300" branch is tested before "<= 300", -450 gives 0.75, and -600
                // or beyond gives 1. The name therefore appears abruptly at half strength once 300
                // px have scrolled.
                if (verticalOffset == 0) {
                    tvNameTool.setAlpha(0f);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvNameTool.setAlpha(1f);
                } else if (Math.abs(verticalOffset) >= 300) {
                    float percent = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    tvNameTool.setAlpha(percent);
                } else if (Math.abs(verticalOffset) <= 300) {
                    tvNameTool.setAlpha(0f);
                }

                // The header block and avatar fade the opposite way over the whole range; at
                // offset -450 of 600 they have alpha 0.25.
                float percent = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                mineFragmentTitle.setAlpha(1 - percent);
                avatarIv.setAlpha(1 - percent);

            }
        });

        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing, so each touch still goes through the refresh
                // layout's own handling.
                return false;
            }
        });

    }


    @Override
    public void initData() {
        // The profile request; a response that does not parse as TaHomeBean is read as raw JSON
        // for its message and status code.
        new TaHomeApi().MyHomeApi(new OkHttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                // An answer that comes after the user left the screen is dropped: the fragment
                // has no activity left to draw with.
                if (getActivity() == null) {
                    return;
                }
                TaHomeBean taHomeBean = JSONUtils.fromJsonObject(jsonString, TaHomeBean.class);
                if (taHomeBean != null) {
                    TaHomeBean.DataBean data = taHomeBean.getData();
                    Assignment(data);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // If "message" or "status_code" is missing, getString/getInt throw, the
                        // exception is printed, and no toast or logout happens.
                        String message = jsonObject.getString("message");
                        int status_code = jsonObject.getInt("status_code");
                        // Status 10012 starts the logout request first; the message toast is shown
                        // either way.
                        if (status_code == 10012) {
                            exitLog();
                        }
                        ToastUtils.showLong(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }


    /**
     * Sends a logout request with the stored access token. Only when the reply is OK and parses as
     * JPushBean are the logout tip fired and all saved preferences cleared; any other reply just
     * shows its message.
     */
    private void exitLog() {
        new LoginApi().exitLand(UserInfo.getInstance().getAccess_token(), new OkHttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (JSONUtils.isResponseOK(jsonString)) {
                    JPushBean jPushBean = JSONUtils.fromJsonObject(jsonString, JPushBean.class);
                    if (jPushBean != null) {
                        EventApiUtlis.logout_tip();
                        PreferenceUtils.getInstance(YXTTApplication.getContext()).clear();
                    } else {
                        String message = JSONUtils.getMessage(jsonString);
                        ToastUtils.showShort(message);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String message = jsonObject.getString("message");
                        ToastUtils.showLong(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * Fills the header from one profile response and rebuilds the tab labels. Titles are cleared
     * first so the two labels added below replace the placeholders rather than being added after
     * them; the navigator is refreshed only at the end, once both are in place.
     */
    private void Assignment(TaHomeBean.DataBean data) {
        //重置tab
        titles.clear();
        String nickname = data.getNickname();
        Menickname.setText(nickname);
        tvNameTool.setText(nickname);

        dataAvatar = data.getAvatar();
        // With no usable avatar address, the bundled default image is loaded instead of the
        // network one.
        if (StringUtils.IsString(dataAvatar)) {
            ImgLoader.with(avatarIv.getContext()).load(dataAvatar).circle()
                    .placeholder(ContextCompat.getDrawable(getContext(), R.color.white))
                    .error(ContextCompat.getDrawable(getContext(), R.color.white))
                    .into(avatarIv);
        } else {
            ImgLoader.with(avatarIv.getContext()).load(R.mipmap.me_im).into(avatarIv);
        }
        background = data.getBackground();
        // The background is requested at the view's size at the moment the response arrives; no
        // other check here guards against a zero size.
        ImgLoader.with(miZoomiv.getContext()).load(background)
                .placeholder(ContextCompat.getDrawable(miZoomiv.getContext(), R.mipmap.mrt))
                .error(ContextCompat.getDrawable(miZoomiv.getContext(), R.mipmap.mrt))
                .override(miZoomiv.getWidth(), miZoomiv.getHeight())
                .into(miZoomiv);
        myId.setText("游条号：" + data.getAccount());

        String signature = data.getSignature();
        if (StringUtils.IsString(signature)) {
            mySignature.setText(signature);
        } else {
            mySignature.setText("你还没有签名");
        }
        int age = data.getAge();
        myBirth.setText(age + "岁");
        ffansNums.setText(data.getFans_nums() + "");
        // Only sex 1 shows the boy icon; every other value, 0 included, shows the female icon.
        if (data.getSex() == 1) {
            sexIm.setBackgroundResource(R.mipmap.gender_boy);
        } else {
            sexIm.setBackgroundResource(R.mipmap.female);
        }
        followNums.setText(data.getFollow_nums());
        // The like-count row is hidden only for the exact string "0"; any other text shows it.
        if (data.getVideo_like_nums().equals("0")) {
            likeNums.setVisibility(View.GONE);
        } else {
            likeNums.setVisibility(View.VISIBLE);
            videoLikeNums.setText(data.getVideo_like_nums());
        }
        int like_nums = data.getLike_nums();
        if (like_nums == 0) {
            // Counts are appended to the labels only when non-zero: a like count of 12 becomes "喜欢
            // 12" with two spaces, a work count of 12 becomes "作品 12" with one.
            titles.add("喜欢");
        } else {
            titles.add("喜欢  " + like_nums);
        }
        int work_nums = data.getWork_nums();
        if (work_nums == 0) {
            titles.add("作品");
        } else {
            titles.add("作品 " + work_nums);
        }

        int fnum = data.getToday_fans_nums();
        // Today's new-fans badge shows only for a positive count; zero or a negative value hides
        // it.
        if (fnum > 0) {
            mineFragmentFansTag.setText(fnum + "");
            mineFragmentFansTag.setVisibility(View.VISIBLE);
        } else {
            mineFragmentFansTag.setVisibility(View.GONE);
        }

        // The edit button is made visible only after profile data has been applied.
        mineEdit.setVisibility(View.VISIBLE);
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Routes header taps. home_page_follow is bound but its case does nothing.
     */
    @OnClick({R.id.home_page_follow, R.id.avatar_iv, R.id.mi_page_geduo, R.id.mine_edit, R.id.mi_zoomiv, R.id.mine_fragment_fans_LL, R.id.MeBackground, R.id.ivMore, R.id.mine_fragment_follow_LL})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home_page_follow:

                break;
            case R.id.avatar_iv:
                intent = new Intent(getActivity(), PhotoImActiivty.class);
                // dataAvatar stays null until the first successful load, and the same holds for
                // background.
                intent.putExtra("photo", dataAvatar);
                // Phototype "2" goes with the avatar and "3" with the background; both open the
                // same viewer with the switch animation disabled by overridePendingTransition(0,
                // 0).
                intent.putExtra("phototype", "2");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.mi_zoomiv:
            case R.id.MeBackground:
                intent = new Intent(getActivity(), PhotoImActiivty.class);
                intent.putExtra("photo", background);
                intent.putExtra("phototype", "3");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.mine_edit:
                EditActivity.launch(getActivity());
                break;
            case R.id.mine_fragment_fans_LL:
                // The fans row passes 2 and the follow row passes 1 to the same activity.
                MeFansConcernsActivity.launch(getActivity(), 2);
                break;
            case R.id.mine_fragment_follow_LL:
                MeFansConcernsActivity.launch(getActivity(), 1);
                break;

            case R.id.ivMore:
                SettingActivity.launch(getActivity());
                break;
            case R.id.mi_page_geduo:
                TaHomeShareDialog taHomeShareDialog = new TaHomeShareDialog(getActivity(), 0);
                // The share dialog is created with 0 and shown under the tag "11".
                taHomeShareDialog.show(getFragmentManager(), "11");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
            productFragment.initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name. If no such resource exists the
     * id is 0, and getDimensionPixelSize throws instead of returning 0.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display; returns 0 when the theme does not define it.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
