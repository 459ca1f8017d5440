package com.lanvitor.apps.roadc.utils.autosize;

import com.lanvitor.apps.roadc.base.BaseFragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * ================================================
 * 本类一定要被重写, 没有业务意义
 * ================================================
 */
public abstract class CancelAdaptFragment extends BaseFragment implements CancelAdapt {
}
