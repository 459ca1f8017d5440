/*
 * A LayoutInflater that stands in for another inflater and routes each inflate call, packed into
 * an InflaterItem, through inflateInner. There it either inflates straight through the wrapped
 * inflater or, when the heat-map checks allow, hands the result to HookHelper for views under the
 * content root or without a root. All inflation goes through innerJustInflateView, which retries
 * via this class's own inflate path on failure. It then passes the result to beforeViewReturn,
 * which gives each AbsListView a scroll listener reporting to WrapperLayoutManager. getInstance
 * reuses an existing wrapper only when the context is the identical one.
 */
package com.lanvitor.android.sdk.heatmap.lib.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.lanvitor.android.sdk.heatmap.lib.HeatMapHelper;
import com.lanvitor.android.sdk.heatmap.lib.activity.IMergeNormalActivity;
import com.lanvitor.android.sdk.heatmap.lib.util.HookHelper;
import com.lanvitor.android.sdk.heatmap.lib.util.Logger;
import com.lanvitor.android.sdk.heatmap.lib.util.ViewUtils;
import com.lanvitor.android.sdk.heatmap.lib.view.IgnoreWrapperList;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.WeakHashMap;

public class WrapperLayoutInflater2 extends LayoutInflater {

    private static final String TAG = "HeatMap-" + WrapperLayoutInflater2.class.getSimpleName();
    private static final String TAG_SCROLL = "HeatMap-Scrollable";
    private static final String TAG_FACTORY = "HeatMap-Factory";

