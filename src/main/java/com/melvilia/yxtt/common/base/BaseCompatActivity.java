package com.melvilia.yxtt.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvilia.yxtt.R;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate asks getLayoutId() first (subclasses register with EventBus and
 * read their extras there), sets the layout unless it is 0, binds the views, fills the shared title
 * bar, then runs initView, initListener and initData.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * The title bar's R.id.title_tv, or null when the layout has none.
     */
    protected TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        titleTv = findViewById(R.id.title_tv);
        String title = title();
        if (titleTv != null && title != null) {
            titleTv.setText(title);
        }
        // Set after binding, so a screen that handles back_layout itself sets its listener later, in initView.
        View backLayout = findViewById(R.id.back_layout);
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
        initListener();
        initData();
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * The text of the title bar; null leaves it as the layout has it.
     */
    public String title() {
        return null;
    }

    public abstract void initView();

    public void initListener() {
    }

    public void initData() {
    }

    public Activity getActivity() {
        return this;
    }
}
