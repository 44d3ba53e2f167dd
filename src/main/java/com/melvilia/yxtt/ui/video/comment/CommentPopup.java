/*
 * Shows a video's comments in a bottom sheet and lets the user page through, like, reply to, copy,
 * delete or report them. initData fetches pages from CommentListApi into CommentListAdapter, and
 * the load-more listener calls it again with the page counter it advances. Taps and long presses
 * on rows fill the shared reply-target fields (name, CommentId and the two position fields) and
 * open CustomEditTextBottomPopup, whose dismissal either keeps the unsent draft in comment_et or
 * clears the target. While the sheet is shown it subscribes to EventBus, so posted comments and
 * count changes from the reply popup and from deletions update the list and header.
 */
package com.melvilia.yxtt.ui.video.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.andy.qpopuwindow.QPopuWindow;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.ComentBean;
import com.melvilia.yxtt.common.entity.Comment;
import com.melvilia.yxtt.common.entity.CommentChildBean;
import com.melvilia.yxtt.common.entity.DeleteCommentBean;
import com.melvilia.yxtt.common.entity.FabulousBean;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.UserInfo;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.RVMoveToPosition;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.CommentListApi;
import com.melvilia.yxtt.ui.API.RecommendApi;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 弹出评论Popup
 */

public class CommentPopup extends BottomPopupView {
    private LinearLayout close_iv,ll_shenhe;
    private TextView tirps_tx;
    private SmartRefreshLayout comment__srl;
    private RecyclerView recycler_view;
    private TextView comment_count;
    /**
     * Owns the list shown; handlers here edit the list returned by getComentData in place and then
     * call notifyDataSetChanged, so that list must be the adapter's live data.
     */
    private CommentListAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is advanced only after a non-empty page has been
     * added, so a failed or empty load retries the same page.
     */
    private int page = 1;
    private TextView comment_et;
    private ImageView emoji_face_iv;
    private View notDataView;
    private int video_id, from_comment_id; //是从哪个评论进入到视频的
    private String knownCommentNums;

    /**
     * id and Fromid are sent with every list request. knownCommentNums is the comment count known
     * to the caller, compared with the server's count of the first page in initData.
     */
    public CommentPopup(@NonNull Context context, int id, int Fromid, String knownCommentNums) {
        super(context);
        this.context = context;
        video_id = id;
        from_comment_id = Fromid;
        this.knownCommentNums = knownCommentNums;
    }
    /**
     * 订阅事件，用于接收post发送过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // data2 is cast to String, so whoever posts this event must put the count text there or
        // the cast throws ClassCastException.
        if (event.type == EventConstants.COMMENT_COUNT_CHANGED){
            comment_count.setText((String) event.data2+"条评论");
        }
        // data1 holds the new comment, data2 the reply position and data3 the parent group; data1
        // is a CommentChildBean for replies and a ComentBean for top-level comments.
        if (event.type == EventConstants.COMMENT_POSTED) {//发表评论成功
            List<ComentBean> mDatas = adapter.getComentData();
            int position = (int) event.data2;
            int parentIndex = mDatas.indexOf((ComentBean) event.data3);
            // A position above -1 means a reply: it is appended to its parent's reply list and the
            // parent is expanded. Otherwise the new top-level comment goes first and the list
            // scrolls to it.
            if (position > -1) {
                CommentChildBean bean = (CommentChildBean) event.data1;
                mDatas.get(parentIndex).getComment_list().add(bean);
                adapter.expandGroup(adapter.getGroupItem(parentIndex));
            }else {
                mDatas.add(0, (ComentBean) event.data1);
                RVMoveToPosition.createRVMoveToPosition(recycler_view, 0);
            }
            // Runs in both branches because the lists were changed in place; the empty tip is
            // hidden since at least one comment now exists.
            adapter.notifyDataSetChanged();
            tirps_tx.setVisibility(View.GONE);
            // Clears the reply target and draft so the next tap on comment_et starts a fresh
            // top-level comment.
            InitializationData();

        }
    }
    /**
     * The context given to the constructor; used for the layout inflater and for every QPopuWindow
     * menu.
     */
    Context context;

