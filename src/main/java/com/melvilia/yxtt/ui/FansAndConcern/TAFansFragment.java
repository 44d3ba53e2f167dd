/*
 * Shows the fans of another user, identified by otherId, in a paged list with pull-to-refresh and
 * load-more, and lets the viewer follow or unfollow each fan from the row. otherId comes in
 * through the constructor and is kept in the arguments bundle so initView can restore it. getData
 * then fetches the page held in page for that user, replacing the list on page 1 and appending
 * later pages. Follow changes update rows by fan id and are broadcast as FOLLOW_CHANGED on
 * EventBus, which this fragment also receives and maps onto is_follow; registration starts in
 * getLayoutId and ends in onDestroy.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.os.Bundle;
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
import com.melvilia.yxtt.ui.adapter.TaFansAdapter;
import com.melvilia.yxtt.ui.home.TaHomenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TAFansFragment extends BaseFragment {
    /**
     * Id of the user whose fans are listed; every page request sends it to TaFansListApi.
     */
    private int otherId;
    @BindView(R.id.ta__fans_rv)
    RecyclerView ta__fans_rv;
    @BindView(R.id.ta_fans_srl)
    SmartRefreshLayout ta_fans_srl;
    private TaFansAdapter fansAdapter;
    /**
     * Next page to request, counting from 1: refresh resets it to 1 and only a non-empty answer
     * advances it.
     */
    private int page = 1;
    private View notDataView;

    /**
     * Used when the system re-creates the fragment (after rotation or process death); initView then
     * takes otherId back from the arguments that the other constructor stored.
     */
    public TAFansFragment() {
    }

    /**
     * Stores otherId in the field for immediate use and in the arguments under "otherId", the key
     * initView reads back.
     */
    public TAFansFragment(int otherId) {
        this.otherId = otherId;
        Bundle args = new Bundle();
        args.putInt("otherId", otherId);
        setArguments(args);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //在ui线程执行，用于接受发送过来的EventBus事件并且处理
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
     * Maps a follow state onto is_follow for every row with that fan id: 1 sets it to 1, and any
     * other value, such as the 2 posted after an unfollow, sets it to 0. All matching rows change
     * and each is redrawn.
     */
    private void LookingFollow(int uid, int state) {
        List<MyFansListBean.DataBean> data = fansAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MyFansListBean.DataBean dataBean = data.get(i);
            if (uid == dataBean.getFan_id()) {
                if (state == 1) {
                    dataBean.setIs_follow(1);
                } else {
                    dataBean.setIs_follow(0);
                }
                fansAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.ta_fans_list_fm;
    }

    @Override
    public void initView() {
        // Without arguments otherId keeps its field value, 0 after the no-arg constructor, and
        // getData then sends that 0.
        if (getArguments() != null) {
            otherId = getArguments().getInt("otherId");
        }
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        fansAdapter = new TaFansAdapter(R.layout.fans_item_view, getActivity());
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        ta__fans_rv.setLayoutManager(wrapContentLinearLayoutManager);
        ta__fans_rv.setAdapter(fansAdapter);

        // The parent is used only for layout params; setEmptyView attaches the view later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ta__fans_rv.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tips_tv);
        textView.setText("Ta还没有粉丝");
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's fan id is
                // opened.
                TaHomenActivity.launch(getActivity(), fansAdapter.getData().get(position).getFan_id());
            }
        });
        // One listener serves both gestures, and both go through initData, which only calls
        // getData.
        ta_fans_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is unchanged, so this asks for the page after the last one shown.
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting first makes the answer replace the list rather than append to it.
                page = 1;
                initData();
            }
        });
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fans_item_attention:      //关注
                        // The id is taken at the tap and the answer updates the rows by id, so a
                        // list refreshed or changed while the request was pending is still right.
                        final int user_id = fansAdapter.getData().get(position).getFan_id();
                        new FollowUserApi().FollowUserApi(user_id, 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String responseStr) {
                                FansBean bean = JSONUtils.fromJsonObject(responseStr, FansBean.class);
                                if (bean != null) {
                                    if (bean.getStatus_code() == 200) {
                                        EventApiUtlis.follow_success();
                                        // Sets is_follow to 1 on every row with this fan id; the
                                        // event posted next makes onMessageEvent set the same flag
                                        // to the same value.
                                        for (int i = 0; i < fansAdapter.getData().size(); i++) {
                                            if (fansAdapter.getData().get(i).getFan_id() == user_id) {
                                                fansAdapter.getData().get(i).setIs_follow(1);
                                                fansAdapter.notifyItemChanged(i);
                                            }
                                        }
                                        // The post also reaches this fragment's own handler.
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, user_id, 1));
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
                                                    // onMessageEvent clears the same is_follow flag for
                                                    // this fan, so the handler and the loop below agree
                                                    // whichever runs first. A successful unfollow shows
                                                    // no toast.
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
        // The request carries otherId and page as they stand when the call is made.
        new MyFansListApi().TaFansListApi(otherId, page, new OkHttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Both spinners are stopped first so the gesture that started the request ends on
                // every outcome.
                ta_fans_srl.finishRefresh();
                ta_fans_srl.finishLoadMore();

                if (JSONUtils.isResponseOK(responseStr)) {
                    MyFansListBean bean = JSONUtils.fromJsonObject(responseStr, MyFansListBean.class);
                    List<MyFansListBean.DataBean> datas = bean.getData();
                    // An empty or missing list marks the end: page 1 clears the list and shows the
                    // empty view, later pages keep their rows, load-more is switched off, and page
                    // is not advanced.
                    if (datas == null || datas.size() == 0) {
                        if (page == 1) {
                            fansAdapter.setNewData(null);
                            fansAdapter.setEmptyView(notDataView);
                        }
                        ta_fans_srl.finishLoadMoreWithNoMoreData();
                        // This toast shows on every empty answer, including an empty first page
                        // where the empty view also appears.
                        ToastUtils.showShort("没有更多数据了");
                        return;
                    }
                    // Example: refresh sets page to 1, eight rows replace the list and page
                    // becomes 2; load-more then appends page 2 and page becomes 3.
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
                // Shows a fixed network-error message and ignores desc; page stays, so the next
                // load-more retries the same page.
                ToastUtils.showShort("网络错误");
                ta_fans_srl.finishRefresh();
                ta_fans_srl.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId, so FOLLOW_CHANGED events stop reaching this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
