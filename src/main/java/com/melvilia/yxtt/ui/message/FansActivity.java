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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.MsgFansBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.WrapContentLinearLayoutManager;
import com.melvilia.yxtt.ui.API.FansApi;
import com.melvilia.yxtt.ui.API.FollowUserApi;
import com.melvilia.yxtt.ui.adapter.FanAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansActivity extends BaseCompatActivity {
    @BindView(R.id.fans_recycler_view)
    RecyclerView fansRecyclerView;
    @BindView(R.id.fans__srl)
    SmartRefreshLayout fans__srl;
    @BindView(R.id.fans_notwork)
    RelativeLayout fans_notwork;
    @BindView(R.id.refresh_bt)
    Button refreshBt;
    @BindView(R.id.network_refresh)
    RelativeLayout networkRefresh;
    @BindView(R.id.back_notwork)
    RelativeLayout back_notwork;
    private View notDataView;
    FanAdapter fansAdapter;
    private int FansPage = 1;
    private List<MsgFansBean.DataBean> MyFansData = new ArrayList<>();

    @Override
    public String title() {
        return "粉丝";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        switch (event.type) {
            case EventConstants.FOLLOW_CHANGED:
                LookingFollow((int) event.data1, (int) event.data2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fans_activity;
    }

    @Override
    public void initView() {
        LoadingDialogUtils.show(getActivity());
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        fansAdapter = new FanAdapter(R.layout.fans_item_view, getActivity());
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        fansRecyclerView.setLayoutManager(manager);
        fansRecyclerView.setAdapter(fansAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) fansRecyclerView.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tips_tv)).setText("暂无数据");

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isClickAllowed()) {return;}
                switch (view.getId()) {
                    case R.id.fans_item_attention:
                        int user_id = fansAdapter.getData().get(position).getUser_id();
                        new FollowUserApi().FollowUserApi(user_id, 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                                if (null != fansBean) {
                                    if (fansBean.getStatus_code() == 200) {
                                        EventApiUtlis.follow_success();
                                        /** 发送eventBus通知关注状态变化 */
                                        EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, user_id, 1));
                                        /** 匹配看的关注和这条数据一样，并刷新和改正为关注 */
                                        for (int i = 0; i < fansAdapter.getData().size(); i++) {
                                            if (fansAdapter.getData().get(i).getUser_id() == user_id) {
                                                fansAdapter.getData().get(i).setIs_follow(1);
                                                fansAdapter.notifyItemChanged(i);
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort(fansBean.getMessage());
                                    }
                                } else {
                                    ToastUtils.showShort(JSONUtils.getMessage(result));
                                }
                            }
                            @Override
                            public void onFailure(String erroCode, String erro) {
                                ToastUtils.showShort(erro);
                            }
                        });
                        break;
                    case R.id.fans_item_concerned:
                        new AlertView("取消关注后，您将无法及时收到他的状态", null, "取消", new String[]{"取消关注"}, null, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                if (index ==0) {
                                    int user_id = fansAdapter.getData().get(position).getUser_id();
                                    new FollowUserApi().FollowUserApi(user_id, 2, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            FansBean fansBean = JSONUtils.fromJsonObject(result, FansBean.class);
                                            if (null != fansBean) {
                                                if (fansBean.getStatus_code() == 200) {
                                                    /** 发送eventBus通知关注状态变化 */
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.FOLLOW_CHANGED, user_id, 2));
                                                    /** 匹配看的关注和这条数据一样，并刷新和改正为未关注 */
                                                    for (int i = 0; i < fansAdapter.getData().size(); i++) {
                                                        if (fansAdapter.getData().get(i).getUser_id() == user_id) {
                                                            fansAdapter.getData().get(i).setIs_follow(0);
                                                            fansAdapter.notifyItemChanged(i);
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(fansBean.getMessage());
                                                }
                                            } else {
                                                ToastUtils.showShort(JSONUtils.getMessage(result));
                                            }
                                        }
                                        @Override
                                        public void onFailure(String erroCode, String erro) {
                                            ToastUtils.showShort(erro);
                                        }
                                    });
                                }

                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        fans__srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FansPage = 1;
                getData();
            }
        });
        fans__srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        new FansApi().FansApi(FansPage, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                fans__srl.finishRefresh();
                fans__srl.finishLoadMore();
                LoadingDialogUtils.dismiss();
                if (JSONUtils.isResponseOK(result)) {
                    MsgFansBean msgFansBean = JSONUtils.fromJsonObject(result, MsgFansBean.class);
                    List<MsgFansBean.DataBean> dataBeans = msgFansBean.getData();
                    if (null == dataBeans || dataBeans.size() == 0) {
                        if(FansPage == 1){
                            fansAdapter.setNewData(null);
                            fansAdapter.setEmptyView(notDataView);
                        }
                        fans__srl.finishLoadMoreWithNoMoreData();
                    } else {
                        if(FansPage == 1){
                            fansAdapter.replaceData(dataBeans);
                        } else {
                            fansAdapter.addData(dataBeans);
                        }
                        FansPage += 1;
                    }
                } else {
                    fans__srl.finishLoadMore();
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }
            @Override
            public void onFailure(String erroCode, String erro) {
                LoadingDialogUtils.dismiss();
                fans__srl.finishLoadMore();
                fans__srl.finishRefresh();
            }
        });
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, FansActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.refresh_bt, R.id.back_notwork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh_bt:
                FansPage = 1;
                MyFansData.clear();
                getData();
                break;
            case R.id.back_notwork:
                finish();
                break;
        }
    }

    private void LookingFollow(int userid ,int is_follow) {
        List<MsgFansBean.DataBean> dataBeans = fansAdapter.getData();
        for (int i =0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getUser_id() == userid) {
                dataBeans.get(i).setIs_follow(is_follow);
                fansAdapter.notifyItemChanged(i);
            }
        }
    }
}
