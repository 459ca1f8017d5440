/*
 * Hosts a DynamicFragment for one shop code under a title bar pushed below the status bar. The
 * shop code arrives in the arguments and is read both in setArguments and in onCreate. The child
 * is added once, under a fixed tag, into the content frame. The shape button forwards taps to an
 * optional OnCallBackListener, and the close button finishes the host activity.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.goclouds.mediaplaylib.utils.DensityUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class DynamicWrapperFragment extends BaseFragment {

    /**
     * Tag under which the child fragment is stored and looked up again.
     */
    public static final String SHOP_DYNAMIC_FRAGMENT = "ShopDynamicFragment";

    private OnCallBackListener onCallBackListener;

    private String shopCode;

    /**
     * The shop code travels in the arguments under "shopCode", so a re-created fragment can read
     * it again.
     */
    public static DynamicWrapperFragment getInstance(String shopCode) {
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        DynamicWrapperFragment mFragment = new DynamicWrapperFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            shopCode = arg.getString("shopCode");
        }
        YiLuEvent.onEvent("YILU_APP_C_RMDT_P");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_wrapper_layout;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentManager fm = getChildFragmentManager();
        // The child manager keeps the child when only the view is re-created, and recreates it
        // after a restore. Looking it up by tag avoids adding a second copy.
        DynamicFragment fragment = (DynamicFragment) fm.findFragmentByTag(SHOP_DYNAMIC_FRAGMENT);
        if (fragment == null) {
            // commitNow attaches the child at once, so a later lookup by tag in the same manager
            // finds it.
            fragment = DynamicFragment.getInstance(shopCode);
            fm.beginTransaction()
                    .add(R.id.fl_content, fragment, SHOP_DYNAMIC_FRAGMENT)
                    .commitNow();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View root) {
        View titleLayout = root.findViewById(R.id.title_layout);
        int statusHeight = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // A status bar height of 0 falls back to 52 dp converted to pixels; otherwise 8 pixels are
        // added, so a height of 72 gives a top margin of 80.
        if (statusHeight == 0) {
            statusHeight = DensityUtil.dip2px(activity, 52.0F);
        }
        else {
            statusHeight += 8;
        }
        layoutParams.setMargins(0, statusHeight, 0, 0);
        titleLayout.setLayoutParams(layoutParams);

        ImageView shape = root.findViewById(R.id.shape_btn);

        shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap does nothing when none is set.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });

        ImageView closed = root.findViewById(R.id.closed_btn);

        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }


    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }


    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Callback for taps on the shape button, registered through setOnCallBackListener.
     */
    public interface OnCallBackListener {
        void onCallBack();
    }

}
