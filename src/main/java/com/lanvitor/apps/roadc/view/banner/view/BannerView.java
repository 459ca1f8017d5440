/*
 * Builds a looping image pager with an optional row of dots and a timed auto turn. update() fills
 * mImages and builds one view per pager page into mPageViews. With more than one image it adds a
 * copy of the last image in front and a copy of the first at the end, so the pages run copy, image
 * 0 … image n-1, copy. toRealPosition() maps every pager page back to its image; the page-change
 * listener uses it to mark dots, report positions and jump off the copies once scrolling stops.
 * mTurnTask reposts itself while auto play is on, and startAutoPlay and stopAutoPlay keep at most
 * one turn pending.
 */
package com.lanvitor.apps.roadc.view.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.apps.roadc.view.banner.listener.OnBannerListener;
import com.lanvitor.apps.roadc.view.banner.loader.ImageLoaderInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of image pages that the user swipes through in a loop, and that turns by itself every
 * delayTime ms while auto play is on (held while a finger is down). Style 1 shows a dot per page
 * at the bottom (gravity 5 left, 6 centre, 7 right); style 0 shows none. Positions given to the
 * listeners are those of the images, from 0.
 */
public class BannerView extends FrameLayout {

    /**
     * Values for setBannerStyle and setIndicatorGravity; any style other than CIRCLE_INDICATOR
     * hides the dots, and any gravity other than LEFT or RIGHT centres them.
     */
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * The images as given to update(); its size decides the page layout, and with fewer than two
     * entries there are no copies, no dots and no auto turn.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * One view per pager page, in pager order; with n > 1 images it holds n + 2 views, the first
     * showing image n-1 and the last image 0. The adapter hands out these same views rather than
     * making new ones.
     */
    private final List<View> mPageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mOnBannerListener;
    /**
     * Optional outside listener; scrolled and selected calls get image positions rather than pager
     * positions, and scroll-state calls get the raw state.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = CENTER;

    /**
     * Turns one page, then schedules itself again after mDelayTime; it stops rescheduling once
     * auto play is off or there are fewer than two images.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1 && mAutoPlay) {
                int current = mViewPager.getCurrentItem();
                // Only the end copy (page count + 1) is past the last real page: the pager first
                // moves without animation to page 1, which shows the same image, so the animated
                // turn lands on page 2. With 3 images: current 4, moved to 1, animated to 2, which
                // is image 1.
                if (current > mImages.size()) {
                    current = 1;
                    mViewPager.setCurrentItem(current, false);
                }
                // Animated turn; if it lands on the end copy, the idle handler in
                // onPageScrollStateChanged jumps back to page 1.
                mViewPager.setCurrentItem(current + 1);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager is added first and the indicator second, so the dots are drawn above the
        // pages.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        mIndicator.setPadding(padding, padding, padding, padding);
        // Bottom-centre matches the default mIndicatorGravity of CENTER.
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    // Only the index is mapped; the offsets still belong to the pager page, so
                    // while moving from the front copy (page 0) towards page 1 the listener sees
                    // position n-1.
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // Each dot's selected state picks its drawable from dotDrawable(); with fewer than
                // two images there are no dots and the loop does nothing.
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    mIndicator.getChildAt(i).setSelected(i == real);
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are copies of the last and first images: once the
                // pager rests on one of them it jumps, unseen, to the page of the same image.
                int count = mImages.size();
                int current = mViewPager.getCurrentItem();
                // Acts only at rest, so the jump never happens mid-swipe. With 3 images: resting
                // on page 0 (copy of image 2) jumps to page 3, and resting on page 4 (copy of
                // image 0) jumps to page 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    if (current == 0) {
                        mViewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; at density 2.75, dp(6) is 16.5, which rounds to 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Pager page 1 is image 0, so one is subtracted; the double modulo keeps the result in 0..n-1
     * even for the negative value from page 0. With 3 images, page 0 gives ((-1 % 3) + 3) % 3 = 2
     * and page 4 gives 0. With one image or none the result is 0.
     */
    private int toRealPosition(int position) {
        int count = mImages.size();
        if (count <= 1) {
            return 0;
        }
        return ((position - 1) % count + count) % count;
    }

