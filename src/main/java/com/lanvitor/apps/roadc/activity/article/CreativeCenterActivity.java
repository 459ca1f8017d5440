/*
 * Shows a white status bar, the title and a drafts button, then asks the presenter for the
 * centre's data. The tabs are built only when myWorksCenterSuc arrives: three fragments in the
 * works mode (article, video and short video), handed with their titles to
 * BaseTabsActivity.showTabs.
 */
package com.lanvitor.apps.roadc.activity.article;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.base.BaseTabsActivity;
import com.lanvitor.apps.roadc.bean.CreativeCenterBean;
import com.lanvitor.apps.roadc.fragment.article.WorksContentFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksSmallVideoFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksVideoFragment;
import com.lanvitor.apps.roadc.interfaces.contract.CreativeCenterctivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.CreativeCenterctivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * The creator centre (/my/creavicecenter): the signed-in author's published articles, videos and
 * short videos (the works mode of the drafts' lists: edit and delete on each row), and the way to
 * the drafts.
 */
public class CreativeCenterActivity extends BaseMVPActivity<CreativeCenterctivityContainer.ICreativeCenterctivityView, CreativeCenterctivityPresenterImpl>
        implements CreativeCenterctivityContainer.ICreativeCenterctivityView<CreativeCenterBean> {

    /**
     * The tab titles, paired by index with the fragment list built in myWorksCenterSuc, so both
     * lists must keep the same order.
     */
    private final List<String> mTitleList = Arrays.asList("文章", "视频", "小视频");

    @Override
    public CreativeCenterctivityPresenterImpl createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not keep a
        // finished activity from being collected.
        return new CreativeCenterctivityPresenterImpl(new WeakReference<CreativeCenterctivityContainer.ICreativeCenterctivityView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("创作中心");
        setRight("草稿箱", v -> ARouter.getInstance().build("/my/draft").navigation());
        // The request starts while the view is being set up, and the tab area stays empty until it
        // succeeds.
        mPresenter.handelMyWorksCenter();
    }

    @Override
    public void initListener() {
    }

    /** The works' tabs, once the centre answered that the user may see it. */
    @Override
    public void myWorksCenterSuc(CreativeCenterBean bean) {
        // The bean's fields are not read: its arrival alone builds the tabs, and each fragment is
        // told it is in DraftManagementActivity.WORKS mode.
        List<Fragment> fragments = Arrays.asList(WorksContentFragment.newInstance(DraftManagementActivity.WORKS),
                WorksVideoFragment.newInstance(DraftManagementActivity.WORKS),
                WorksSmallVideoFragment.newInstance(DraftManagementActivity.WORKS));
        BaseTabsActivity.showTabs(this, fragments, mTitleList);
    }
}
