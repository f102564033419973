/*
 * Template for fragments: onCreateView returns whatever the subclass builds in initView, and
 * initData runs afterwards from onActivityCreated, once the host activity exists. mContext is
 * taken from getActivity in onCreate, so it is set before both hooks run.
 */
package com.belrinex.cbgongyi.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类Fragment: 子类在 initView 中创建视图, 在 initData 中加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Must return the fragment's root view; it is called again on each onCreateView.
     */
    public abstract View initView();

    /**
     * 当Activity创建好后加载数据
     */
    public void initData() {
    }
}
