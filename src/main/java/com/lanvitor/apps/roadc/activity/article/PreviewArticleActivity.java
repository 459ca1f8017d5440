/*
 * Shows a read-only preview of an article, either a local draft held in ModelStorage (no "id"
 * extra) or a server copy fetched by id through the presenter. Header fields (title, topic, date,
 * author) come from the intent and SharedPreferences, or from the server response. Body blocks are
 * emitted on an io thread and appended on the main thread to the HyperTextView as text or image
 * views. mDisposable tracks the running render: onStop cancels it and sets mRenderCancelled so
 * onRestart redraws from the same source. Tapping an image opens a photo viewer over all image
 * paths in the article.
 */
package com.lanvitor.apps.roadc.activity.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.interfaces.contract.PreviewArticleContract;
import com.lanvitor.apps.roadc.interfaces.presenter.PreviewArticlePresenterImpl;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.transformations.TransformationScale;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.hyper.inter.ImageLoader;
import com.lanvitor.apps.roadc.view.hyper.manager.HyperManager;
import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;
import com.lanvitor.apps.roadc.view.hyper.view.HyperImageView;
import com.lanvitor.apps.roadc.view.hyper.view.HyperTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Function:发布文章预览
 */
public class PreviewArticleActivity extends BaseMVPActivity<PreviewArticleContract.IPreviewArticleView, PreviewArticlePresenterImpl> implements PreviewArticleContract.IPreviewArticleView<ArticleContentBean> {


