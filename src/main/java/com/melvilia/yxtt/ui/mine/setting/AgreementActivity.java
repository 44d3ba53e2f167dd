/*
 * Static screen that shows the agreement_activity layout under the title "用户协议" with a transparent
 * status bar; it binds no views and handles no clicks.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.utils.utils.BarUtils;

public class AgreementActivity extends BaseCompatActivity {



    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
    }

    /**
     * Starts a new instance from any context with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.agreement_activity;
    }



    @Override
    public String title() {
        return "用户协议";
    }
}
