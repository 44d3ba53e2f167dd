package com.melvilia.yxtt.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.utils.utils.BarUtils;

/**
 * Shows one page under the title bar: the agreements from the assets or from the server, and the
 * links of official messages. Links followed on the page stay in this WebView.
 */
public class WebViewActivity extends BaseCompatActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    public String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the WebView before it closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * OfficialAdapter passes whatever Context it was built with, so a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
