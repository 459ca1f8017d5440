/*
 * Activity base that reports a 667 dp width base to AutoSize through CustomAdapt, and offers
 * helpers to convert density right away, stop adaptation for this activity, or restart it.
 */
package com.lanvitor.apps.roadc.utils.autosize;

import com.lanvitor.apps.roadc.utils.fragmentation.MyRxActivity;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

public class BaseAutoActivity extends MyRxActivity implements CustomAdapt {

    public void setConvertDensity() {
        // Uses the same 667 and width flag as getSizeInDp and isBaseOnWidth, so change them
        // together.
        AutoSize.autoConvertDensity(this, 667, true);
    }

    public void stop() {
        AutoSizeConfig.getInstance().stop(this);
    }

    public void restart() {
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
        // 此设置用于修改适配参照的维度，系统会再此基础上再计算
        //true 相当于xml中的w
        return true;
    }
}
