/*
 * Shows another user's profile: a collapsing header with avatar, name, counts and signature, a
 * background image that zooms while pulled down, and two tabs (likes, then works) in a pager.
 * getLayoutId registers the fragment on EventBus, and initView builds the layout params, pull
 * listener, tab navigator, pager and collapse fading. setAuthorId stores other_id, then initData
 * fetches the profile and Assignment fills the views and rebuilds the tab titles. A follow tap
 * calls FollowUserApi and posts FOLLOW_CHANGED, which onMessageEvent here also receives, so the
 * profile reloads. other_id, is_follow and titles are shared across these steps.
 */
package com.melvilia.yxtt.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.TaHomeBean;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.umeng.UmengUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.view.ScaleImageView;
import com.melvilia.yxtt.common.widget.CommonPagerAdapter;
import com.melvilia.yxtt.common.widget.NoScrollViewPager;
import com.melvilia.yxtt.common.widget.ScaleTransitionPagerTitleView;
import com.melvilia.yxtt.ui.API.FollowUserApi;
import com.melvilia.yxtt.ui.API.TaHomeApi;
import com.melvilia.yxtt.ui.FansAndConcern.TaFansConcernsActiivty;
import com.melvilia.yxtt.ui.LikeAndProduct.TaLikeFragment;
import com.melvilia.yxtt.ui.LikeAndProduct.TaProductFragment;
import com.melvilia.yxtt.ui.video.share.TaHomeShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaHomeFragment extends BaseFragment {

    /**
     * Author whose profile is shown; -1 until setAuthorId runs, and onMessageEvent reloads only
     * once it is above 0.
     */
    private int other_id = -1;
    @BindView(R.id.ta_avatar)
    RoundedImageView ta_avatar;
    @BindView(R.id.ta_sex)
    ImageView ta_sex;
    @BindView(R.id.ta_name)
    TextView ta_name;
    @BindView(R.id.ta_id)
    TextView ta_id;
    @BindView(R.id.ta_zoomiv)
    ScaleImageView ta_zoomiv;
    @BindView(R.id.ta_indicator)
    MagicIndicator ta_indicator;
    @BindView(R.id.ta_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.ta_page_back)
    ImageView ta_page_back;
    @BindView(R.id.ta_page_geduo)
    ImageView ta_page_geduo;
    @BindView(R.id.ta__page_follow)
    LinearLayout ta__page_follow;
    @BindView(R.id.ta_page_tv)
    TextView ta_page_tv;
    @BindView(R.id.ta_RemoveAttention)
    TextView ta_RemoveAttention;
    @BindView(R.id.MeBackground)
    View MeBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ta_app_bar)
    AppBarLayout ta_app_bar;
    @BindView(R.id.ta_fragment_title)
    RelativeLayout ta_fragment_title;
    @BindView(R.id.ta_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ta_follow_nums)
    TextView ta_follow_nums;
    @BindView(R.id.ta_video_like_nums)
    TextView ta_video_like_nums;
    @BindView(R.id.ta_birth)
    TextView ta_birth;
    @BindView(R.id.ta_fans_nums)
    TextView ta_fans_nums;
    @BindView(R.id.ta_signature)
    TextView ta_signature;
    @BindView(R.id.ta_follow_LL)
    LinearLayout ta_follow_LL;
    @BindView(R.id.ta_fans_LL)
    LinearLayout ta_fans_LL;
    @BindView(R.id.ta_like_nums)
    LinearLayout ta_like_nums;

    /**
     * Tab labels, rebuilt on each load: cleared in initData's success path, then Assignment
     * appends the likes label and then the works label, matching the order of fragmentList.
     */
    private List<String> titles = new ArrayList<>();
    private String dataNickname;
    private String dataAvatar;
    private String background;
    /**
     * Follow state from the server: 0 means not following, any other value means following. It is
     * flipped locally after a follow call succeeds.
     */
    private int is_follow;
    private CommonNavigator tanNavigator;
private CommonPagerAdapter TaPagerAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * 监听传回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Runs on the main thread for every FOLLOW_CHANGED, including the one this fragment posts
        // after a follow tap, so the profile and its fan count are fetched again.
        switch (event.type) {
            case EventConstants.FOLLOW_CHANGED:
                if (other_id>0){
                    initData();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The guard keeps a repeat call from registering twice, which EventBus would reject with
        // an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.ta_home_fragment;
    }

    @Override
    public void initView() {
        //设置 Toolbar 高度的兼容问题
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The toolbar takes the action bar height and is pushed down by half the status bar, while
        // the collapsed title below gets the full status bar height as top padding.
        params.height = MineTabFragment.getActionBarHeight(getActivity());
        toolbar.setLayoutParams(params);
        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) / 2, 0, 0);
        // 设置 Title 的高度兼容

        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.height = MineTabFragment.getActionBarHeight(getActivity());
        ta_page_tv.setLayoutParams(titleParams);
        ta_page_tv.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
