/*
 * Shows a paged, two-column feed of video items under an image banner that fades as the app bar
 * collapses, while the toolbar title fades in. getData drives both network calls: it asks
 * FindApi.YtExpress for the current page and FindApi.YtBanner for the banner images. Each
 * non-empty page either replaces the list (page 1) or is appended, and then advances the page
 * counter. Load-more gestures call getData again. Tapping an item opens VideoPlayActivity and
 * hands it the loaded list, page counter and position through a sticky EventBus event. Banner
 * autoplay runs only between onStart and onStop.
 */
package com.melvilia.yxtt.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.BannerBean;
import com.melvilia.yxtt.common.entity.ExpressBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.SpacesItemDecoration;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.adapter.ExpressAdapter;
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

/**
 * 游条速递
 */

public class ExpressActivity extends BaseCompatActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.find_express_im)
    Banner banner;
    @BindView(R.id.find_express_rv)
    RecyclerView findExpressRv;
    private ExpressAdapter expressAdapter;
    @BindView(R.id.find_express_title)
    TextView find_express_title;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.find_express_srl)
    SmartRefreshLayout findExpressSrl;
    /**
     * Next page number to request. It starts at 1 and getData increments it only after a non-empty
     * page arrives, so an empty, failed or error response leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Placeholder shown by the adapter when the very first page comes back empty. It is built once
     * in initView and reused.
     */
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.find_express_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        expressAdapter = new ExpressAdapter(R.layout.find_express_item, getActivity());
        // Two columns laid out vertically, so items of different heights stack unevenly in a
        // staggered grid.
        findExpressRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        findExpressRv.setPadding(4, 4, 4, 4);
        SpacesItemDecoration mSpacesItemDecoration = new SpacesItemDecoration(4);
        findExpressRv.addItemDecoration(mSpacesItemDecoration);
        findExpressRv.setItemAnimator(new DefaultItemAnimator());
        findExpressRv.setAdapter(expressAdapter);
        // The RecyclerView's parent is passed only so the inflated view gets matching layout
        // params. attachToRoot is false, so the view is not added there and only appears once it
        // is handed to setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) findExpressRv.getParent(), false);
        TextView tipsTv = notDataView.findViewById(R.id.tips_tv);
        tipsTv.setText("暂无数据");
    }

    @Override
    public void initListener() {
        // Maps the collapse progress to view alphas. verticalOffset runs from 0 when fully
        // expanded to minus the total scroll range when fully collapsed.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset为0时说明是完全展开
                if (verticalOffset == 0) {
                    titleTv.setAlpha(0.0f);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {  //verticalOffset>=AppBarLayout.getTotalScrollRange()时说明是折叠
                    titleTv.setAlpha(1f);
                } else if (Math.abs(verticalOffset) >= 0) {                     //上滑或下滑的时候更新透明值
                    // Fraction collapsed. For example, with a scroll range of 300 and an offset of
                    // -150, alpha is 0.5 and the title is half visible.
                    float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                    titleTv.setAlpha(alpha);
                }
                //可以根据verticalOffset取当前所占百分比alpha，对元素进行其他操作
                float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                banner.setAlpha(1 - alpha);
                find_express_title.setAlpha(1 - alpha);
            }
        });
        findExpressSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the initial loader. page already holds the next page number, so no
                // separate paging logic is needed here.
                getData();
            }
        });
        expressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is dropped when ButtonUtils.isClickAllowed returns false, so no activity
                // is started and no event is posted.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                // Posted as sticky so the player still receives it when it registers after this
                // call, since startActivity only launches the activity later. The event carries
                // the whole adapter list, the position, and page, which at this point is already
                // the next page to fetch.
                EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, expressAdapter.getData(), 14,page, position));
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses page 1, because page keeps its initial value until a page succeeds.
        getData();
    }

    private void getData() {
        new FindApi().YtExpress(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // One callback serves both the first load and load-more, so both indicators are
                // finished whichever one is running.
                findExpressSrl.finishRefresh();
                findExpressSrl.finishLoadMore();
                if (JSONUtils.isResponseOK(data)) {
                    ExpressBean expressBean = JSONUtils.fromJsonObject(data, ExpressBean.class);
                    List<RecommendResult.DataBeanX.DataBean> dataBeans = expressBean.getData();
                    if (dataBeans == null || dataBeans.size() == 0) {
                        // Only an empty first page clears the list and shows the placeholder. An
                        // empty later page, say page 3, keeps the items already shown, and in both
                        // cases load-more is then marked as exhausted.
                        if (page == 1) {
                            expressAdapter.setNewData(null);
                            expressAdapter.setEmptyView(notDataView);
                        }
                        findExpressSrl.finishLoadMoreWithNoMoreData();
                    } else {
                        if (page == 1) {
                            // Page 1 replaces any existing data. Later pages are appended after
                            // the items already shown.
                            expressAdapter.replaceData(dataBeans);
                        } else {
                            expressAdapter.addData(dataBeans);
                        }
                        page++;
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                findExpressSrl.finishRefresh();
                findExpressSrl.finishLoadMore();
                ToastUtils.showShort(msg);
            }
        });
        // Runs on every getData call, so each load-more also fetches the banner list again and
        // restarts the banner with it.
        new FindApi().YtBanner("yt_express", new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (JSONUtils.isResponseOK(data)) {
                    BannerBean bannerBean = JSONUtils.fromJsonObject(data, BannerBean.class);
                    if (bannerBean != null) {
                        List<BannerBean.DataBean> banners = bannerBean.getData();
                        if (banners != null && banners.size() > 0) {
                            List<String> images = new ArrayList<>();
                            // Collects only the thumb URL of each entry, in response order. These
                            // strings are the paths that MyLoader later casts back to String.
                            for (int i = 0; i < banners.size(); i++) {
                                images.add(banners.get(i).getThumb());
                            }
                            banner.setBannerStyle(1);
                            banner.setImageLoader(new MyLoader());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.Default);
                            // Each slide is shown for 3 × 1000 = 3000 ms before the banner
                            // advances.
                            banner.setDelayTime(3 * 1000);
                            banner.isAutoPlay(true);
                            banner.setIndicatorGravity(6).start();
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
        return "游条速递";
    }

    /**
     * Banner image loader. It loads each path through ImgLoader, sized to the ImageView's current
     * width and height, and shows the mrt drawable both while loading and when loading fails.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImgLoader.with(imageView.getContext())
                    .load((String) path)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .placeholder(ContextCompat.getDrawable(context,R.mipmap.mrt))
                    .error(ContextCompat.getDrawable(context, R.mipmap.mrt))
                    .into(imageView);
        }
    }

    /**
     * Starts the screen with no extras, because this activity reads nothing from its intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ExpressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes banner cycling when the screen becomes visible again. onStop pauses it, so
        // slides do not advance in the background.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
