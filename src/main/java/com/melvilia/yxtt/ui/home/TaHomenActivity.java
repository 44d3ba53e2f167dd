/*
 * Shows another user's profile: it works out which user to show from a deep link or an extra,
 * requests that profile, fills the header views and hosts two pages, likes and works, under a tab
 * indicator. The resolved id is shared state: initView hands it to both page fragments and
 * initData sends it in the request, so it has to be set by getLayoutId before either runs. The
 * network answer fills the titles list that the navigator adapter counts, then asks the navigator
 * to rebuild its tabs. is_follow is shared between the profile load and the follow button, which
 * flips it and broadcasts the change over EventBus. Pulling down the refresh header zooms the
 * background, and collapsing the app bar fades the title in and the profile out.
 */
package com.melvilia.yxtt.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.TaHomeBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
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
import com.melvilia.yxtt.ui.mine.edit.EditActivity;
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

public class TaHomenActivity extends BaseCompatActivity {

    @BindView(R.id.ta_avatar)
    RoundedImageView ta_avatar;
    @BindView(R.id.ta_sex)
    ImageView ta_sex;
    @BindView(R.id.ta_name)
    TextView ta_name;
    @BindView(R.id.ta_id)
    TextView ta_id;
    @BindView(R.id.ta_signature)
    TextView ta_signature;
    @BindView(R.id.ta_birth)
    TextView ta_birth;
    @BindView(R.id.ta_zoomiv)
    ScaleImageView ta_zoomiv;
    @BindView(R.id.ta_fans_LL)
    LinearLayout ta_fans_LL;
    @BindView(R.id.ta_follow_LL)
    LinearLayout ta_follow_LL;
    @BindView(R.id.ta_fans_nums)
    TextView ta_fans_nums;
    @BindView(R.id.ta_follow_nums)
    TextView ta_follow_nums;
    @BindView(R.id.ta_like_nums)
    LinearLayout ta_like_nums;
    @BindView(R.id.ta_video_like_nums)
    TextView ta_video_like_nums;

    @BindView(R.id.ta_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.ta_indicator)
    MagicIndicator ta_indicator;