//重置
        ConstraintLayout.LayoutParams moreParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams backParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);


        // Both buttons are pinned to the parent's top and bottom, the share button to the right
        // edge and back to the left. Each is inset 20dp and pushed down by the status bar height.
        moreParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        backParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        moreParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        backParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        moreParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        backParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        moreParams.rightMargin = DipUtils.dip2px(getActivity(), 20);
        backParams.leftMargin = DipUtils.dip2px(getActivity(), 20);
        moreParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        backParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        ta_page_geduo.setLayoutParams(moreParams);
        ta_page_back.setLayoutParams(backParams);

        // Refresh is used only for its pull gesture: the header is 80 high, drags at 0.3 of the
        // finger movement, may stretch to 1.5 times its height, and load-more is off.
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        // 下拉时放大背景图
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // Scale is 1 + percent / 2: at rest percent 0 gives 1.0, a pull to the full header
                // height (percent 1) gives 1.5.
                ta_zoomiv.setScaleX(percent / 2 + 1);
                ta_zoomiv.setScaleY(percent / 2 + 1);
            }
        });


//适配器
        tanNavigator = new CommonNavigator(getContext());
        // 5dp of padding on both ends of the tab strip.
        int padding = DipUtils.dip2px(getContext(), 5);
        tanNavigator.setLeftPadding(padding);
        tanNavigator.setRightPadding(padding);
        ta_indicator.setNavigator(tanNavigator);