    public BannerView setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * How long one page turn takes, in ms.
     */
    public BannerView setAnimationDuration(final int duration) {
        // Replaces the pager's private scroller through reflection; if the field is not found or
        // cannot be set, the exception is swallowed.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
        return this;
    }

    public BannerView setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        mIndicator.setVisibility(bannerStyle == CIRCLE_INDICATOR ? VISIBLE : GONE);
        return this;
    }

    public BannerView setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public BannerView setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs a public no-argument constructor, and any reflective failure is
            // rethrown as IllegalArgumentException; true makes the pager draw its pages in reverse
            // order.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * Only stores the flag; a turn already pending checks it when it runs, and new turns are
     * scheduled only by update(), startAutoPlay() or a touch release.
     */
    public BannerView isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * Read each time a turn is scheduled, so a new delay applies from the next turn onward.
     */
    public BannerView setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public BannerView setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        // The indicator was added with FrameLayout params in the constructor, so the cast holds;
        // the params are edited and set back so the new gravity is laid out.
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        if (gravity == LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (gravity == RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        mIndicator.setLayoutParams(params);
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Shows the given images (URLs or resources, as the image loader takes them) from the first,
     * and starts auto play.
     */
    @SuppressWarnings("unchecked")
    public BannerView update(List<?> images) {
        // The pending turn is cancelled first so it cannot act on pages that are being replaced.
        stopAutoPlay();
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        int count = mImages.size();
        mPageViews.clear();
        // n > 1 images give n + 2 pages, with copies at both ends; 0 or 1 images give that many
        // pages. Example: 3 images give 5 pages showing images 2, 0, 1, 2, 0.
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            // The image index is fixed per page here, and both the loader and the click listener
            // use it; with 0 or 1 images the index is i itself.
            final int real = count > 1 ? toRealPosition(i) : i;
            View page;
            if (mImageLoader != null) {
                page = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mImages.get(real), page);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = imageView;
            }
            // A click on a copy page reports the image it shows; the end copy, for example,
            // reports 0.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerListener != null) {
                        mOnBannerListener.OnBannerClick(real);
                    }
                }
            });
            mPageViews.add(page);
        }

        // The dots are rebuilt on each update, and the first starts selected to match page 1,
        // which is set below.
        mIndicator.removeAllViews();
        if (count > 1) {
            int size = dp(6);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                dot.setBackground(dotDrawable());
                dot.setSelected(i == 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mIndicator.addView(dot, params);
            }
        }
        // Reapplied after the rebuild so the stored style and gravity also hold for the new dots.
        setBannerStyle(mBannerStyle);
        setIndicatorGravity(mIndicatorGravity);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPageViews.get(position);
                // A view that already has a parent is not added again, because ViewGroup.addView
                // throws for a child that already has a parent.
                if (page.getParent() == null) {
                    container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts on page 1 (image 0), so there is a copy to swipe back onto; with one image or
        // none it starts on page 0.
        mViewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * White dot for the current page, translucent white for the others.
     */
    private StateListDrawable dotDrawable() {
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(Color.argb(128, 255, 255, 255));
        StateListDrawable dot = new StateListDrawable();
        dot.addState(new int[]{android.R.attr.state_selected}, selected);
        dot.addState(new int[]{}, normal);
        return dot;
    }

    public void startAutoPlay() {
        // Removing first keeps at most one turn pending, however often this is called.
        removeCallbacks(mTurnTask);
        if (mAutoPlay && mImages.size() > 1) {
            postDelayed(mTurnTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurnTask);
    }

    public void releaseBanner() {
        stopAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only while auto play is on: a finger down cancels the pending turn, and lifting or
        // cancelling restarts it with a full delay, so no turn happens mid-touch. The event is
        // passed on to the children in every case.
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
