/*
 * Shows a follow list as a paged, pull-to-refresh list and lets each row be followed again or
 * unfollowed. getData loads one page through MyFollowListApi using the shared MyPage counter:
 * refresh resets it to 1, load-more reuses it, and each non-empty page advances it. Follow and
 * unfollow requests go through FollowUserApi, patch is_follow on matching rows and broadcast
 * FOLLOW_CHANGED on the default EventBus. onMessageEvent applies that event from any poster, this
 * fragment included. Bus registration happens in getLayoutId and is undone in onDestroy.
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
import com.melvilia.yxtt.ui.adapter.MeConcernsAdpater;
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

public class MeConcernsFragment extends BaseFragment {
    @BindView(R.id.mi_follow_list_rv)
    RecyclerView miFollowListRv;
    @BindView(R.id.mi_follow_list__srl)
    SmartRefreshLayout mi_follow_list__srl;
    //设置当前页下标
    private int MyPage =1;
    private MeConcernsAdpater mineFollowAdapter;
    private List<MyFollowListBean.DataBean> MyFollowData = new ArrayList<>();
    /**
     * Placeholder built in initView and handed to the adapter when the first page comes back
     * empty.
     */
    private View notDataView;
    //关注状态变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only FOLLOW_CHANGED is handled; any other event type posted as a BaseEvent falls through
        // and is ignored.
        switch (event.type) {
            case EventConstants.FOLLOW_CHANGED:
                // data1 and data2 must be boxed Integers, as this class posts them (user id, then
                // 1 or 2); any other type throws ClassCastException here.
                int userId = (Integer) event.data1;
                int IsFollow =(Integer) event.data2;
                LookingFollow(userId,IsFollow);
                break;
        }
    }
    /**
     * Scans every row rather than stopping at the first match, so duplicate entries for the same
     * user are all updated.
     */
    private void LookingFollow(int userId,int type){
        List<MyFollowListBean.DataBean> list  = mineFollowAdapter.getData();
        for(int i=0;i<list.size();i++){
            MyFollowListBean.DataBean bean = list.get(i);
            if(userId == bean.getUser_id()){
                // 1 marks the row as followed; any other value, such as the 2 posted after an
                // unfollow, clears the flag to 0.
                if(type == 1){
                    bean.setIs_follow(1);
                }else{
                    bean.setIs_follow(0);
                }
               // Rebinds only the changed row instead of the whole list.
               mineFollowAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The isRegistered guard keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.mine_follow_list_activity;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // initListener attaches click listeners to this adapter, so initView must have run before
        // it.
        mineFollowAdapter = new MeConcernsAdpater(R.layout.mi_fllow_item_view,getActivity());
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        miFollowListRv.setLayoutManager(layoutManager);
        miFollowListRv.setAdapter(mineFollowAdapter);
        // Lets load-more fire even when the first page does not fill the screen, so a short list
        // can still page.
        mi_follow_list__srl.setEnableLoadMoreWhenContentNotFull(true);

        //空对象
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) miFollowListRv.getParent(), false);
        // The placeholder above is inflated against the RecyclerView's parent without attaching,
        // so its layout params resolve but it only appears once setEmptyView is called.
        TextView textView = notDataView.findViewById(R.id.tips_tv);
        textView.setText("暂无数据");
    }

    @Override
    public void initData() {
       getData();
    }
    /**
     * Loads page MyPage; callers pick refresh or append by setting MyPage first, because page 1
     * replaces the list and any later page appends.
     */
    private void getData(){
        new MyFollowListApi().MyFollowListApi(MyPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Both indicators are stopped on every response, because the same method serves
                // refresh and load-more and does not record which gesture started it.
                mi_follow_list__srl.finishRefresh();
                mi_follow_list__srl.finishLoadMore();
                //判断返回是数据是否正确
                if (JSONUtils.isResponseOK(response)) {
                    // Runs only after isResponseOK accepts the raw response; a rejected response
                    // skips parsing and shows its message instead.
                    MyFollowListBean followListBean =  JSONUtils.fromJsonObject(response,MyFollowListBean.class);
                    List<MyFollowListBean.DataBean> data = followListBean.getData();
                    // Example: a first load returning 10 rows replaces the list and sets MyPage to
                    // 2; a later load returning none leaves MyPage at 2 and reports no more data.
                    if(data == null || data.size() == 0){
                        if (MyPage == 1) {
                            // Clearing the rows before setting the empty view makes the
                            // placeholder show after a refresh that comes back empty.
                            mineFollowAdapter.setNewData(null);
                            mineFollowAdapter.setEmptyView(notDataView);
                        }
                        // Reached for any empty page, the first one included, telling the layout
                        // there is nothing further to load.
                        mi_follow_list__srl.finishLoadMoreWithNoMoreData();
                    }else{
                        //第一页 或者第n页
                        if (MyPage == 1) {
                            // replaceData drops rows from earlier pages, so a refresh never mixes
                            // old and new results.
                            mineFollowAdapter.replaceData(data);
                        } else {
                            mineFollowAdapter.addData(data);
                        }
                        // Advanced only after rows arrive, so the next load-more asks for the
                        // following page.
                        MyPage ++;
                    }

                }else {
                    //数值不对
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                }
            }
            @Override
            public void onFailure(String code, String errorMsg) {
                // On failure the indicators still stop and MyPage is unchanged, so the next
                // gesture retries the same page.
                mi_follow_list__srl.finishRefresh();
                mi_follow_list__srl.finishLoadMore();
                ToastUtils.showShort(errorMsg);
            }
        });
    }
    @Override
    public void initListener() {
        //下拉刷新
        mi_follow_list__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getData replace the list instead of appending to it.
                MyPage = 1;
                getData();
            }
        });
        //上拉加载更多
        mi_follow_list__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses MyPage, which already points one past the last page that returned rows.
                getData();
            }
        });
         //item 点击事件
        mineFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              //跳转到他人页
                MyFollowListBean.DataBean user = mineFollowAdapter.getData().get(position);
                // Opens the home page of the tapped row's user id.
                TaHomenActivity.launch(getActivity(),user.getUser_id());

            }
        });
        mineFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Two child views are handled, the follow button and the already-following button;
                // clicks on any other child id do nothing.
                switch (view.getId()){
                    case R.id.mi_fans_item_attention:
                        //恢复关注
                        int user_id = mineFollowAdapter.getData().get(position).getUser_id();
                        // Type 1 asks FollowUserApi to follow again; user_id is captured at click
                        // time and used inside the callback.
                        new FollowUserApi().FollowUserApi(user_id, 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // A response that does not parse yields null and falls back to the
                                // message pulled from the raw response.
                                FansBean fansBean = JSONUtils.fromJsonObject(response,FansBean.class);
                                if(fansBean!=null){
                                    // Only status_code 200 counts as success; any other code just
                                    // shows the returned message.
                                    if(fansBean.getStatus_code()==200){
                                        EventApiUtlis.follow_success();
                                        // This is the adapter's live list, so setting is_follow on
                                        // its items changes what the rows show once they are
                                        // notified.
                                        List<MyFollowListBean.DataBean> list = mineFollowAdapter.getData();
                                        //路由传值
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED,user_id,1));
                                        //修改更新列表的状态
                                        for(int i=0;i<list.size();i++){
                                            // Every row with this user id is updated; this
                                            // fragment also receives its own FOLLOW_CHANGED event,
                                            // which sets the same value again.
                                            if(list.get(i).getUser_id()==user_id){
                                                list.get(i).setIs_follow(1);
                                                mineFollowAdapter.notifyItemChanged(i);
                                            }
                                        }
                                        // The returned message is shown on success as well as on
                                        // error.
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }else{
                                        //错误
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }
                                }else{
                                    ToastUtils.showShort(JSONUtils.getMessage(response));
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                               ToastUtils.showShort(message);
                            }
                        });
                        break;
                    // Unfollowing first asks for confirmation in an action sheet with one option
                    // and a cancel button.
                    case R.id.mi_fans_item_concerned:
                        //取消关注 alertview
                        AlertView mAlertView = new AlertView("取消关注后，您将无法及时收到他的状态", null, "取消", new String[]{"取消关注"}, null,getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {

                            @Override
                            public void onItemClick(Object o, int index) {
                                // Index 0 is the only option, 取消关注; any other index leaves the
                                // follow state unchanged.
                                if(index==0){
                                    //取消关注
                                    int user_id = mineFollowAdapter.getData().get(position).getUser_id();
                                    // Type 2 requests an unfollow; the row at position is read
                                    // when the option is chosen, not when the sheet opened.
                                    new FollowUserApi().FollowUserApi(user_id, 2, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            FansBean fansBean = JSONUtils.fromJsonObject(response,FansBean.class);
                                            if(fansBean!=null){
                                                // On success no toast is shown: only the rows and
                                                // the broadcast change, with 2 as data2 so listeners
                                                // clear is_follow.
                                                if(fansBean.getStatus_code()==200){
                                                    //路由传值
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED,user_id,2));
                                                    //修改 更新列表的状态
                                                    for(int i=0;i<mineFollowAdapter.getData().size();i++){
                                                        // Same row update as the follow branch, but setting
                                                        // is_follow to 0 for every matching user id.
                                                        if(mineFollowAdapter.getData().get(i).getUser_id()==user_id){
                                                            mineFollowAdapter.getData().get(i).setIs_follow(0);
                                                            mineFollowAdapter.notifyItemChanged(i);
                                                        }
                                                    }
                                                }else{
                                                    ToastUtils.showShort(fansBean.getMessage());
                                                }
                                            }else{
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
                        });
                        mAlertView.show();
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in getLayoutId, so the bus stops holding and delivering
        // to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
