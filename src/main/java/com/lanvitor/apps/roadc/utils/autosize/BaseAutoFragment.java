/*
 * Fragment counterpart of BaseAutoActivity: the same 667 dp width base via CustomAdapt, with
 * density conversion and stop acting on the host activity.
 */
package com.lanvitor.apps.roadc.utils.autosize;

import com.lanvitor.apps.roadc.utils.fragmentation.MyRxFragment;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

public class BaseAutoFragment extends MyRxFragment implements CustomAdapt {

    public void setConvertDensity() {
        // getActivity is null while the fragment is not attached, so the call is skipped then.
        if (getActivity() != null) {
            AutoSize.autoConvertDensity(getActivity(), 667, true);
        }
    }

    public void stop() {
        if (getActivity() != null) {
            AutoSizeConfig.getInstance().stop(getActivity());
        }
    }

    public void restart() {
        // restart needs no activity, so it has no null check.
        AutoSizeConfig.getInstance().restart();
    }

    @Override
    public float getSizeInDp() {
        //返回需要适配的总宽度(DP),AutoSize会按照当前设备的实际分辨率对此宽度进行适配
        //此处设置为 667 后,若在 xml 中view使用布局 宽度为 xxdp , 将会等比例放大或缩小至指定大小
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        //是否按照宽度进行等比例适配,为 true 则表示按照宽度进行适配,为 false 则表示按照高度适配
        //true 相当于xml中的w
        return true;
    }
}