    /**
     * Package prefixes tried in this order by onCreateView for tags written without a package; the
     * android.view prefix is left to the base class.
     */
    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.webkit.",
            "android.app."
    };

    /**
     * Marks an InflaterItem built from a parser rather than a layout id; it has the same value as
     * View.NO_ID, which getId returns for a view without an id.
     */
    private static final int RESOURCE_ID_NOT_DEFINE = -1;

    /**
     * Lists that already have a scroll listener; weak keys let a list be collected once nothing
     * else holds it, and only the keys are read.
     */
    private static final Map<AbsListView, Boolean> sObservedLists = new WeakHashMap<AbsListView, Boolean>();

    /**
     * An existing wrapper is returned only when its context is the same object; a wrapper with
     * another context is wrapped again, so inflation then passes through both.
     */
    public static LayoutInflater getInstance(LayoutInflater origin, Context context) {
        if (origin instanceof WrapperLayoutInflater2) {
            Context tempContext = ((WrapperLayoutInflater2) origin).mContext;
            if (tempContext == context) {
                Logger.v(TAG, "Context is same, use origin inflater");
                return origin;
            }
        }

        return new WrapperLayoutInflater2(origin, context);
    }

    private Context mContext;
    /**
     * The inflater that does the actual inflation; cloneInContext wraps this same inflater again,
     * so a clone does not wrap this wrapper.
     */
    private LayoutInflater mInflater;
    private Resources mResources;

    /**
     * The base copy constructor takes over the original's factories; resources come from the new
     * context, so layout names and layouts are resolved against it.
     */
    public WrapperLayoutInflater2(LayoutInflater original, Context newContext) {
        super(original, newContext);
        Logger.v(TAG, "== WrapperLayoutInflater(origin, " + newContext + ") ==");
        this.mInflater = original;
        this.mContext = newContext;
        this.mResources = newContext.getResources();
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        Logger.v(TAG, "== cloneInContext(" + newContext + ") ==");
        return new WrapperLayoutInflater2(mInflater, newContext);
    }

    @Override
    public View inflate(int resource, ViewGroup root) {
        // The two-argument forms attach only when root is non-null, as decided by InflaterItem's
        // constructors, matching the platform default.
        return inflateInner(new InflaterItem(resource, root));
    }

    @Override
    public View inflate(XmlPullParser parser, ViewGroup root) {
        Logger.i(TAG, "[Warning] Direct call inflate use parser 1");
        return inflateInner(new InflaterItem(parser, root));
    }

    @Override
    public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
        return inflateInner(new InflaterItem(resource, root, attachToRoot));
    }

    @Override
    public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        Logger.i(TAG, "[Warning] Direct call inflate use parser 2");
        return inflateInner(new InflaterItem(parser, root, attachToRoot));
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view;

        // Example: "Button" is found as android.widget.Button on the first try, while "WebView"
        // fails under android.widget and is found under android.webkit.
        for (String prefix : sClassPrefixList) {
            try {
                view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }

        // When no prefix matched, the base class tries android.view, for example for SurfaceView,
        // and throws ClassNotFoundException if that also fails.
        return super.onCreateView(name, attrs);
    }

    @Override
    protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
        // The base implementation falls back to the two-argument onCreateView, so the prefix list
        // above applies here as well.
        return super.onCreateView(parent, name, attrs);
    }

    private View inflateInner(InflaterItem item) {
        String resName = null;
        try {
            // For parser items the id is -1, so the lookup throws, and resName stays null; it is
            // used only for logging and the ignore-list check.
            resName = mResources.getResourceName(item.resource);
            Logger.i(TAG, "ResourceName(" + item.resource + "/" + resName + ")");
            HeatMapHelper.logToReport(Log.INFO, "[ResourceName] " + resName);
        } catch (Resources.NotFoundException e) {
            Logger.w(TAG, "ResourceNotFound(" + item.resource + ")");
        }

        XmlPullParser parser = item.parser;
        XmlResourceParser openedParser = null;
        // Only id-based items open a parser here; it is passed on (for example to
        // hookViewAddToRoot) and closed in the finally block whether inflation returns or throws.
        if (parser == null) {
            openedParser = mResources.getLayout(item.resource);
            parser = openedParser;
        }

        try {
            // The global condition is checked before the ignore list; either one skips all
            // wrapping and hooking.
            if (!HeatMapHelper.checkConditionEx()) {
                Logger.v(TAG, "[Attention] View " + resName + " ignore to wrapper by checkConditionEx");
                return inflateDirect(item.resource, parser, item.root, item.attachToRoot);
            }

            if (IgnoreWrapperList.isIgnoreLayoutResName(resName)) {
                Logger.v(TAG, "[Warning] View " + resName + " ignore to wrapper by IgnoreList");
                return inflateDirect(item.resource, parser, item.root, item.attachToRoot);
            }

            return innerInflateViewWrap(item.resource, parser, item.root, item.attachToRoot);
        } finally {
            if (openedParser != null) {
                openedParser.close();
            }
        }
    }

    private View inflateDirect(int resource, XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        return innerJustInflateView(resource, parser, root, attachToRoot);
    }

    /**
     * When the context is both kinds, the WrapperContext's base context wins because it is checked
     * second; null means neither applies.
     */
    private IMergeNormalActivity getMergeActivity(Context context) {
        IMergeNormalActivity mergeHealActivity = null;
        if (context instanceof IMergeNormalActivity) {
            mergeHealActivity = (IMergeNormalActivity) context;
        }
        if (context instanceof WrapperContext) {
            WrapperContext mWrapperContext = (WrapperContext) context;
            if (mWrapperContext.getOriginBaseContext() instanceof IMergeNormalActivity) {
                mergeHealActivity = (IMergeNormalActivity) mWrapperContext.getOriginBaseContext();
            }
        }
        return mergeHealActivity;
    }

    private boolean isDoNotWrapper() {
        return isDoNotWrapper(mContext);
    }

    /**
     * False whenever the context does not resolve to an IMergeNormalActivity.
     */
    private boolean isDoNotWrapper(Context context) {
        IMergeNormalActivity normalActivity = getMergeActivity(context);
        boolean isDoNotWrapper = false;
        if (normalActivity != null) {
            isDoNotWrapper = normalActivity.isDoNotWrapper();
        }
        return isDoNotWrapper;
    }

    private boolean isDoNotWrapperAll() {
        return isDoNotWrapperAll(mContext);
    }

    private boolean isDoNotWrapperAll(Context context) {
        IMergeNormalActivity normalActivity = getMergeActivity(context);
        boolean isDoNotWrapperAll = false;
        if (normalActivity != null) {
            isDoNotWrapperAll = normalActivity.isDoNotWrapperAll();
        }
        return isDoNotWrapperAll;
    }

    private View innerInflateViewWrap(
            int resource,
            XmlPullParser parser,
            ViewGroup root,
            boolean attachToRoot
    ) {
        Logger.d(TAG, "inflate(" + parser + "," + root + "," + attachToRoot + ")");
        Logger.d(TAG, "Origin -> " + mInflater + ", This -> " + this);

        // if you want to exclude type, return directly from here
        if (isDoNotWrapperAll()) {
            Logger.w(TAG, "[Warning] Context " + getMergeActivity(mContext) + " signed to don't wrapper by isDoNotWrapperAll");
            return inflateDirect(resource, parser, root, attachToRoot);
        }
        if (isDoNotWrapper() && HookHelper.judgeIfDoNotNeedWrapper()) {
            Logger.d(TAG, "[Warning] Context " + getMergeActivity(mContext) + " signed to don't wrapper by isDoNotWrapper");
            return inflateDirect(resource, parser, root, attachToRoot);
        }

        View ret = null;

        // Only a root whose id is android.R.id.content is hooked, and only when one of the two
        // hook flags is set; every other root inflates directly.
        if (root != null) {
            if (root.getId() != RESOURCE_ID_NOT_DEFINE) {
                try {
                    Logger.i(TAG, "Root not null(" + root.getId() + "," + mResources.getResourceName(root.getId()) + ")");
                } catch (Resources.NotFoundException e) {
                    Logger.i(TAG, "Root not null(" + root.getId() + ")");
                }
            }
            if (root.getId() == android.R.id.content
                    && (HookHelper.HOOK_VIEW_ADD_TO_ROOT || HookHelper.HOOK_ANT_INFLATER_VIEW)) {
                // Computed before inflation; the view is always inflated first and hooked
                // afterwards, with attachment going through hookViewAddToRoot and detached results
                // through hookView.
                boolean attachToHeatMap = !HookHelper.judgeIfDoNotNeedWrapper();
                View resultView = innerJustInflateView(resource, parser, root, attachToRoot);
                if (attachToRoot) {
                    ret = HookHelper.hookViewAddToRoot(parser, new HookHelper.HookViewItem(resultView, root, attachToHeatMap));
                } else {
                    ret = HookHelper.hookView(new HookHelper.HookViewItem(resultView, root, attachToHeatMap));
                }
            } else {
                ret = innerJustInflateView(resource, parser, root, attachToRoot);
            }
        } else if (HookHelper.HOOK_ANT_INFLATER_VIEW) {
            View resultView = innerJustInflateView(resource, parser, null, false);
            boolean attachToHeatMap = !HookHelper.judgeIfDoNotNeedWrapper();
            ret = HookHelper.hookView(new HookHelper.HookViewItem(resultView, attachToHeatMap));
        } else {
            ret = innerJustInflateView(resource, parser, root, attachToRoot);
        }

        return ret;
    }

    /**
     * Direct inflate the view, will not go into
     * {HeatMapHelper.checkConditionEx}
     * and
     * {IgnoreWrapperList.isIgnoreLayoutResName}
     */
    private View innerJustInflateView(
            int resource,
            XmlPullParser parser,
            ViewGroup root,
            boolean attachToRoot
    ) {
        View ret = null;
        try {
            // Items built from an id inflate by id even when a parser was opened for them; only
            // parser items use the parser.
            if (resource != RESOURCE_ID_NOT_DEFINE) {
                ret = mInflater.inflate(resource, root, attachToRoot);
            } else {
                ret = mInflater.inflate(parser, root, attachToRoot);
            }
        } catch (Exception e) {
            // A missing view class is logged only at verbose level, since the fallback below can
            // still resolve it through the prefix list.
            if (e.getCause() instanceof ClassNotFoundException) {
                Logger.v(TAG, "Error inflateDirect -> " + e.getMessage());
            } else {
                Logger.w(TAG, "Error inflateDirect -> " + e.getMessage());
                Logger.wEx(TAG, e);
            }
            // The fallback retries through this class's own inflate path, so onCreateView's
            // prefixes apply, starting again from the resource id. For a parser-only request
            // getLayout throws here, and the first error is thrown.
            try {
                ret = super.inflate(mResources.getLayout(resource), root, attachToRoot);
            } catch (Exception errSuper) {
                Logger.w(TAG, "Error super.inflate 2 -> " + errSuper.getMessage());
                Logger.wEx(TAG, errSuper);
                throw new InflateException(e.getMessage(), e);
            }
        }
        // Runs on the result of either the first attempt or the fallback; with attachToRoot the
        // result is the root, so the whole root is walked.
        beforeViewReturn(ret);
        return ret;
    }

    /**
     * Carries one inflate request; resource stays -1 for parser requests, which is how
     * innerJustInflateView picks the parser path.
     */
    public static class InflaterItem {
        public int resource = RESOURCE_ID_NOT_DEFINE;
        public ViewGroup root;
        public boolean attachToRoot;
        public XmlPullParser parser;

        public InflaterItem() {
        }

        public InflaterItem(int resource, ViewGroup root) {
            // attachToRoot defaults to whether a root was given, for example null root means
            // false.
            this(resource, root, root != null);
        }

        public InflaterItem(int resource, ViewGroup root, boolean attachToRoot) {
            this.resource = resource;
            this.root = root;
            this.attachToRoot = attachToRoot;
        }

        public InflaterItem(XmlPullParser parser, ViewGroup root) {
            this(parser, root, root != null);
        }

        public InflaterItem(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
            this.root = root;
            this.parser = parser;
            this.attachToRoot = attachToRoot;
        }

        public int getResource() {
            return resource;
        }

        public InflaterItem setResource(int resource) {
            this.resource = resource;
            return this;
        }

        public ViewGroup getRoot() {
            return root;
        }

        public InflaterItem setRoot(ViewGroup root) {
            this.root = root;
            return this;
        }

        public XmlPullParser getParser() {
            return parser;
        }

        public InflaterItem setParser(XmlPullParser parser) {
            this.parser = parser;
            return this;
        }

        public boolean isAttachToRoot() {
            return attachToRoot;
        }

        public InflaterItem setAttachToRoot(boolean attachToRoot) {
            this.attachToRoot = attachToRoot;
            return this;
        }
    }

    /**
     * Walks the tree depth-first and adds one scroll listener to each AbsListView not seen before,
     * kept registered only while the list is attached. It does not descend into a list's own children.
     */
    private static void beforeViewReturn(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof AbsListView) {
            Logger.v(TAG_SCROLL, ViewUtils.dumpViewInfo(view));
            final AbsListView listView = (AbsListView) view;
            // put returns the previous value, so a non-null result means the list was already
            // handled and no second listener is added.
            if (sObservedLists.put(listView, Boolean.TRUE) != null) {
                return;
            }
            final ViewTreeObserver.OnScrollChangedListener onScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    WrapperLayoutManager.getInstance().onListViewScroll(listView);
                }
            };
            // A list already in a window gets the listener now, because the attach callback only
            // fires on later attaches.
            if (listView.getWindowToken() != null) {
                listView.getViewTreeObserver().addOnScrollChangedListener(onScrollChanged);
            }
            // Re-adding on attach and removing on detach keeps the one listener instance on
            // whichever ViewTreeObserver the list currently has.
            listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnScrollChangedListener(onScrollChanged);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnScrollChangedListener(onScrollChanged);
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = group.getChildAt(i);
                beforeViewReturn(v);
            }
        }
    }
}
