/*
 * Shows a gallery of items in a full-screen swipeable pager with a thumbnail strip, optional tag
 * tabs and a top and bottom bar of controls. A GalleryVO arrives as a Parcelable intent extra;
 * initData checks it and flattens it into itemList, and initView binds the views, adapters and
 * listeners that keep pager, thumbnails, tabs and the index label in step. The current item index
 * lives in currentImage and follows page selection, while tab selection and page selection guard
 * each other through the changeByScroll flag. A single tap hides or shows the bars by animation,
 * dragging the root away finishes the activity, and the download button saves the current picture
 * after a storage permission check. initData must run before initView, which reads the parsed
 * data.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.destiny.imageviwer.adapter.ImgFragmentAdapter;
import com.lanvitor.apps.destiny.imageviwer.adapter.ThumbnailAdapter;
import com.lanvitor.apps.destiny.imageviwer.helper.DisplayUtil;
import com.lanvitor.apps.destiny.imageviwer.helper.DraggableLayout;
import com.lanvitor.apps.destiny.imageviwer.helper.FileUtil;
import com.lanvitor.apps.destiny.imageviwer.helper.GalleryVOHelper;
import com.lanvitor.apps.destiny.imageviwer.helper.HorizontalItemDecoration;
import com.lanvitor.apps.destiny.imageviwer.helper.SafeViewPager;
import com.lanvitor.apps.destiny.imageviwer.helper.SpeedyLinearLayoutManager;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;
import com.lanvitor.apps.destiny.imageviwer.zoomable.DoubleTapGestureListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses can change behaviour through the protected hooks tabSelect, download, configureShare
 * and setIntroduction, and through the two orientation methods; each is called from the flows
 * below.
 */
public class ImgViewPagerActivity extends SdkSupportActivity {

    /**
     * Request code passed with the storage permission request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 10086;
    /**
     * Extra key under which START stores the GalleryVO and initData reads it back.
     */
    protected static String INTENT_IMG_PAGER_GALLERY = "intent_img_pager_gallery";
    /**
     * Duration in milliseconds of each bar hide or show animation.
     */
    private static int ANIM_TIME = 300;
    /**
     * Created in initData; being single-threaded, it runs bitmap saves one after another off the
     * UI thread.
     */
    private ExecutorService savePool;
    /**
     * Maps each tag value to the itemList index of the first item carrying it, filled only when
     * tags are shown; its keys are kept sorted, so a key's index matches its tab's position.
     */
    private SparseIntArray tabImgSparseIntArray = new SparseIntArray();
    /**
     * Set just before the page listener selects a tab itself, so onTabSelected skips moving the
     * pager back to that tag's first item; onTabSelected clears it again.
     */
    private boolean changeByScroll = false;
    private ThumbnailAdapter thumbnailAdapter;

    /**
     * Last known orientation, read by focus and unFocus to decide whether to change full-screen
     * state.
     */
    private int orientation;
    /**
     * True while the top and bottom bars are shown; flipped as soon as focus or unFocus runs,
     * before their animations finish.
     */
    private boolean isShow = true;
    /**
     * True from the start of a bar animation until the top bar's end action runs; single taps
     * arriving in between are ignored.
     */
    private boolean isAnimating;
    /**
     * Index into itemList, not the pager page; onPageSelected maps the wrap-around pages back to
     * it.
     */
    private int currentImage;

    /**
     * Filled once by GalleryVOHelper and handed to both the thumbnail adapter and the pager
     * adapter, so both read the same list.
     */
    private List<GalleryItemVO> itemList = new LinkedList<>();

    /**
     * Parses the JSON with Gson; a null result starts nothing, while malformed JSON makes Gson
     * throw.
     */
    public static void START(Context context, String json) {
        GalleryVO galleryVO = new Gson().fromJson(json, GalleryVO.class);
        if (galleryVO != null) {
            START(context, galleryVO);
        }
    }

