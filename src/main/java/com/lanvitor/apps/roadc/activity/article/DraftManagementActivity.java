/*
 * Draft box screen that hosts three draft fragments (article, video, small video) in a ViewPager
 * under a MagicIndicator tab bar. A right-hand title button toggles edit mode for the current tab
 * only, tracked by one flag per tab plus the `position` field. The starting tab comes from the
 * intent, from server draft counts when opened from the works center with a network, or is 0 when
 * offline. Back press first closes an open edit mode before leaving. initFragment must fill the
 * lists before initTitle builds the tabs.
 */
package com.lanvitor.apps.roadc.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.article.ItemSlideAdapter;
import com.lanvitor.apps.roadc.adapter.article.WorksSmallVideoAdapter;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.DraftTabBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.fragment.article.WorksContentFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksSmallVideoFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksVideoFragment;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:草稿箱管理页面
 */
public class DraftManagementActivity extends BaseActivity {
    /**
     * Mode value passed to each fragment factory in initFragment.
     */
    public static final int DRAFT = 1001;
    public static final int WORKS = 1002;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private TextView rightText;
    private List<Fragment> mFragmentList;
    private WorksContentFragment worksContentFragment;
    private WorksVideoFragment worksVideoFragment;
    private WorksSmallVideoFragment worksSmallVideoFragment;
    private List<String> mTitleList;
    /**
     * Current tab index, kept in step by tab clicks, onPageSelected and initTitle. Before
     * initTitle runs, it holds the raw intent value.
     */
    private int position=0;
    /**
     * Per-tab edit flags; onPageSelected reads them to restore the button label when tabs change.
     */
    public boolean contentEdit =false;//文章
    public boolean videoEdit=false;//视频
    public boolean smallVideoEdit=false;//小视频
    /**
     * Defaults to true when the intent lacks the extra.
     */
    private boolean isFromWorks = true;//是否是从我的创作中心点过来的