fragmentList=new ArrayList<>();
// Both pages receive other_id as it stands when initView runs; setAuthorId does not hand a new id
// to them directly but posts PROFILE_USER_CHANGED.
TaLikeFragment likeFragment=new TaLikeFragment(other_id);
TaProductFragment productFragment=new TaProductFragment(other_id);

        tanNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is empty until the first profile loads, so no tabs show until Assignment
                // fills it and calls notifyDataSetChanged.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));

                // Padding here is in pixels, not dp; unselected titles shrink to 0.9 of their size
                // and use the grey normal color.
                simplePagerTitleView.setPadding(100, 0, 100, 0);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6B6994"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title jumps to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline matches the title text width and is 1dp high; it accelerates out
                // of the old tab and decelerates into the new one.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                return indicator;
            }
        });


        fragmentList.add(likeFragment);
        fragmentList.add(productFragment);

        // Pages are nested in this fragment, so they use the child fragment manager; bind then
        // keeps the indicator in step with pager scrolling.
        TaPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(TaPagerAdapter);
        ViewPagerHelper.bind(ta_indicator, viewPager);


        ta_app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and grows negative while collapsing. The
                // collapsed title stays hidden up to 300px of scroll, then fades as |offset| / range.
                // With a 600px range, offset -450 gives 0.75. At exactly 300 the >= 300 branch
                // wins, so the alpha jumps straight to 300 / range.
                if (verticalOffset == 0) {//全部显示
                    ta_page_tv.setAlpha(0);

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//全部折叠
                    ta_page_tv.setAlpha(1);

                } else if (Math.abs(verticalOffset) >= 300) { // 正在滑动过程中

                    float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    ta_page_tv.setAlpha(alpha);


                } else if (Math.abs(verticalOffset) <=300) {
                    ta_page_tv.setAlpha(0);


                }

                //头像、标题栏透明度渐变
                float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                ta_fragment_title.setAlpha(1.0f-alpha);
                ta_avatar.setAlpha(1.0f-alpha);
            }
        });

    }

    @Override
    public void initData() {
        TaHomeApi taHomeApi = new TaHomeApi();
        // The request goes out with whatever other_id holds, even -1; a failure changes nothing on
        // screen.
        taHomeApi.TaHomeApi(other_id, new OkHttpCallback() {

            @Override
            public void onSuccess(String data) {
                // An answer that comes after the user left the screen is dropped: the fragment
                // has no activity left to draw with.
                if (getActivity() == null) {
                    return;
                }
                if (JSONUtils.isResponseOK(data)) {
                    TaHomeBean taHomeBean = JSONUtils.fromJsonObject(data, TaHomeBean.class);
                    if (taHomeBean != null) {
                        // Clearing before Assignment appends keeps repeated loads at two tabs
                        // instead of adding two more each time.
                        titles.clear();
                        Assignment(taHomeBean.getData());

                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * Copies one profile response into every header view and the tab labels, and reveals the
     * toolbar controls; it is only called from initData's success path on the main thread.
     */
    private void Assignment(TaHomeBean.DataBean taHomeBeandata) {
        dataNickname = taHomeBeandata.getNickname();
        ta_name.setText(dataNickname);
        ta_page_tv.setText(dataNickname);
        dataAvatar = taHomeBeandata.getAvatar();

        // When the avatar string passes the check it loads as a circle with white placeholder and
        // error images; otherwise the default avatar resource is shown.
        if (StringUtils.IsString(dataAvatar)) {
            ImgLoader.with(ta_avatar.getContext()).load(dataAvatar).circle().placeholder(ContextCompat.getDrawable(getContext(), R.color.white))
                    .error(ContextCompat.getDrawable(getContext(), R.color.white)).into(ta_avatar);
        } else {
            ImgLoader.with(ta_avatar.getContext()).load(R.mipmap.me_im).into(ta_avatar);
        }

        background=taHomeBeandata.getBackground();
        // The background URL is also kept in the field so a tap can open it full screen; the
        // placeholder and error image are the same resource.
        ImgLoader.with(ta_zoomiv.getContext()).load(background).placeholder(ContextCompat.getDrawable(ta_zoomiv.getContext(), R.mipmap.mrt)).error(ContextCompat.getDrawable(ta_zoomiv.getContext(), R.mipmap.mrt)).override(ta_zoomiv.getWidth(), ta_zoomiv.getHeight()).into(ta_zoomiv);


        ta_id.setText("游条号：" + taHomeBeandata.getAccount());

        String signature = taHomeBeandata.getSignature();

        if (StringUtils.IsString(signature)) {
            ta_signature.setText(signature);
        } else {
            ta_signature.setText("Ta还没有签名");
        }

        int age = taHomeBeandata.getAge();

        ta_birth.setText(age + "岁");

        // Fan and follow counts are set as strings exactly as the server sends them.
        ta_fans_nums.setText(taHomeBeandata.getFans_nums());
        // Sex 1 shows the boy icon; any other value, including 0, shows the female icon.
        if (taHomeBeandata.getSex() == 1) {
            ta_sex.setBackgroundResource(R.mipmap.gender_boy);
        } else {
            ta_sex.setBackgroundResource(R.mipmap.female);
        }
        ta_follow_nums.setText(taHomeBeandata.getFollow_nums());
        // The like-count row hides only when the string is exactly "0"; any other text, such as
        // "00" or "1.2w", is shown as is.
        if (taHomeBeandata.getVideo_like_nums().equals("0")) {
            ta_like_nums.setVisibility(View.GONE);
        } else {
            ta_like_nums.setVisibility(View.VISIBLE);
            ta_video_like_nums.setText(taHomeBeandata.getVideo_like_nums());
        }
        //标题栏赋值
        int like_nums = taHomeBeandata.getLike_nums();
        // A zero count leaves the bare label; otherwise the number follows, after two spaces for
        // likes and one for works, e.g. 12 likes gives the label, two spaces, then 12.
        if (like_nums == 0) {
            titles.add("喜欢");

        } else {
            titles.add("喜欢  " + like_nums + "");
        }
        int work_nums = taHomeBeandata.getWork_nums();
        if (work_nums == 0) {
            titles.add("作品");

        } else {
            titles.add("作品 " + work_nums);
        }
        //判断是否关注
        is_follow = taHomeBeandata.getIs_follow();
        // Any value other than 0 is shown as followed, and a tap then unfollows.
        if (is_follow == 0) {
            ta_RemoveAttention.setText("+关注");
            ta__page_follow.setBackgroundResource(R.drawable.fans_gz_shape);
        } else {
            ta_RemoveAttention.setText("已关注");
            ta__page_follow.setBackgroundResource(R.drawable.cancel_follow_bg);
        }

        //ID一致隐藏搁多功能
        String myId = PreferenceUtils.getInstance(getActivity()).getString("YXTT_id");
        // On the user's own profile the share/report button is hidden, on any other author's it
        // shows (setAuthorId may switch from one to the other).
        if (myId.equals(taHomeBeandata.getId() + "")) {
            ta_page_geduo.setVisibility(View.GONE);
        } else {
            ta_page_geduo.setVisibility(View.VISIBLE);
        }

        // These controls appear once data has arrived, so a profile is never shown without its
        // follow button and title.
        ta_page_back.setVisibility(View.VISIBLE);
        ta__page_follow.setVisibility(View.VISIBLE);
        ta_page_tv.setVisibility(View.VISIBLE);
        // Rebuilds the tab strip from the fresh titles so the counts show.
        tanNavigator.notifyDataSetChanged();
    }


    /**
     * Views must already be bound, since the app bar is reset to expanded so a new profile opens
     * at the top. The event is posted right after the request starts, before any answer comes
     * back.
     */
    public void setAuthorId(int id) {
        ta_app_bar.setExpanded(true);
        this.other_id = id;
        initData();
        EventBus.getDefault().post(new BaseEvent(EventConstants.PROFILE_USER_CHANGED,other_id));
    }

    /**
     * Single click handler for all bound views, switching on the view id.
     */
    @OnClick({R.id.MeBackground, R.id.ta__page_follow,  R.id.ta_page_back, R.id.ta_avatar, R.id.ta_follow_LL, R.id.ta_fans_LL, R.id.ta_zoomiv, R.id.ta_page_geduo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.MeBackground:
            case R.id.ta_zoomiv://大图展示
                // Both background views open the full-screen viewer with the background URL; the
                // 0, 0 transition removes the open animation.
                Intent intent = new Intent(getActivity(), PhotoImActiivty.class);
                intent.putExtra("photo", background);
                intent.putExtra("phototype", "1");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ta__page_follow:

                // Following needs a login; without one, the login prompt opens and no request is
                // sent.
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getContext());
                    return;
                }

                // Type 1 follows and type 2 unfollows, chosen from is_follow at the moment of the
                // tap.
                int type = 1;

                if (is_follow != 0) {
                    type = 2;
                }
                new FollowUserApi().FollowUserApi(other_id, type, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        FansBean fansBean = JSONUtils.fromJsonObject(data, FansBean.class);
                        if (fansBean != null) {
                            // Only status 200 flips is_follow and the button; the event carries
                            // other_id plus 1 for follow or 2 for unfollow, and the server message
                            // is toasted either way.
                            if (fansBean.getStatus_code() == 200) {
                                if (is_follow == 0) {
                                    UmengUtils.onEvent("follow_success");
                                    is_follow = 1;
                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, other_id,1));
                                    ta_RemoveAttention.setText("已关注");
                                    ta__page_follow.setBackgroundResource(R.drawable.cancel_follow_bg);
                                } else {
                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, other_id,2));
                                    is_follow = 0;
                                    ta_RemoveAttention.setText("+关注");
                                    ta__page_follow.setBackgroundResource(R.drawable.fans_gz_shape);
                                }
                                ToastUtils.showShort(fansBean.getMessage());
                            } else {
                                ToastUtils.showShort(fansBean.getMessage());
                            }
                        } else {
                            // When the body does not parse into FansBean, the message is taken
                            // from the raw response instead.
                            ToastUtils.showShort(JSONUtils.getMessage(data));

                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.showShort(message);

                    }
                });
                break;

            case R.id.ta_page_back:
                //退出
                EventBus.getDefault().post(new BaseEvent(EventConstants.BACK_TO_FEED));


                break;
            case R.id.ta_avatar:
                // Opens the full-screen viewer on the avatar URL, stored in dataAvatar by
                // Assignment.
                Intent avatarintent = new Intent(getActivity(), PhotoImActiivty.class);
                avatarintent.putExtra("photo", dataAvatar);
                avatarintent.putExtra("phototype", "1");
                startActivity(avatarintent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ta_follow_LL:
                // The follow and fans lists need a login; mode 1 opens from the follow count row
                // and mode 2 from the fans row, both with the shown user's nickname.
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getContext());
                    return;
                }
                TaFansConcernsActiivty.launch(getActivity(), 1, other_id, dataNickname);
                break;
            case R.id.ta_fans_LL:
                if (!UserInfo.getInstance().isLogin()) {
                    GeneralMethod.JudgementLanding(getContext());
                    return;
                }
                TaFansConcernsActiivty.launch(getActivity(), 2, other_id, dataNickname);
                break;
            case R.id.ta_page_geduo://分享  举报
                // The share/report dialog gets the shown author's id; it is only reachable on
                // other users' profiles, since Assignment hides the button on one's own.
                new TaHomeShareDialog(getActivity(), other_id).show(getFragmentManager(), "10");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