    /**
     * The gallery travels as a Parcelable extra, which initData reads back with getParcelable.
     */
    public static void START(Context context, GalleryVO galleryVO) {
        Intent intent = new Intent(context, ImgViewPagerActivity.class);
        intent.putExtra(INTENT_IMG_PAGER_GALLERY, galleryVO);
        context.startActivity(intent);
    }

    private GalleryVO mGalleryVO;
    private SafeViewPager mViewPager;
    private RecyclerView mRecycler;
    private SpeedyLinearLayoutManager mLinearLayoutManager;


    private DraggableLayout mRoot;
    private View mTop;
    private View mBottom;
    private View introduction;
    private View mBack;
    private View mShare;
    private View mDownload;
    private TextView mIndex;
    private TextView mTitle;
    private TextView introductionTv;

    private TextView commentUserNameTv;
    private TextView commentDateTv;
    private SimpleDraweeView commentUserAvatar;
    private View mNormalBottom;
    private View mCommentBottom;
    private View mCommentUserLayout;

    private TabLayout mTabLayout;
    private ImgFragmentAdapter mAdapter;
    /**
     * Set only when showMode is "commentPic" and the comment info is complete; it swaps the normal
     * bottom bar for the comment one and moves the index label there.
     */
    private boolean commentMode = false;//是否显示评论模式