    /**
     * Filled from the intent; topicName is replaced by the server's topic name when the article is
     * loaded by id.
     */
    private String title;
    private String topicName;
    /**
     * A non-empty id selects server mode in initView, onRestart and initListener.
     */
    private String id;
    private HyperTextView htvContent;
    private TextView tvTitle;
    private LinearLayout llTopic;
    private TextView tvTopic;
    private TextView tvTime;


    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_article;
    }

    @Override
    public PreviewArticlePresenterImpl createPresenter() {
        return new PreviewArticlePresenterImpl(new WeakReference<PreviewArticleContract.IPreviewArticleView>(this));
    }

    /**
     * Subscription of the render in progress: set in onSubscribe and nulled in onComplete, so it
     * is non-null and not disposed only while blocks are still being added.
     */
    private Disposable mDisposable;
    /**
     * Set only when onStop cuts a running render short; onRestart reads it and clears it.
     */
    private boolean mRenderCancelled;
    /**
     * Kept so onRestart can redraw server content without sending another request.
     */
    private List<ArticleContentBean.ContentBean> mServerContent;

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mRenderCancelled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mRenderCancelled) {
            mRenderCancelled = false;
            if (!TextUtils.isEmpty(id)) {
                showDataSync2(mServerContent);
            } else {
                showDataSync(ModelStorage.getInstance().getHyperEditData());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            topicName = intent.getStringExtra("topicName");
            id = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, -1);
        //头部
        if (!TextUtils.isEmpty(id)) {
            createTitleLayout("审核中");
        } else {
            createTitleLayout("预览文章");
        }

        //控件初始化
        htvContent = (HyperTextView) findViewById(R.id.htv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
        llTopic = (LinearLayout) findViewById(R.id.llTopic);
        tvTopic = (TextView) findViewById(R.id.tvTopic);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        //初始化编辑器
        initHyper();

        String strAuthorUrl = SPUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        String strAuthorName = SPUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        // A missing or empty nickname falls back to a fixed name, and a missing or empty avatar
        // URL falls back to a placeholder drawable.
        if (strAuthorName == null || strAuthorName.length() <= 0) {
            tvName.setText("换个车");
        } else {
            tvName.setText(strAuthorName);
        }
        if (strAuthorUrl != null && strAuthorUrl.length() > 0) {
            GlideImageUtils.loadImageRound(this, strAuthorUrl, ivImage);
        } else {
            GlideImageUtils.loadImageRound(this, R.drawable.icon_place_user, ivImage);
        }

        // In server mode the loading dialog stays up until getArticleDataSuccess,
        // getArticleDataFailure or dismissLoading closes it.
        if (id != null && id.length() > 0) {
            DialogLoading.show(this);
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            //请求文章数据
            mPresenter.getArticleData(map);
        } else {
            tvTitle.setText(StringNullUtils.getString(title));
            if (!TextUtils.isEmpty(topicName)) {
                llTopic.setVisibility(View.VISIBLE);
                tvTopic.setText(StringNullUtils.getString(topicName));
            } else {
                llTopic.setVisibility(View.GONE);
            }
            // A draft has no stored date, so today's date is shown as year, month and day with
            // zero-padded month and day and Chinese unit characters.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), sf));
            showDataSync(ModelStorage.getInstance().getHyperEditData());
        }
    }

    @Override
    public void initListener() {
        // Builds the viewer list from the path of every type 2 entry, in article order. In server
        // mode the entries are rebuilt from the view itself with buildEditData, because no
        // HyperEditData list is kept for server content. In draft mode they are read from
        // ModelStorage.
        htvContent.setOnHyperTextListener((v, path) -> {
            ArrayList<Object> data = new ArrayList<>();
            List<HyperEditData> contentList;
            if (id != null && id.length() > 0) {
                contentList = htvContent.buildEditData();
            } else {
                contentList = ModelStorage.getInstance().getHyperEditData();
            }
            // type 2 marks an image entry
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).getType() == 2) {
                    data.add(contentList.get(i).getPath());
                }
            }
            // indexOf returns the first equal path, so a repeated image opens at its first copy.
            // For example, with paths [a, b, a], tapping the second a opens index 0. A path that
            // is not found also opens at index 0.
            int index = data.indexOf(path);
            if (index != -1) {
                DialogUtils.showPhotoViewDialog(PreviewArticleActivity.this, (ImageView) v, index, data);
            } else {
                DialogUtils.showPhotoViewDialog(PreviewArticleActivity.this, (ImageView) v, 0, data);
            }
        });

    }

    /**
     * Null or empty content returns before clearAllLayout, so the current body stays. Blocks are
     * emitted in list order and each is appended at getLastIndex, so the view keeps the source
     * order. Types other than 1 and 2 are skipped. An exception on one block is printed and the
     * rest still render, and onError ignores stream errors.
     */
    private void showDataSync(final List<HyperEditData> content) {
        if (content == null || content.size() == 0) {
            return;
        }
        htvContent.clearAllLayout();
        Observable.create(new ObservableOnSubscribe<HyperEditData>() {
            @Override
            public void subscribe(ObservableEmitter<HyperEditData> emitter) {
                try {
                    for (int i = 0; i < content.size(); i++) {
                        emitter.onNext(content.get(i));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HyperEditData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onStop and onKeyDown can cancel this render.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(HyperEditData value) {
                        try {
                            // 1 = text, 2 = image
                            switch (value.getType()) {
                                case 1:
                                    htvContent.addTextViewAtIndex(htvContent.getLastIndex(), value.getContent());
                                    break;
                                case 2:
                                    htvContent.addImageViewAtIndex(htvContent.getLastIndex(), value.getPath());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the field on completion means a later onStop will not flag a
                        // finished render for a redraw.
                        mDisposable = null;
                    }
                });
    }

    /**
     * Same pipeline as showDataSync, but it renders server ContentBean items and skips each block
     * while htvContent is null.
     */
    private void showDataSync2(final List<ArticleContentBean.ContentBean> content) {
        if (content == null || content.size() == 0) {
            return;
        }
        htvContent.clearAllLayout();
        Observable.create(new ObservableOnSubscribe<ArticleContentBean.ContentBean>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleContentBean.ContentBean> emitter) {
                try {
                    for (int i = 0; i < content.size(); i++) {
                        emitter.onNext(content.get(i));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleContentBean.ContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArticleContentBean.ContentBean value) {
                        try {
                            if(htvContent!=null){
                                // 1 = text, 2 = image
                                switch (value.getType()) {
                                    case 1:
                                        htvContent.addTextViewAtIndex(htvContent.getLastIndex(), value.getContent());
                                        break;
                                    case 2:
                                        htvContent.addImageViewAtIndex(htvContent.getLastIndex(), value.getPath());
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        mDisposable = null;
                    }
                });
    }

    /**
     * Wraps createImageLoader around the application context.
     */
    private void initHyper() {
        HyperManager.getInstance().setImageLoader(createImageLoader(getApplicationContext()));
    }

    /**
     * The method is static and takes the application context, so the anonymous loader held by the
     * singleton does not capture this activity. A null path loads nothing. The placeholder
     * drawable is shown while loading and on error, and the bitmap is delivered to a
     * TransformationScale target wrapping the view.
     */
    private static ImageLoader createImageLoader(final Context appContext) {
        return new ImageLoader() {
            @Override
            public void loadImage(String path, HyperImageView imageView, int newWidth) {
                if (path != null) {
                    try {
                        Glide.with(appContext)
                                .asBitmap()
                                .load(path)
                                .placeholder(R.drawable.icon_place_choose)
                                .error(R.drawable.icon_place_choose)
                                .into(new TransformationScale(imageView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    public void getArticleDataSuccess(ArticleContentBean dataBean) {
        String strTitle = dataBean.getTitle();
        tvTitle.setText(StringNullUtils.getString(strTitle));
        if (dataBean.getDate()==null||dataBean.getDate().length()==0){
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), sf));
        }else{
            tvTime.setText(dataBean.getDate());
        }
        topicName = dataBean.getTopic_name();
        if (!TextUtils.isEmpty(topicName)) {
            llTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(StringNullUtils.getString(topicName));
        } else {
            llTopic.setVisibility(View.GONE);
        }
        mServerContent = dataBean.getContent();
        showDataSync2(mServerContent);

        DialogLoading.dismiss(this);
    }

    @Override
    public void getArticleDataFailure(String msg) {
        DialogLoading.dismiss(this);
    }
}
