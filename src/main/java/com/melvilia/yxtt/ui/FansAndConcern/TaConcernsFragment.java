/*
 * Shows the list of users that another user follows, paged from the server into a pull-to-refresh
 * list. Each row can open that user's profile or follow or unfollow them. initView builds the
 * adapter and empty view. initListener wires refresh, load-more and row clicks. initData fetches
 * the first page. The Page field is shared by all fetches. The fragment also listens on EventBus
 * for FOLLOW_CHANGED, so follow changes made here or elsewhere flip the matching rows' is_follow
 * flag in place.
 */
package com.melvilia.yxtt.ui.FansAndConcern;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.MyFollowListBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.FollowUserApi;
import com.melvilia.yxtt.ui.API.MyFollowListApi;
import com.melvilia.yxtt.ui.adapter.TaConcernsAdpater;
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

public class TaConcernsFragment extends BaseFragment {

    private TaConcernsAdpater followAdapter;
    @BindView(R.id.ta__follow_rv)
    RecyclerView ta__follow_rv;
    @BindView(R.id.ta_follow__srl)
    SmartRefreshLayout ta_follow__srl;
    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh and moves up by one after
     * each non-empty page.
     */
    private int Page=1;
    /**
     * Inflated once in initView and attached to the adapter only when the first page comes back
     * empty.
     */
    private View notDataView; // 空数组布局
    private List<MyFollowListBean.DataBean> MyFollowData=new ArrayList<>();
    /**
     * Filled by the constructor, then read again from the arguments in initView so a re-created
     * fragment still knows whose list to load.
     */
    private int otherId;


    /**
     * Used when the system re-creates the fragment (after rotation or process death); initView then
     * takes otherId back from the arguments that the other constructor stored.
     */
    public TaConcernsFragment() {
    }

    /**
     * otherId is the user whose follow list is loaded.
     */
    public  TaConcernsFragment(int otherId){
        this.otherId=otherId;
        // The key "otherId" must match the one initView reads back.
        Bundle args=new Bundle();
        args.putInt("otherId",otherId);
        setArguments(args);
    }

