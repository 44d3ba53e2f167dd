/*
 * Shows the viewer's own fans (the empty text reads "you have no fans yet") in a paged list with
 * pull-to-refresh and load-more, and lets the viewer follow a fan back or unfollow from each row.
 * getData fetches the page held in page, replaces the list for page 1 and appends later pages, and
 * advances page only when rows arrive. Follow and unfollow go through FollowUserApi, update
 * matching rows by fan id and broadcast FOLLOW_CHANGED on EventBus, which this fragment also
 * receives and maps onto the each_other flag. initListener needs initView to have run first,
 * because it attaches listeners to the adapter initView creates.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.MyFansListBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.FollowUserApi;
import com.melvilia.yxtt.ui.API.MyFansListApi;
import com.melvilia.yxtt.ui.adapter.MyFanAdapter;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFansFragment extends BaseFragment {

    @BindView(R.id.mi_fans_list_rv)
    RecyclerView miFansListRv;
    @BindView(R.id.mi_fans_list__srl)
    SmartRefreshLayout mi_fans_list__srl;
    private List<MyFansListBean.DataBean> MyFansData = new ArrayList<>();
    /**
     * Created in initView; its getData() list is the one list of rows that every handler below
     * reads, by position or by fan id.
     */
    private MyFanAdapter fansAdapter;
    /**
     * Next page to request, counting from 1: refresh resets it to 1 and only a non-empty answer
     * advances it, so an empty, refused or failed request leaves the same page to be asked for
     * again on the next load-more.
     */
    private int page = 1;
    /**
     * Built in initView and handed to the adapter when the first page comes back empty.
     */
    private View notDataView;

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行，用于接受发送过来的EventBus事件并且处理
    public void onMessageEvent(BaseEvent event) {
        // data1 must be the user id and data2 the follow state, both boxed Integer, as the casts
        // below need.
        if (event.type == EventConstants.FOLLOW_CHANGED) {
            int user_id = (Integer) event.data1;
            int state = (Integer) event.data2;
            LookingFollow(user_id, state);
        }
    }

    /**
     * Maps a follow state onto each_other for every row whose fan id equals uid: 1 sets it to 1,
     * and any other value, such as the 2 posted after an unfollow, sets it to 0. The loop does not
     * stop at the first match, so duplicate rows for one fan all change and each is redrawn.
     */
    private void LookingFollow(int uid, int state) {
        List<MyFansListBean.DataBean> data = fansAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MyFansListBean.DataBean dataBean = data.get(i);
            if (uid == dataBean.getFan_id()) {
                if (state == 1) {
                    dataBean.setEach_other(1);
                } else {
                    dataBean.setEach_other(0);
                }
                fansAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The guard matters because EventBus throws when the same subscriber registers twice, so a
        // repeated getLayoutId call stays harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return R.layout.mine_fans_list_activity;
    }

    @Override
    public void initView() {
        // Alpha 0 makes the status bar fully transparent over this screen.
        BarUtils.setStatusBarAlpha(getActivity(), 0);

        fansAdapter = new MyFanAdapter(R.layout.fans_item_view, getActivity());
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        miFansListRv.setLayoutManager(wrapContentLinearLayoutManager);
        miFansListRv.setAdapter(fansAdapter);

        // The list's parent is passed only for layout params, with attachToRoot false; the adapter
        // attaches the view later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) miFansListRv.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tips_tv);
        textView.setText("你还没有粉丝");
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        mi_fans_list__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the fetch makes the answer replace the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        mi_fans_list__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left as is, so this asks for the page after the last one shown.
                getData();
            }
        });
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's fan id is
                // opened.
                TaHomenActivity.launch(getActivity(), fansAdapter.getData().get(position).getFan_id());
            }
        });
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fans_item_attention:          //关注
                        // Taken at the tap; the success handler updates rows by this id, not by
                        // position.
                        final int user_id = fansAdapter.getData().get(position).getFan_id();
                        new FollowUserApi().FollowUserApi(user_id, 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String responseStr) {
                                FansBean bean = JSONUtils.fromJsonObject(responseStr, FansBean.class);
                                if (bean != null) {
                                    if (bean.getStatus_code() == 200) {
                                        EventApiUtlis.follow_success();
                                        List<MyFansListBean.DataBean> list = fansAdapter.getData();
                                        // onMessageEvent receives this post too and sets
                                        // each_other to 1 for this fan, while the loop below sets
                                        // is_follow to 1, so the row ends with both flags set.
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, user_id, 1));
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getFan_id() == user_id) {
                                                list.get(i).setIs_follow(1);
                                                fansAdapter.notifyItemChanged(i);
                                            }
                                        }
                                        ToastUtils.showShort(bean.getMessage());
                                    } else {
                                        ToastUtils.showShort(bean.getMessage());
                                    }
                                } else {
                                    // When the body does not parse into FansBean, the toast falls
                                    // back to the message JSONUtils extracts from the raw text.
                                    ToastUtils.showShort(JSONUtils.getMessage(responseStr));
                                }
                            }

                            @Override
                            public void onFailure(String error, String desc) {
                                ToastUtils.showShort(desc);
                            }
                        });
                        break;
                    case R.id.fans_item_concerned:          //取消关注
                        String[] stringItems = {"取消关注"};
                        // A one-item action sheet with a cancel button; only the item at index 0
                        // sends the unfollow request.
                        AlertView actionSheet = new AlertView("取消关注后，您将无法及时收到他的状态", null,
                                "取消", stringItems, null,
                                getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                if (index == 0) {
                                    // The id is read when the sheet item is chosen, using the
                                    // position captured at the tap.
                                    int fan_id = fansAdapter.getData().get(position).getFan_id();
                                    new FollowUserApi().FollowUserApi(fan_id, 2, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String responseStr) {
                                            FansBean bean = JSONUtils.fromJsonObject(responseStr, FansBean.class);
                                            if (bean != null) {
                                                if (bean.getStatus_code() == 200) {
                                                    // This fragment's own handler receives this too and
                                                    // clears each_other, since the state is not 1. A
                                                    // successful unfollow shows no toast; only refusals
                                                    // and failures do.
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, fan_id, 2));
                                                    for (int i = 0; i < fansAdapter.getData().size(); i++) {
                                                        if (fansAdapter.getData().get(i).getFan_id() == fan_id) {
                                                            fansAdapter.getData().get(i).setIs_follow(0);
                                                            fansAdapter.notifyItemChanged(i);
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(bean.getMessage());
                                                }
                                            } else {
                                                ToastUtils.showShort(JSONUtils.getMessage(responseStr));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error, String desc) {
                                            ToastUtils.showShort(desc);
                                        }
                                    });
                                }
                            }
                        });
                        actionSheet.show();
                        break;
                }
            }
        });
    }

    private void getData() {
        // The request uses page as it stands when the call is made; page changes only in
        // onSuccess.
        new MyFansListApi().MyFansListApi(page, new OkHttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Both spinners are stopped first so the gesture that started the request ends on
                // every outcome, including the refused branch.
                mi_fans_list__srl.finishRefresh();
                mi_fans_list__srl.finishLoadMore();
                if (JSONUtils.isResponseOK(responseStr)) {
                    MyFansListBean bean = JSONUtils.fromJsonObject(responseStr, MyFansListBean.class);
                    List<MyFansListBean.DataBean> datas = bean.getData();
                    // An empty or missing list marks the end: on page 1 the list is cleared and
                    // the empty view shown, on later pages the rows already shown stay, and in
                    // both cases load-more is switched off without advancing page.
                    if (datas == null || datas.size() == 0) {
                        if (page == 1) {
                            fansAdapter.setNewData(null);
                            fansAdapter.setEmptyView(notDataView);
                        }
                        mi_fans_list__srl.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Example: refresh sets page to 1, ten rows replace the list and page becomes
                    // 2; the next load-more asks for page 2, appends, and page becomes 3; an empty
                    // answer for page 3 leaves page at 3.
                    if (page == 1) {
                        fansAdapter.replaceData(datas);
                    } else {
                        fansAdapter.addData(datas);
                    }
                    page++;
                } else {
                    // A response that is not OK leaves both the rows and page unchanged.
                    ToastUtils.showShort(JSONUtils.getMessage(responseStr));
                }
            }

            @Override
            public void onFailure(String error, String desc) {
                // A failed request stops the spinners and keeps page, so the next load-more
                // retries the same page.
                mi_fans_list__srl.finishRefresh();
                mi_fans_list__srl.finishLoadMore();
                ToastUtils.showShort(desc);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId; after this, FOLLOW_CHANGED events no longer
        // reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
