/*
 * Shows the page at HttpUrl.H5_HOST in a WebView and lets that page open native screens and video
 * playback through a JavaScript object named action. initView, initListener and initData set up
 * the views, the callbacks and the page. The loading dialog is dismissed when progress passes 90,
 * when the page finishes, or on a load error. Whenever the fragment resumes or becomes visible,
 * loadIndexLists refreshes four cached lists from the index API, and the bridge methods read those
 * lists by index to choose what to open. A load error swaps the WebView for the networkRefresh
 * overlay until a later load finishes without error.
 */
package com.melvilia.yxtt.ui.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.NewIndexBean;
import com.melvilia.yxtt.common.entity.PreemptionList;
import com.melvilia.yxtt.common.entity.RecommendResult;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.HttpUrl;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.FindApi;
import com.melvilia.yxtt.ui.video.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindFragment extends BaseFragment {
    private WebView findWebView;
    private SmartRefreshLayout find_rl;
    private ProgressBar findProgressBar;
    private String findurl;
    @BindView(R.id.network_refresh)
    RelativeLayout networkRefresh;
    @BindView(R.id.refresh_bt)
    Button refresh_bt;
    @Override
    public void initView() {
        // These two views are found here rather than bound, so only networkRefresh and refresh_bt
        // come from the view binding.
        find_rl = findViewById(R.id.find_refresh_layout);
        findWebView = findViewById(R.id.find_web_view);
        // Shown before initData starts the first load, so that load always begins with the dialog
        // up.
        LoadingDialogUtils.show(getActivity());
        EventApiUtlis.discovery_pv();
    }
    /**
     * Filled by loadIndexLists from the index response. The JS bridge reads them by position, so
     * they stay empty until that response arrives.
     */
    private List<RecommendResult.DataBeanX.DataBean> event_highlight = new ArrayList<>();
    /**
     * Like event_highlight, each list is replaced by reference, never merged, whenever a section
     * with the matching name arrives.
     */
    private List<RecommendResult.DataBeanX.DataBean> today_hot = new ArrayList<>();
    private List<RecommendResult.DataBeanX.DataBean> yt_express = new ArrayList<>();
    private List<RecommendResult.DataBeanX.DataBean> gamePreemption = new ArrayList<>();
    private boolean isSuccess = false;
    /**
     * Set by onReceivedError, then read and reset by the following onPageFinished. This lets one
     * failed load keep the error overlay up instead of having it undone when the page finishes.
     */
    private boolean isError = false;
    @Override
    public void initListener() {
        find_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull gesture right after starting the reload, without waiting for the
                // page.
                findWebView.reload();
                find_rl.finishRefresh();
            }
        });
        findWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Can dismiss before the page is done, for example at 91 percent; onPageFinished
                // dismisses again.
                if (newProgress > 90) {
                    LoadingDialogUtils.dismiss();
                }
            }
        });
        findWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogUtils.dismiss();
                // Example: an error sets isError and hides the WebView. The finish that follows
                // skips this block and only resets the flag, so the next clean load shows the page
                // again.
                if (!isError){
                    isSuccess =true;
                    findWebView.setVisibility(View.VISIBLE);
                    networkRefresh.setVisibility(View.GONE);
                }
                isError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.d("显示", "");
                LoadingDialogUtils.dismiss();
                isError = true;
                isSuccess =false;
                // Shows the retry overlay in place of the page; refresh_bt reloads from there.
                findWebView.setVisibility(View.GONE);
                networkRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        refresh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findWebView.reload();
                // The dialog is shown again because the reload path dismisses it on progress,
                // finish or error.
                LoadingDialogUtils.show(getActivity());
            }
        });
    }
    @Override
    public void initData() {
        initWebViewSetting(findWebView);
        findWebView.loadUrl(HttpUrl.H5_HOST);
        findWebView.setBackgroundColor(0);
        // Together with the transparent color, lets the fragment's own background show through the
        // page.
        findWebView.getBackground().setAlpha(0);
        // The comparison is strict, so API 21 itself keeps the WebView's default mixed content
        // mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            findWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        findWebView.getSettings().setBlockNetworkImage(false);
        // Page scripts call the JsAction methods as action.jump, action.browse and
        // action.browse_game, for example action.jump('game', 2).
        findWebView.addJavascriptInterface(new JsAction(), "action");
    }
    private void initWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        // The page must run JavaScript to reach the action bridge.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheMaxSize(100 * 1024 * 1024);
        settings.setSavePassword(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            // Refreshes the index lists each time the fragment is shown again, so the bridge sees
            // current entries.
            loadIndexLists();
        }
    }
    /**
     * Keeps four index sections, each chosen by an exact match on its name. A section whose name
     * matches none is ignored. A name missing from the reply leaves that field's previous list,
     * and with a duplicate name the later section wins. Example: a reply holding only the express
     * and game sections replaces yt_express and gamePreemption, while event_highlight and
     * today_hot keep what they held.
     */
    private void loadIndexLists() {
        new FindApi().NewIndex(new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                // A reply that is not OK changes nothing and shows no message.
                if (JSONUtils.isResponseOK(json)) {
                    NewIndexBean indexBean = JSONUtils.fromJsonObject(json, NewIndexBean.class);
                    if (indexBean != null) {
                        List<NewIndexBean.DataBean> data = indexBean.getData();
                        for (int i =0;i<data.size();i++ ){
                            List<RecommendResult.DataBeanX.DataBean> lists = data.get(i).getLists();
                            if(data.get(i).getName().equals("赛事集锦")){
                                event_highlight = lists;
                            }
                            if(data.get(i).getName().equals("今日最热")){
                                today_hot = lists;
                            }
                            if(data.get(i).getName().equals("游条速递")){
                                yt_express = lists;
                            }
                            if(data.get(i).getName().equals("新游抢鲜")){
                                gamePreemption = lists;
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(String code, String message) {
                // The lists keep their previous contents on failure.
                ToastUtils.showShort(message);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so every visibility change either reloads the
        // lists or runs onFragmentHidden.
        if (getUserVisibleHint()) {
            loadIndexLists();
        } else {
            onFragmentHidden();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Together with the visibility callbacks, this can request the index more than once; each
        // reply just overwrites the lists.
        loadIndexLists();
    }
    @Override
    public void onPause() {
        super.onPause();
        onFragmentHidden();
    }
    private void onFragmentHidden() {
    }
    private class JsAction {
        @JavascriptInterface
        public void jump(final String TypeString,final int Index){
            Log.e("TAGTAGTAG","1");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAGTAGTAG","2");
                    if(TypeString.equals("match")){
                        MatchActivity.launch(getActivity());
                    }else if(TypeString.equals("rank")){
                        TopRankActivity.launch(getActivity());
                    }else if(TypeString.equals("express")){
                        ExpressActivity.launch(getActivity());
                    }else if(TypeString.equals("game")){
                        // An Index outside gamePreemption (or any Index before the index
                        // response filled it) opens nothing.
                        if(gamePreemption.size()>Index){
                            FindDetailsActivity.launch(getActivity(),gamePreemption.get(Index).getId());
                        }
                    }
                }
            });
        }
        @JavascriptInterface
        public void browse(final String Type,final int Index,final String data){
            Log.e("TAGTAGTAG","3");
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    // The whole call is dropped when ButtonUtils.isClickAllowed() returns
                    // false.
                    if (!ButtonUtils.isClickAllowed()) {
                        return;
                    }
                    Log.e("TAGTAGTAG","4");
                    if(Type.equals("match")){
                        if(event_highlight.size()>Index){
                            // The activity starts before the event is posted. The sticky post
                            // keeps the last event, so a subscriber that registers afterwards can
                            // still receive the list.
                            startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                            // The numeric tag differs per source: 7 here, 8 for rank, 9 for
                            // express and 10 for games.
                            EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,event_highlight,7,0,Index));
                        }
                    }else if(Type.equals("rank")){
                        if(StringUtils.IsString(data)){
                            // Rejects the literal text 'undefined' as well as anything
                            // StringUtils.IsString refuses. Index is not checked against the size
                            // of the parsed list.
                            if(!data.equals("undefined")){
                                List<RecommendResult.DataBeanX.DataBean> dataBeans = GeneralMethod.jsonToList(data, RecommendResult.DataBeanX.DataBean.class);
                                startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                                    EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, dataBeans, 8, 0, Index));
                            }
                        }
                    }else if(Type.equals("express")){
                        if(yt_express.size()>Index){
                            startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                            EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST,yt_express,9,0,Index));
                        }
                    }
                }
            });
        }
        @JavascriptInterface
        public void browse_game(final String Type,final int Index,final int postion){
            Log.e("TAGTAGTAG","5");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAGTAGTAG","6");
                    if(Type.equals("game") && gamePreemption.size()>Index){
                        new FindApi().GameList(gamePreemption.get(Index).getId(), 1, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String json) {
                                if (JSONUtils.isResponseOK(json)) {
                                    PreemptionList preemptionList = JSONUtils.fromJsonObject(json, PreemptionList.class);
                                    if (preemptionList != null) {
                                        List<RecommendResult.DataBeanX.DataBean> data = preemptionList.getData();
                                        // An empty game list opens nothing.
                                        if(data.size()>0){
                                            // browse_game's only double-click check runs on the
                                            // reply, so it drops a reply within 500 ms of another
                                            // guarded tap.
                                            if (!ButtonUtils.isClickAllowed()) { return;}
                                            startActivity(new Intent(getActivity(), VideoPlayActivity.class));
                                            EventBus.getDefault().postSticky(new BaseEvent(EventConstants.PLAY_VIDEO_LIST, data, 10, 0, postion));
                                        }
                                    }
                                } else {
                                    // A non-OK reply shows the message that JSONUtils.getMessage
                                    // extracts from it.
                                    ToastUtils.showShort(JSONUtils.getMessage(json));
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
        }
    }
    @Override
    public int getLayoutId() {
        // This layout must hold every id looked up in initView and in the view binding.
        return R.layout.find_fragment;
    }
}
