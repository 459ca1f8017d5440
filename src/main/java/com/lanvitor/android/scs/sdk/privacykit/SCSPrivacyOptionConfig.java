package com.lanvitor.android.scs.sdk.privacykit;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionBean;
import com.lanvitor.android.scs.sdk.privacykit.bean.ProtocolBean;

import java.util.List;

/**
 * Holds the host's callbacks. Any of them may be null, and the fragment null-checks each one
 * before calling it.
 */
public class SCSPrivacyOptionConfig {
    private OnFirstDeniedCallback mOnFirstDeniedCallback;
    private OnSecondDeniedCallback mOnSecondDeniedCallback;
    private OnPreGrantedCallback mOnPreGrantedCallback;
    private OnHandleProtocolCallback mOnHandleProtocolCallback;
    private OnExceptionCallback mOnExceptionCallback;
    private OnPermissionOpenCallback mOnPermissionOpenCallback;
    private OnPermissionCloseCallback mOnPermissionCloseCallback;

    public OnFirstDeniedCallback getOnFirstDeniedCallback() {
        return mOnFirstDeniedCallback;
    }

    public void setOnFirstDeniedCallback(OnFirstDeniedCallback onFirstDeniedCallback) {
        mOnFirstDeniedCallback = onFirstDeniedCallback;
    }

    public OnSecondDeniedCallback getOnSecondDeniedCallback() {
        return mOnSecondDeniedCallback;
    }

    public void setOnSecondDeniedCallback(OnSecondDeniedCallback onSecondDeniedCallback) {
        mOnSecondDeniedCallback = onSecondDeniedCallback;
    }

    public OnPreGrantedCallback getOnPreGrantedCallback() {
        return mOnPreGrantedCallback;
    }

    public void setOnPreGrantedCallback(OnPreGrantedCallback onPreGrantedCallback) {
        mOnPreGrantedCallback = onPreGrantedCallback;
    }

    public OnHandleProtocolCallback getOnHandleProtocolCallback() {
        return mOnHandleProtocolCallback;
    }

    public void setOnHandleProtocolCallback(OnHandleProtocolCallback onHandleProtocolCallback) {
        mOnHandleProtocolCallback = onHandleProtocolCallback;
    }

    public OnExceptionCallback getOnExceptionCallback() {
        return mOnExceptionCallback;
    }

    public void setOnExceptionCallback(OnExceptionCallback onExceptionCallback) {
        mOnExceptionCallback = onExceptionCallback;
    }

    public OnPermissionOpenCallback getOnPermissionOpenCallback() {
        return mOnPermissionOpenCallback;

    }

    public void setOnPermissionOpenCallback(OnPermissionOpenCallback onPermissionOpenCallback) {
        mOnPermissionOpenCallback = onPermissionOpenCallback;
    }

    public OnPermissionCloseCallback getOnPermissionCloseCallback() {
        return mOnPermissionCloseCallback;
    }

    public void setOnPermissionCloseCallback(OnPermissionCloseCallback onPermissionCloseCallback) {
        mOnPermissionCloseCallback = onPermissionCloseCallback;
    }

    /**
     * Takes all seven callbacks in this fixed order, and any argument may be null. The setters can
     * replace them later, and the fragment reads the current value at click time.
     */
    public SCSPrivacyOptionConfig(OnFirstDeniedCallback ondenied, OnSecondDeniedCallback onSecondDeniedCallback,
                                  OnPreGrantedCallback onPreGrantedCallback, OnHandleProtocolCallback onHandleProtocolCallback,
                                  OnExceptionCallback onExceptionCallback, OnPermissionOpenCallback onPermissionOpenCallback, OnPermissionCloseCallback onPermissionCloseCallback) {
        mOnFirstDeniedCallback = ondenied;
        mOnSecondDeniedCallback = onSecondDeniedCallback;
        mOnPreGrantedCallback = onPreGrantedCallback;
        mOnHandleProtocolCallback = onHandleProtocolCallback;
        mOnExceptionCallback = onExceptionCallback;
        mOnPermissionOpenCallback = onPermissionOpenCallback;
        mOnPermissionCloseCallback = onPermissionCloseCallback;
    }

    /**
     * When set, this runs instead of the fragment's own switch to page two, so the implementation
     * decides whether to call showSecondPop.
     */
    public interface OnFirstDeniedCallback {
        /**
         * <p>
         * 隐私弹框第一页点击取消后的回调
         * <p>
         * </p>
         * The callback method after clicking cancel on the first page of the privacy popup;
         * </p>
         */
        void onFirstDeniedOption();
    }

    /**
     * There is no default behaviour for this button, so without this callback the second page's
     * refusal does nothing.
     */
    public interface OnSecondDeniedCallback {
        /**
         * <p>
         * 隐私弹框第二页点击确认取消后的回调
         * <p>
         * </p>
         * The callback method after clicking OK to dismiss on the second page of the privacy popup;
         * </p>
         */
        void onSecondDeniedOption();
    }

    /**
     * Fired by the positive buttons on both pages. The list is the fragment's live selection,
     * which starts as all permissions and shrinks as items are deselected.
     */
    public interface OnPreGrantedCallback {
        /**
         * <p>
         * 隐私弹框第一页/第二页点击同意后的回调
         * <p>
         * </p>
         * The callback method after clicking Agree on the first page / second page of the privacy popup;
         * </p>
         *
         * @param permissionList 权限号List the permission number List;
         */
        void onPreGrantedOption(List<PermissionBean> permissionList);
    }

    /**
     * When set, the fragment no longer opens the protocol URL itself. The implementation must show
     * the protocol.
     */
    public interface OnHandleProtocolCallback {
        /**
         * <p>
         * 隐私弹框中点击协议回调方法
         * <p>
         * </p>
         * Click the agreement callback method in the privacy pop-up box;
         * </p>
         *
         * @param protocolBean 协议功能实体 Protocol functional entity;
         */
        void onHandleProtocolOption(ProtocolBean protocolBean);
    }

    public interface OnExceptionCallback {
        /**
         * <p>
         * 隐私sdk SDK的错误异常回调
         * <p>
         * </p>
         * The privacy sdk SDK's error exception callback;
         * </p>
         *
         * @param errorCode 错误码 Error code;
         * @param error     错误消息 The error message;
         */
        void onExceptionOption(int errorCode, String error);
    }

    public interface OnPermissionOpenCallback {
        /**
         * <p>
         * 权限开启回调
         * <p>
         * </p>
         * Privilege callback;
         * </p>
         */
        void onPermissionOpen(PermissionBean permissionBean);
    }

    public interface OnPermissionCloseCallback {
        /**
         * <p>
         * 权限关闭点击回调
         * <p>
         * </p>
         * Permission close click callback;
         */
        void onPermissionClose(PermissionBean permissionBean);
    }
}
