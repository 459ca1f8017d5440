/*
 * Builds a configurable navigation bar from a NavigationConfig. A ConstraintLayout container holds
 * optional lead buttons, tail buttons, a centre widget (title, search box, select drop-down or
 * tabs), a bottom divider and a progress bar. The constructor loads the config once, and
 * updateConfig merges a new config into it; both then rebuild everything through initViewAndStyle,
 * which replaces the container, adds a notch spacer and calls setStyle. setStyle clones the empty
 * container into the shared ConstraintSet, lets each init step add views and record constraints,
 * and applies the set once at the end. Lead and tail are built before the centre because the
 * centre's width and anchors come from mLeadWidth, mTailWidth and the button ids. The hosting
 * Activity's status bar, navigation bar colours and window flags are also changed, through
 * StatusBarUtil and Window calls; button, tab and select clicks are forwarded as IntellijCall
 * routes.
 */
package com.lanvitor.android.jarvis.webview.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.jarvis.webview.navigation.parser.ConfigReader;
import com.lanvitor.android.jarvis.webview.navigation.parser.model.NavigationConfig;
import com.lanvitor.android.jarvis.webview.navigation.util.ColorUtil;
import com.lanvitor.android.jarvis.webview.navigation.util.ImageLoadAsync;
import com.lanvitor.android.jarvis.webview.navigation.util.Logger;
import com.lanvitor.android.jarvis.webview.navigation.util.ScreenUtil;
import com.lanvitor.android.jarvis.webview.navigation.util.StatusBarUtil;
import com.lanvitor.android.jarvis.webview.navigation.util.StringUtil;
import com.lanvitor.android.jarvis.webview.navigation.view.LineTabLayout;
import com.lanvitor.android.jarvis.webview.navigation.view.SearchImageView;
import com.lanvitor.android.jarvis.webview.navigation.view.SelectAdapter;
import com.lanvitor.android.jarvis.webview.navigation.view.SelectPopWindow;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.sdk.notchtools.NotchTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vertical LinearLayout whose children are an optional notch spacer followed by the container.
 * Each rebuild removes the old container and adds a new one, so callers should not hold on to
 * child views across updateConfig.
 */
public class AppBar extends LinearLayout {

    /**
     * Values of CenterMode.getType() that get special handling. The select type is matched by its
     * literal in initTitleMode, and any unknown type is drawn as a plain title.
     */
    private static final String TITLE_MODE = "title";
    private static final String SEARCH_MODE = "search";
    private static final String TAB_MODE = "tab";

    /**
     * Progress bar height in pixels. It is passed to both setMinimumHeight and constrainHeight
     * without dp conversion, so it does not scale with screen density.
     */
    private static final int PROGRESS_HEIGHT = 6;
    /**
     * MAX_TAIL_LENGTH matches the four tail button ids and MAX_LEAD_LENGTH the two lead ids.
     * MAX_LEAD_LENGTH is also reused as the tail cap in search and tab modes.
     */
    private static final int MAX_TAIL_LENGTH = 4;
    private static final int MAX_LEAD_LENGTH = 2;

    /**
     * Spacer added above the container when the notch is taller than the status bar. setStyle
     * paints it with the Activity's status colour, or with the primary colour when that colour
     * reads as -1.
     */
    private View mNotchView;
    /**
     * Current configuration. initConfig loads it and updateConfig replaces it with a merged
     * result. Rebuilds also write back into it: invert mode overwrites colours and setBack may add
     * a default lead button.
     */
    private NavigationConfig mConfig;
    /**
     * Recomputed by initInvertMode on every enabled rebuild. When true, the back, close and more
     * icons, the select arrow and the tab indicator use the invert colour instead of the primary
     * colour.
     */
    private boolean mInvert = false;
    /**
     * Tail button cap; each rebuild resets it before search and tab modes lower it.
     */
    private int mMaxLength = 4;
    /**
     * Pixel widths gathered during one rebuild. initLeadMode and initTailMode add to the first
     * two, initTitleMode derives mCenterWidth from them, and isHalfCenter checks a centre view
     * against them.
     */
    private int mLeadWidth = 0;
    private int mTailWidth = 0;
    private int mCenterWidth = 0;
    private Context mContext;
    /**
     * One set serves each rebuild. setStyle clones the container into it, every init step records
     * constraints for the views it creates, and applyTo commits them together at the end of
     * setStyle or onlyShowProgress.
     */
    private ConstraintSet mConstraintSet;
    /**
     * Holds the current bar content. It is replaced with a fresh ConstraintLayout on every
     * rebuild, so findViewById lookups only see views from the latest pass.
     */
    private ConstraintLayout mContainer;
    /**
     * Screen width in pixels. It is read in the constructor and read again at the start of each
     * setStyle.
     */
    private int mScreenWidth;
    /**
     * Remembers whether showProgress or hideProgress was called last. onlyShowProgress honours it.
     * A bar created during an enabled rebuild still starts GONE whatever this flag says.
     */
    private boolean mIsShowProgress = true;

    /**
     * 路由参数字段
     */
    public static final String ROUTER_EXTRA_DATA = "extra_data";
    /**
     * Optional object from putExtraRouterContext, attached under ROUTER_EXTRA_DATA to route calls.
     * Most handlers leave the key out when this is null. The default moreClick, backOldClick and
     * closeClick calls put it even when it is null.
     */
    private Object extraContext;

    public AppBar(Context context) {
        this(context, null);
    }