    @Override
    protected void onCreate() {
        // The view lookups below need the layout from getImplLayoutId, which is inflated by
        // super.onCreate, so they must stay after it.
        super.onCreate();
        comment_count = findViewById(R.id.comment_count);
        tirps_tx = findViewById(R.id.tirps_tx);
        close_iv = findViewById(R.id.close_iv);
        ll_shenhe=findViewById(R.id.ll_shenhe);
        comment__srl = findViewById(R.id.comment__srl);
        recycler_view = findViewById(R.id.recycler_view);
        comment_et = findViewById(R.id.comment_et);
        emoji_face_iv = findViewById(R.id.emoji_face_iv);
// 无数据布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list's parent only so its layout params resolve; attachToRoot is
        // false, so it is not added to the hierarchy here.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        TextView tips_tv = notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("当前暂无评论，快来抢沙发吧");

        // Paging only goes forward, so pull-to-refresh is off and SmartRefreshLayout serves just
        // the load-more footer.
        comment__srl.setEnableRefresh(false);//是否启用下拉刷新功能
        comment__srl.setEnableNestedScroll(false);//是否启用NestedScroll嵌套滚动
        adapter = new CommentListAdapter(context);
        recycler_view.setFocusableInTouchMode(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);  //屏蔽更新报错
        // Listeners are wired before the first request so the load-more listener and row callbacks
        // exist when the first page arrives.
        initListener();
        initData();
    }
    private void initListener() {
        adapter.setOnCommentClickListener(new CommentListAdapter.OnCommentClickListener() {
            @Override
            public void onOneItemListener(View v, int position, ComentBean bean) {
                EditOneCommentPopup(position, bean);//弹出一级评论输入框
            }

            @Override
            public void onOneItemLongListener(View v, int Oneposition, ComentBean groupBean) {
/**
 *判断当前用户跟评论人的ID 是否相同，是就弹出 回复 复制 删除的pop，否则 回复 复制  举报的Pop
 */
                if (PreferenceUtils.getInstance(getContext()).getString("YXTT_id").equals(groupBean.getUser_id() + "")) {
                    // setPointers places the menu at the last touch recorded by
                    // dispatchTouchEvent, i.e. where the long press happened.
                    QPopuWindow.getInstance(context).builder
                            .bindView(v, Oneposition)
                            .setPopupItemList("回复", "复制", "删除")
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popupView, int dataPosition, int clickPosition) {
                                    // clickPosition follows the order of setPopupItemList: 0
                                    // reply, 1 copy, 2 delete here or report in the other menu.
                                    switch (clickPosition) {
                                        case 0:
                                            EditOneCommentPopup(Oneposition, groupBean);//弹出一级评论输入框
                                            break;
                                        case 1:
                                            GeneralMethod.copy(getContext(), groupBean.getContent());
                                            break;
                                        case 2:
//                                            删除一级评论
                                            DeleteComment(groupBean.getId(), 1, clickPosition);
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    QPopuWindow.getInstance(context).builder
                            .bindView(v, Oneposition)
                            .setPopupItemList("回复", "复制", "举报")
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popupView, int dataPosition, int clickPosition) {
                                    switch (clickPosition) {
                                        case 0:
                                            EditOneCommentPopup(Oneposition, groupBean);//弹出一级评论输入框
                                            break;
                                        case 1:
                                            GeneralMethod.copy(getContext(), groupBean.getContent());
                                            break;
                                        case 2:
                                            ReportComment(groupBean.getId());
                                            break;

                                    }
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onOneLikeListener(ComentBean bean, int position) {
//                一级评论点赞
                SetOneComment(bean, position);
            }

            @Override
            public void onTwoItemListener(View v, ComentBean bean, CommentChildBean childBean, int position) {
                EditTwoCommentPopup(position, bean, childBean);//弹出二级评论输入框
            }

            @Override
            public void onTwoLikeListener(ComentBean bean, CommentChildBean childBean, int position) {
                //二级评论点赞
                SetTwoComment(bean, childBean, position);
            }

            @Override
            public void onTwoItemLongListener(View v, ComentBean groupBean, CommentChildBean commentChildBean, int layoutPosition) {
                // Same ownership test as for top-level comments, but against the reply's author.
                if (PreferenceUtils.getInstance(getContext()).getString("YXTT_id").equals(commentChildBean.getUser_id() + "")) {
                    QPopuWindow.getInstance(context).builder
                            .bindView(v, layoutPosition)
                            .setPopupItemList("回复", "复制", "删除")
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popupView, int dataPosition, int clickPosition) {
                                    switch (clickPosition) {
                                        case 0:
                                            EditTwoCommentPopup(layoutPosition, groupBean, commentChildBean);//弹出二级评论输入框
                                            break;
                                        case 1:
                                            GeneralMethod.copy(getContext(), commentChildBean.getContent());
                                            break;
                                        case 2:
                                            // The parent's index is looked up at click time, so it
                                            // reflects any insertions or removals since the row
                                            // was bound; DeleteComment uses it to reach the reply
                                            // list.
                                            int parentIndex = adapter.getComentData().indexOf(groupBean);
                                            DeleteComment(commentChildBean.getId(), 2, parentIndex);
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    QPopuWindow.getInstance(context).builder
                            .bindView(v, layoutPosition)
                            .setPopupItemList("回复", "复制", "举报")
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popupView, int dataPosition, int clickPosition) {
                                    switch (clickPosition) {
                                        case 0:
                                            EditTwoCommentPopup(layoutPosition, groupBean, commentChildBean);//弹出二级评论输入框
                                            break;
                                        case 1:
                                            GeneralMethod.copy(getContext(), commentChildBean.getContent());
                                            break;
                                        case 2:
                                            ReportComment(commentChildBean.getId());
                                            break;
                                    }
                                }
                            })
                            .show();
                }
            }
        });
        close_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal also runs onDismiss below, which unregisters from EventBus.
                dismiss();
            }
        });
        emoji_face_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("emoji_face_iv");
            }
        });
        comment_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to GeneralMethod.JudgementLanding instead of the input
                // popup.
                if (UserInfo.getInstance().isLogin()) {
                    int replyPosition = 0;
//        是否是原始ID，是就代表是一级评论框，否时二级评论框
                    if (CommentId < 0 && !StringUtils.IsString(name)) {
                        CommentId = 0;
                        name = "";
                        replyPosition = 0;
                    } else {
                        // When both positions are set the reply position wins, because it is
                        // checked second: CommentOnePosition 3 and CommentTwoPosition 5 give
                        // replyPosition 5.
                        if (CommentOnePosition > -1) {
                            replyPosition = CommentOnePosition;
                        }
                        if (CommentTwoPosition > -1) {
                            replyPosition = CommentTwoPosition;
                        }
                    }
                    // Unlike the row-triggered popups, no parent ComentBean is passed, and the
                    // stored draft text is handed in to prefill the editor.
                    CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getContext(), comment_et.getText().toString(), video_id, CommentId, replyPosition, name, null);
                    new XPopup.Builder(getContext())
                            .autoOpenSoftInput(true)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                    // A non-empty result is kept as the draft in comment_et; an
                                    // empty one also clears the reply target through
                                    // InitializationData.
                                    String comment = textBottomPopup.getComment();
                                    if (comment.length()>0){
                                        comment_et.setText(comment);
                                    }else {
                                        InitializationData();
                                    }
                                }
                            })
                            .asCustom(textBottomPopup).show();

                } else {
                    GeneralMethod.JudgementLanding(getContext());
                }
            }
        });
        comment__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
    /**
             * 加载更多
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more reuses initData, which requests whatever page the counter now holds.
                initData();
            }
        });

    }
    /**
     * Reply target shared by the edit popups and comment_et: name and CommentId of the comment
     * being answered, plus the row position of a top-level or reply target, -1 meaning none. All
     * are reset by InitializationData.
     */
    String name = "";
    int CommentOnePosition = -1;
    int CommentTwoPosition = -1;

    /**
     * 二级评论点赞
     */
    private void SetTwoComment(ComentBean bean, CommentChildBean childBean, int position) {
//        分类   1：点赞 2：取消点赞
        final int type = (childBean.getIs_like() == 0 ? 1 : 2);//未点赞状态为点赞，点赞状态为取消点赞
        new RecommendApi().Fabulous(childBean.getId(), type, new OkHttpCallback() {
            /**
             * 点赞、取消点赞成功
             */
            @Override
            public void onSuccess(String res) {
                FabulousBean fabulousBean = JSONUtils.fromJsonObject(res, FabulousBean.class);
                // A response that does not parse falls back to the message JSONUtils extracts from
                // the raw text.
                if (fabulousBean != null) {
                    if (fabulousBean.getStatus_code() == 200) {
                        ToastUtils.showShort(fabulousBean.getMessage());
                        if (type == 1) {//点赞
                            childBean.setIs_like(1);
                        } else {//取消点赞
                            childBean.setIs_like(0);
                        }
                        // The count comes from the server response rather than a local plus or
                        // minus one, so it reflects other users' likes too.
                        childBean.setLike_count(fabulousBean.getData().getComment_like_count());//设置点赞数

                        // The whole list is redrawn; the position argument is not used to target a
                        // single row.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(fabulousBean.getMessage());
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(res));
                }
            }

            /**
             * 点赞、取消点赞失败
             */
            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });

    }

    /**
     * 一级评论点赞
     */
    private void SetOneComment(ComentBean groupBean, int position) {
//        分类   1：点赞 2：取消点赞
        final int type = (groupBean.getIs_like() == 0 ? 1 : 2);//未点赞状态为点赞，点赞状态为取消点赞
        new RecommendApi().Fabulous(groupBean.getId(), type, new OkHttpCallback() {
            /**
             * 点赞、取消点赞成功
             */
            @Override
            public void onSuccess(String res) {
                FabulousBean bean = JSONUtils.fromJsonObject(res, FabulousBean.class);
                if (bean != null) {
                    if (bean.getStatus_code() == 200) {
                        ToastUtils.showShort(bean.getMessage());
                        if (type == 1) {//点赞
                            groupBean.setIs_like(1);
                        } else {//取消点赞
                            groupBean.setIs_like(0);
                        }
                        // Like the reply path, the server's count replaces the local one after a
                        // status 200.
                        groupBean.setLike_count(bean.getData().getComment_like_count());//设置点赞数

                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(bean.getMessage());
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(res));
                }
            }

            /**
             * 点赞、取消点赞失败
             */
            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });

    }

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    private void DeleteComment(int commentId, int level, int position) {
        new API().DeleteComment(commentId, new OkHttpCallback() {
            /**
             * 评论删除成功
             */
            @Override
            public void onSuccess(String json) {
                DeleteCommentBean bean = JSONUtils.fromJsonObject(json, DeleteCommentBean.class);
                if (bean != null) {
                    if (bean.getStatus_code() == 200) {
                        ToastUtils.showShort(JSONUtils.getMessage(bean.getMessage()));
                        if (level == 1) {//删除一级评论
                            List<ComentBean> mDatas = adapter.getComentData();
                            // Every top-level entry with a matching id is removed during the scan.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (commentId == mDatas.get(i).getId()) {
                                    mDatas.remove(i);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else {//删除二级评论
                            List<ComentBean> mDatas = adapter.getComentData();
                            // Reads the parent at position as the list is at response time, after
                            // the network round trip.
                            List<CommentChildBean> replies = mDatas.get(position).getComment_list();
                            if (replies.size() > 0) {
                                for (int i = 0; i < replies.size(); i++) {
                                    if (replies.get(i).getId() == commentId) {
                                        replies.remove(i);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        // Broadcasts the server's new comment total; while registered, this popup
                        // receives it too and onMessageEvent rewrites the header count.
                        EventBus.getDefault().post(new BaseEvent(EventConstants.COMMENT_COUNT_CHANGED, bean.getData().getVideo_id(), bean.getData().getVideo_comment_nums()));
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(json));
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            /**
             * 评论删除失败
             */
            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 举报评论
     */
    private void ReportComment(int commentId) {
        // Reporting only shows the server's message; the list is left unchanged.
        new API().CommentReport(commentId, new OkHttpCallback() {
            /**
             * 评论举报成功
             */
            @Override
            public void onSuccess(String json) {
                FansBean bean = JSONUtils.fromJsonObject(json, FansBean.class);
                // A parsed FansBean supplies the message; otherwise it is pulled from the raw
                // JSON.
                ToastUtils.showShort(bean != null ? bean.getMessage() : JSONUtils.getMessage(json));

            }

            /**
             * 评论举报失败
             */
            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Id of the comment being replied to: -1 means none stored, and comment_el's click sets 0 for
     * a top-level comment.
     */
    int CommentId = -1;

    /**
     * 弹出一级评论输入框
     */
    private void EditOneCommentPopup(int position, ComentBean bean) {
        // Tapping the same row again keeps the unsent draft; a different row clears it and stores
        // this comment as the reply target.
        if (position != CommentOnePosition) {
            comment_et.setText("");
            name = bean.getNickname();
            CommentId = bean.getId();
            CommentOnePosition = position;
        }
        // The popup gets this comment's own id and nickname directly; the stored target is used
        // later only by comment_et's click.
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getContext(), comment_et.getText().toString(), video_id, bean.getId(), position, bean.getNickname(), bean);
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .hasShadowBg(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        if (comment.length()>0){
                            comment_et.setText(comment);
                        }else {
                            InitializationData();
                        }
                    }
                })
                .asCustom(textBottomPopup).show();
    }

    /**
     * 弹出二级评论输入框
     */
    private void EditTwoCommentPopup(int position, ComentBean bean, CommentChildBean childBean) {
        // Tracked apart from CommentOnePosition, so replying to a top-level row at 3 and then a
        // reply row at 5 leaves both set, and comment_et later uses 5.
        if (position != CommentTwoPosition) {
            comment_et.setText("");
            name = childBean.getNickname();
            CommentId = childBean.getId();
            CommentTwoPosition = position;
        }
        // Passes the reply's id and nickname but the parent group bean, so a posted answer can be
        // attached under that group.
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getContext(), comment_et.getText().toString(), video_id, childBean.getId(), position, childBean.getNickname(), bean);
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .hasShadowBg(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        if (comment.length()>0){
                            comment_et.setText(comment);
                        }else {
                            InitializationData();
                        }
                    }
                })
                .asCustom(textBottomPopup).show();
    }
    /**
     * 初始化评论数据，主要是回复的评论ID，要回复人的name
     * **/
    private void InitializationData() {
        // Returns the reply state to its defaults (-1 positions and id, empty name) and clears the
        // draft, so the next input is a top-level comment.
        name = "";
        CommentId = -1;
        CommentTwoPosition = -1;
        CommentOnePosition = -1;
        comment_et.setText("");
    }
    //获取评论列表
    private void initData() {
        // Sends the video id, current page and the originating comment id with every request.
        new CommentListApi().CommentApi(video_id, page, from_comment_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Both indicators are stopped first, so every response, including empty or
                // unparseable ones, ends the load-more spinner.
                comment__srl.finishRefresh();
                comment__srl.finishLoadMore();
                Comment comment = JSONUtils.fromJsonObject(json, Comment.class);
                if (comment != null) {
                    Comment.DataBean dataBean = comment.getData();
                    List<ComentBean> comentList = dataBean.getComment_List();
                    String comment_nums = dataBean.getComment_nums();
                    // The header count is updated before the empty check, so it changes even when
                    // no comments come back.
                    comment_count.setText(comment_nums + "条评论");
                    // An empty page marks the end of paging; the empty tip shows only if it was
                    // the first page, so running out of later pages keeps the loaded list visible.
                    if (comentList == null || comentList.size() == 0) {
                        comment__srl.finishLoadMoreWithNoMoreData();
                        if (page == 1) {
                            tirps_tx.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
//                    评论数不一致时显示审核提示
                    // Only the first page is compared: comments posted or deleted here since then
                    // change the server's count, and must not stop the later pages.
                    if (page == 1 && !knownCommentNums.equals(comment_nums)){
                        ll_shenhe.setVisibility(View.VISIBLE);
                        return;
                    }
                    ll_shenhe.setVisibility(View.GONE);


                    tirps_tx.setVisibility(View.GONE);
                    // Each page is appended to what the adapter already holds.
                    adapter.addComentData(comentList);
                    int groupCount = adapter.getGroupCount();
                    // Expands every group, including those from earlier pages, so all replies stay
                    // visible after each load.
                    for (int j = 0; j < groupCount; j++) {
                        adapter.expandGroup(adapter.getGroupItem(j));
                    }
                    // Example: after page 1 is added the counter becomes 2, and the next load-more
                    // asks for page 2.
                    page++;
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failures leave page unchanged, so the next load-more retries the same page.
                comment__srl.finishRefresh();
                comment__srl.finishLoadMore();
                ToastUtils.showShort(message);
            }

        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        // The check avoids registering twice if onShow runs again, since EventBus throws on a
        // repeated registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        // Events posted while the sheet is hidden are not received.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at three quarters of the window: a 2000-pixel window gives at most 1500
        // pixels.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }

    //获取点击的位置，用于弹框Popup位置定位
    private int rawX, rawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch, including moves, overwrites the screen coordinates before the event is
        // passed on, so long-press menus open where the finger last was.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout holding every view looked up in onCreate.
        return R.layout.custom_bottom_popup;
    }

}
