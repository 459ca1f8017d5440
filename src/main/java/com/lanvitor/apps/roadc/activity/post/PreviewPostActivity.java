/*
 * Shows a read-only preview of a post in one of two modes, chosen by the "id" extra. Without an id
 * it renders the title, content, topic, today's date and the images passed in the intent. With an
 * id it asks the presenter for the article and fills the same views in getArticleDataSuccess. In
 * both modes the author name and avatar come from the "USER" preferences, and the images appear in
 * a BannerView with a page counter.
 */
package com.lanvitor.apps.roadc.activity.post;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.PostBannerAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.post.PostPicBean;
import com.lanvitor.apps.roadc.interfaces.contract.PreviewArticleContract;
import com.lanvitor.apps.roadc.interfaces.presenter.PreviewArticlePresenterImpl;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.banner.listener.OnBannerListener;
import com.lanvitor.apps.roadc.view.banner.transformer.DefaultTransformer;
import com.lanvitor.apps.roadc.view.banner.view.BannerView;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Title:   PreviewPostActivity.java
 * <p>
 * Description:预览页面，换车问答
 */
public class PreviewPostActivity extends BaseMVPActivity<PreviewArticleContract.IPreviewArticleView, PreviewArticlePresenterImpl> implements PreviewArticleContract.IPreviewArticleView<ArticleContentBean> {

    private TextView htvContent, tvTitle, tvTime, tvCount, tvTopic;
    private LinearLayout llTopic;
    private BannerView viewpager;
    private String title, content;
    private String id;
    private String topicName;
    /**
     * Pictures deserialized from the "images" extra; initData drops a trailing add item so only
     * picture entries reach the banner.
     */
    private List<PostPicBean> imageList;
    private RelativeLayout topView;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public PreviewArticlePresenterImpl createPresenter() {
        return new PreviewArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            // The check below removes the last entry only when its item type is 1, so [picture,
            // picture, add] becomes [picture, picture] and a list ending in a picture is left as
            // it is.
            imageList = (List<PostPicBean>) intent.getSerializableExtra("images");
            // 去掉末尾的添加按钮项
            if (imageList != null && imageList.size() > 0)
                if (imageList.get(imageList.size() - 1).getItemType() == 1)
                    imageList.remove(imageList.size() - 1);

            topicName = intent.getStringExtra("topicName");
            id = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, 0xFFFFFFFF);

        // The id decides both the title text and, further down, whether content comes from the
        // intent or from the presenter.
        if (!TextUtils.isEmpty(id))
            createTitleLayout("审核中");
        else
            createTitleLayout("预览帖子");

        htvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llTopic = (LinearLayout) findViewById(R.id.llTopic);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvTopic = (TextView) findViewById(R.id.tvTopic);
        viewpager = (BannerView) findViewById(R.id.viewpager);
        topView = (RelativeLayout) findViewById(R.id.topView);

        String avatarUrl = SPUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        String nickName = SPUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        // A missing or empty nickname falls back to a fixed default name, and a missing or empty
        // avatar URL falls back to the placeholder drawable.
        if (nickName != null && nickName.length() > 0) {
            tv_name.setText(nickName);
        } else {
            tv_name.setText("换个车");
        }
        if (avatarUrl != null && avatarUrl.length() > 0) {
            GlideImageUtils.loadImageRound(this, avatarUrl, iv_image);
        } else {
            GlideImageUtils.loadImageRound(this, R.drawable.icon_place_user, iv_image);
        }
        // In id mode a loading dialog opens here; getArticleDataSuccess, getArticleDataFailure or
        // dismissLoading closes it.
        if (id != null && id.length() > 0) {
            DialogLoading.show(this);
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            mPresenter.getArticleData(map);
        } else {
            tvTitle.setText(StringNullUtils.getString(title));
            htvContent.setText(StringNullUtils.getString(content));
            if (!TextUtils.isEmpty(topicName)) {
                llTopic.setVisibility(View.VISIBLE);
                tvTopic.setText(StringNullUtils.getString(topicName));
            } else {
                llTopic.setVisibility(View.GONE);
            }
            // Preview mode has no post date, so it shows the current date in a year-month-day
            // pattern with the default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), format));
            if (imageList != null && imageList.size() > 0) {
                // The banner only needs URLs, so the beans are turned into a URL list in the same
                // order.
                ArrayList<String> coverList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    coverList.add(imageList.get(i).getUrl());
                }
                initBanner(coverList);
            }
        }

    }

    /**
     * The counter starts at "1/n" and the height is width / 0.75, so a 1080 px wide screen gives a
     * 1440 px tall banner; auto play is turned off, so pages change only when the user swipes.
     */
    void initBanner(final List<String> images) {
        tvCount.setText(1 + "/" + images.size());
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / 0.75f);
        viewpager.setLayoutParams(layoutParams);
        // An offscreen limit equal to the image count keeps every page loaded.
        viewpager.setOffscreenPageLimit(images.size());
        viewpager.setAnimationDuration(1500);
        viewpager.setBannerStyle(0);
        viewpager.setImageLoader(new PostBannerAdapter());
        viewpager.setBannerAnimation(DefaultTransformer.class);
        viewpager.isAutoPlay(false);
        viewpager.setDelayTime(3000);
        viewpager.setIndicatorGravity(6);
        viewpager.update(images);
        viewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so the third page shows "3/5" for five images.
                tvCount.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_post;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    public void getArticleDataSuccess(ArticleContentBean articleContentBean) {
        String title = articleContentBean.getTitle();
        tvTitle.setText(StringNullUtils.getString(title));
        if (articleContentBean.getDate() != null && articleContentBean.getDate().length() != 0) {
            tvTime.setText(articleContentBean.getDate());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), format));
        }
        if (articleContentBean.getCovers() != null && articleContentBean.getCovers().size() > 0) {
            initBanner(articleContentBean.getCovers());
        }
        if (articleContentBean.getContent().size() > 0) {
            for (int i = 0; i < articleContentBean.getContent().size(); i++) {
                if (articleContentBean.getContent().get(i).getType() == 1) {
                    htvContent.setText(articleContentBean.getContent().get(i).getContent());
                }
            }
        }
        topicName = articleContentBean.getTopic_name();
        if (!TextUtils.isEmpty(topicName)) {
            llTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(StringNullUtils.getString(topicName));
        } else {
            llTopic.setVisibility(View.GONE);
        }
        DialogLoading.dismiss(this);

    }

    @Override
    public void getArticleDataFailure(String des) {
        // On failure only the dialog is closed; apart from the author views, the page keeps its
        // layout defaults.
        DialogLoading.dismiss(this);
    }
}
