/*
 * Fragment for the live playback page. It only inflates its layout and hides the navigation bar;
 * it loads no data.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;

/**
 * 功能：直播回放
 */
public class LivePlayBackFragment extends BaseFragment {

    /**
     * The arguments bundle is empty; it is attached so getArguments never returns null.
     */
    public static LivePlayBackFragment newInstance() {
        Bundle bundle = new Bundle();
        LivePlayBackFragment fragment = new LivePlayBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_* attributes are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_live_play_back, null);
    }

    @Override
    protected void immersionInit() {
    }
}
