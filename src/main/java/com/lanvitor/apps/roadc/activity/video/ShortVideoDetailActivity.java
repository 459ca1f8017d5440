/*
 * Plays a short video in a single-page pager. onCreate injects the routed extras, makes the window
 * full screen and keeps the screen on. initData re-reads any empty field from the extras bundle
 * and parses the "list" JSON string when no Serializable list arrived. It then wraps every value
 * in one ShortVideoDetailFragment and appends it to fragments. initView binds the pager to an
 * adapter backed by that list. setItem stores author data that the page listener forwards to any
 * TransitionFragment page when it is selected.
 */
package com.lanvitor.apps.roadc.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.goclouds.mediaplaylib.view.seekbar.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.fragment.video.ShortVideoDetailFragment;
import com.lanvitor.apps.roadc.fragment.video.TransitionFragment;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频播放，和小视频频道播放类似
 */
public class ShortVideoDetailActivity extends BaseActivity {

    private static final String TAG = "ShortVideoDetailActivit";

    /**
     * Holds "" until injection. Injection sets it to null when the extra is missing.
     */
    @Autowired
    String id = "";

    @Autowired
    String video_src;

    @Autowired
    String video_cover;

    @Autowired
    String is_like;

    @Autowired
    String likes;

    @Autowired
    String author_avatar;

    @Autowired
    String content_card = "";

    @Autowired
    String category_id;

    @Autowired
    String psid;

    @Autowired
    String author_id;

    @Autowired
    String psids;
    @Autowired
    String uid;

    @Autowired
    String video_type;


    /**
     * Defaults to 0 when absent. initData treats 0 as "not supplied" and re-reads it from the
     * bundle.
     */
    @Autowired
    int currentIndex;

    @Autowired
    int currentPage;


    @Autowired
    String path;

    @Autowired
    String author_name;

    @Autowired
    String  comments;


    @Autowired
    String contentSourceType;
    @Autowired
    String source_type;

    @Autowired
    String title;

    @Autowired
    String videoCardDetailVO;

    @Autowired
    String keyword;

    @Autowired
    String shopUrlWithoutArgs;
    /**
     * 跳转
     */
    public static final int REQUEST_CODE_TITLE = 1;



    /**
     * Set by injection only when the extra is a real ArrayList. Otherwise initData tries to parse
     * it from a JSON string.
     */
    @Autowired
    ArrayList<ShortVideoDetailBean.ListBean> list;

    @Autowired
    int fromType = 0; // 默认是 0