    /**
     * initData may finish the activity on bad data, so the isFinishing check keeps initView from
     * reading data that is not there. The comment user's details are set after initView, replacing
     * the default avatar it shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayUtil.setFullScreenMode(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_img);
        initData();
        if (isFinishing()) {
            return;
        }
        initView();
        if (commentMode) {
            commentUserAvatar.setImageURI(mGalleryVO.commentInfo.userInfo.avaterUrl);
            commentUserNameTv.setText(mGalleryVO.commentInfo.userInfo.userName);
            commentDateTv.setText(mGalleryVO.commentInfo.timestamp);
        }
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles itself;
     * the new orientation is stored before the bars are laid out again, so later focus and unFocus
     * calls see it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configureLandscape();
        } else {
            configurePortrait();
        }
    }

    /**
     * Fills mGalleryVO, commentMode, itemList and the tag map; on invalid data it shows a toast
     * and finishes, leaving the caller to check isFinishing.
     */
    private void initData() {
        savePool = Executors.newSingleThreadExecutor();
        mGalleryVO = getIntent().getExtras().getParcelable(INTENT_IMG_PAGER_GALLERY);
        // Either list alone is enough; only a missing gallery, or both lists null, is rejected.
        if (mGalleryVO == null || (mGalleryVO.images == null && mGalleryVO.videos == null)) {
            Toast.makeText(this, "Wrong data!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if ("commentPic".equals(mGalleryVO.showMode)) {
            commentMode = true;
        }
        // Comment mode needs commentInfo with a timestamp and userInfo, because onCreate reads
        // them; without them the whole viewer closes rather than falling back to normal mode.
        if (commentMode && (mGalleryVO.commentInfo == null
                || mGalleryVO.commentInfo.timestamp == null
                || mGalleryVO.commentInfo.userInfo == null)) {
            commentMode = false;
            Toast.makeText(this, "Wrong data!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        GalleryVOHelper.fillGalleryItemList(mGalleryVO, itemList);
        // Without tags the map stays empty and configureTabLayout is never called.
        if (!mGalleryVO.needShowTags) {
            return;
        }
        // The -1 default of get keeps only the first index per tag. Example: tags [0, 0, 2, 2, 2]
        // give {0: 0, 2: 2}.
        for (int i = 0; i < itemList.size(); i++) {
            int tab = itemList.get(i).tab;
            if (tabImgSparseIntArray.get(tab, -1) == -1) {
                tabImgSparseIntArray.put(tab, i);
            }
        }
    }

    /**
     * Binds views, chooses the normal or comment bottom bar, wires every click, tap, page, tab and
     * dismiss listener, then opens the pager at the requested index and lays out for the current
     * orientation.
     */
    private void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mTitle = findViewById(R.id.title);
        introductionTv = findViewById(R.id.imageViewer_introduction_tv);
        introduction = findViewById(R.id.imageViewer_introduction);
        mBack = findViewById(R.id.back);
        mTop = findViewById(R.id.top);
        mBottom = findViewById(R.id.bottom);
        mNormalBottom = findViewById(R.id.normal_bottom);
        mCommentBottom = findViewById(R.id.comment_mode_bottom);
        mCommentUserLayout = findViewById(R.id.comment_mode_user_layout);
        mDownload = findViewById(R.id.download);
        mShare = findViewById(R.id.share);
        mIndex = findViewById(R.id.index);
        commentUserNameTv = findViewById(R.id.comment_mode_user);
        commentDateTv = findViewById(R.id.comment_mode_date);
        commentUserAvatar = findViewById(R.id.comment_mode_avatar);
        mViewPager = findViewById(R.id.viewpager);
        mRecycler = findViewById(R.id.recycler);
        mRoot = findViewById(R.id.root);
        // In comment mode the index label is rebound to the one inside the comment bar, so every
        // later index update and margin change goes there. A bundled default avatar shows until
        // onCreate sets the user's.
        if (commentMode) {
            mIndex = findViewById(R.id.comment_mode_index);
            commentUserAvatar.setImageURI(Uri.parse("res://drawable/" + R.drawable.default_avatar));
        }
        mNormalBottom.setVisibility(commentMode ? View.GONE : View.VISIBLE);
        mCommentBottom.setVisibility(commentMode ? View.VISIBLE : View.GONE);

        // Resolves the theme's selectableItemBackground so back, share and download get the
        // theme's touch feedback.
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);


        mBack.setBackgroundResource(outValue.resourceId);
        mShare.setBackgroundResource(outValue.resourceId);
        mDownload.setBackgroundResource(outValue.resourceId);
        // Share visibility comes only from needShowShare; configureShare below is called either
        // way.
        mShare.setVisibility(mGalleryVO.needShowShare ? View.VISIBLE : View.GONE);


        mTitle.setText(mGalleryVO.title);


        mTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击不消失，所以设一个空事件消耗掉
            }
        });
        mBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击不消失，所以设一个空事件消耗掉
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(ImgViewPagerActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                    ActivityCompat.requestPermissions(ImgViewPagerActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE);
                } else {
                    // 保存图片到相册。
                    onDownloadClick(v);
                }
            }
        });

        if (!mGalleryVO.needShowTags) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            configureTabLayout();
        }

        configureShare(mShare, mGalleryVO);

        // Thumbnails sit in a horizontal strip spaced by an item decoration built from 16 dp and 4
        // dp.
        thumbnailAdapter = new ThumbnailAdapter(itemList);
        mLinearLayoutManager = new SpeedyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        mRecycler.setAdapter(thumbnailAdapter);
        mRecycler.addItemDecoration(new HorizontalItemDecoration(DisplayUtil.dip2px(this, 16), DisplayUtil.dip2px(this, 4)));

        thumbnailAdapter.setOnItemCLickListener(new ThumbnailAdapter.OnItemCLickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each thumbnail's item index as its view tag; tapping the
                // current item does nothing, other taps jump without smooth scrolling.
                int position = (int) v.getTag();
                if (position == mViewPager.getCurrentItem()) {
                    return;
                }
                mViewPager.setCurrentItem(position, false);
            }
        });

        mAdapter = new ImgFragmentAdapter(getSupportFragmentManager(), itemList);
        // Single taps on a page hide the bars when shown and show them when hidden; taps during an
        // animation are dropped.
        mAdapter.setSingleTapListener(new DoubleTapGestureListener.SingleTapListener() {
            @Override
            public void confirmed() {
                if (isAnimating) {
                    return;
                }
                if (isShow) {
                    focus();
                } else {
                    unFocus();
                }
            }
        });
        mViewPager.setAdapter(mAdapter);
        // Keeps tabs, thumbnails, introduction, index label and download button in step with the
        // pager, and moves the pager off its wrap-around pages once scrolling stops.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pages past the last item are aliases: page itemList.size() stands for item 0 and
                // page itemList.size() + 1 for item 1. With 5 items, page 5 gives position 0 and
                // page 6 gives position 1.
                int position = i;
                if (i == itemList.size()) {
                    position = 0;
                } else if (i == itemList.size() + 1) {
                    position = 1;
                }
                // The item's tag is turned into a tab position through the key order of the tag
                // map. Example: with {0: 0, 2: 2}, item 3 has tag 2, indexOfKey gives 1, so the
                // second tab is selected.
                if (mGalleryVO.needShowTags) {
                    int tab = itemList.get(position).tab;
                    TabLayout.Tab tabItem = mTabLayout.getTabAt(tabImgSparseIntArray.indexOfKey(tab));
                    if (tabItem != null && !tabItem.isSelected()) {
                        changeByScroll = true;
                        tabItem.select();
                    }
                }
                setIntroduction(itemList.get(position));
                thumbnailAdapter.setCurrentPosition(position);
                thumbnailAdapter.notifyDataSetChanged();
                // The direction must be taken before currentImage is overwritten; it picks which
                // side of the thumbnail strip to scroll toward.
                boolean right = currentImage < position;
                currentImage = position;
                // Shown one-based, so item 2 of 5 reads "3/5".
                mIndex.setText((currentImage + 1) + "/" + itemList.size());
                // Items of type 1 get no download button.
                if (itemList.get(position).type == 1) {
                    mDownload.setVisibility(View.GONE);
                } else {
                    mDownload.setVisibility(View.VISIBLE);
                }

                // Visible thumbnails minus one; both find calls return -1 when nothing is laid
                // out, which also gives 0 and falls back to a plain jump.
                int step = mLinearLayoutManager.findLastVisibleItemPosition() - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (step == 0) {
                    mRecycler.scrollToPosition(currentImage);
                    return;
                }
                // Scrolls past the item by half the visible span in the direction of travel so it
                // ends near the centre, except within half a span of either end, where scrolling
                // to the item itself is enough. Example: thumbnails 0 to 6 visible make step 6,
                // halved to 3; moving right to item 5 of 20 scrolls to 8, moving left to item 1
                // scrolls to 1.
                step = step / 2;
                if (position < step || position > (thumbnailAdapter.getItemCount() - 1 - step)) {
                    mRecycler.smoothScrollToPosition(position);
                } else {
                    mRecycler.smoothScrollToPosition(right == true ? (position + step) : (position - step));
                }
            }

            // Once a swipe settles on an alias page, jumps without animation to the page showing
            // the same item: page size + 1 back to page 1, and page 0 to page size when there are
            // at least two items.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentIndex = mViewPager.getCurrentItem();
                    if (currentIndex == itemList.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    } else if (itemList.size() > 1 && currentIndex == 0) {
                        mViewPager.setCurrentItem(itemList.size(), false);
                    }
                }
            }
        });
        // An out-of-range requested index is ignored, leaving the pager where it is and
        // currentImage at 0. Item 0 opens on page itemList.size() when there are two or more
        // items, matching the page 0 jump in onPageScrollStateChanged; example: index 0 of 5 opens
        // page 5.
        if (itemList.size() > mGalleryVO.index) {
            currentImage = mGalleryVO.index;
            int pagerItem = currentImage;
            if (itemList.size() > 1 && currentImage == 0) {
                pagerItem = itemList.size();
            }
            mViewPager.setCurrentItem(pagerItem, false);
        }
        // Set here regardless, so the label is filled even when the requested index is out of
        // range and the pager is not moved.
        mIndex.setText((currentImage + 1) + "/" + itemList.size());
        // The orientation field is assigned inside the condition, so focus and unFocus have it
        // before any configuration change.
        if ((orientation = getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            configurePortrait();
        } else {
            configureLandscape();
        }
        // Dragging the root away reports a close event through TrackerHelper and finishes.
        mRoot.setOnDismissListener(new DraggableLayout.OnDismissListener() {
            @Override
            public void onDismiss(View root) {
                TrackerHelper.trackerTrack("TANGECHEAPP_NEWCAR_PICLIST_CLOSE", null);
                finish();
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so items without an introduction hide the text
     * view.
     */
    protected void setIntroduction(GalleryItemVO itemVO) {
        if (!TextUtils.isEmpty(itemVO.introduction)) {
            introductionTv.setVisibility(View.VISIBLE);
            introductionTv.setText(itemVO.introduction);
        } else {
            introductionTv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the permission dialog started by the download button; only the first result is
     * checked, and an empty result array counts as a refusal with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                onDownloadClick(mDownload);
            } else {
                Toast.makeText(ImgViewPagerActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Styles the tab strip, adds a custom tab for each tag that owns at least one item, and wires
     * tab selection to the pager. Called only when needShowTags is true; it reads mGalleryVO.tabs,
     * indexed by tag value.
     */
    private void configureTabLayout() {
        mTabLayout.setSelectedTabIndicatorColor(ImgViewer.getInstance().getIndicatorColor());
        mTabLayout.setSelectedTabIndicatorHeight(DisplayUtil.dip2px(this, 2));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selected tab text turns bold white and unselected text normal grey 0xff999999; tabSelect
        // gets the selected text view after styling.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(Color.WHITE);
                    tabSelect(textView);
                }
                // A tab selected by the page listener is only restyled; a tab tapped by the user
                // moves the pager to its tag's first item.
                if (changeByScroll) {
                    changeByScroll = false;
                    return;
                }
                // Tabs stand only for the tags that own items, in tag order, as the array's keys.
                mViewPager.setCurrentItem(tabImgSparseIntArray.valueAt(tab.getPosition()), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(0xff999999);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tag i gets a tab only if the map has an entry for it, so tab positions count only tags
        // with items. Example: tabs ["A", "B", "C"] with items tagged 0 and 2 give tabs A and C at
        // positions 0 and 1.
        for (int i = 0; i < mGalleryVO.tabs.size(); i++) {
            if (tabImgSparseIntArray.get(i, -1) != -1) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
                textView.setText(mGalleryVO.tabs.get(i));
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(textView));
            }
        }
        DisplayUtil.wrapTabIndicatorToTitle(mTabLayout, DisplayUtil.dip2px(this, 20),
                DisplayUtil.dip2px(this, 20), DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8));
    }


    /**
     * Hides the bars: the top slides up by its own height and the bottom down by its own, both
     * fading out over ANIM_TIME. Heights are read at call time. In portrait it also enters full
     * screen, which configureLandscape already sets in landscape.
     */
    private void focus() {
        isAnimating = true;
        int topHeight = mTop.getHeight();
        int bottomHeight = mBottom.getHeight();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayUtil.setFullscreen(this, true);
        }
        mTop.animate()
                .translationY(-topHeight)
                .alpha(0f)
                .setDuration(ANIM_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        isAnimating = false;
                    }
                })
                .start();
        mBottom
                .animate()
                .translationY(bottomHeight)
                .alpha(0f)
                .setDuration(ANIM_TIME)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        // isShow flips at once while the animations run; the introduction block is hidden without
        // animation.
        isShow = false;
        introduction.setVisibility(View.GONE);
    }

    /**
     * Brings both bars back to translation 0 and full opacity, leaves full screen in portrait, and
     * shows the introduction block at once.
     */
    private void unFocus() {
        isAnimating = true;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayUtil.setFullscreen(this, false);
        }
        mTop.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(ANIM_TIME)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        isAnimating = false;
                    }
                })
                .start();
        mBottom
                .animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(ANIM_TIME)
                .setInterpolator(new AccelerateInterpolator())
                .start();
        isShow = true;
        introduction.setVisibility(View.VISIBLE);
    }

    /**
     * Landscape layout: full screen, no status-bar inset on top, a 120 dp bottom bar with 16 dp
     * top padding, and 6 dp bottom margins for index, share and download. The introduction text
     * becomes INVISIBLE, keeping its space, and so does the comment user row in comment mode.
     */
    protected void configureLandscape() {
        DisplayUtil.setFullscreen(this, true);
        mTop.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = mBottom.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(this, 120);
        mBottom.setPadding(0, DisplayUtil.dip2px(this, 16), 0, 0);
        int margin = DisplayUtil.dip2px(this, 6);
        mBottom.setLayoutParams(layoutParams);
        ((RelativeLayout.LayoutParams) mIndex.getLayoutParams()).bottomMargin = margin;
        ((RelativeLayout.LayoutParams) mShare.getLayoutParams()).bottomMargin = margin;
        ((RelativeLayout.LayoutParams) mDownload.getLayoutParams()).bottomMargin = margin;

        introductionTv.setVisibility(View.INVISIBLE);
        if (commentMode) {
            mCommentUserLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Portrait layout: leaves full screen, pads the top bar by the status-bar height, and sets a
     * 160 dp bottom bar with 25 dp top padding and 24 dp margins, or 16 dp under the index label
     * in comment mode. The introduction text and comment user row are shown again.
     */
    protected void configurePortrait() {
        DisplayUtil.setFullscreen(this, false);
        mTop.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0);
        ViewGroup.LayoutParams layoutParams = mBottom.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(this, 160);
        mBottom.setPadding(0, DisplayUtil.dip2px(this, 25), 0, 0);
        mBottom.setLayoutParams(layoutParams);
        int margin = DisplayUtil.dip2px(this, 24);
        int margin16 = DisplayUtil.dip2px(this, 16);
        RelativeLayout.LayoutParams indexLayoutParams = ((RelativeLayout.LayoutParams) mIndex.getLayoutParams());
        if (commentMode) {
            indexLayoutParams.bottomMargin = margin16;
        } else {
            indexLayoutParams.bottomMargin = margin;
        }
        ((RelativeLayout.LayoutParams) mShare.getLayoutParams()).bottomMargin = margin;
        ((RelativeLayout.LayoutParams) mDownload.getLayoutParams()).bottomMargin = margin;

        introductionTv.setVisibility(View.VISIBLE);
        if (commentMode) {
            mCommentUserLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the current item: calls the download hook, then asks Fresco's pipeline for the decoded
     * image at the item's url, with callbacks run on the UI thread through
     * UiThreadImmediateExecutorService. Does nothing when currentImage is past the end of the
     * list.
     */
    private void onDownloadClick(View v) {
        if (itemList != null && itemList.size() > currentImage) {
            download(v, itemList.get(currentImage));
            ImageRequest imageRequest = ImageRequest.fromUri(itemList.get(currentImage).url);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    imagePipeline.fetchDecodedImage(imageRequest, this);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // Saves go to a single-thread executor, so they run one at a time off the
                    // delivering thread. The pipeline may recycle its bitmap once this returns,
                    // so a copy is saved.
                    final Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                    savePool.execute(new Runnable() {
                        @Override
                        public void run() {
                            FileUtil.saveImageToGallery(ImgViewPagerActivity.this, copy);
                        }
                    });
                }

                // Runs on the UI thread because of the executor passed to subscribe, so the toast
                // is shown directly.
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Toast.makeText(ImgViewPagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }

            }, UiThreadImmediateExecutorService.getInstance());
        }

    }

    /**
     * Empty hook for subclasses, called after a selected tab's text is restyled.
     */
    protected void tabSelect(TextView textView) {

    }

    /**
     * Empty hook for subclasses, called with the clicked view and the current item before the
     * image fetch begins; after a permission grant the view is mDownload.
     */
    protected void download(View v, GalleryItemVO itemVO) {

    }

    /**
     * Hands the share view and share parameters to the share configurator registered on ImgViewer,
     * if any; with none registered the view keeps the state initView gave it.
     */
    protected void configureShare(View view, GalleryVO galleryVO) {
        ImgViewer.ConfigureShare configureShare = ImgViewer.getInstance().getConfigureShare();
        if (configureShare != null) {
            configureShare.onConfigure(view, galleryVO.shareParams);
        }
    }
}