    public AppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initConfig must run before initViewAndStyle, because every step of the rebuild reads
     * mConfig.
     */
    public AppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.mContext = context;
        this.mConstraintSet = new ConstraintSet();
        this.mScreenWidth = ScreenUtil.getScreenWidth(mContext);
        initConfig();
        initViewAndStyle();
    }

    /**
     * Returns the live config object, including values that rebuilds wrote into it, such as invert
     * colours or a default back button.
     */
    public NavigationConfig getConfig() {
        return mConfig;
    }

    /**
     * Looks the bar up by id in the current container. If progress mode is off there is no bar, so
     * only the flag changes; onlyShowProgress reads that flag on the next disabled rebuild.
     */
    public void showProgress() {
        mIsShowProgress = true;
        View progressView = mContainer.findViewById(R.id.jarvis_webview_navigation_progress);
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
    }

    /**
     * Counterpart of showProgress. It also blocks onlyShowProgress from building a bar on later
     * rebuilds while the flag stays false.
     */
    public void hideProgress() {
        mIsShowProgress = false;
        View progressView = mContainer.findViewById(R.id.jarvis_webview_navigation_progress);
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    /**
     * The bar's max is 100, so value acts as a percentage. When the current container has no
     * progress bar the call does nothing.
     */
    public void setProgress(int value) {
        ProgressBar progress = mContainer.findViewById(R.id.jarvis_webview_navigation_progress);
        if (progress != null) {
            progress.setProgress(value);
        }
    }

    public void updateConfig(NavigationConfig config) {
        updateConfig(config, false);
    }

    /**
     * Merges the new config into the current one through ConfigReader and marks the result as an
     * update, then rebuilds the whole bar. Because of the update flag, setBack will not add a
     * default back button on this rebuild or later ones.
     */
    public void updateConfig(NavigationConfig config, boolean deepCopy) {
        mConfig = ConfigReader.getInstance().mergeConfig(mConfig, config, deepCopy);
        mConfig.setUpdate(true);
        initViewAndStyle();
    }

    /**
     * Builds the bar for the current config. A disabled bar only gets status bar colours and
     * possibly a progress bar. An enabled bar gets invert colours, background and window colours,
     * and then divider, progress, lead, tail and centre views in that order, before the
     * constraints are applied.
     */
    private void setStyle() {
        boolean enable = mConfig.getEnable();
        // 更新布局结构
        mLeadWidth = 0;
        mTailWidth = 0;
        this.mScreenWidth = ScreenUtil.getScreenWidth(mContext);
        // Cloning the new, still empty container gives a clean set. Every init step below adds to
        // this set.
        mConstraintSet.clone(mContainer);
        mContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            // Disabled bar: window colours are still adjusted, unless getDisableTranslucentMode is
            // set, in which case the window is left alone.
            if (mContext instanceof Activity && !mConfig.getDisableTranslucentMode()) {
                if (!mConfig.getTranslucentMode()) {
                    StatusBarUtil.setColor((Activity) mContext, getBackgroundColor(), isDarkText());
                } else {
                    translucentStatusBarAndNavigation();
                }
                if (mNotchView != null) {
                    int customStatusColor = StatusBarUtil.getStatusColor((Activity) mContext);
                    mNotchView.setBackgroundColor(customStatusColor == -1 ? getPrimaryColor() : customStatusColor);
                }
            }
            // May make the container visible again just to host the progress bar.
            onlyShowProgress();
            return;
        }
        // Must run before the background colour is parsed. In invert mode it overwrites bgColor
        // with the primary colour, and the centre, lead and tail colours with the invert colour.
        mInvert = initInvertMode();
        //设置背景色
        int color = Color.parseColor(mConfig.getBgColor());
        // The outer layout gets the same colour, so any area it shows outside the container
        // matches the bar.
        setBackgroundColor(color);
        mContainer.setBackgroundColor(color);

        // The enabled bar is handled in two ways. In non-translucent mode StatusBarUtil sets the
        // colour. In translucent mode setStatusBarAndNavigationForNativeTitle colours the status
        // bar directly.
        if (mContext instanceof Activity && !mConfig.getDisableTranslucentMode()) {
            if (!mConfig.getTranslucentMode()) {
                StatusBarUtil.setColor((Activity) mContext, getBackgroundColor(), isDarkText());
                // Because the disabled case returned above, enable is true here and this block
                // always runs when translucent mode is off.
                if (mConfig.getEnable()) {
                    StatusBarUtil.setStatusBarHight((Activity) mContext);
                    // Dark status text goes with light status icons mode and a white navigation
                    // bar; light text goes with dark mode and a black navigation bar.
                    if (isDarkText()) {
                        StatusBarUtil.setStatusBarLightMode(((Activity) mContext).getWindow());
                        ((Activity) mContext).getWindow().setNavigationBarColor(getContext().getResources().getColor(android.R.color.white));
                    } else {
                        StatusBarUtil.setStatusBarDarkMode(((Activity) mContext).getWindow());
                        ((Activity) mContext).getWindow().setNavigationBarColor(getContext().getResources().getColor(android.R.color.black));
                    }
                }

            } else {
                // The bar is enabled at this point, so the else branch below is the one that runs
                // in translucent mode.
                if (!mConfig.getEnable()) {
                    translucentStatusBarAndNavigation();
                } else {
                    setStatusBarAndNavigationForNativeTitle(getBackgroundColor(), isDarkText());
                    StatusBarUtil.setStatusBarHight((Activity) mContext);
                    if (isDarkText()) {
                        StatusBarUtil.setStatusBarLightMode(((Activity) mContext).getWindow());
                        ((Activity) mContext).getWindow().setNavigationBarColor(getContext().getResources().getColor(android.R.color.white));
                    } else {
                        StatusBarUtil.setStatusBarDarkMode(((Activity) mContext).getWindow());
                        ((Activity) mContext).getWindow().setNavigationBarColor(getContext().getResources().getColor(android.R.color.black));
                    }
                }
            }
            // Same notch colouring as in the disabled path. StatusBarUtil's colour is used unless
            // it reads as -1.
            if (mNotchView != null) {
                int customStatusColor = StatusBarUtil.getStatusColor((Activity) mContext);
                mNotchView.setBackgroundColor(customStatusColor == -1 ? getPrimaryColor() : customStatusColor);
            }
        }
        // Divider and progress bar depend on no widths and attach only to the parent bottom.
        // Because they are added first, views added later draw above them.
        initBottomDividerMode();
        initProgressMode();
        NavigationConfig.CenterMode center = mConfig.getCenterMode();
        String type = center.getType();
        boolean centerEnable = center.getEnable();
        boolean leadEnable = mConfig.getLeadMode().getEnable();
        List<NavigationConfig.BtnBean> leadBtn = mConfig.getLeadMode().getBtn();
        boolean hasLeadBtn = leadBtn != null && leadBtn.size() > 0;
        // Search and tab centres fill the whole middle, so they reduce the number of tail buttons
        // allowed.
        boolean wideCenter = TextUtils.equals(type, SEARCH_MODE) || TextUtils.equals(type, TAB_MODE);
        // 搜索和标签模式下限制右侧按钮数量
        mMaxLength = MAX_TAIL_LENGTH;
        if (centerEnable && wideCenter) {
            // In search or tab mode the tail is capped at MAX_LEAD_LENGTH (2) buttons. mMaxLength
            // is set back to MAX_TAIL_LENGTH above on every rebuild.
            mMaxLength = MAX_LEAD_LENGTH;
        }
        // Tab mode with three or more options leaves room for only one tail button. Example: tabs
        // [A, B, C] and four tail buttons configured give mMaxLength 1, so only the first tail
        // button is built.
        if (TextUtils.equals(type, TAB_MODE) && centerEnable && center.getOption() != null
                && center.getOption().size() > 2) {
            mMaxLength = 1;
        }
        // A non-title centre with lead enabled but no lead buttons gets a default #Back button.
        // setBack itself does nothing when the config came from updateConfig.
        if (centerEnable && !TextUtils.equals(type, TITLE_MODE) && leadEnable && !hasLeadBtn) {
            setBack();
        }
        // Order matters. Lead and tail create their views and widths first, and initTitleMode then
        // reads mLeadWidth, mTailWidth and the button ids to size and anchor the centre.
        initLeadMode();
        initTailMode();
        initTitleMode();
        // Commits every constraint gathered in this pass to the container in one step.
        mConstraintSet.applyTo(mContainer);
    }

    /**
     * Used only when the bar is disabled. It builds just the progress bar, and only when progress
     * mode is on and hideProgress was not the last call. The bar starts GONE, so showProgress is
     * still needed to make it visible.
     */
    private void onlyShowProgress() {
        NavigationConfig.ProgressMode progress = mConfig.getProgressMode();
        if (progress == null || !progress.getEnable() || !mIsShowProgress) {
            return;
        }
        initProgressMode();
        mConstraintSet.applyTo(mContainer);
        mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 非标题模式且未配置左侧按钮时默认添加返回按钮
     */
    private void setBack() {
        // On updates the lead button list is left exactly as merged. Otherwise the default is
        // written into mConfig, so later rebuilds see it as a configured button.
        if (mConfig.isUpdate()) {
            return;
        }
        List<NavigationConfig.BtnBean> btnList = new ArrayList<>();
        NavigationConfig.BtnBean back = new NavigationConfig.BtnBean();
        // #Back is the marker that initLeadMode maps to the built-in back icon and the default
        // backOldClick route.
        back.setIcon("#Back");
        btnList.add(back);
        mConfig.getLeadMode().setBtn(btnList);
    }

    /**
     * Returns whether invert mode is on. When it is, the colours are written into mConfig itself,
     * so the change persists into later rebuilds and is visible through getConfig.
     */
    private boolean initInvertMode() {
        NavigationConfig.InvertMode invert = mConfig.getInvertMode();
        if (!invert.getEnable()) {
            return false;
        }
        mConfig.setBgColor(mConfig.getPrimaryColor());
        mConfig.getCenterMode().setColor(invert.getColor());
        mConfig.getLeadMode().setColor(invert.getColor());
        mConfig.getTailMode().setColor(invert.getColor());
        return true;
    }

    /**
     * Creates a fresh determinate ProgressBar, hidden, with max 100, pinned full width to the
     * container bottom. It is re-created on every rebuild where progress mode is enabled.
     */
    private void initProgressMode() {
        NavigationConfig.ProgressMode progress = mConfig.getProgressMode();
        if (!progress.getEnable()) {
            return;
        }
        ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        pb.setVisibility(GONE); // 默认隐藏
        pb.setId(R.id.jarvis_webview_navigation_progress);
        pb.setIndeterminate(false);
        pb.setProgress(0);
        pb.setMax(100);
        pb.setIndeterminateDrawable(ResourcesCompat.getDrawable(mContext.getResources(),
                android.R.drawable.progress_indeterminate_horizontal, null));
        pb.setMinimumHeight(PROGRESS_HEIGHT);
        pb.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(),
                R.drawable.jarvis_webview_navigation_progressbar, null));
        // A missing progress colour falls back to the primary colour.
        int color = progress.getColor() == null ? getPrimaryColor() : Color.parseColor(progress.getColor());
        // 设置进度条颜色
        LayerDrawable proDraw = (LayerDrawable) pb.getProgressDrawable();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // A ClipDrawable with START gravity and HORIZONTAL orientation shows a share of the shape
        // equal to its level, and ProgressBar sets that level from progress/max. For example, 40
        // of 100 shows the left 40 percent.
        proDraw.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL));
        pb.setProgressDrawable(proDraw);
        //插入容器
        mContainer.addView(pb);
        //设置约束
        mConstraintSet.constrainWidth(pb.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
        mConstraintSet.constrainHeight(pb.getId(), PROGRESS_HEIGHT);
        mConstraintSet.connect(pb.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        mConstraintSet.connect(pb.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        mConstraintSet.connect(pb.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
    }

    /**
     * Adds a 1-pixel line in the divider colour along the container bottom when enabled. The
     * progress bar added next shares that edge and draws over it.
     */
    private void initBottomDividerMode() {
        NavigationConfig.BottomDividerMode bottomDivider = mConfig.getBottomDividerMode();
        if (!bottomDivider.getEnable()) {
            return;
        }
        View view = new View(mContext);
        view.setId(R.id.jarvis_webview_navigation_bottom_line);
        // The divider colour is parsed with parseColor, so it must be a valid colour string
        // whenever the divider is enabled.
        view.setBackgroundColor(Color.parseColor(bottomDivider.getColor()));
        mContainer.addView(view);
        mConstraintSet.constrainWidth(view.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
        mConstraintSet.constrainHeight(view.getId(), 1);
        mConstraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        mConstraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        mConstraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
    }

    /**
     * Picks the centre widget by type. mCenterWidth is the space left between lead and tail.
     * Example at density 3 on a 1080 px screen: one lead icon adds 132+24 = 156 px and one tail
     * icon adds 132+21+2 = 155 px, leaving 1080-156-155 = 769 px.
     */
    private void initTitleMode() {
        NavigationConfig.CenterMode title = mConfig.getCenterMode();
        if (!title.getEnable()) {
            return;
        }
        mCenterWidth = mScreenWidth - mLeadWidth - mTailWidth;
        //更新布局
        switch (title.getType()) {
            case SEARCH_MODE:
                setSearch(title);
                break;
            case TITLE_MODE:
                // TODO 处理标题和扩展按钮重叠
                if (mConfig.getTailMode() != null && mConfig.getTailMode().getEnable()) {
                    List<NavigationConfig.BtnBean> btn = mConfig.getTailMode().getBtn();
                    if (btn != null && btn.size() >= MAX_TAIL_LENGTH) {
                        return;
                    }
                }
                setTitle(title);
                break;
            // Select mode shows the centre text with a drop-down arrow; see setSelect.
            case "select":
                setSelect(title);
                break;
            case TAB_MODE:
                setTab(title);
                break;
            // Unknown types behave like title, including skipping the title when four or more tail
            // buttons are configured.
            default:
                // TODO 处理标题和扩展按钮重叠
                if (mConfig.getTailMode() != null && mConfig.getTailMode().getEnable()) {
                    List<NavigationConfig.BtnBean> btn = mConfig.getTailMode().getBtn();
                    if (btn != null && btn.size() >= MAX_TAIL_LENGTH) {
                        return;
                    }
                }
                setTitle(title);
                break;
        }
    }

    /**
     * Adds a single-line title that ends in an ellipsis and is centred by setCenterConstraint.
     */
    private void setTitle(NavigationConfig.CenterMode title) {
        // This resets the tail cap to 4. Tail buttons for this pass are already built, and
        // setStyle resets the cap before each rebuild.
        mMaxLength = MAX_TAIL_LENGTH;
        TextView tv = new TextView(mContext);
        tv.setId(R.id.jarvis_webview_navigation_title);
        tv.setText(title.getText());
        tv.setTextColor(Color.parseColor(title.getColor()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dp2px(title.getSize()));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The TextView's own max width leaves 44dp free. Example: mCenterWidth 769 px at density 3
        // gives 769-132 = 637 px. If the centre is 44dp or narrower, no max width is set.
        float max = ScreenUtil.dp2pxInt(44f);
        if (mCenterWidth > max) {
            tv.setMaxWidth((int) (mCenterWidth - max));
        }
        mContainer.addView(tv);
        mConstraintSet.constrainWidth(tv.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The constraint max width is the full centre width, so the tighter TextView max width set
        // above is the one that limits the title.
        mConstraintSet.constrainMaxWidth(tv.getId(), mCenterWidth);
        mConstraintSet.constrainHeight(tv.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
        setCenterConstraint(tv);
    }

    /**
     * Builds a LineTabLayout from the options with index 0 selected and routes each tab tap
     * through the centre click string. With null or empty options no centre widget is added.
     */
    private void setTab(final NavigationConfig.CenterMode title) {
        if (title.getOption() == null || title.getOption().isEmpty()) {
            return;
        }
        LineTabLayout tabLayout = new LineTabLayout(mContext);
        tabLayout.setId(R.id.jarvis_webview_navigation_tab);
        // The indicator line uses the invert colour in invert mode and the primary colour
        // otherwise. Normal and selected text share a size and differ only in colour.
        if (mInvert) {
            tabLayout.setFootLineColor(Color.parseColor(mConfig.getInvertMode().getColor()));
        } else {
            tabLayout.setFootLineColor(getPrimaryColor());
        }
        tabLayout.setTextSizeNormal(title.getSize());
        tabLayout.setTextColorNormal(Color.parseColor(title.getColor()));
        tabLayout.setTextSizeSelected(title.getSize());
        tabLayout.setTextColorSelected(Color.parseColor(title.getHighlightColor()));
        tabLayout.removeAllViews();
        tabLayout.init(0, title.getOption());
        tabLayout.setIndicatorListener(new LineTabLayout.OnIndiacatorClickListener() {
            @Override
            public void onClick(int position) {
                // Every IntellijCall built from the click string gets a param map holding
                // jarvis_index set to the tapped position; tapping the second tab passes 1. A new
                // map is made per call, so no two calls share one.
                String str = title.getClick();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                try {
                    //路由跳转  --begin 更新
                    IntellijCall[] callables = IntellijCall.create(str);
                    if (callables.length <= 0) {
                        return;
                    }
                    for (IntellijCall call : callables) {
                        Map param = new HashMap();
                        param.put("jarvis_index", position);
                        //路由参数
                        call.put("param", param);
                        //Activity\Fragment\Context
                        if (extraContext != null) {
                            call.put(ROUTER_EXTRA_DATA, extraContext);
                        }
                        call.call(mContext);
                    }
                    //路由跳转  --end 更新
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        });
        //插入容器
        mContainer.addView(tabLayout);
        // Tabs take exactly the computed centre width.
        mConstraintSet.constrainWidth(tabLayout.getId(), mCenterWidth);
        mConstraintSet.constrainHeight(tabLayout.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
        setCenterConstraint(tabLayout);
    }

    /**
     * 扩展路由上下文
     *
     * @param context Activity\Fragment\Context
     */
    public void putExtraRouterContext(Object context) {
        // Handlers read this field at click time, so buttons built before this call also pick up
        // the new context.
        extraContext = context;
    }

    /**
     * 路由跳转
     */
    private void routerCall(String str) {
        // Builds every call from the click string and runs each one with this view's context,
        // adding extraContext when it is set. An empty result does nothing. Exceptions are logged
        // and swallowed, so callers never see them.
        try {
            IntellijCall[] callables = IntellijCall.create(str);
            if (callables.length <= 0) {
                return;
            }
            for (IntellijCall call : callables) {
                //Activity\Fragment\Context
                if (extraContext != null) {
                    call.put(ROUTER_EXTRA_DATA, extraContext);
                }
                call.call(mContext);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Draws a clickable search background between the last lead button and the last tail button,
     * with a placeholder label over it. Tapping the background runs the centre click route.
     */
    private void setSearch(final NavigationConfig.CenterMode title) {
        final SearchImageView bg = new SearchImageView(mContext);
        bg.setId(R.id.jarvis_webview_navigation_search_bg);
        bg.setImageResource(R.drawable.jarvis_webview_navigation_search_bg_shape);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = title.getClick();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                try {
                    //路由跳转  --begin 更新
                    routerCall(str);
                    //路由跳转  --end 更新
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        });
        mContainer.addView(bg);
        // 14dp margins at top and bottom inset the box vertically within the bar.
        mConstraintSet.connect(bg.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, ScreenUtil.dp2pxInt(14));
        mConstraintSet.connect(bg.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, ScreenUtil.dp2pxInt(14));
        // The start edge follows the last lead button present, with a 16dp gap. With no lead
        // button, no start constraint is set.
        if (mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_second) != null) {
            mConstraintSet.connect(bg.getId(), ConstraintSet.START,
                    R.id.jarvis_webview_navigation_lead_button_second, ConstraintSet.END,
                    ScreenUtil.dp2pxInt(16));
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_first) != null) {
            mConstraintSet.connect(bg.getId(), ConstraintSet.START,
                    R.id.jarvis_webview_navigation_lead_button_first, ConstraintSet.END,
                    ScreenUtil.dp2pxInt(16));
        }
        // The end edge follows the last tail button. Search mode caps the tail at two, so only the
        // first and second ids are checked. Without tail buttons the box keeps 56dp from the
        // parent end.
        if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_second) != null) {
            mConstraintSet.connect(bg.getId(), ConstraintSet.END,
                    R.id.jarvis_webview_navigation_tail_button_second, ConstraintSet.START,
                    ScreenUtil.dp2pxInt(16));
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_first) != null) {
            mConstraintSet.connect(bg.getId(), ConstraintSet.END,
                    R.id.jarvis_webview_navigation_tail_button_first, ConstraintSet.START,
                    ScreenUtil.dp2pxInt(16));
        } else {
            mConstraintSet.connect(bg.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, ScreenUtil.dp2pxInt(56));
        }
        //放置icon
        TextView search = new TextView(mContext);
        search.setId(R.id.jarvis_webview_navigation_search_placeholder);
        search.setTextColor(Color.parseColor("#B0B1B8"));
        search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jarvis_webview_navigation_search, 0, 0, 0);
        search.setCompoundDrawablePadding(ScreenUtil.dp2pxInt(8));
        // An empty centre text falls back to the built-in placeholder string.
        if (TextUtils.isEmpty(title.getText())) {
            search.setText("搜索");
        } else {
            search.setText(title.getText());
        }
        mContainer.addView(search);
        mConstraintSet.constrainWidth(search.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mConstraintSet.constrainHeight(search.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mConstraintSet.connect(search.getId(), ConstraintSet.START, bg.getId(), ConstraintSet.START,
                ScreenUtil.dp2pxInt(32));
        mConstraintSet.connect(search.getId(), ConstraintSet.TOP, bg.getId(), ConstraintSet.TOP);
        mConstraintSet.connect(search.getId(), ConstraintSet.BOTTOM, bg.getId(), ConstraintSet.BOTTOM);
    }

    /**
     * Shows the centre text with a triangle icon. With no options, a tap runs the click route.
     * With options, a tap opens a list; picking an item marks it selected, updates the label,
     * closes the list and runs the click route with the item's index.
     */
    private void setSelect(final NavigationConfig.CenterMode title) {
        final TextView tv = new TextView(mContext);
        tv.setId(R.id.jarvis_webview_navigation_select);
        tv.setText(title.getText());
        tv.setTextColor(Color.parseColor(title.getColor()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dp2px(title.getSize()));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMaxWidth(mCenterWidth);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jarvis_webview_navigation_select_triangle_down, 0);
        // In invert mode the right compound drawable, the arrow, is tinted with the invert colour
        // using SRC_IN.
        if (mInvert) {
            tv.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(Color.parseColor(mConfig.getInvertMode().getColor()), PorterDuff.Mode.SRC_IN));
        }
        tv.setCompoundDrawablePadding(ScreenUtil.dp2pxInt(4f));
        if (title.getOption() == null || title.getOption().isEmpty()) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String str = title.getClick();
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    try {
                        //路由跳转  --begin 更新
                        routerCall(str);
                        //路由跳转  --end 更新
                    } catch (Exception e) {
                        Logger.d(e);
                    }
                }
            });
        } else {
            // The list layout is inflated without a parent and handed to SelectPopWindow as its
            // content.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.jarvis_webview_navigation_select_view, null);
            final SelectPopWindow window = new SelectPopWindow(contentView);
            RecyclerView recyclerView = contentView.findViewById(R.id.jarvis_webview_navigation_select_recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter receives the option list and the primary colour.
            final SelectAdapter adapter = new SelectAdapter(title.getOption(), getPrimaryColor());
            adapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //更新选中
                    for (NavigationConfig.CenterMode.Option opt : title.getOption()) {
                        opt.setSelect(false);
                    }
                    //设置选中
                    NavigationConfig.CenterMode.Option temp = title.getOption().get(position);
                    temp.setSelect(true);
                    tv.setText(temp.getText());
                    adapter.notifyDataSetChanged();
                    window.hide();
                    // The chosen option is marked before any click route runs.
                    String str = title.getClick();
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    try {
                        //路由跳转  --begin 更新
                        IntellijCall[] callables = IntellijCall.create(str);
                        if (callables.length <= 0) {
                            return;
                        }
                        for (IntellijCall call : callables) {
                            // As in tab mode, each call gets its own param map with jarvis_index
                            // set to the picked position.
                            Map param = new HashMap();
                            param.put("jarvis_index", position);
                            //路由参数
                            call.put("param", param);
                            //Activity\Fragment\Context
                            if (extraContext != null) {
                                call.put(ROUTER_EXTRA_DATA, extraContext);
                            }
                            call.call(mContext);
                        }
                        //路由跳转  --end 更新
                    } catch (Exception e) {
                        Logger.d(e);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            //监听pop关闭
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jarvis_webview_navigation_select_triangle_down, 0);
                }
            });
            //点击
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInvert) {
                        tv.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(Color.parseColor(mConfig.getInvertMode().getColor()), PorterDuff.Mode.SRC_IN));
                    }
                    // toggle receives the whole bar. The arrow then points up when isShow reports
                    // the pop-up open and down otherwise.
                    window.toggle(AppBar.this);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, window.isShow() ? R.drawable.jarvis_webview_navigation_select_triangle_up : R.drawable.jarvis_webview_navigation_select_triangle_down, 0);
                }
            });
        }
        // These constraints are recorded before the view is added. That order works because
        // nothing is applied until applyTo at the end of setStyle.
        mConstraintSet.constrainWidth(tv.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mConstraintSet.constrainHeight(tv.getId(), ConstraintLayout.LayoutParams.MATCH_PARENT);
        setCenterConstraint(tv);
        mContainer.addView(tv);
    }

    /**
     * Removes any views with the four tail ids, then builds at most mMaxLength buttons from right
     * to left. The first sits 8dp from the parent end and each next one 7dp before the previous.
     * Icons are 44dp squares and text buttons wrap their text. Every button adds its width and gap
     * to mTailWidth.
     */
    private void initTailMode() {
        NavigationConfig.TailMode tail = mConfig.getTailMode();
        View btn1 = mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_first);
        View btn2 = mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_second);
        View btn3 = mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_third);
        View btn4 = mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_fourth);
        if (btn1 != null) {
            mContainer.removeView(btn1);
        }
        if (btn2 != null) {
            mContainer.removeView(btn2);
        }
        if (btn3 != null) {
            mContainer.removeView(btn3);
        }
        if (btn4 != null) {
            mContainer.removeView(btn4);
        }
        if (tail == null || !tail.getEnable()) {
            return;
        }
        List<NavigationConfig.BtnBean> btnList = tail.getBtn();
        if (btnList == null) return;
        // Stops at mMaxLength. For example, with three configured buttons and a tab centre of
        // three or more options (cap 1), only index 0 is built.
        for (int i = 0; i < btnList.size() && i < mMaxLength; i++) {
            final NavigationConfig.BtnBean btnConfig = btnList.get(i);
            if (btnConfig == null) {
                continue;
            }
            // An icon value takes priority over text. A slot with neither icon nor text creates no
            // view.
            String value = btnConfig.getIcon();
            if (!TextUtils.isEmpty(value)) {
                ImageView btn = new ImageView(mContext);
                btn.setPadding(ScreenUtil.dp2pxInt(10), ScreenUtil.dp2pxInt(10), ScreenUtil.dp2pxInt
                        (10), ScreenUtil.dp2pxInt(10));
                if (i == 0) {
                    btn.setId(R.id.jarvis_webview_navigation_tail_button_first);
                } else if (i == 1) {
                    btn.setId(R.id.jarvis_webview_navigation_tail_button_second);
                } else if (i == 2) {
                    btn.setId(R.id.jarvis_webview_navigation_tail_button_third);
                } else {
                    btn.setId(R.id.jarvis_webview_navigation_tail_button_fourth);
                }
                // #More maps to the built-in more icon, tinted with the invert colour in invert
                // mode or with the tail colour when getGiveIconColor is set. With no click string
                // it calls the jarvisWebviewNavigation moreClick route.
                if (TextUtils.equals(value, "#More")) {
                    Drawable moreDrawble = ContextCompat.getDrawable(mContext, R.drawable.jarvis_webview_navigation_more);
                    if (mInvert) {
                        if (moreDrawble != null) {
                            btn.setImageDrawable(ScreenUtil.getTintDrawable(moreDrawble, Color
                                    .parseColor
                                            (mConfig.getInvertMode().getColor())));
                        }
                    } else {
                        btn.setImageResource(R.drawable.jarvis_webview_navigation_more);
                        //响应外部参数
                        if (mConfig.getGiveIconColor()) {
                            ColorUtil.setImageViewTint(btn, mConfig.getTailMode().getColor());
                        }
                    }
                    btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (!TextUtils.isEmpty(btnConfig.getClick())) {
                                    routerCall(btnConfig.getClick());
                                } else {
                                    //默认转发 jarvisWebviewNavigation moreClick
                                    IntellijCall.create("jarvisWebviewNavigation", "moreClick")
                                            .put(ROUTER_EXTRA_DATA, extraContext)
                                            .call(v.getContext());
                                }
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                    });
                } else {
                    // Network URLs load asynchronously through ImageLoadAsync, with the tail
                    // colour only when icon tinting is requested. Other strings are looked up as
                    // resource names, and the icon stays empty unless the lookup returns a
                    // positive id.
                    if (URLUtil.isNetworkUrl(value)) {
                        if (mConfig.getGiveIconColor()) {
                            new ImageLoadAsync(btn, value, mConfig.getTailMode().getColor()).execute();
                        } else {
                            new ImageLoadAsync(btn, value).execute();
                        }
                    } else {
                        if (StringUtil.getResourceIdFromString(value) > 0) {
                            btn.setImageResource(StringUtil.getResourceIdFromString(value));
                        }
                    }
                    btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = btnConfig.getClick();
                            if (TextUtils.isEmpty(str)) {
                                return;
                            }
                            try {
                                //路由跳转  --begin 更新
                                routerCall(str);
                                //路由跳转  --end 更新
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                    });
                }
                mContainer.addView(btn);
                // Width for an icon is the 44dp box plus a 7dp gap, plus 2 px more for the first
                // one. At density 3 the first icon adds 132+21+2 = 155 px and later ones 153 px
                // each.
                mTailWidth += ScreenUtil.dp2pxInt(44);
                mConstraintSet.constrainWidth(btn.getId(), ScreenUtil.dp2pxInt(44));
                mConstraintSet.constrainHeight(btn.getId(), ScreenUtil.dp2pxInt(44));
                mConstraintSet.connect(btn.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP);
                mConstraintSet.connect(btn.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM);
                mTailWidth += ScreenUtil.dp2pxInt(7);
                // Each button's end is chained to the start of the previous id, so the chain grows
                // leftwards from the parent end.
                if (i == 0) {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                            ConstraintSet.END, ScreenUtil.dp2pxInt(8));
                    mTailWidth += 2;
                } else if (i == 1) {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.END,
                            R.id.jarvis_webview_navigation_tail_button_first, ConstraintSet.START,
                            ScreenUtil.dp2pxInt(7));
                } else if (i == 2) {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.END,
                            R.id.jarvis_webview_navigation_tail_button_second, ConstraintSet.START,
                            ScreenUtil.dp2pxInt(7));
                } else {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.END,
                            R.id.jarvis_webview_navigation_tail_button_third, ConstraintSet.START,
                            ScreenUtil.dp2pxInt(7));
                }
            } else {
                // Text buttons use the tail size, and the tail colour or the primary colour when
                // the tail colour is empty.
                String text = btnConfig.getText();
                if (!TextUtils.isEmpty(text)) {
                    float fontSize = tail.getSize();
                    int color = TextUtils.isEmpty(tail.getColor()) ? getPrimaryColor() : Color.parseColor(tail
                            .getColor());
                    TextView tx = new TextView(mContext);
                    if (i == 0) {
                        tx.setId(R.id.jarvis_webview_navigation_tail_button_first);
                    } else if (i == 1) {
                        tx.setId(R.id.jarvis_webview_navigation_tail_button_second);
                    } else if (i == 2) {
                        tx.setId(R.id.jarvis_webview_navigation_tail_button_third);
                    } else {
                        tx.setId(R.id.jarvis_webview_navigation_tail_button_fourth);
                    }
                    tx.setText(btnConfig.getText());
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dp2px(fontSize));
                    tx.setTextColor(color);
                    tx.setGravity(Gravity.CENTER_VERTICAL);
                    tx.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = btnConfig.getClick();
                            if (TextUtils.isEmpty(str)) {
                                return;
                            }
                            try {
                                //路由跳转  --begin 更新
                                routerCall(str);
                                //路由跳转  --end 更新
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                    });
                    mContainer.addView(tx);
                    // The width reported by ScreenUtil.getViewWidth for the new text view is what
                    // this button contributes to the centre width calculation.
                    mTailWidth += ScreenUtil.getViewWidth(tx);
                    mConstraintSet.constrainWidth(tx.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    mConstraintSet.constrainHeight(tx.getId(), ScreenUtil.dp2pxInt(44));
                    mConstraintSet.connect(tx.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP);
                    mConstraintSet.connect(tx.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM);
                    // Text buttons add a 7dp gap, plus 1dp more for the first one.
                    mTailWidth += ScreenUtil.dp2pxInt(7);
                    if (i == 0) {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                                ConstraintSet.END, ScreenUtil.dp2pxInt(8));
                        mTailWidth += ScreenUtil.dp2pxInt(1);
                    } else if (i == 1) {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.END,
                                R.id.jarvis_webview_navigation_tail_button_first, ConstraintSet
                                        .START, ScreenUtil.dp2pxInt(7));
                    } else if (i == 2) {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.END,
                                R.id.jarvis_webview_navigation_tail_button_second, ConstraintSet
                                        .START, ScreenUtil.dp2pxInt(7));
                    } else {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.END,
                                R.id.jarvis_webview_navigation_tail_button_third, ConstraintSet
                                        .START, ScreenUtil.dp2pxInt(7));
                    }
                }
            }
        }
    }

    /**
     * Left-side counterpart of initTailMode, capped at two buttons placed left to right. The first
     * sits 8dp from the parent start and the second 7dp after the first. #Back and #Close map to
     * built-in icons with the default routes backOldClick and closeClick.
     */
    private void initLeadMode() {
        NavigationConfig.LeadMode lead = mConfig.getLeadMode();
        View btn1 = mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_first);
        View btn2 = mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_second);
        if (btn1 != null) {
            mContainer.removeView(btn1);
        }
        if (btn2 != null) {
            mContainer.removeView(btn2);
        }
        if (!lead.getEnable()) {
            return;
        }
        List<NavigationConfig.BtnBean> btnList = lead.getBtn();
        if (btnList == null) return;
        for (int i = 0; i < btnList.size() && i < MAX_LEAD_LENGTH; i++) {
            final NavigationConfig.BtnBean btnConfig = btnList.get(i);
            if (btnConfig == null) {
                continue;
            }
            String value = btnConfig.getIcon();
            //图片场景
            if (!TextUtils.isEmpty(value)) {
                ImageView btn = new ImageView(mContext);
                btn.setPadding(ScreenUtil.dp2pxInt(10), ScreenUtil.dp2pxInt(10), ScreenUtil.dp2pxInt
                        (10), ScreenUtil.dp2pxInt(10));
                if (i == 0) {
                    btn.setId(R.id.jarvis_webview_navigation_lead_button_first);
                } else {
                    btn.setId(R.id.jarvis_webview_navigation_lead_button_second);
                }
                //前两位最大
                switch (value) {
                    // #Back: the built-in back icon is tinted like the tail #More icon. An empty
                    // click string falls back to the backOldClick route with extraContext.
                    case "#Back":
                        if (mInvert) {
                            Drawable backDrawble = ContextCompat.getDrawable(mContext, R .drawable.jarvis_webview_navigation_back);
                            if (backDrawble != null) {
                                btn.setImageDrawable(ScreenUtil.getTintDrawable(backDrawble, Color.parseColor(mConfig
                                        .getInvertMode().getColor())));
                            }
                        } else {
                            btn.setImageResource(R.drawable.jarvis_webview_navigation_back);
                            //响应外部参数
                            if (mConfig.getGiveIconColor()) {
                                ColorUtil.setImageViewTint(btn, mConfig.getLeadMode().getColor());
                            }
                        }
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!TextUtils.isEmpty(btnConfig.getClick())) {
                                        routerCall(btnConfig.getClick());
                                    } else {
                                        //默认转发 jarvisWebviewNavigation backOldClick
                                        IntellijCall.create("jarvisWebviewNavigation", "backOldClick")
                                                .put(ROUTER_EXTRA_DATA, extraContext)
                                                .call(v.getContext());
                                    }
                                } catch (Exception e) {
                                    Logger.d(e);
                                }
                            }
                        });
                        break;
                    // #Close follows the same pattern with the close icon and the closeClick
                    // route.
                    case "#Close":
                        if (mInvert) {
                            Drawable closeDrawble = ContextCompat.getDrawable(mContext, R .drawable.jarvis_webview_navigation_close);
                            if (closeDrawble != null) {
                                btn.setImageDrawable(ScreenUtil.getTintDrawable(closeDrawble, Color.parseColor(mConfig
                                        .getInvertMode().getColor())));
                            }
                        } else {
                            btn.setImageResource(R.drawable.jarvis_webview_navigation_close);
                            //响应外部参数
                            if (mConfig.getGiveIconColor()) {
                                ColorUtil.setImageViewTint(btn, mConfig.getLeadMode().getColor());
                            }
                        }
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!TextUtils.isEmpty(btnConfig.getClick())) {
                                        routerCall(btnConfig.getClick());
                                    } else {
                                        //默认转发 jarvisWebviewNavigation closeClick
                                        IntellijCall.create("jarvisWebviewNavigation", "closeClick")
                                                .put(ROUTER_EXTRA_DATA, extraContext)
                                                .call(v.getContext());
                                    }
                                } catch (Exception e) {
                                    Logger.d(e);
                                }
                            }
                        });
                        break;
                    // Network icons always pass the lead colour to ImageLoadAsync, whereas the
                    // tail passes its colour only when getGiveIconColor is set. Resource names
                    // load only when the lookup returns a positive id.
                    default:
                        //网络
                        if (URLUtil.isNetworkUrl(value)) {
                            new ImageLoadAsync(btn, value, mConfig.getLeadMode().getColor()).execute();
                        } else if (StringUtil.getResourceIdFromString(value) > 0) {
                            btn.setImageResource(StringUtil.getResourceIdFromString(value));
                        }
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String str = btnConfig.getClick();
                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }
                                try {
                                    //路由跳转  --begin 更新
                                    routerCall(str);
                                    //路由跳转  --end 更新
                                } catch (Exception e) {
                                    Logger.d(e);
                                }
                            }
                        });
                }
                mContainer.addView(btn);
                // Icon width is 44dp plus the 8dp start margin for the first or the 7dp gap for
                // the second. Two icons at density 3 give 132+24 + 132+21 = 309 px.
                mLeadWidth += ScreenUtil.dp2pxInt(44);
                mConstraintSet.constrainWidth(btn.getId(), ScreenUtil.dp2pxInt(44));
                mConstraintSet.constrainHeight(btn.getId(), ScreenUtil.dp2pxInt(44));
                mConstraintSet.connect(btn.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP);
                mConstraintSet.connect(btn.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM);
                if (i == 0) {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                            ConstraintSet.START, ScreenUtil.dp2pxInt(8));
                    mLeadWidth += ScreenUtil.dp2pxInt(8);
                } else {
                    mConstraintSet.connect(btn.getId(), ConstraintSet.START,
                            R.id.jarvis_webview_navigation_lead_button_first, ConstraintSet.END,
                            ScreenUtil.dp2pxInt(7));
                    mLeadWidth += ScreenUtil.dp2pxInt(7);
                }
            } else {
                //文字场景
                String text = btnConfig.getText();
                // Text buttons use the lead size, and the lead colour or the primary colour when
                // the lead colour is empty.
                if (!TextUtils.isEmpty(text)) {
                    float fontSize = lead.getSize();
                    int color = TextUtils.isEmpty(lead.getColor()) ? getPrimaryColor() : Color.parseColor(lead
                            .getColor());
                    TextView tx = new TextView(mContext);
                    if (i == 0) {
                        tx.setId(R.id.jarvis_webview_navigation_lead_button_first);
                    } else {
                        tx.setId(R.id.jarvis_webview_navigation_lead_button_second);
                    }
                    tx.setText(btnConfig.getText());
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dp2px(fontSize));
                    tx.setTextColor(color);
                    tx.setGravity(Gravity.CENTER_VERTICAL);
                    tx.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = btnConfig.getClick();
                            if (TextUtils.isEmpty(str)) {
                                return;
                            }
                            try {
                                //路由跳转  --begin 更新
                                routerCall(str);
                                //路由跳转  --end 更新
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                    });
                    mContainer.addView(tx);
                    // As on the tail side, the measured text width feeds mLeadWidth before the
                    // margin is added.
                    mLeadWidth += ScreenUtil.getViewWidth(tx);
                    mConstraintSet.constrainWidth(tx.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    mConstraintSet.constrainHeight(tx.getId(), ScreenUtil.dp2pxInt(44));
                    mConstraintSet.connect(tx.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP);
                    mConstraintSet.connect(tx.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM);
                    if (i == 0) {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                                ConstraintSet.START, ScreenUtil.dp2pxInt(8));
                        mLeadWidth += ScreenUtil.dp2pxInt(8);
                    } else {
                        mConstraintSet.connect(tx.getId(), ConstraintSet.START,
                                R.id.jarvis_webview_navigation_lead_button_first, ConstraintSet
                                        .END, ScreenUtil.dp2pxInt(7));
                        mLeadWidth += ScreenUtil.dp2pxInt(7);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the bar from mConfig. The status bar height is cleared only when getContext() is
     * an Activity. Each call discards the old container and creates a new one.
     */
    private void initViewAndStyle() {
        // The old container is dropped along with all its views and listeners; nothing from it is
        // reused.
        if (mContainer != null) {
            removeView(mContainer);
        }
        mContainer = new ConstraintLayout(mContext);
        //去除状态栏高度
        if (getContext() instanceof Activity) {
            StatusBarUtil.clearStatusBarHight((Activity) getContext());
        }
        //沉浸状态栏
        if (mConfig.isTranslucentStatusAndTitle() != null && mConfig.isTranslucentStatusAndTitle()) {
            translucentStatusBar();
            if (!mConfig.getEnable()) {
                return;
            }
        }
        // The notch spacer is added before the container, so it sits above it in this vertical
        // layout.
        addNotchView();
        setStyle();
        // A disabled bar with progress mode gets a container that wraps its content, which is at
        // most the progress bar. Every other case uses the action bar height.
        if (!mConfig.getEnable() && mConfig.getProgressMode() != null && mConfig.getProgressMode().getEnable()) {
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(mContainer, param);
        } else {
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, getActionBarHeight());
            addView(mContainer, param);
        }
    }

    /**
     * Returns true when the relative luminance is below 0.5. Pure black (luminance 0) counts as
     * dark and pure white (luminance 1) does not.
     */
    public static boolean isDarkColor(int color) {
        if (ColorUtils.calculateLuminance(color) < 0.5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes the status bar transparent and lets content draw behind it. On API 21+ this uses
     * layout flags and a transparent status colour; on 19-20 it uses the translucent status flag.
     * The navigation bar then turns white for dark text and black otherwise.
     */
    private void translucentStatusBar() {
        if (getContext() == null) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (isDarkText()) {
            StatusBarUtil.setStatusBarLightMode(((Activity) getContext()).getWindow());
            window.setNavigationBarColor(getResources().getColor(android.R.color.white));
        } else {
            StatusBarUtil.setStatusBarDarkMode(((Activity) getContext()).getWindow());
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
    }

    private void unsetTranslucentStatusBar() {
        if (getContext() == null) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        if (window == null) {
            return;
        }
    }

    /**
     * Like translucentStatusBar, but content also lays out behind the navigation bar, which is
     * made transparent on API 21+ or translucent on 19-20. Status icon mode follows isDarkText.
     */
    private void translucentStatusBarAndNavigation() {
        if (getContext() == null) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (isDarkText()) {
            StatusBarUtil.setStatusBarLightMode(((Activity) getContext()).getWindow());
        } else {
            StatusBarUtil.setStatusBarDarkMode(((Activity) getContext()).getWindow());
        }
    }

    /**
     * 适配原生态title栏
     */
    private void setStatusBarAndNavigationForNativeTitle(int statusBarColor, boolean isTextDark) {
        // On API 21+ the status bar takes the given colour and the navigation bar becomes white or
        // black by text darkness. On 19-20 translucent status is enabled and a fake status bar
        // view in the decor is painted with a colour derived from statusBarColor.
        if (getContext() == null) {
            return;
        }
        final Window window = ((Activity) getContext()).getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(Color.TRANSPARENT);
            if (isTextDark) {
                StatusBarUtil.setStatusBarLightMode(window);
                window.setNavigationBarColor(getContext().getResources().getColor(android.R.color.white));
            } else {
                StatusBarUtil.setStatusBarDarkMode(window);
                window.setNavigationBarColor(getContext().getResources().getColor(android.R.color.black));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // 初始化虚拟状态栏
            View fakeStatusBarView = decorView.findViewById(StatusBarUtil.FAKE_STATUS_BAR_VIEW_ID);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == GONE) {
                    fakeStatusBarView.setVisibility(VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(StatusBarUtil.calculateStatusColor(statusBarColor, 112));
            } else {
                decorView.addView(StatusBarUtil.createStatusBarView((Activity) getContext(), statusBarColor, 112));
            }
            StatusBarUtil.setRootView((Activity) getContext());
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
        }
        // Icon mode is applied again here from isDarkText, which reads the config rather than the
        // isTextDark argument.
        if (isDarkText()) {
            StatusBarUtil.setStatusBarLightMode(((Activity) getContext()).getWindow());
        } else {
            StatusBarUtil.setStatusBarDarkMode(((Activity) getContext()).getWindow());
        }
    }

    /**
     * Adds a spacer only when the window reports a notch taller than the status bar, with the
     * difference as its height. A 100 px notch and an 80 px status bar give a 20 px spacer; an
     * equal or shorter notch adds nothing.
     */
    private void addNotchView() {
        if (mNotchView != null) {
            removeView(mNotchView);
        }
        boolean isNotchScreen = false;
        if (mContext instanceof Activity) {
            final Window window = ((Activity) getContext()).getWindow();
            isNotchScreen = NotchTools.getFullScreenTools().isNotchScreen(window);
        }
        if (isNotchScreen) {
            final Window window = ((Activity) getContext()).getWindow();
            int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            if (notchHeight > 0 && notchHeight > statusBarHeight) {
                mNotchView = new View(mContext);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchHeight - statusBarHeight);
                addView(mNotchView, layoutParams);
            }
        }
    }

    /**
     * Loads the config for this context and marks it as not an update, so the first rebuild may
     * add the default back button.
     */
    private void initConfig() {
        mConfig = ConfigReader.getInstance().getConfig(mContext);
        mConfig.setUpdate(false);
    }

    /**
     * Uses the theme's actionBarSize when it resolves, converted to pixels, and 44dp otherwise.
     */
    private int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int actionbarSize = ScreenUtil.dp2pxInt(44); // 默认值
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionbarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());
        return actionbarSize;
    }

    /**
     * Parses the primary colour string on each call, so a malformed value throws wherever it is
     * used.
     */
    private int getPrimaryColor() {
        return Color.parseColor(mConfig.getPrimaryColor());
    }

    private int getBackgroundColor() {
        return Color.parseColor(mConfig.getBgColor());
    }

    /**
     * Any status bar style other than light, including null, means dark text.
     */
    private boolean isDarkText() {
        return !"light".equals(mConfig.getStatusBarStyle());
    }

    /**
     * True when the view fits centred on the whole screen without reaching the buttons: each half
     * of its width must fit within the half-screen minus the lead or tail width. Example: screen
     * 1080, lead 156, tail 155, width 400 gives 384 > 200 and 385 > 200, so true. A width of zero
     * or less gives false.
     */
    private boolean isHalfCenter(int width) {
        boolean flag = false;
        if (width <= 0) {
            return flag;
        }
        if (mScreenWidth / 2 - mLeadWidth > width / 2 & mScreenWidth / 2 - mTailWidth > width / 2) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns the id of the lead button nearest the centre, the second if present, else the first,
     * or 0 when none exists.
     */
    private int getLastLeadId() {
        if (mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_second) != null) {
            return R.id.jarvis_webview_navigation_lead_button_second;
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_lead_button_first) != null) {
            return R.id.jarvis_webview_navigation_lead_button_first;
        } else {
            return 0;
        }
    }

    /**
     * Returns the id of the tail button nearest the centre, checking fourth down to first, or 0
     * when none exists.
     */
    private int getLastTailId() {
        if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_fourth) != null) {
            return R.id.jarvis_webview_navigation_tail_button_fourth;
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_third) != null) {
            return R.id.jarvis_webview_navigation_tail_button_third;
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_second) != null) {
            return R.id.jarvis_webview_navigation_tail_button_second;
        } else if (mContainer.findViewById(R.id.jarvis_webview_navigation_tail_button_first) != null) {
            return R.id.jarvis_webview_navigation_tail_button_first;
        } else {
            return 0;
        }
    }

    /**
     * Centres the view on the parent when isHalfCenter allows it. Otherwise it centres the view
     * between the inner lead and tail buttons, falling back to the parent edge on any side without
     * a button. Both sides are always constrained, so ConstraintLayout centres the view within the
     * chosen span.
     */
    private void setCenterConstraint(View view) {
        if (isHalfCenter(ScreenUtil.getViewWidth(view))) {
            mConstraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START);
            mConstraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END);
        } else {
            int leadId = getLastLeadId();
            int tailId = getLastTailId();
            if (leadId != 0) {
                mConstraintSet.connect(view.getId(), ConstraintSet.START, leadId, ConstraintSet.END);
            } else {
                mConstraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                        ConstraintSet.START);
            }
            if (tailId != 0) {
                mConstraintSet.connect(view.getId(), ConstraintSet.END, tailId, ConstraintSet.START);
            } else {
                mConstraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                        ConstraintSet.END);
            }
        }
    }

}
