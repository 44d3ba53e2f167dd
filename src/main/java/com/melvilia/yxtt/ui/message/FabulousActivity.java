/*
 * Shows a paged list of received likes and opens the liked video when an entry is tapped. initView
 * builds the adapter, the empty view and the item click handling, and shows a loading dialog.
 * initListener ties pull-to-refresh and load-more to initData, which calls getData. getData
 * requests the page held in FabulousPage, replaces the adapter's data for page 1 or appends it for
 * later pages, and then advances the counter. A tapped entry triggers a video-detail request,
 * whose result goes into a one-item list that reaches VideoPlayActivity through a sticky EventBus
 * event.
 */
package com.melvilia.yxtt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MsgLikeBean;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.entity.VideoDetatlBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.CommentApi;
import com.melvilia.yxtt.ui.API.FabulousApi;
import com.melvilia.yxtt.ui.adapter.FabulouAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FabulousActivity extends BaseCompatActivity {
    @BindView(R.id.fabulous_recycler_view)
    RecyclerView fabulousRecyclerView;
    @BindView(R.id.fabulous__srl)
    SmartRefreshLayout fabulous__srl;
    @BindView(R.id.fabulous_list_tips)
    TextView fabulous_tips;
    @BindView(R.id.back_notwork)
    RelativeLayout back_notwork;
    @BindView(R.id.fabulous_notwork)
    RelativeLayout fabulous_notwork;
    @BindView(R.id.network_refresh)
    RelativeLayout networkRefresh;
    @BindView(R.id.refresh_bt)
    Button refreshBt;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, and
     * refresh and the retry button reset it to 1. Example: after pages 1 and 2 have loaded, it
     * holds 3.
     */
    private int FabulousPage = 1;
    /**
     * Starts this screen from the given Context with an explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FabulousActivity.class);
        context.startActivity(intent);
    }

    FabulouAdapter fabulousAdapter;
    private List<MsgLikeBean.DataBean> MyFabulousData = new ArrayList<>();
    /**
     * Shown by the adapter in place of rows when the first page comes back empty.
     */
    private View notDataView;

    @Override
    public void initView() {
        // Whichever callback of the first getData request runs dismisses the loading dialog shown
        // here.
        LoadingDialogUtils.show(getActivity());
        BarUtils.setStatusBarAlpha(getActivity(), 0);

        fabulousAdapter = new FabulouAdapter(R.layout.fabulous_item_view, getActivity());

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        fabulousRecyclerView.setLayoutManager(manager);
        fabulousRecyclerView.setAdapter(fabulousAdapter);
        // Inflated against the RecyclerView's parent only to get layout parameters and not
        // attached (false), so the adapter can host it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) fabulousRecyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tips_tv)).setText("暂无数据");


        fabulousAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps that ButtonUtils.isClickAllowed rejects do nothing.
                if (ButtonUtils.isClickAllowed()) {

                    MsgLikeBean.DataBean.VideoInfoBean video_info = fabulousAdapter.getData().get(position).getVideo_info();
                    // Read now: a refresh may replace the list before the answer comes.
                    final int comment_id = fabulousAdapter.getData().get(position).getComment_id();
                    // An entry without video info cannot be opened, so only a toast is shown and
                    // no request is made.
                    if (video_info!=null){
                        new CommentApi().VideoDetailApi(video_info.getId(), new OkHttpCallback() {
                            @Override
                            public void onSuccess(final String strJson) {
                                final VideoDetatlBean videoDetatlBean = JSONUtils.fromJsonObject(strJson, VideoDetatlBean.class);
                                if (videoDetatlBean != null) {
                                    // Data is reused across taps, so it is emptied first and then
                                    // holds only this video.
                                    Data.clear();

                                    // Starting the activity before the event is posted works
                                    // because the event is sticky: EventBus keeps it and hands it
                                    // to a subscriber that registers later.
                                    startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                                    Data.add(videoDetatlBean.getData());
                                    // A positive comment id is passed on as the last event
                                    // argument; zero or a negative id is sent as 0, so -1 becomes
                                    // 0.
                                    if (comment_id>0){
                                        EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, Data, 0, 0, 0, comment_id));
                                    }else {
                                        EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, Data, 0, 0, 0, 0));
                                    }
                                } else {

                                    ToastUtils.showShort( "视频不见了");
                                }

                            }

                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                ToastUtils.showShort( errMsg);
                            }
                        });
                    }else {
                        ToastUtils.showShort( "视频不见了");
                    }



                }

            }
        });
    }

    /**
     * One-item list handed to VideoPlayActivity in the PLAY_VIDEO_LIST event.
     */
    private List<RecommendResult.DataBeanX.DataBean> Data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fabulous_activity;
    }

    @Override
    public void initListener() {
        fabulous__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 and empties the adapter before fetching, so the
                // list is blank until the reply arrives.
                FabulousPage = 1;
                fabulousAdapter.setNewData(null);
                initData();

            }
        });
        fabulous__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more fetches the page FabulousPage currently holds, which the previous
                // successful load has already advanced.
                initData();
            }
        });
    }


    @Override
    public void initData() {
        // Refresh and load-more both reach getData through here.
        getData();
    }

    @Override
    public String title() {
        return "收到的赞";
    }

    /**
     * 点赞列表
     * 参  数：page
     */
    private void getData() {
        // Each call fetches one page for FabulousPage. Only a non-empty reply changes the counter.
        new FabulousApi().FabulousApi(FabulousPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String strJson) {
                // Any reply from the server makes fabulous_notwork visible and hides
                // networkRefresh.
                fabulous_notwork.setVisibility(View.VISIBLE);
                networkRefresh.setVisibility(View.GONE);

                // Ends both the refresh and the load-more indicators, since the callback does not
                // track which gesture started the request.
                fabulous__srl.finishRefresh();
                fabulous__srl.finishLoadMore();
                LoadingDialogUtils.dismiss();
                if (JSONUtils.isResponseOK(strJson)) {
                    MsgLikeBean msgLikeBean = JSONUtils.fromJsonObject(strJson, MsgLikeBean.class);
                    if (msgLikeBean != null) {
                        List<MsgLikeBean.DataBean> dataBeans = msgLikeBean.getData();
                        // An empty page 1 clears the list and shows notDataView. An empty page at
                        // any position marks the layout as having no more data, and FabulousPage
                        // stays as it was.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            if (FabulousPage == 1) {
                                fabulousAdapter.setNewData(null);
                                fabulousAdapter.setEmptyView(notDataView);
                            }
                            fabulous__srl.finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            // Example: with FabulousPage at 1 the rows replace the list and the
                            // counter becomes 2; at 2 they are appended and the counter becomes 3.
                            if (FabulousPage == 1) {
                                fabulousAdapter.setNewData(dataBeans);
                            } else {
                                fabulousAdapter.addData(dataBeans);
                            }
                            FabulousPage++;
                        }

                        }
                } else {
                    // A reply the server marks as not OK shows its message and leaves both the
                    // list and the page counter unchanged.
                    ToastUtils.showShort(JSONUtils.getMessage(strJson));
                }
                LoadingDialogUtils.dismiss();
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the page counter is kept, so the next load-more asks for the same
                // page again.
                LoadingDialogUtils.dismiss();
                fabulous__srl.finishRefresh();
                fabulous__srl.finishLoadMore();
                ToastUtils.showShort(errMsg);
            }
        });
    }

    @OnClick({R.id.back_notwork, R.id.refresh_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_notwork:
                finish();
                break;
            case R.id.refresh_bt:
                // Retry resets to page 1; because page 1 replaces the adapter data, the old rows
                // are swapped out when the reply arrives.
                FabulousPage = 1;
                MyFabulousData.clear();
                getData();
                break;
        }
    }
}
