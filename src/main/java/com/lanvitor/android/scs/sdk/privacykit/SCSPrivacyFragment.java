package com.lanvitor.android.scs.sdk.privacykit;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionBean;
import com.lanvitor.android.scs.sdk.privacykit.bean.ProtocolBean;
import com.lanvitor.android.scs.sdk.privacykit.bean.SCSPrivacyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page privacy dialog whose data, callbacks and colours come from the SCSPrivacyKit singleton
 * when the view is created. Page one lists the permissions and protocols, and page two asks again
 * after the first refusal.
 */
public class SCSPrivacyFragment extends DialogFragment {
    /**
     * <p>
     * 隐私弹窗的第一页根布局
     * <p>
     * <p>
     * The root layout of the first page of the privacy PopupWindow;
     */
    private View mFirstPageView;

    /**
     * <p>
     * 显示隐私多项隐私权限内容的列表控件
     * <p>
     * <p>
     * The list control used to display multiple privacy permissions content;
     */
    private RecyclerView mContentRv;

    /**
     * <p>
     * 显示隐私协议内容的文本控件
     *
     * <p>
     * The text control used to display privacy protocol content;
     */
    private TextView mProtocolTv;

    /**
     * <p>
     * 第一页底部左侧展示负操作按钮
     * <p>
     * <p>
     * The bottom-left operation button on the first page;
     */
    private TextView mNegativeBtn;

    /**
     * <p>
     * 第一页底部右侧展示正操作按钮
     * <p>
     * <p>
     * The bottom-right operation button on the first page;
     */
    private TextView mPositiveBtn;

    /**
     * <p>
     * 隐私弹窗的第二页根布局
     * <p>
     * <p>
     * The root layout of the second page of the privacy PopupWindow;
     */
    private View mSecondPageView;

    /**
     * <p>
     * 第二页隐私协议文本内容和是否同意协议的文字
     * <p>
     * <p>
     * The text of the privacy protocol content and whether the statement is agreed on the second page;
     */
    private TextView mProtocolHintTv;

    /**
     * <p>
     * 第二页底部左侧按钮
     * <p>
     * <p>
     * The button on the bottom left of the second page;
     */
    private TextView mSecondNegativeBtn;

    /**
     * <p>
     * 第二页底部右侧按钮
     * <p>
     * <p>
     * The button on the bottom right side of the second page;
     */
    private TextView mSecondPositiveBtn;

    /**
     * <p>
     * 隐私协议功能实体
     * <p>
     * <p>
     * Privacy agreement function entity;
     */
    private List<ProtocolBean> mProtocolBeans;

    /**
     * <p>
     * 隐私权限功能实体
     * <p>
     * <p>
     * Privacy rights functional entity
     */
    private List<PermissionBean> mPermissionBeans;

    /**
     * <p>
     * 隐私sdk SDK的操作体
     * <p>
     * <p>
     * Privacy sdk SDK operation object;
     */
    private SCSPrivacyOptionConfig mOptionConfig;

    /**
     * <p>
     * 隐私sdk SDK的UI体
     * <p>
     * <p>
     * Privacy sdk SDK UI object;
     */
    private SCSPrivacyUIConfig mUIConfig;

    /**
     * <p>
     * 第一页最终选择的隐私权限
     * <p>
     * <p>
     * The privacy permissions finally selected on the first page;
     */
    private List<PermissionBean> mSelectPermissionBeans;