    /**
     * Runs on the main thread. FOLLOW_CHANGED events must carry an Integer user id in data1 and an
     * Integer state in data2, or the casts throw ClassCastException; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event.type == EventConstants.FOLLOW_CHANGED) {
            int id = (Integer) event.data1;
            int state = (Integer) event.data2;
            LookingFollow(id, state);
        }
    }
    /**
     * Scans the whole adapter list and does not stop at the first match, so every row for that
     * user is updated. State 1 sets is_follow to 1; any other value, such as the 2 posted on
     * unfollow, sets it to 0.
     */
    private void LookingFollow(int id, int state) {
        List<MyFollowListBean.DataBean> datas=followAdapter.getData();
        for (int i=0;i<datas.size();i++){
            MyFollowListBean.DataBean data=datas.get(i);
            if (id==data.getUser_id()){
                if (state==1){
                    //关注
                    data.setIs_follow(1);
                }else {
                    //取消关注
                    data.setIs_follow(0);
                }
                // Refreshes just this row; change animations are off, so the row redraws without a
                // flash.
                followAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The isRegistered guard keeps a second getLayoutId call from registering twice, which
        // EventBus would reject with an exception; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.ta_follow_list_fmt;
    }

    @Override
    public void initView() {
        // With no arguments, the value set by the constructor is kept.
        if (getArguments()!=null){
            otherId=getArguments().getInt("otherId");
        }
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        followAdapter=new TaConcernsAdpater(R.layout.mi_fllow_item_view, getActivity());
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        ta__follow_rv.setLayoutManager(wrapContentLinearLayoutManager);
        ta__follow_rv.setAdapter(followAdapter);
        // Lets load-more fire even when the first page does not fill the screen.
        ta_follow__srl.setEnableLoadMoreWhenContentNotFull(true);
        ((SimpleItemAnimator) ta__follow_rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // The parent is passed only so the inflated view gets matching layout params; false keeps
        // it detached until setEmptyView is called.
        notDataView=getLayoutInflater().inflate(R.layout.empty_view,  (ViewGroup) ta__follow_rv.getParent(), false);
        TextView tips_tv=notDataView.findViewById(R.id.tips_tv);
        tips_tv.setText("Ta还没有关注任何人");
    }

    @Override
    public void initListener() {
        ta_follow__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getData replace the list rather than append to it.
                Page=1;
                getData();
            }
        });
        ta_follow__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page has already moved past the last page loaded, so this fetches the next one.
                getData();
            }
        });

        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped row to its user id and opens that user's home screen.
                TaHomenActivity.launch(getActivity(), followAdapter.getData().get(position).getUser_id());
            }
        });

        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mi_fans_item_concerned is the button for a user already followed; it asks for
                // confirmation and then unfollows with action 2. mi_fans_item_attention follows at
                // once with action 1.
                switch (view.getId()) {
                    case R.id.mi_fans_item_concerned:
                        new AlertView("取消关注后，您将无法及时收到他的状态", null, "取消", new String[]{"取消关注"}, null, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                // The sheet has a single option, so index 0 means the user
                                // confirmed the unfollow.
                                if (index == 0) {
                                    // Reads the row at the position that was tapped when the
                                    // dialog opened.
                                    int id=followAdapter.getData().get(position).getUser_id();
                                    FollowUserApi api=new FollowUserApi();
                                    api.FollowUserApi(id, 2, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                                            if (fansBean != null) {
                                                if (fansBean.getStatus_code() == 200) {
                                                    // Tells other screens that this user is now
                                                    // unfollowed. This fragment is subscribed as well,
                                                    // so LookingFollow gets the same change.
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, id,2));
                                                    // Marks every row for that user as not followed
                                                    // without waiting for the event.
                                                    for (int i=0;i<followAdapter.getData().size();i++){
                                                        if (followAdapter.getData().get(i).getUser_id()==id){
                                                            followAdapter.getData().get(i).setIs_follow(0);
                                                            followAdapter.notifyItemChanged(i);
                                                        }
                                                    }
                                                }else {
                                                    ToastUtils.showShort(fansBean.getMessage());
                                                }
                                            }else {
                                                // When the body cannot be parsed as a FansBean, the
                                                // message is pulled from the raw response.
                                                ToastUtils.showShort(JSONUtils.getMessage(response));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String code, String message) {
                                            ToastUtils.showShort(message);
                                        }
                                    });
                                }
                            }
                        }).show();
                        break;
                    case R.id.mi_fans_item_attention:
                        int id=followAdapter.getData().get(position).getUser_id();
                        FollowUserApi api=new FollowUserApi();
                        api.FollowUserApi(id, 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                FansBean fansBean = JSONUtils.fromJsonObject(response, FansBean.class);
                                if (fansBean != null) {
                                    if (fansBean.getStatus_code() == 200) {
                                        // Runs only after a successful follow; an unfollow does
                                        // not call it.
                                        EventApiUtlis.follow_success();
                                        List<MyFollowListBean.DataBean> list= followAdapter.getData();
                                        // Posts state 1 so every subscriber marks this user as
                                        // followed.
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, id,1));
                                        for (int i=0;i<list.size();i++){
                                            if (list.get(i).getUser_id()==id){
                                                list.get(i).setIs_follow(1);
                                                followAdapter.notifyItemChanged(i);
                                            }
                                        }
                                        // A successful follow shows the server message, while a
                                        // successful unfollow shows nothing.
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }else {
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }
                                }else {
                                    ToastUtils.showShort(JSONUtils.getMessage(response));
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtils.showShort(message);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        MyFollowListApi api=new MyFollowListApi();
        api.TaFollowListApi(otherId, Page, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Both indicators are stopped before the body is checked, whether the fetch came
                // from refresh or load-more, so neither spinner hangs on an error response.
                ta_follow__srl.finishRefresh();
                ta_follow__srl.finishLoadMore();
                if (JSONUtils.isResponseOK(response)) {
                    MyFollowListBean myFollowListBean = JSONUtils.fromJsonObject(response, MyFollowListBean.class);
                    List<MyFollowListBean.DataBean> list = myFollowListBean.getData();
                    // An empty page 1 clears the list and shows the empty view. An empty later
                    // page leaves the loaded rows as they are. In both cases load-more is switched
                    // to no-more-data.
                    if (list == null || list.size() == 0) {
                        if (Page==1) {
                            followAdapter.setNewData(null);
                            followAdapter.setEmptyView(notDataView);
                        }
                        ta_follow__srl.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // For example, the first load uses Page 1, replaces the data and leaves Page
                    // at 2. The next load-more appends page 2 and leaves Page at 3.
                    if (Page==1) {
                        followAdapter.replaceData(list);
                    }else {
                        followAdapter.addData(list);
                    }
                    // Page moves up only after a non-empty page, so after an error or an error
                    // status the same page is requested again.
                    Page++;
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ta_follow__srl.finishRefresh();
                ta_follow__srl.finishLoadMore();
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