    @BindView(R.id.ta_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ta_page_back)
    ImageView ta_page_back;
    @BindView(R.id.ta_page_geduo)
    ImageView ta_page_geduo;
    @BindView(R.id.ta_RemoveAttention)
    TextView ta_RemoveAttention;
    @BindView(R.id.ta__page_follow)
    LinearLayout ta__page_follow;
    @BindView(R.id.ta_app_bar)
    AppBarLayout ta_app_bar;
    @BindView(R.id.ta_page_tv)
    TextView ta_page_tv;
    @BindView(R.id.ta_fragment_title)
    RelativeLayout ta_fragment_title;
    @BindView(R.id.MeBackground)
    View MeBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Adapter over fragmentList, kept so the pager and the indicator stay tied to the same page
     * order.
     */
    private CommonPagerAdapter TaPagerAdapter;
    /**
     * Tab labels in page order. Only Assignment adds to this list, and the navigator adapter reads
     * its size as the tab count, so no tabs show until the profile has loaded.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Follow state from the server: 0 means not followed and any other value means followed. It
     * picks the request type for the follow button and is flipped only after a successful follow
     * call.
     */
    private int is_follow;
    private CommonNavigator tanNavigator;
    /**
     * Background image URL, kept so that tapping the header can open it full screen.
     */
    private String background;
    private String dataNickname;
    private String dataAvatar;
    private int other_id=-1;
    /**
     * Profile owner's id. It stays 0 until getLayoutId resolves it from the link or the extra, and
     * it is then sent to the profile request, both fragments, the follow call and the share
     * dialog.
     */
    private int id;

    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        // A VIEW intent takes the id from its "uid" query parameter; a link without a numeric uid
        // leaves id at 0. The "id" extra is read only when id is still 0.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data!=null) {
                String uid = data.getQueryParameter("uid");
                // At most nine digits keeps parseInt within int range (999999999 is below
                // 2147483647), so a long or non-numeric uid is ignored instead of throwing.
                if (uid != null && uid.matches("\\d{1,9}")) {
                    id =Integer.parseInt(uid);
                }
            }
        }
        if (id==0) {
            String idExtra = getIntent().getStringExtra("id");
            if (idExtra != null) {
                // The extra is written as a decimal string by launch, so "42" gives 42. A
                // non-numeric extra would throw NumberFormatException here.
                id =Integer.parseInt(idExtra);
            }
        }
        return R.layout.ta_home_activity;
    }

    @Override
    public void initData() {
        //沉浸式状态栏
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Requests the profile for the resolved id. onFailure does nothing, so on a network error
        // the header keeps its placeholders and the tab row stays empty.
        TaHomeApi ta_api = new TaHomeApi();
        ta_api.TaHomeApi(id, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // An answer that comes after the user left the screen is dropped: the views can no
                // longer load images.
                if (isDestroyed()) {
                    return;
                }
                // Only a response that JSONUtils accepts as OK is parsed into views. Any other
                // response shows its message as a toast.
                if (JSONUtils.isResponseOK(response)) {
                    TaHomeBean data = JSONUtils.fromJsonObject(response, TaHomeBean.class);
                    if (data != null) {
                        Assignment(data.getData());
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Copies one profile into the header views and records the nickname, avatar and background
     * URLs that the click handlers later pass on. It also appends the two tab titles and refreshes
     * the navigator, so the tabs appear only after this runs.
     */
    private void Assignment(TaHomeBean.DataBean taHomeBean) {
        dataNickname = taHomeBean.getNickname();
        ta_name.setText(dataNickname);
        ta_page_tv.setText(dataNickname);
        dataAvatar = taHomeBean.getAvatar();
        // An avatar URL that StringUtils rejects falls back to the bundled default picture, and a
        // failed download falls back to white.
        if (StringUtils.IsString(dataAvatar)) {
            ImgLoader.with(ta_avatar.getContext())
                    .load(dataAvatar)
                    .circle()
                    .placeholder(ContextCompat.getDrawable(getActivity(), R.color.white))
                    .error(ContextCompat.getDrawable(getActivity(), R.color.white))
                    .into(ta_avatar);
        } else {
            ImgLoader.with(ta_avatar.getContext()).load(R.mipmap.me_im).into(ta_avatar);
        }
        background = taHomeBean.getBackground();
        // The background is requested at the view's current width and height. The same mrt picture
        // stands in while loading and on error.
        ImgLoader.with(ta_zoomiv.getContext())
                .load(background)
                .placeholder(ContextCompat.getDrawable(ta_zoomiv.getContext(), R.mipmap.mrt))
                .error(ContextCompat.getDrawable(ta_zoomiv.getContext(), R.mipmap.mrt))
                .override(ta_zoomiv.getWidth(), ta_zoomiv.getHeight())
                .into(ta_zoomiv);
        ta_id.setText("游条号：" + taHomeBean.getAccount());
        String signature = taHomeBean.getSignature();
        if (StringUtils.IsString(signature)) {
            ta_signature.setText(signature);
        } else {
            ta_signature.setText("Ta还没有签名");
        }
        int age = taHomeBean.getAge();
        // Age is shown as a number with the 岁 suffix, for example 23 gives "23岁".
        ta_birth.setText(age + "岁");
        ta_fans_nums.setText(taHomeBean.getFans_nums());
        int sex = taHomeBean.getSex();
        // Only sex 1 gets the boy icon. Every other value, 0 included, shows the female icon.
        if (sex == 1) {
            ta_sex.setBackgroundResource(R.mipmap.gender_boy);
        } else {
            ta_sex.setBackgroundResource(R.mipmap.female);
        }
        ta_follow_nums.setText(taHomeBean.getFollow_nums());
        String video_like_nums = taHomeBean.getVideo_like_nums();
        // The video likes block is hidden when the count string is exactly "0" and shown with the
        // count otherwise.
        if (video_like_nums.equals("0")) {
            ta_like_nums.setVisibility(View.GONE);
        } else {
            ta_like_nums.setVisibility(View.VISIBLE);
            ta_video_like_nums.setText(taHomeBean.getVideo_like_nums());
        }
        int like_nums = taHomeBean.getLike_nums();
        // The like count goes after two spaces, for example 12 gives "喜欢  12", and the works count
        // after one space, for example 5 gives "作品 5". A zero count shows the bare word.
        if (like_nums == 0) {
            titles.add("喜欢");
        } else {
            titles.add("喜欢  " + like_nums);
        }
        int work_nums = taHomeBean.getWork_nums();
        if (work_nums == 0) {
            titles.add("作品");
        } else {
            titles.add("作品 " + work_nums);
        }
        // The button text and background follow is_follow here and are set again the same way
        // after each successful toggle.
        is_follow = taHomeBean.getIs_follow();
        if (is_follow == 0) {
            ta_RemoveAttention.setText("+关注");
            ta__page_follow.setBackgroundResource(R.drawable.fans_gz_shape);
        } else {
            ta_RemoveAttention.setText("已关注");
            ta__page_follow.setBackgroundResource(R.drawable.cancel_follow_bg);
        }
        // The signed-in user's id is stored as a string, so the profile id is turned into a string
        // to compare. On one's own profile the more/share button is hidden.
        String myId = PreferenceUtils.getInstance(getActivity()).getString("YXTT_id");
        if (myId.equals(""+taHomeBean.getId())){
            ta_page_geduo.setVisibility(View.GONE);
        }
        ta_page_back.setVisibility(View.VISIBLE);
        ta__page_follow.setVisibility(View.VISIBLE);
        ta_page_tv.setVisibility(View.VISIBLE);
        // Makes the navigator ask its adapter again, so the newly added titles become tabs.
        tanNavigator.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // The toolbar is one action bar tall and padded down by half the status bar height, while
        // the title below gets the full status bar height as padding.
        CollapsingToolbarLayout.LayoutParams ctl = new CollapsingToolbarLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ctl.height = MineTabFragment.getActionBarHeight(getActivity());
        toolbar.setLayoutParams(ctl);
        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity())/2, 0, 0);
        //标题
        ConstraintLayout.LayoutParams tcl = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tcl.height = MineTabFragment.getActionBarHeight(getActivity());
        ta_page_tv.setLayoutParams(tcl);
        ta_page_tv.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);

        // The share button (gd) is pinned to the right edge and the back button (fh) to the left,
        // each 20 dp in, centred vertically and pushed below the status bar by a top margin.
        ConstraintLayout.LayoutParams gd = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams fh = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        gd.topToTop= ConstraintLayout.LayoutParams.PARENT_ID;
        fh.topToTop= ConstraintLayout.LayoutParams.PARENT_ID;
        gd.bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID;
        fh.bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID;
        gd.rightToRight= ConstraintLayout.LayoutParams.PARENT_ID;
        fh.leftToLeft= ConstraintLayout.LayoutParams.PARENT_ID;
        gd.rightMargin = DipUtils.dip2px(getActivity(), 20);
        fh.leftMargin = DipUtils.dip2px(getActivity(), 20);
        gd.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        fh.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        ta_page_geduo.setLayoutParams(gd);
        ta_page_back.setLayoutParams(fh);

        // Load-more is off, and the header never triggers a refresh here. It only serves as a pull
        // gesture for zooming the background, with dragging slowed to 0.3 of the finger movement.
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderMaxDragRate(1.5f);//最大显示下拉高度/Header标准高度
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // Scale grows by half the pull fraction. At percent 1 (a full header height) the
                // image is 1.5 times its size, and at the 1.5 maximum drag it is 1.75 times.
                ta_zoomiv.setScaleX(1 + percent / 2);
                ta_zoomiv.setScaleY(1 + percent / 2);
            }
        });

        tanNavigator = new CommonNavigator(getActivity());
        int padding = DipUtils.dip2px(getActivity(), 5);
        tanNavigator.setLeftPadding(padding);
        tanNavigator.setRightPadding(padding);
        ta_indicator.setNavigator(tanNavigator);
        // The fragments take id now, so a profile opened without a resolved id gives them 0.
        fragmentList = new ArrayList<>();
        TaLikeFragment ta_likeFragment = new TaLikeFragment(id);
        TaProductFragment ta_productFragment = new TaProductFragment(id);
        tanNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from titles, not from fragmentList, so the indicator is empty
                // while the pager already holds two pages.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // Horizontal padding of 100 px, not dp, on each side of every tab label.
                simplePagerTitleView.setPadding(100, 0, 100, 0);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#6B6994"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to the page with the same index, which
                        // works only because titles and fragmentList share the likes-then-works
                        // order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 1 dp white line under the selected tab, as wide as its text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                return indicator;
            }
        });
        // Likes come first and works second, matching the order in which Assignment adds titles.
        fragmentList.add(ta_likeFragment);
        fragmentList.add(ta_productFragment);
        TaPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(TaPagerAdapter);
        // Ties the indicator to the pager's scroll and selection, so swiping moves the underline
        // and the selected colour.
        ViewPagerHelper.bind(ta_indicator, viewPager);
        ta_app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset 为0表示展开 否则表示折叠
                if (verticalOffset == 0) {
                    ta_page_tv.setAlpha(0); //展开
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    ta_page_tv.setAlpha(1);//折叠
                } else if (Math.abs(verticalOffset) >= 300) {
                    float percentage = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    ta_page_tv.setAlpha(percentage);
                } else if (Math.abs(verticalOffset) <= 300) {
                    ta_page_tv.setAlpha(0);
                }
                // The profile and avatar fade the opposite way. With a 600 px range, an offset
                // of -150 leaves them at 0.75.
                float percentage = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                ta_fragment_title.setAlpha(1 - percentage);
                ta_avatar.setAlpha(1-percentage);
            }
        });
    }

    /**
     * Starts this screen for a user, passing the id as a string extra that getLayoutId parses
     * back.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, TaHomenActivity.class);
        intent.putExtra("id", ""+id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler below to this activity's layout.
        ButterKnife.bind(this);

    }

    /**
     * One handler for every clickable header view, told apart by view id.
     */
    @OnClick({R.id.MeBackground, R.id.ta_fans_LL, R.id.ta__page_follow, R.id.ta_page_back, R.id.ta_page_geduo, R.id.ta_avatar, R.id.ta_zoomiv, R.id.ta_follow_LL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ta_avatar:
                // Opens the avatar or background full screen, passing its URL with phototype "1"
                // and turning off the transition animation.
                Intent avatarIntent = new Intent(getActivity(), PhotoImActiivty.class);
                avatarIntent.putExtra("photo", dataAvatar);
                avatarIntent.putExtra("phototype", "1");
                startActivity(avatarIntent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ta_zoomiv:
            case R.id.MeBackground:
                Intent backgroundIntent = new Intent(getActivity(), PhotoImActiivty.class);
                backgroundIntent.putExtra("photo", background);
                backgroundIntent.putExtra("phototype", "1");
                startActivity(backgroundIntent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ta_fans_LL:
                // The fans list opens with type 2 and the follows list with type 1. Both get the
                // owner's id and nickname.
                TaFansConcernsActiivty.launch(getActivity(), 2, id, dataNickname);
                break;
            case R.id.ta_follow_LL:
                TaFansConcernsActiivty.launch(getActivity(), 1, id, dataNickname);
                break;
            case R.id.ta__page_follow:
                //关注
                int type=2;
                // Type 1 asks to follow a user who is not yet followed, and type 2 asks to
                // unfollow.
                if (is_follow != 0) {
                    type=2;
                }else {
                    type=1;
                }
                FollowUserApi followUserApi = new FollowUserApi();
                followUserApi.FollowUserApi(id, type, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        FansBean data = JSONUtils.fromJsonObject(response, FansBean.class);
                        if (data != null) {
                            // Only status 200 changes state. is_follow flips, the button is
                            // restyled, and FOLLOW_CHANGED is posted with the id and 1 for
                            // followed or 2 for unfollowed so other screens can follow along. Only
                            // the follow direction calls EventApiUtlis.follow_success.
                            if (data.getStatus_code() == 200) {
                                if (is_follow == 0) {
                                    EventApiUtlis.follow_success();
                                    is_follow = 1;
                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, id, 1));
                                    ta_RemoveAttention.setText("已关注");
                                    ta__page_follow.setBackgroundResource(R.drawable.cancel_follow_bg);
                                } else {
                                    is_follow = 0;
                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, id, 2));
                                    ta_RemoveAttention.setText("+关注");
                                    ta__page_follow.setBackgroundResource(R.drawable.fans_gz_shape);
                                }
                                ToastUtils.showShort(data.getMessage());
                            } else {
                                ToastUtils.showShort(data.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Network failures only toast the message, so the follow state is
                        // unchanged.
                        ToastUtils.showShort(message);
                    }
                });
                break;
            case R.id.ta_page_geduo:
                // Opens the share dialog for this profile's id under the fragment tag "11".
                TaHomeShareDialog taHomeShareDialog = new TaHomeShareDialog(getActivity(),id);
                taHomeShareDialog.show(getSupportFragmentManager(), "11");
                break;
            case R.id.mine_edit:
                //编辑资料
                EditActivity.launch(getActivity());
                break;
            case R.id.ta_page_back:
                //返回
                finish();
                break;
        }
    }
}