    @Override
    public void onBackPressedSupport() {
        // On tabs 0 and 1 the open state is read from adapter.isSlide(); tab 2 uses the
        // smallVideoEdit flag instead. If the adapter is null or nothing is open, back behaves
        // normally.
        switch (position){
            case 0:
                ItemSlideAdapter adapter=worksContentFragment.getAdapter();
                if(adapter!=null&&adapter.isSlide()){
                    worksContentFragment.setBottomViewVisibility(false);
                    adapter.slideClose();
                    contentEdit=false;
                    rightText.setText("管理");
                }else{
                    super.onBackPressedSupport();
                }
                break;
            case 1:
                ItemSlideAdapter vadapter=worksVideoFragment.getAdapter();
                if(vadapter!=null&&vadapter.isSlide()){
                    worksVideoFragment.setBottomViewVisibility(false);
                    vadapter.slideClose();
                    videoEdit=false;
                    rightText.setText("管理");
                }else{
                    super.onBackPressedSupport();
                }
                break;
            case 2:
                WorksSmallVideoAdapter sadapter=worksSmallVideoFragment.getAdapter();
                if(sadapter!=null&&smallVideoEdit){
                    worksSmallVideoFragment.setBottomViewVisibility(false);
                    sadapter.slideClose();
                    smallVideoEdit=false;
                    rightText.setText("管理");
                }else{
                    super.onBackPressedSupport();
                }
                break;
            default:
                super.onBackPressedSupport();
                break;

        }

    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
        // The lists are created here because initFragment appends to them from initView; they
        // would be null if initView ran first.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            isFromWorks = intent.getBooleanExtra("isFromWorks", true);
            position = intent.getIntExtra("position", 0);
        }

    }

    @Override
    public void initView(View view) {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        createTitleLayout("草稿箱");
        layout_right.setVisibility(View.VISIBLE);
        rightText=findViewById(R.id.rightText);
        rightText.setText("管理");
        //修改状态栏
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        initFragment();
        // Offline always opens tab 0 and ignores the intent position. Online from the works center
        // defers tab setup until the draft-count request returns. Otherwise the intent position is
        // used.
        if(NetworkUtils.isConnected()){
            //存在网络
            if(isFromWorks){
                //从我的创作中心点击过来
                handelMyWorksCenter();
            }else{
                initTitle(position);
            }
        }else{
            //不存在网络
            initTitle(0);
        }
    }

    @Override
    public void initListener() {
        // The button acts only when the current tab's adapter exists and has data; otherwise it
        // forces that tab's flag off and resets the label. Example: on tab 1 with 3 videos and
        // videoEdit false, it shows the bottom bar, opens the slide, sets the flag and shows "取消".
        rightText.setOnClickListener(view->{
            switch (position){
                case 0:
                    ItemSlideAdapter adapter=worksContentFragment.getAdapter();
                    if(adapter!=null&&adapter.getDataSize()>0){
                        if(contentEdit){
                            worksContentFragment.setBottomViewVisibility(false);
                            adapter.slideClose();
                            contentEdit=false;
                            rightText.setText("管理");
                        }else{
                            worksContentFragment.setBottomViewVisibility(true);
                            adapter.slideOpen();
                            contentEdit=true;
                            rightText.setText("取消");
                        }
                    }else{
                        contentEdit=false;
                        rightText.setText("管理");
                    }

                    break;
                case 1:
                    ItemSlideAdapter vadapter=worksVideoFragment.getAdapter();
                    if(vadapter!=null&&vadapter.getDataSize()>0){
                        if(videoEdit){
                            worksVideoFragment.setBottomViewVisibility(false);
                            vadapter.slideClose();
                            videoEdit=false;
                            rightText.setText("管理");
                        }else{
                            worksVideoFragment.setBottomViewVisibility(true);
                            vadapter.slideOpen();
                            videoEdit=true;
                            rightText.setText("取消");
                        }
                    }else{
                        videoEdit=false;
                        rightText.setText("管理");
                    }
                    break;
                case 2:
                    WorksSmallVideoAdapter sadapter=worksSmallVideoFragment.getAdapter();
                    // The small-video adapter exposes its list through getData() rather than
                    // getDataSize().
                    if(sadapter!=null&&sadapter.getData().size()>0){
                        if(smallVideoEdit){
                            worksSmallVideoFragment.setBottomViewVisibility(false);
                            sadapter.slideClose();
                            smallVideoEdit=false;
                            rightText.setText("管理");
                        }else{
                            worksSmallVideoFragment.setBottomViewVisibility(true);
                            sadapter.slideOpen();
                            smallVideoEdit=true;
                            rightText.setText("取消");
                        }
                    }else{
                        smallVideoEdit=false;
                        rightText.setText("管理");
                    }

                    break;
            }

        });

    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_history_index;
    }
    /**
     * Add order sets the tab indexes (0 article, 1 video, 2 small video). The titles list and
     * every switch on position rely on this same order.
     */
    private void initFragment() {
        worksContentFragment = WorksContentFragment.newInstance(DRAFT);
        worksVideoFragment = WorksVideoFragment.newInstance(DRAFT);
        worksSmallVideoFragment = WorksSmallVideoFragment.newInstance(DRAFT);

        mFragmentList.add(worksContentFragment);
        mFragmentList.add(worksVideoFragment);
        mFragmentList.add(worksSmallVideoFragment);

        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    /**
     * The parameter shadows the field; it is clamped into range and then copied to the field. This
     * method builds the navigator, pager adapter and page listener, so each entry path calls it
     * exactly once.
     */
    private void initTitle(int position) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    // Sets position right away on click; onPageSelected will also set it once the
                    // page changes.
                    DraftManagementActivity.this.position = index;
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // A limit equal to the fragment count (3) keeps every page alive, so the other tabs'
        // adapters and slide state survive tab switches.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter fragmentAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(fragmentAdapter);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Out-of-range values fall back to tab 0; for example, position 5 with 3 titles opens tab
        // 0 and stores 0.
        if (position >= 0 && position < mTitleList.size()) {
            mViewPager.setCurrentItem(position);
            this.position = position;
        } else {
            mViewPager.setCurrentItem(0);
            this.position = 0;
        }
        // The listener is added after the initial setCurrentItem, so that first selection is not
        // reported here; the field was set explicitly just above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Only the label is refreshed from the new tab's flag. Switching tabs does not close
            // another tab's edit mode, so returning to it shows "取消" again.
            public void onPageSelected(int arg0) {
                DraftManagementActivity.this.position = arg0;
                switch (DraftManagementActivity.this.position) {
                    case 0:
                        if(contentEdit){
                            rightText.setText("取消");
                        }else{
                            rightText.setText("管理");
                        }
                        break;
                    case 1:
                        if(videoEdit){
                            rightText.setText("取消");
                        }else{
                            rightText.setText("管理");
                        }
                        break;
                    case 2:
                        if(smallVideoEdit){
                            rightText.setText("取消");
                        }else{
                            rightText.setText("管理");
                        }
                        break;
                }

            }
        });
    }
    /**
     * 处理需要判断的选择页面
     */
    private void handelMyWorksCenter() {
        // The dialog is closed through the dismissLoading override below.
        DialogLoading.show(this);
        HashMap<String, String> requestParams = new HashMap<>();
        // The request is sent with an empty parameter map.
        NetWorkUtils.getInstance().requestApi().getDraftNums(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<DraftTabBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        super.dismissLoading();
                        DialogLoading.dismiss(DraftManagementActivity.this);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // A failed request falls back to opening tab 0.
                        initTitle(0);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DraftTabBean> resultBeen) {
                        // A null response or null data also opens tab 0.
                        if (resultBeen != null&&resultBeen.getData()!=null) {
                            DraftTabBean bean = resultBeen.getData();
                            int picture =bean.getNews();
                            int video = bean.getLongVideo();
                            int shortVideo =bean.getShortVideo();
                            setTabIndex(picture,video,shortVideo);
                        } else {
                            initTitle(0);
                        }
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }


                });
    }
    /**
     * For non-negative counts, every branch opens the first tab that has drafts, checked in the
     * order article, video, small video, and opens tab 0 when all counts are zero. Examples:
     * (0,2,5) takes the 0,1,1 branch and opens tab 1; (0,0,3) opens tab 2; (4,0,1) opens tab 0.
     * Any negative count reaches the final else and opens tab 0.
     */
    private void setTabIndex(int picture,int video,int shortVideo){
        if(picture==0&&video==0&&shortVideo==0){
            //0,0,0

            initTitle(0);

        }else if(picture>0&&video>0&&shortVideo>0){
            //1,1,1

            initTitle(0);

        }else if(picture>0&&video==0&&shortVideo==0){
            //1,0,0

            initTitle(0);

        }else if(picture==0&&video>0&&shortVideo==0){
            //0,1,0

            initTitle(1);

        }else if(picture==0&&video==0&&shortVideo>0){
            //0,0,1

            initTitle(2);

        }else if(picture>0&&video>0&&shortVideo==0){
            //1,1,0
            initTitle(0);

        }else if(picture>0&&video==0&&shortVideo>0){
            //1,0,1
            initTitle(0);

        }else if(picture==0&&video>0&&shortVideo>0){
            //0,1,1
            initTitle(1);
        }else{
            //其他
            initTitle(0);
        }
    }



}
