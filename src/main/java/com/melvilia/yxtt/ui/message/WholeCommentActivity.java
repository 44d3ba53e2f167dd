/*
 * Shows a paged list of comments and opens the related video when a comment is tapped. Paging
 * works as in SystemActivity: ComentPage holds the next page, refresh resets it, getData advances
 * it after a non-empty page, and load more just calls getData. A tap fetches the video's detail,
 * starts VideoPlayActivity and posts a sticky event carrying that video and the tapped comment's
 * id. On the no-network layout, one button reloads page 1 and another closes the screen.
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
import com.melvilia.yxtt.common.entity.MsgCommentBean;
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
import com.melvilia.yxtt.ui.adapter.WholeCommentAdapter;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WholeCommentActivity extends BaseCompatActivity {
    @BindView(R.id.comment_recycler_view)
    RecyclerView commentRecyclerView;
    @BindView(R.id.comment__srl)
    SmartRefreshLayout comment__srl;
    @BindView(R.id.comment_notwork)
    RelativeLayout comment_notwork;
    @BindView(R.id.refresh_bt)
    Button refreshBt;
    @BindView(R.id.network_refresh)
    RelativeLayout networkRefresh;
    @BindView(R.id.back_notwork)
    RelativeLayout back_notwork;
    /**
     * Next page to request. It starts at 1 and grows by one for each non-empty page, so two pages
     * with rows leave it at 3.
     */
    private int ComentPage = 1;
    private List<MsgCommentBean.DataBean> MyCommentData = new ArrayList<>();
    WholeCommentAdapter commentAdapter;
    private View notDataView;
    /**
     * Holds the single video handed to the player; the same list is reused for every tap.
     */
    private List<RecommendResult.DataBeanX.DataBean> Data = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    public String title() {
        return "评论";
    }

    @Override
    public void initView() {
        LoadingDialogUtils.show(getActivity());
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        commentAdapter = new WholeCommentAdapter(R.layout.whole_comment_item_view, getActivity());
        WrapContentLinearLayoutManager commentManager = new WrapContentLinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(commentManager);
        commentRecyclerView.setAdapter(commentAdapter);
        // Given a parent only for its layout parameters; the adapter shows this view when page 1
        // comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) commentRecyclerView.getParent(), false);
        TextView tips_tv = notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("暂无数据");
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Requests detail for the video the tapped comment belongs to. The comment id is
                // read now, as a refresh may replace the list before the response arrives.
                final int comment_id = commentAdapter.getData().get(position).getComment_id();
                // The position is read at tap time, so the video id comes from the row that was
                // tapped.
                new CommentApi().VideoDetailApi(commentAdapter.getData().get(position).getVideo_info().getId(), new OkHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // When ButtonUtils.isClickAllowed returns false, the response is dropped
                        // and no player opens.
                        if (!ButtonUtils.isClickAllowed()) {
                            return;
                        }
                        VideoDetatlBean videoDetatlBean = JSONUtils.fromJsonObject(data, VideoDetatlBean.class);
                        if (videoDetatlBean != null) {
                            // The list is cleared before the add, so the event carries exactly one
                            // video: the tapped one.
                            Data.clear();
                            RecommendResult.DataBeanX.DataBean dataBean = videoDetatlBean.getData();
                            // The player is started before the event is posted. A sticky event
                            // stays stored after posting, so a subscriber that registers later
                            // still receives it, and that is what lets the post come after
                            // startActivity.
                            startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                            Data.add(dataBean);
                            EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, Data, 0, 0, 0, comment_id));

                        } else {
                            // The body could not be parsed into a detail object.
                            ToastUtils.showShort("视频不见了");
                        }
                    }
                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
            }
        });
    }
    @Override
    public void initListener() {
        comment__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the counter resets here; the rows are swapped out when page 1 arrives
                // through replaceData.
                ComentPage = 1;
                getData();

            }
        });
        comment__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // ComentPage already names the next page, so nothing is incremented here.
                getData();
            }
        });

    }
    @Override
    public void initData() {
        getData();
    }
    private void getData() {
        new CommentApi().CommentApi(ComentPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Either gesture may be in progress, so both indicators stop before the body is
                // read.
                comment__srl.finishRefresh();
                comment__srl.finishLoadMore();
                LoadingDialogUtils.dismiss();
                if (JSONUtils.isResponseOK(data)) {
                    MsgCommentBean msgCommentBean = JSONUtils.fromJsonObject(data, MsgCommentBean.class);
                    List<MsgCommentBean.DataBean> dataBeans = msgCommentBean.getData();
                    // Empty page: on page 1 the list is cleared and the empty view is shown. On
                    // any page, load more is marked as exhausted and the counter stays where it
                    // is.
                    if (dataBeans == null || dataBeans.size() == 0) {
                        if (ComentPage == 1) {
                            commentAdapter.setNewData(null);
                            commentAdapter.setEmptyView(notDataView);
                        }
                        comment__srl.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Page 1 replaces the rows, which keeps both refresh and the retry button from
                    // duplicating them; later pages are appended.
                    if (ComentPage == 1) {
                        commentAdapter.replaceData(dataBeans);
                    } else {
                        commentAdapter.addData(dataBeans);
                    }
                    ComentPage++;
                } else {
                    // Error body: the counter is not advanced, so the next gesture requests the
                    // same page.
                    ToastUtils.showShort(JSONUtils.getMessage(data));
                }
            }
            @Override
            public void onFailure(String code, String message) {
                LoadingDialogUtils.dismiss();
                comment__srl.finishRefresh();
                comment__srl.finishLoadMore();
                // A failure shows a fixed message instead of the one passed to the callback.
                ToastUtils.showShort("网络错误");
            }
        });

    }
    public static void launch(Context act) {
        act.startActivity(new Intent(act, WholeCommentActivity.class));

    }
    /**
     * The retry button reloads from page 1, and the back layout on the same screen closes the
     * activity.
     */
    @OnClick({R.id.refresh_bt, R.id.back_notwork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_bt:
                ComentPage = 1;
                MyCommentData.clear();
                getData();
                break;
            case R.id.back_notwork:
                finish();
                break;
            default:
        }
    }
}