    /**
     * requestFeature must run before super.onActivityCreated, because the dialog's content is set
     * there and a window feature can no longer be requested once content exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog, so it only closes through code
        // reacting to the button callbacks.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen with a transparent background, so the layout itself draws
        // any dimming and card shape.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        View rootView = inflater.inflate(R.layout.fragment_scs_privacy, container, false);

        mFirstPageView = rootView.findViewById(R.id.rl_first_page);
        mContentRv = rootView.findViewById(R.id.rv_content);
        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mProtocolTv = rootView.findViewById(R.id.tv_protocol);
        mNegativeBtn = rootView.findViewById(R.id.btn_negative);
        mPositiveBtn = rootView.findViewById(R.id.btn_positive);

        mSecondPageView = rootView.findViewById(R.id.ll_second_page);
        mProtocolHintTv = rootView.findViewById(R.id.tv_protocol_hint);
        mSecondNegativeBtn = rootView.findViewById(R.id.btn_negative_second);
        mSecondPositiveBtn = rootView.findViewById(R.id.btn_positive_second);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SCSPrivacyBean scsPrivacyBean = SCSPrivacyKit.getInstance().getPrivacyBean();
        // With no privacy bean the method stops here, so the views keep their layout state and no
        // button gets a click listener.
        if (scsPrivacyBean == null) return;

        // init data param
        mProtocolBeans = scsPrivacyBean.getProtocolBeanList();
        mPermissionBeans = scsPrivacyBean.getPermissionBeanList();
        mOptionConfig = SCSPrivacyKit.getInstance().getOptionConfig();
        mUIConfig = SCSPrivacyKit.getInstance().getSCSPrivacyUIConfig();
        // Every permission starts out selected. This list is separate from mPermissionBeans, so
        // deselecting an item never changes the source list.
        mSelectPermissionBeans = new ArrayList<>();
        if (mPermissionBeans != null) {
            mSelectPermissionBeans.addAll(mPermissionBeans);
        }

        mFirstPageView.setVisibility(View.VISIBLE);
        // init permission view
        if (mPermissionBeans != null && !mPermissionBeans.isEmpty()) {
            initPermissionView();
        }
        // init protocol view
        // All four button listeners are set inside initProtocolView, so it runs even with no
        // protocols.
        initProtocolView();
        if (mProtocolBeans == null || mProtocolBeans.isEmpty()) {
            mProtocolTv.setVisibility(View.GONE);
        }
    }

    /**
     * <p>
     * 初始化权限列表信息
     * <p>
     * <p>
     * Initialize permission list information;
     */
    private void initPermissionView() {

        PrivacyAdapter adapter = new PrivacyAdapter(getActivity(), mUIConfig);

        // Keeps mSelectPermissionBeans free of duplicates. Deselecting removes the first element
        // that equals the bean.
        adapter.setPermissionClickListener((permissionBean, isSelect) -> {
            if (isSelect) {
                if (!mSelectPermissionBeans.contains(permissionBean)) {
                    mSelectPermissionBeans.add(permissionBean);
                }
            } else {
                mSelectPermissionBeans.remove(permissionBean);
            }
        });

        mContentRv.setAdapter(adapter);
        // The adapter gets a mixed list in this order: the app name, the Integer 1, every
        // PermissionBean, then the Integer 1 again. For example, 3 permissions make 6 items.
        List<Object> tempList = new ArrayList<>();
        tempList.add(SCSPrivacyKit.getInstance().getAppName());
        tempList.add(1);
        tempList.addAll(mPermissionBeans);
        tempList.add(1);

        adapter.setDataList(tempList);
    }


    /**
     * <p>
     * 初始化协议类信息
     * <p>
     * <p>
     * Initialize protocol category information;
     */
    private void initProtocolView() {
        mProtocolTv.setVisibility(View.VISIBLE);
        mProtocolTv.setTextColor(mUIConfig.getSubTxtColor());
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Produces "prefix《A》、《B》。", with each 《name》 clickable. LinkMovementMethod is required
        // for the spans to receive clicks.
        mProtocolTv.setText(getProtocolContent("您也可以在系统中关闭授权，或进入APP设置、删除、修改个人信息，可能影响部分功能的正常使用。使用前请阅读并同意", "。"));
        mNegativeBtn.setTextColor(mUIConfig.getNegativeBtnWithBgTxtColor());
        mNegativeBtn.setBackground(getBtnBg(mUIConfig.getNegativeBtnBgColor()));
        // A first-denied callback replaces the built-in switch to page two, so the fragment does
        // not change pages on its own when one is set.
        mNegativeBtn.setOnClickListener(view -> {
            if (mOptionConfig != null && mOptionConfig.getOnFirstDeniedCallback() != null) {
                mOptionConfig.getOnFirstDeniedCallback().onFirstDeniedOption();
            } else {
                showSecondPop();
            }
        });
        mPositiveBtn.setTextColor(mUIConfig.getPositiveBtnWithBgTxtColor());
        mPositiveBtn.setBackground(getBtnBg(mUIConfig.getPositiveBtnBgColor()));
        mPositiveBtn.setOnClickListener(view -> {
            if (mOptionConfig != null && mOptionConfig.getOnPreGrantedCallback() != null) {
                // This passes the live selection list, not a copy, so later taps in the list still
                // change what the callback holder sees.
                mOptionConfig.getOnPreGrantedCallback().onPreGrantedOption(mSelectPermissionBeans);
            }
        });
        mProtocolHintTv.setTextColor(mUIConfig.getSubTxtColor());
        mProtocolHintTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Same protocol links as page one, with the app name placed in the closing sentence.
        mProtocolHintTv.setText(getProtocolContent("请您阅读并确认同意", String.format("，%s将依此为您提供服务。", SCSPrivacyKit.getInstance().getAppName())));
        mSecondNegativeBtn.setTextColor(mUIConfig.getNegativeBtnTxtColor());
        // Page two has no built-in fallback. Without a second-denied callback this button does
        // nothing.
        mSecondNegativeBtn.setOnClickListener(view -> {
            if (mOptionConfig != null && mOptionConfig.getOnSecondDeniedCallback() != null) {
                mOptionConfig.getOnSecondDeniedCallback().onSecondDeniedOption();
            }
        });
        mSecondPositiveBtn.setTextColor(mUIConfig.getPositiveBtnTxtColor());
        // Both positive buttons report the same selection list that was built on page one.
        mSecondPositiveBtn.setOnClickListener(view -> {
            if (mOptionConfig != null && mOptionConfig.getOnPreGrantedCallback() != null) {
                mOptionConfig.getOnPreGrantedCallback().onPreGrantedOption(mSelectPermissionBeans);
            }
        });
    }

