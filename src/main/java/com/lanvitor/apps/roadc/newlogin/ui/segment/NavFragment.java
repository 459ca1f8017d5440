package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvitor.android.supportfragment.SupportFragment;
import com.lanvitor.apps.roadc.R;

public class NavFragment extends SupportFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_CLICKABLE = "clickable";
    @BindView(R.id.img)
    SimpleDraweeView mImg;

    private int mImgRes;
    private boolean mClickable;

    /**
     * imgUrl holds an int resource id and is stored under ARG_URL as an int.
     */
    public static NavFragment newInstance(int imgUrl, boolean clickable) {
        Bundle b = new Bundle();
        b.putInt(ARG_URL, imgUrl);
        b.putBoolean(ARG_CLICKABLE, clickable);

        NavFragment nav = new NavFragment();
        nav.setArguments(b);
        return nav;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps mImgRes at 0 and mClickable at false.
        if (getArguments() != null) {
            mImgRes = getArguments().getInt(ARG_URL);
            mClickable = getArguments().getBoolean(ARG_CLICKABLE, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.login_fragment_nav, container, false);
        // Binding has to happen here because onActivityCreated uses mImg.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImg.setImageURI(Uri.parse("res://" + _mActivity.getPackageName() + "/" + mImgRes));
    }


}
