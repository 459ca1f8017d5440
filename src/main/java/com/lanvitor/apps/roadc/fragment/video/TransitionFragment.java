package com.lanvitor.apps.roadc.fragment.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.fragment.my.MainPageFragment;
import com.lanvitor.apps.roadc.onlineStore.ui.OnlineStoreHomeFragment;

/**
 * The page next to a short video: empty until replaceFragment puts the author's home in it, as the
 * video's author taps do: the personal home for author_page_type 1, the salesperson's page
 * (/baojia/sale) for type 2 with a shop, else the shop's home for a shop (shopCode) and the
 * personal home otherwise.
 */
public class TransitionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transition, container, false);
    }

    public void replaceFragment(int type, AuthorInfoBean.AuthorDataBean authorData, String shopCode) {
        if (!isAdded() || authorData == null) {
            return;
        }
        if (type == 2) {
            if (!TextUtils.isEmpty(shopCode)) {
                ARouter.getInstance().build("/baojia/sale")
                        .withString("uid", shopCode)
                        .withString("sellerId", authorData.getId())
                        .navigation(getActivity());
            }
            return;
        }
        Fragment page = type == 1 || TextUtils.isEmpty(shopCode)
                ? MainPageFragment.newInstance(authorData.getUid(), authorData.getId())
                : OnlineStoreHomeFragment.getInstance(shopCode);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, page)
                .commitAllowingStateLoss();
    }
}