    /**
     * Button background filled with the given colour and corners rounded at a 50 px radius.
     */
    private GradientDrawable getBtnBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(50f);
        return bg;
    }

    /**
     * Builds prefix + 《name》 joined by "、" + suffix, and a null prefix or suffix counts as empty.
     * For example, with a 9-character prefix and names "AB" and "C", the spans are [9,13) and
     * [14,17).
     */
    private SpannableStringBuilder getProtocolContent(String prefix, String suffix) {
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        SpannableStringBuilder protocolBuilder = new SpannableStringBuilder();
        protocolBuilder.append(prefix);
        List<ClickableSpan> spanList = new ArrayList<>();
        for (int i = 0; mProtocolBeans != null && i < mProtocolBeans.size(); i++) {
            ProtocolBean protocolBean = mProtocolBeans.get(i);
            // Each span captures its own protocolBean, so a click always reports the protocol
            // under the touched text.
            spanList.add(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // A protocol callback takes over link handling entirely. Otherwise the
                    // protocol URL opens through an ACTION_VIEW intent.
                    if (mOptionConfig != null && mOptionConfig.getOnHandleProtocolCallback() != null) {
                        mOptionConfig.getOnHandleProtocolCallback().onHandleProtocolOption(protocolBean);
                    } else {
                        Uri uri = Uri.parse(protocolBean.getUrl());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link colour with the configured protocol colour and
                    // drops the underline.
                    super.updateDrawState(ds);
                    ds.setColor(mUIConfig.getProtocolTxtColor());
                    ds.setUnderlineText(false);
                }
            });
            String word = "《" + protocolBean.getName() + "》";
            if (i != mProtocolBeans.size() - 1) {
                word += "、";

            }
            protocolBuilder.append(word);
        }
        protocolBuilder.append(suffix);

        // each span covers "《name》"; the following "、" separator is skipped
        int index = prefix.length();
        for (int i = 0; i < spanList.size(); i++) {
            ProtocolBean protocolBean = mProtocolBeans.get(i);
            ClickableSpan web = spanList.get(i);
            // The span end is exclusive, and +2 counts the two brackets around the name.
            protocolBuilder.setSpan(web, index, index + protocolBean.getName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The extra +1 steps over the "、" separator, so the next span starts at the next "《".
            index += protocolBean.getName().length() + 2 + 1;
        }
        return protocolBuilder;
    }

    /**
     * <p>
     * 显示第二页隐私弹窗信息
     * <p>
     * Display the second privacy PopupWindow information;
     */
    public void showSecondPop() {
        // Hides page one and shows page two in the same dialog, without creating a new window.
        mFirstPageView.setVisibility(View.GONE);
        mSecondPageView.setVisibility(View.VISIBLE);
    }
}
