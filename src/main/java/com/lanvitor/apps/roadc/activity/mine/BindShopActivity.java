/*
 * Shows the two shop kinds a user can bind and marks which one, if any, is already bound. onCreate
 * reads the bind type from the launching intent's extras, defaulting to 0 when the key is absent.
 * initView greys out the row of the kind that is not bound, and initListener lets each row start
 * the verification flow only while nothing is bound. The type travels under the "type" key, which
 * BindVerifyActivity also reads and passes on after a successful bind.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.android.utils.ToastUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.titlebar.TitleBar;

/**
 * 已绑定的店铺展示
 */
public class BindShopActivity extends SdkSupportActivity {


    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null before it runs. Each
     * shop kind has an icon, a name, a status label and a clickable container row.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.img_dfc)
    ImageView imgdfc;
    @BindView(R.id.tv_dfc)
    TextView tvDfc;
    @BindView(R.id.bind_dfc)
    TextView bindDfc;//绑定
    @BindView(R.id.ll_dafengche)
    LinearLayout llDafengche;//绑定新大风车
    @BindView(R.id.img_168)
    ImageView img168;
    @BindView(R.id.tv_168)
    TextView tv168;
    @BindView(R.id.bind_168)
    TextView bind168;//绑定
    @BindView(R.id.ll_168)
    LinearLayout ll168;//绑定车行168


    /**
     * 绑定类型:0 默认 1 新大风车 2 车行168.
     */
    public static final String EXTRA_BIND_TYPE = "type";
    /**
     * Bind type read from the intent; it stays 0 when the extra is missing. Any value other than 0
     * disables the click actions of both rows.
     */
    private int mBindType = 0;

    /**
     * Created in initView; in this class it is only used to hide a loading dialog in onDestroy.
     */
    private DialogHelper mDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shop);
        // Must run before initView, because initView uses the view fields that this call sets.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        // An intent with no extras is rejected. A toast is shown and the activity finishes before
        // the event is logged or any view is set up.
        if (getIntent().getExtras() == null) {
            ToastUtil.show("数据异常");
            finish();
            return;
        }

        if (extras != null) {
            mBindType = extras.getInt(EXTRA_BIND_TYPE, 0);
        }
        // Reports this fixed event key through MobUtils once per creation of the screen.
        MobUtils.getInstance().onEvent(this, "MINE_BINDSTORE");
        initView();
        initListener();
    }


    private void initView() {
        titlebar.setTitle("绑定店铺");
        titlebar.setNavigationIcon();
        mDialogHelper = new DialogHelper(this);

        // A saturation of 0 makes the color matrix a grayscale filter, used to grey out the icon
        // of the shop kind that is not bound.
        ColorMatrix mSaturationMatrix = new ColorMatrix();
        mSaturationMatrix.setSaturation(0);
        ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mSaturationMatrix);

        // Type 0 leaves both rows as the layout styles them. For example, type 2 greys the first
        // row's icon and texts and marks the second row's label as bound; type 1 does the mirror
        // image. Any other nonzero value changes nothing here.
        if (mBindType != 0) {
            if (mBindType == 2) {
                imgdfc.setColorFilter(mColorFilter);
                tvDfc.setTextColor(getResources().getColor(R.color.base_text_title3));
                bindDfc.setTextColor(getResources().getColor(R.color.base_text_title3));
                bind168.setTextColor(getResources().getColor(R.color.base_font_black));
                bind168.setText("已绑定");
            }
            if (mBindType == 1) {
                img168.setColorFilter(mColorFilter);
                tv168.setTextColor(getResources().getColor(R.color.base_text_title3));
                bind168.setTextColor(getResources().getColor(R.color.base_text_title3));
                bindDfc.setTextColor(getResources().getColor(R.color.base_font_black));
                bindDfc.setText("已绑定");
            }
        }


    }

    private void initListener() {

        // Both rows do nothing once a type is bound. With type 0, a click issues an IntellijCall
        // to "bindverify"/"open" with type 1 for this row and 2 for the other row, under the same
        // key that BindVerifyActivity reads.
        llDafengche.setOnClickListener(v -> {
            if (mBindType != 0) {
                return;
            }
            IntellijCall.create("bindverify", "open")
                    .put("type", 1)
                    .call(BindShopActivity.this);
        });

        ll168.setOnClickListener(v -> {
            if (mBindType != 0) {
                return;
            }
            IntellijCall.create("bindverify", "open")
                    .put("type", 2)
                    .call(BindShopActivity.this);
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The helper is still null if onCreate returned early on missing extras, which is why it
        // is checked here.
        if (mDialogHelper != null) {
            mDialogHelper.hideLoadingDialog();
        }
        super.onDestroy();
    }
}
