package com.melvilia.yxtt.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's pages. Each time the view is created it inflates getLayoutId(), binds the views
 * and runs initView, initListener and initData.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initListener();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListener() {
    }

    public void initData() {
    }

    /**
     * The page became the selected tab of its pager (or was left, below); the pages that act on it override these.
     */
    public void onTabSelect(int position) {
    }

    public void onTabUnSelect(int position) {
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }
}
