/*
 * Shows a "today hot" list of author items in a one-column RecyclerView, with an image banner in a
 * collapsing app bar above it. getData loads the list page by page with a shared page counter and
 * also requests the banner images. Tapping follow or unfollow calls FollowUserApi, updates every
 * row by the same author and posts FOLLOW_CHANGED on EventBus. This activity also subscribes to
 * that event, so changes made on other screens reach these rows. Tapping a row opens
 * VideoPlayActivity and passes the loaded list in a sticky event.
 */
package com.melvilia.yxtt.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.BannerBean;
import com.melvilia.yxtt.common.entity.ExpressBean;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.SpacesItemDecoration;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.API.FollowUserApi;
import com.melvilia.yxtt.ui.adapter.TopRankAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopRankActivity extends BaseCompatActivity {


    @BindView(R.id.find_toprank_im)
    Banner banner;
    @BindView(R.id.find_toprank_rv)
    RecyclerView findToprankRv;
    @BindView(R.id.find_toprank_srl)
    SmartRefreshLayout findToprankSrl;

    /**
     * Next page to request, starting at 1; getData increments it only after a non-empty page, so
     * after pages 1 and 2 load it holds 3.
     */
    private int page = 1;
    private TopRankAdapter topRankAdapter;
    /**
     * Inflated once in initView and shown by getData when the first page comes back empty.
     */
    private View notDataView;

    /**
     * Runs on the main thread; it syncs the follow flag of every row whose author matches, because
     * the same author can appear in more than one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BaseEvent event) {
        if (event.type == EventConstants.FOLLOW_CHANGED) {
            final int authorId = (Integer) event.data1;
            // Any value other than 1 clears the flag, so the 2 posted by the unfollow path ends up
            // as 0.
            final int is_follow = (Integer) event.data2;
            List<RecommendResult.DataBeanX.DataBean> data = topRankAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAuthor_id() == authorId) {
                    if (is_follow == 1) {
                        data.get(i).setIs_follow(1);
                    } else {
                        data.get(i).setIs_follow(0);
                    }
                    topRankAdapter.notifyItemChanged(i);
                }
            }
        }


    }


    @Override
    public int getLayoutId() {
        // EventBus throws if the same subscriber registers twice, so the isRegistered check guards
        // repeated calls; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.find_toprank_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);


        topRankAdapter = new TopRankAdapter(R.layout.find_toprank_item, getActivity());
        // A staggered grid with one span lays the items out as a single vertical column.
        findToprankRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        findToprankRv.setPadding(4, 4, 4, 4);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(4);
        findToprankRv.addItemDecoration(itemDecoration);

        findToprankRv.setItemAnimator(new DefaultItemAnimator());
        findToprankRv.setAdapter(topRankAdapter);
        ((SimpleItemAnimator) findToprankRv.getItemAnimator()).setSupportsChangeAnimations(false);


        // The parent is passed only for layout params; false keeps the view detached until the
        // adapter adopts it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) findToprankRv.getParent(), false);
        TextView tips_tv = notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("暂无数据");


    }

    @Override
    public void initListener() {

        // Fades the toolbar title in as the app bar collapses: at offset 0 its alpha is 0, at full
        // collapse it is 1, and between them it is the collapsed fraction, e.g. offset -150 of a
        // 300 range gives 0.5.
        app_bar_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                titleTv.setAlpha(0);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                titleTv.setAlpha(1f);
            } else if (Math.abs(verticalOffset) >= 0) {
                float progress = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
                titleTv.setAlpha(progress);

            }

            // Recomputed for every offset so the banner and the large title fade out inversely; at
            // offset -150 of 300 both sit at 0.5, and when fully collapsed both are 0.
            float progress = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
            banner.setAlpha(1 - progress);
            find_toprank_title.setAlpha(1 - progress);

        });
        // Load-more reuses getData, which reads the current page counter.
        findToprankSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        topRankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.toprank_cancel_follow_bt:
                        // Asks for confirmation in an action sheet before unfollowing; the only
                        // action is at index 0, and the cancel button does not send a request.
                        new AlertView("取消关注后，您将无法及时收到他的状态", null, "取消", new String[]{"取消关注"}, null,
                                TopRankActivity.this.getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                if (index == 0) {
                                    // The author id is read before the request, so the callback
                                    // works on that id rather than on the row position.
                                    final int authorId = topRankAdapter.getData().get(position).getAuthor_id();
                                    new FollowUserApi().FollowUserApi(authorId, 2, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String jsonStr) {
                                            FansBean fansBean = JSONUtils.fromJsonObject(jsonStr, FansBean.class);

                                            if (fansBean != null) {
                                                if (fansBean.getStatus_code() == 200) {
                                                    // This activity is itself subscribed, so
                                                    // onMessageEvent also receives this event; the loop
                                                    // below sets the same value directly on matching
                                                    // rows.
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, authorId, 2));


                                                    for (int i = 0; i < topRankAdapter.getData().size(); i++) {
                                                        if (topRankAdapter.getData().get(i).getAuthor_id() == authorId) {
                                                            topRankAdapter.getData().get(i).setIs_follow(0);
                                                            topRankAdapter.notifyItemChanged(i);
                                                        }

                                                    }


                                                } else {
                                                    ToastUtils.showShort(fansBean.getMessage());
                                                }
                                            } else {
                                                ToastUtils.showShort(JSONUtils.getMessage(jsonStr));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error_code, String error_msg) {
                                            ToastUtils.showShort(error_msg);
                                        }
                                    });
                                }
                            }
                        }).show();

                        break;
                    case R.id.toprank_follow_bt:


                        // The follow button sends 1 and the unfollow path sends 2 to the same API.
                        new FollowUserApi().FollowUserApi(topRankAdapter.getData().get(position).getAuthor_id(), 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String jsonStr) {
                                FansBean fansBean = JSONUtils.fromJsonObject(jsonStr, FansBean.class);
                                if (fansBean != null) {
                                    if (fansBean.getStatus_code() == 200) {
                                        EventApiUtlis.follow_success();
                                        // The row is read again by position inside the callback,
                                        // so the author id comes from whatever item is at that
                                        // index when the response arrives.
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, topRankAdapter.getData().get(position).getAuthor_id(), 1));
                                        List<RecommendResult.DataBeanX.DataBean> data = topRankAdapter.getData();

                                        int authorId = data.get(position).getAuthor_id();
                                        // Marks every row by the same author as followed, not just
                                        // the tapped one.
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getAuthor_id() == authorId) {
                                                data.get(i).setIs_follow(1);
                                                topRankAdapter.notifyItemChanged(i);
                                            }

                                        }
                                        ToastUtils.showShort(fansBean.getMessage());

                                    } else {
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }
                                } else {
                                    ToastUtils.showShort(JSONUtils.getMessage(jsonStr));
                                }
                            }

                            @Override
                            public void onFailure(String error_code, String error_msg) {
                                ToastUtils.showShort(error_msg);
                            }
                        });


                        break;
                }
            }
        });

        topRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The event is sticky, so VideoPlayActivity still gets it even though it is posted
                // after startActivity. It carries the list, the number 13, the next page to fetch
                // and the tapped index.
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, topRankAdapter.getData(), 13, page, position));
            }
        });


    }

    @Override
    public void initData() {

        getData();
    }

    /**
     * Requests the current page of the list and, on every call including load-more, the banner as
     * well.
     */
    private void getData() {
        new FindApi().TodayHot(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                // Both finish calls run on success and on failure, so either spinner stops
                // whichever gesture started the request.
                findToprankSrl.finishRefresh();
                findToprankSrl.finishLoadMore();
                // A response that is not OK only shows its message; page stays the same, so the
                // next load-more asks for that page again.
                if (JSONUtils.isResponseOK(jsonStr)) {
                    ExpressBean expressBean = JSONUtils.fromJsonObject(jsonStr, ExpressBean.class);
                    List<RecommendResult.DataBeanX.DataBean> data = expressBean.getData();

                    // An empty or missing list stops load-more. Only on page 1 does it also clear
                    // the adapter and show the empty view, so rows already loaded stay when a
                    // later page is empty.
                    if (data == null || data.size() == 0) {
                        if (page == 1) {
                            topRankAdapter.setNewData(null);
                            topRankAdapter.setEmptyView(notDataView);
                        }
                        findToprankSrl.finishLoadMoreWithNoMoreData();
                        return;
                    }


                    // Page 1 replaces the adapter's contents and later pages append.
                    if (page == 1) {
                        topRankAdapter.replaceData(data);
                    } else {
                        topRankAdapter.addData(data);
                    }
                    // Advanced only here, after a non-empty page has been added.
                    page++;
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(jsonStr));
                }

            }

            @Override
            public void onFailure(String error_code, String error_msg) {
                findToprankSrl.finishRefresh();
                findToprankSrl.finishLoadMore();
                ToastUtils.showShort(error_msg);
            }
        });


        // Loads the "today_hot" banner. With a null body or no items the banner is left as it is.
        new FindApi().YtBanner("today_hot", new OkHttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                if (JSONUtils.isResponseOK(jsonStr)) {
                    BannerBean bannerBean = JSONUtils.fromJsonObject(jsonStr, BannerBean.class);
                    if (bannerBean != null) {
                        List<BannerBean.DataBean> dataBeans = bannerBean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {

                            final ArrayList<String> list_path = new ArrayList<>();

                            for (int i = 0; i < dataBeans.size(); i++) {
                                // Only each item's thumbnail URL is passed to the banner; MyLoader
                                // later receives each one as path.
                                list_path.add(dataBeans.get(i).getThumb());
                            }
                            //设置banner样式
                            banner.setBannerStyle(1);
                            //设置图片加载器
                            banner.setImageLoader(new MyLoader());
                            //设置图片集合
                            banner.setImages(list_path);
                            //设置banner动画效果
                            banner.setBannerAnimation(Transformer.DepthPage);
                            //设置自动轮播
                            banner.isAutoPlay(true);
                            //设置轮播时间
                            banner.setDelayTime(1500);
                            //设置指示器位置（当banner模式中有指示器时）
                            banner.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();

                        }
                    }

                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(jsonStr));
                }

            }

            @Override
            public void onFailure(String error_code, String error_msg) {
                ToastUtils.showShort(error_msg);
            }
        });
    }

    /**
     * Banner image loader; it casts each path to a String and sizes the load to the ImageView's
     * current width and height, using the same drawable for the placeholder and the error image.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImgLoader.with(imageView.getContext())
                    .load((String) path)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(ContextCompat.getDrawable(context, R.mipmap.mrt))
                    .error(ContextCompat.getDrawable(context, R.mipmap.mrt))
                    .into(imageView);
        }
    }

    /**
     * Starts this screen from any Context with a plain intent and no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TopRankActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in getLayoutId so the destroyed activity no longer receives
        // FOLLOW_CHANGED.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These views are bound with the fields above; app_bar_layout and find_toprank_title drive the
     * fades in initListener.
     */
    @BindView(R.id.find_toprank_ll)
    LinearLayout findToprankLl;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.find_toprank_title)
    TextView find_toprank_title;

    @Override
    public String title() {
        // Toolbar title whose alpha the app-bar listener controls.
        return "今日最热";
    }
}
