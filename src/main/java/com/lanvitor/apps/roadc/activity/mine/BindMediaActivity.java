/*
 * Lists the user's bound media accounts and starts a Douyin authorization when none is bound.
 * onCreate inflates the layout, binds views with ButterKnife, creates BindVM and sets up the list.
 * onResume reloads the bound accounts each time the screen becomes visible, including on return
 * from the authorization flow. The Douyin row's click handler reads the loaded list, and onDestroy
 * hides the loading dialog and unbinds the view model.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.mine.data.MediaDTO;
import com.lanvitor.apps.roadc.activity.mine.vm.BindVM;
import com.lanvitor.apps.roadc.adapter.MediaBinsAdapter;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BindMediaActivity extends SdkSupportActivity {

    public final static String EXTRA_BIND_TYPE = "type";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll_dy)
    LinearLayout llDy;
    @BindView(R.id.ll_ks)
    LinearLayout llKs;
    @BindView(R.id.ll_sp)
    LinearLayout llSp;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private DialogHelper mDialogHelper;
    private MediaBinsAdapter mAdapter;
    private BindVM bindVM;
    /**
     * Starts empty and is replaced by each server reply. Its size gates the Douyin click handler.
     */
    private List<MediaDTO> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_media);
        // Binding must come after setContentView, because the generated binding searches the
        // window's decor view.
        ButterKnife.bind(this);
        MobUtils.getInstance().onEvent(this, "MINE_BINDDOUYIN");

        bindVM = new BindVM(this);

        initView();
        initListener();
    }


    private void initView() {
        titlebar.setTitle("绑定媒体账号");
        titlebar.setNavigationIcon();

        mDialogHelper = new DialogHelper(this);
        //初始化recy
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(ms);
        recy.setHasFixedSize(true);
        // The adapter gets the initial empty list. initData later swaps in the server list through
        // setNewData.
        mAdapter = new MediaBinsAdapter(listdata);
        recy.setAdapter(mAdapter);
        recy.addItemDecoration(new RecycleViewItemLine(this, 0,
                1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)));
        //灰度
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter ff = new ColorMatrixColorFilter(cm);
    }


    private void initListener() {
        llDy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When at least one account is already bound, the tap is ignored, so no second
                // authorization starts.
                if (listdata.size() > 0) {
                    return;
                }
                Authorization.Request request = new Authorization.Request();
                // user_info is the required scope. optionalScope1 requests additional permissions
                // as one comma-separated string, and state is the value carried through the
                // authorization request.
                request.scope = "user_info";
                request.optionalScope1 = "trial.whitelist,mobile,renew_refresh_token,video.list,video.data,data.external.item,fans.list"; // 权限二授权
                request.state = "ww";
                DouYinOpenApiFactory.create(BindMediaActivity.this).authorize(request);
            }
        });

    }

    private void initData() {
        // Runs on every onResume. The loading dialog shown here is hidden in onTerminate.
        mDialogHelper.showLoadingDialog();
        bindVM.getMediaBind(new DataCallback<List<MediaDTO>>(this) {
            @Override
            public void onNext(List<MediaDTO> dataList) {
                listdata = dataList;
                mAdapter.setNewData(listdata);
                // The tip becomes visible only when the reply contains at least one account.
                if (dataList.size()>0){
                    tvTip.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, Throwable e) {
                super.onError(message, e);
                // The message is passed to the base callback first and then shown to the user as a
                // toast.
                BaseToast.showRoundRectToast(message);
            }

            @Override
            public void onTerminate() {
                mDialogHelper.hideLoadingDialog();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, refreshes the list after the user comes back from
        // authorization.
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden and the view model unbound before super.onDestroy tears down the
        // activity.
        mDialogHelper.hideLoadingDialog();
        bindVM.unbind();
        super.onDestroy();
    }

}