    /**
     * Written only by setItem and read in onPageSelected, together with authorDataBean and
     * shopCode.
     */
    private int author_type;
    //作者信息
    private AuthorInfoBean.AuthorDataBean authorDataBean;
    private NoScrollViewPager mViewPager;
    /**
     * The adapter's only data source. Its size is the page count, and positions index straight
     * into it.
     */
    private List<Fragment> fragments = new ArrayList();
    private FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and re-create every page after
            // notifyDataSetChanged, so changes to fragments show up in the pager.
            return PagerAdapter.POSITION_NONE;

        }

    };

    /**
     * Gives code outside the activity the same adapter instance the pager uses.
     */
    public FragmentStatePagerAdapter getFragmentStatePagerAdapter() {
        return fragmentStatePagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入参数
        ARouter.getInstance().inject(this);

        SysUtils.fullScreenAndTransparentStatusBar(this);
        // The window stays awake while this activity is shown, so playback does not dim or lock
        // the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initView(View view) {
        // The passed view is ignored. Views are looked up on the activity itself.
        initView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The whole fallback block runs only when list is still null. When a Serializable list was
        // injected, no field is re-read here.
        if (intent != null && intent.getExtras() != null && list == null) {
            String PlayList = intent.getExtras().getString("list");
            // A null or empty "list" string skips parsing and leaves list null.
            if (!TextUtils.isEmpty(PlayList))
                try {
                    // The TypeToken keeps the generic element type, so Gson builds ListBean
                    // objects rather than maps. A parse error is caught below and leaves list
                    // null.
                    list = new Gson().fromJson(PlayList, new TypeToken<ArrayList<ShortVideoDetailBean.ListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            if (TextUtils.isEmpty(id)) {
                id = intent.getExtras().getString("id");
            }
            if (TextUtils.isEmpty(video_src)) {
                video_src = intent.getExtras().getString("video_src");
            }

            if (TextUtils.isEmpty(video_cover)) {
                video_cover = intent.getExtras().getString("video_cover");
            }

            if (TextUtils.isEmpty(is_like)) {
                is_like = intent.getExtras().getString("is_like");
            }

            if (TextUtils.isEmpty(likes)) {
                likes = intent.getExtras().getString("likes");
            }

            if (TextUtils.isEmpty(author_avatar)) {
                author_avatar = intent.getExtras().getString("author_avatar");
            }

            if (TextUtils.isEmpty(content_card)) {
                content_card = intent.getExtras().getString("content_card");
            }
            if (TextUtils.isEmpty(content_card)) {
                content_card = intent.getExtras().getString("content_card");
            }

            if (TextUtils.isEmpty(category_id)) {
                category_id = intent.getExtras().getString("category_id");
            }
            if (TextUtils.isEmpty(psid)) {
                psid = intent.getExtras().getString("psid");
            }
            if (TextUtils.isEmpty(author_id)) {
                author_id = intent.getExtras().getString("author_id");
            }
            if (TextUtils.isEmpty(psids)) {
                psids = intent.getExtras().getString("psids");
            }
            if (TextUtils.isEmpty(uid)) {
                uid = intent.getExtras().getString("uid");
            }
            if (TextUtils.isEmpty(video_type)) {
                video_type = intent.getExtras().getString("video_type");
            }

            // getInt returns 0 for a missing key, so an absent index stays 0.
            if (currentIndex == 0) {
                currentIndex = intent.getExtras().getInt("currentIndex");
            }
            if (currentPage == 0) {
                currentPage = intent.getExtras().getInt("currentPage");
            }
            if (TextUtils.isEmpty(path)) {
                path = intent.getExtras().getString("path");
            }
            if (TextUtils.isEmpty(author_name)) {
                author_name = intent.getExtras().getString("author_name");
            }
            // comments is also re-read when it holds the literal text "null", not just when it is
            // empty.
            if (TextUtils.isEmpty(comments) || "null".equals(comments)) {
                comments = intent.getExtras().getString("comments");
            }

            if (TextUtils.isEmpty(contentSourceType)) {
                contentSourceType = intent.getExtras().getString("contentSourceType");
            }

            if (TextUtils.isEmpty(source_type)) {
                source_type = intent.getExtras().getString("source_type");
            }
            if (TextUtils.isEmpty(title)) {
                title = intent.getExtras().getString("title");
            }
            if (TextUtils.isEmpty(videoCardDetailVO)) {
                videoCardDetailVO = intent.getExtras().getString("videoCardDetailVO");
            }
            if (TextUtils.isEmpty(keyword)) {
                keyword = intent.getExtras().getString("keyword");
            }
            if (TextUtils.isEmpty(shopUrlWithoutArgs)) {
                shopUrlWithoutArgs = intent.getExtras().getString("shopUrlWithoutArgs");
            }
            // Unlike the other fields, this is assigned without a check. The bundle value, or 0
            // when absent, replaces whatever injection set.
            fromType = intent.getExtras().getInt("fromType", 0);
        }

        // Fields still null or empty after the fallbacks are passed through as they are. list may
        // be null here.
        ShortVideoDetailFragment fragment = ShortVideoDetailFragment.getInstance(id, video_src, video_cover,
                is_like, likes, author_avatar, content_card, category_id, psid, author_id, psids, uid,
                video_type, list, currentIndex, currentPage, path, fromType, author_name, comments, contentSourceType, source_type, title, videoCardDetailVO,keyword,shopUrlWithoutArgs);


        // This is the only page added in this class, so the pager holds exactly one
        // ShortVideoDetailFragment after initData.
        fragments.add(fragment);
    }

    public void setItem(int type, AuthorInfoBean.AuthorDataBean authorData) {
        // Same as the three-argument form with no shop code.
        setItem(type, authorData, null);
    }

    /**
     * Only stores the values. Nothing is refreshed until a page is next selected in
     * onPageSelected.
     */
    public void setItem(int type, AuthorInfoBean.AuthorDataBean authorData, String shopCode) {
        this.author_type = type;
        this.authorDataBean = authorData;
        this.shopCode = shopCode;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    public void initView() {
        mViewPager = findViewById(R.id.viewpage);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position comes from the adapter, whose count is fragments.size(), so the
                // lookup stays in range.
                Fragment fragment = fragments.get(position);

                // A TransitionFragment page is switched only after setItem has supplied non-null
                // author data. Otherwise it is left as it is.
                if (fragment instanceof TransitionFragment) {
                    TransitionFragment transitionFragment = (TransitionFragment) fragment;
                    if (authorDataBean != null) {
                        transitionFragment.replaceFragment(author_type, authorDataBean, shopCode);
                    }
                }
                if (fragment instanceof ShortVideoDetailFragment) {
                    ShortVideoDetailFragment detailFragment = (ShortVideoDetailFragment) fragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is selected only if initData has already added a fragment. With an empty list
        // this is skipped.
        if (fragments.size() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * The shop code from the last setItem call, or null from the two-argument form. It is
     * forwarded to TransitionFragment.replaceFragment.
     */
    private String shopCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_detail;
    }

    @Override
    public void initListener() {

    }

}
