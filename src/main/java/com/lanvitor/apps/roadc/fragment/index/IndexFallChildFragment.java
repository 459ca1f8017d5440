/*
 * Shows a two-column staggered feed of content cards whose source is picked by the string `type`,
 * sometimes together with `cateCode`. Pages are fetched through IndexChildPresenterImpl and come
 * back in setSuccessDataView, unless setListBeans or setMy supply a list that the next requestApi
 * shows instead of fetching. Paging is held in `page` and `hasNextPage`: requestApi resets to page
 * 1, requestApiByLoadMore advances only after a response reported 1, and a failed later page steps
 * back. Card and child-view taps branch on item type to open screens, and like or delete taps
 * record a position that focusFinish or delFinish later use to patch `listData`.
 */
package com.lanvitor.apps.roadc.fragment.index;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.HomeLocationAdapter;
import com.lanvitor.apps.roadc.adapter.index.IndexFallAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean.ListBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.interfaces.presenter.IndexChildPresenterImpl;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.activity.GoCreateUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.MyLoadMoreView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.itemLine.SpaceViewItemLine;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view half of IndexChildContract with IndexIndexNewBean as payload; the presenter
 * made in createPresenter reports back through setSuccessDataView, dismissLoading,
 * showNetWorkFailedStatus, focusFinish and delFinish.
 */
public class IndexFallChildFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl> implements
    IndexChildContract.IIndexChildView<IndexIndexNewBean> {

  private BoCaiRecyclerView videos_recycler_view;
  /**
   * Holds a list handed in from outside by setListBeans or setMy; toSuccessDataView copies it into
   * listData, which is the list the adapter actually renders.
   */
  private ArrayList<ListBean>   listBeans            = new ArrayList<>();
  /**
   * One-based page number of the last request: requestApi sets it to 1, load-more adds one, and a
   * failed later page subtracts one so the same page is retried.
   */
  private int                         page                  = 1;
  /**
   * Only the value 1 lets requestApiByLoadMore fetch another page; any other value makes it end
   * load-more. It is overwritten by every response in setSuccessDataView.
   */
  private int                         hasNextPage           = 0;
  /**
   * Second selector next to `type`: the "remen" request sends it, the "chexi" branch requires it
   * to equal "chexi", it is the lookup key for the like and favourite maps, and "xiaoshipin"
   * changes how short videos open.
   */
  private String                      cateCode              = "";
  /**
   * Drives the request branch, the background, analytics events and click handling. An empty or
   * null value makes requestApi send nothing and setSuccessDataView ignore responses.
   */
  private String                      type                  = "";
  private String                      uid                   = "";
  private String                      authorId              = "";
  private boolean                     isSupportRefresh      = false;
  /**
   * One-shot flag set when a non-empty list is injected; the next requestApi consumes it and shows
   * that list without calling the presenter. Pull-to-refresh clears it first so a refresh always
   * fetches.
   */
  private boolean                     isNoRequestApi        = false;
  /**
   * Maps cateCode to the content code sent with the like-list request, e.g. "wenzhang" gives "2";
   * a cateCode not in the map yields null.
   */
  private final ArrayMap<String, String> dianZanType = new ArrayMap<String, String>(){{
    put("xiaoshipin", "1");
    put("wenzhang", "2");
    put("shipin", "3");
  }};
  /**
   * Same mapping for the favourite-list request; the two maps hold identical entries and are
   * looked up separately.
   */
  private final ArrayMap<String, String> shouCangType = new ArrayMap<String, String>(){{
    put("xiaoshipin", "1");
    put("wenzhang", "2");
    put("shipin", "3");
  }};

  /**
   * Zero means no topic is set, and both request methods skip the "huati" branch until setTopicId
   * gives a non-zero id.
   */
  private int  topicId = 0;
  private String keyword = "";
  public static final int PAGE_SIZE = 10;
  /**
   * Floating image used only for "remen": shown when the first page carries an ad, hidden
   * otherwise, with its alpha driven by scroll distance in initListener.
   */
  private ImageView     img_testbuy;
  private IndexFallAdapter indexFallAdapter;
  /**
   * Receives changeToIndex while the item at position 0 is fully visible and changeToTop
   * otherwise; may be null, and each call checks for that.
   */
  SendListener listener;

  /**
   * Lets a caller that injects a list decide whether load-more may fetch further pages; the value
   * is read by requestApiByLoadMore and toSuccessDataView.
   */
  public void setHasNextPage(int hasNextPage) {
    this.hasNextPage = hasNextPage;
  }

  public void setCateCode(String cateCode) {
    this.cateCode = cateCode;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Has no effect until initView has assigned the recycler view, since it returns silently while
   * that field is null.
   */
  public void setSearchBackground() {
    if(videos_recycler_view != null){
      videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray2));
    }
  }

  public void setMyCount(int releasedCount, int draftCount){
    this.mReleasedCount = releasedCount;
    this.mDraftCount = draftCount;
  }

  public String getType() {
    return type;
  }
  public void setPsid(String psid) {
    this.psid = psid;
  }
  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  /**
   * Creates the fragment with an empty `type`, so nothing is requested until setType supplies one
   * and a later requestApi runs.
   */
  public static IndexFallChildFragment getInstance(String cateCode) {
    return getInstance("", cateCode);
  }

  /**
   * The Bundle passes through the overridden setArguments, which copies both values into the
   * fields at once, e.g. getInstance("remen", "tuijian") leaves type "remen" and cateCode
   * "tuijian" set before any view exists.
   */
  public static IndexFallChildFragment getInstance(String type, String cateCode) {
    IndexFallChildFragment fragment = new IndexFallChildFragment();
    Bundle      b               = new Bundle();
    b.putString("cateCode", cateCode);
    b.putString("type", type);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * When called before initView the flag is only stored, and initView applies it later. Load-more
   * on the refresh layout is turned off because paging runs through the adapter's own load-more.
   */
  public void setSupportRefresh(boolean flag) {
    isSupportRefresh = flag;
    if(videos_recycler_view != null){
      videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
    }
  }

  /**
   * Only a non-empty list arms isNoRequestApi, replaces listBeans and switches type to "search2",
   * which changes click analytics. A null or empty list keeps the earlier data, and
   * toSuccessDataView just renders again, returning early if the view is not built yet.
   */
  public void setListBeans(List<ListBean> listBeans) {
    if (listBeans != null && listBeans.size() > 0) {
      isNoRequestApi = true;
      this.listBeans.clear();
      this.listBeans.addAll(listBeans);
      type = "search2";
    }
    toSuccessDataView();
  }
  /**
   * The field `type` changes only for a non-empty list, but the background check below reads the
   * parameter, so passing "my" recolours the refresh layout even when the list is empty.
   */
  public void setMy(List<ListBean> listBeans,String type) {
    if (listBeans != null && listBeans.size() > 0) {
      isNoRequestApi = true;
      this.listBeans.clear();
      this.type = type;
      this.listBeans.addAll(listBeans);
    }
    toSuccessDataView();
    if(null != videos_recycler_view && "my".equals(type)){
      videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.base_background_block));
    }
  }

  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
    if (null != args) {
      cateCode = args.getString("cateCode");
      type = args.getString("type");
    }
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    requestApi();
  }

  @Override
  protected IndexChildPresenterImpl createPresenter() {
    return new IndexChildPresenterImpl(this);
  }

  @Override
  protected void requestApi() {
    // Consumes the one-shot flag so an injected list is shown once, and the next call, such as a
    // refresh, goes to the network.
    if (isNoRequestApi) {
      isNoRequestApi = false;
      toSuccessDataView();
      return;
    }

    // Resetting to 1 makes setSuccessDataView replace the list rather than append to it.
    page = 1;
    if (!TextUtils.isEmpty(type)) {
      if (type.equals("remen")) {
        mPresenter.getIndexChildHotColumnData(cateCode, page);
      } else if (type.equals("guanzhu")) {
        mPresenter.getIndexChildFollowData(page);
      } else if (type.equals("dav")) {
        mPresenter.getIndexChildBigVData(page);
      }else if (type.equals("bendi")) {
        // The local feed sends its page as a string map entry together with the city code kept in
        // location preferences.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("cityCode", LocationPrefrencesUtlis.getCityCode(getContext()));
        mPresenter.getIndexChildSameCityData(map);
      }else if (type.equals("huati") && topicId != 0) {
        mPresenter.topicDetail(page,topicId);
      }else if (type.equals("huodong")) {
        mPresenter.activityArea(page);
      }else if (type.equals("caogao")) {
        mPresenter.myDraftList(page,uid,authorId);
      }else if (type.equals("chexi") && "chexi".equals(cateCode)) {
        mPresenter.PserNewsList(psid,page);
      }else if (type.equals("minepage")) {
        mPresenter.getMainPageData(uid, authorId, 1, page);
      }else if (type.equals("dianzan")) {
        // Sends the mapped content code, e.g. cateCode "shipin" sends "3"; an unmapped cateCode
        // sends null.
        mPresenter.getMyLikeList(page, dianZanType.get(cateCode));
      }else if (type.equals("shoucang")) {
        mPresenter.getMyCollectionList(page, shouCangType.get(cateCode));
      }else if (type.equals("zixun")) {
        // The keyword from setKeyword goes with every page of this type, so changing it needs a
        // fresh requestApi to restart at page 1.
        mPresenter.yiluNewsV5(keyword,page);
      }
    }
  }

  public void setTopicId(int topicId) {
    this.topicId = topicId;
  }
  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Called from the adapter's load-more callback. It mirrors requestApi branch for branch, but
   * advances page first and only when the last response reported more pages.
   */
  protected void requestApiByLoadMore() {
    // Example: page 1 loaded with hasNextPage 1, so page becomes 2 and page 2 is requested; if
    // that fails, showNetWorkFailedStatus puts page back to 1.
    if (hasNextPage == 1) {
      page += 1;
      if (!TextUtils.isEmpty(type)) {
        if (type.equals("remen")) {
          mPresenter.getIndexChildHotColumnData(cateCode, page);
        } else if (type.equals("guanzhu")) {
          mPresenter.getIndexChildFollowData(page);
        } else if (type.equals("dav")) {
          mPresenter.getIndexChildBigVData(page);
        }else if (type.equals("bendi")) {
          HashMap<String, String> map = new HashMap<>();
          map.put("page", page + "");
          map.put("cityCode", LocationPrefrencesUtlis.getCityCode(getContext()));
          mPresenter.getIndexChildSameCityData(map);
        }else if (type.equals("huati") && topicId != 0) {
          mPresenter.topicDetail(page,topicId);
        }else if (type.equals("huodong")) {
          mPresenter.activityArea(page);
        }else if (type.equals("caogao")) {
          mPresenter.myDraftList(page,uid,authorId);
        }else if (type.equals("chexi") && "chexi".equals(cateCode)) {
          mPresenter.PserNewsList(psid,page);
        }else if (type.equals("minepage")) {
          mPresenter.getMainPageData(uid, authorId, 1, page);
        }else if (type.equals("dianzan")) {
          mPresenter.getMyLikeList(page, dianZanType.get(cateCode));
        }else if (type.equals("shoucang")) {
          mPresenter.getMyCollectionList(page, shouCangType.get(cateCode));
        }else if (type.equals("zixun")) {
          mPresenter.yiluNewsV5(keyword, page);
        }
      }
    }else{
      // Marks load-more as finished so the adapter stops asking for more pages.
      indexFallAdapter.loadMoreEnd();
    }
  }

  @Override
  public void initData() {
  }

  private int mReleasedCount;
  private int mDraftCount;
  private String psid;
  private HomeLocationAdapter mBenDiHeadAdapter;

  @Override
  public void initView(View view) {
    // Converts 8dp to pixels and overwrites the field default of 16; the spacing decoration below
    // reads this value.
    divider = QMUIDisplayHelper.dp2px(getContext(), 8);
    videos_recycler_view = (BoCaiRecyclerView) view.findViewById(R.id.videos_recycler_view);
    img_testbuy = (ImageView) view.findViewById(R.id.img_testbuy);
    // Applies a refresh flag that setSupportRefresh may have stored before the view existed.
    videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);

    // Picks the background by type; "my" gets a flat colour, "search" the second gradient, and
    // every other type, "bendi" included, the first gradient.
    if("my".equals(type)){
      videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.base_background_block));
    }else if ("bendi".equals(type)) {
      videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));
    }else if ("search".equals(type)) {
      videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray2));
    }else {
      videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));
    }
      videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);

    videos_recycler_view.addItemDecoration(new SpaceViewItemLine(0, SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1f), true));
    // Two vertical columns; LinearLayout.VERTICAL has the same value as the staggered manager's
    // VERTICAL orientation.
    StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
    videos_recycler_view.getRecyclerView().setLayoutManager(mLayoutManager);
    videos_recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Looks up the adapter view type for this child, and only children whose type is not
        // negative get spacing. The lookup reads indexFallAdapter at layout time, so it must exist
        // before the first layout.
        int itemViewType = indexFallAdapter.getItemViewType(parent.getChildAdapterPosition(view));
        if(itemViewType >= 0){
          StaggeredGridLayoutManager.LayoutParams params
              = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
          // With a divider of 24px (8dp at 3x density), the left column gets 24 on the left and 12
          // on the right, and the right column 12 and 24, so the gap between columns (12+12)
          // equals the outer margins.
          int spanIndex = params.getSpanIndex();
          outRect.top = divider;
          if (spanIndex == 0) {
            outRect.left = divider;
            outRect.right = divider / 2;
          } else {
            outRect.left = divider / 2;
            outRect.right = divider;
          }
        }
      }
    });
    // Must run before the load-more listener is attached, because it is what creates
    // indexFallAdapter.
    initAdapter();
    indexFallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        /**
         * 加载更多时回调
         */
        @Override
        public void onLoadMoreRequested() {
          requestApiByLoadMore();
        }
      }, videos_recycler_view.getRecyclerView());
    indexFallAdapter.setLoadMoreView(new MyLoadMoreView());
    // Asks the adapter to request the next page a few items before the end, with a preload count
    // of 4, so loading starts before the user reaches the last card.
    indexFallAdapter.setPreLoadNumber(4);
    initScrollView();
    // "guanzhu" fetches as soon as the view is built, in addition to the lazy-init request.
    if("guanzhu".equals(type)){
      requestApi();
    }
  }

  @NonNull
  private List<ListBean> listData = new ArrayList<>();
  private UpdateTagListener updateTagListener;
  /**
   * A value of -1 means no like is pending; a tap on praise or num stores the position, and
   * focusFinish reads it when the presenter answers.
   */
  private int likePosition              = -1;
  /**
   * Position of the card whose delete dialog was confirmed, read by delFinish; -1 until a delete
   * tap occurs.
   */
  private int delPosition               = -1;
  private boolean showMyCache;
  /**
   * When 1, taps on content log a profile event and a minepage empty state gets no image; when 0,
   * short videos open the detail screen whatever their status.
   */
  private int isMy;

  /**
   * Gets the child categories or follow list from a first-page response so a host can rebuild its
   * tag row.
   */
  public interface UpdateTagListener {

    void updateTagList(List<IndexIndexNewBean.ChildCateBean> childList);
  }

  /**
   * Creates the adapter over listData and wires card taps and child taps; both handlers read the
   * current `type`, so later setType calls change routing without rebuilding.
   */
  private void initAdapter() {
    indexFallAdapter = new IndexFallAdapter(listData, getType());
    indexFallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListBean listBean = listData.get(position);
        if ("bendi".equals(type)) {
          MobUtils.getInstance().onEvent(getContext(), "INDEX_LOCAL_VIDEO_EXPOSURE");
        }else if ("chexi".equals(type)) {
          MobUtils.getInstance().onEvent(getContext(), "CAR_DETAILS_HOT_CONTENT_VIDEO_CLICK");
        }else if ("search2".equals(type)) {
          MobUtils.getInstance().onEvent(getContext(), "YILU_APP_SS_NR_C");
        }else if ("guanzhu".equals(type)) {
          MobUtils.getInstance().onEvent(getContext(), "INDEX_FOCUS_VIDEO_CLICK");
        }
        // Each item type has its own branch, and an item type with no branch does nothing on tap.
        if (listBean.getItemType() == 9010) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_JXHT_C");
          }
          ARouter.getInstance().build("/index/talk_list").navigation();
        }else if (listBean.getItemType() == 1003) {
          if (isMy == 1) {
            YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
          }
          // The draft flag is true only for the "caogao" feed, so the same card opens differently
          // in drafts and elsewhere.
          GoCreateUtils.goEditActivity(listBean, GoCreateUtils.TYPE.LONGVIDEO, "caogao".equals(type), isMy, getActivity());
        }else if (listBean.getItemType() == 9000 || listBean.getItemType() == 1101 || listBean.getItemType() == 1102) {
          MobUtils.getInstance().onEvent(getContext(), "INDEX_RECOMMENDED_FLOWADVERTISING_CLICK");
          if (listBean.getItemType() == 9000) {
            if ("remen".equals(type)) {
              YiLuEvent.onEvent("YILU_APP_SY_GG_C");
            }
          }else {
            if ("remen".equals(type)) {
              YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
            }
          }
          // The URL starts as the item's outUrl, but types 1101 and 1102 take linkUrl instead.
          String outType = listBean.getOutUrl();
          int linkType = listBean.getOutType();
          if (listBean.getItemType() == 1101 || listBean.getItemType() == 1102) {
            outType = listBean.getLinkUrl();
          }
          // Out types 0 and 1, and the 1101 and 1102 item types, open in the in-app web route and
          // return; any other out type goes to the external route, where a thrown exception is
          // printed and swallowed.
          if(linkType == 1  || linkType == 0 || listBean.getItemType() == 1101 || listBean.getItemType() == 1102){
            IntellijCall.create("webv", "open")
                .put("url", outType)
                .call(activity);
            return;
          }
          try {
            IntellijCall.create("webv", "open_external")
                .put("url", outType)
                .call(activity);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }else if (listBean.getItemType() == 1001) {
          if (isMy == 1) {
            YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
          }
          GoCreateUtils.goEditActivity(listBean, GoCreateUtils.TYPE.ARTICLE, "caogao".equals(type), isMy, getActivity());
        }else if (listBean.getItemType() == 1002) {
          if (isMy == 1) {
            YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
          }
          GoCreateUtils.goEditActivity(listBean, GoCreateUtils.TYPE.POST, "caogao".equals(type), isMy, getActivity());
        }else if (listBean.getItemType() == 1200) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
          }
          Map<String, String> requestMap = new HashMap<String, String>();
          requestMap.put("aid", listBean.getId());
          requestMap.put("type", "0");
          // Builds a URL for a bundled HTML page that carries the item id as aid and type 0;
          // "remen" adds from=home to the bundle.
          String url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", requestMap);
          Bundle bundle = new Bundle();
          bundle.putString("url", url);
          if ("remen".equals(type)) {
            bundle.putString("from", "home");
          }
          ARouterUtils.navigation("/index/activity_hangqing",bundle);
        }else if (listBean.getItemType() == 1201) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
          }
          String aid = listBean.getId();
          ARouter.getInstance().build("/index/activity_activity")
              .withString("aid", aid)
              .withString("type", "1")
              .navigation();
        }else if (listBean.getItemType() == 1202) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
          }
          Map<String, String> requestMap1 = new HashMap<String, String>();
          requestMap1.put("aid", listBean.getId());
          requestMap1.put("type", "2");
          String url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", requestMap1);
          Bundle bundle = new Bundle();
          bundle.putString("url", url);
          ARouterUtils.navigation("/index/activity_information", bundle);
        }else if (listBean.getItemType() == 1203) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
          }
          Map<String, String> requestMap1 = new HashMap<String, String>();
          requestMap1.put("aid", listBean.getId());
          requestMap1.put("type", "3");
          String url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", requestMap1);
          Bundle bundle = new Bundle();
          bundle.putString("url", url);
          ARouterUtils.navigation("/index/activity_haggle", bundle);
        }else if (listBean.getItemType() == 1250) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
          }
          ARouter.getInstance().build("/baojia/dynamic")
              .withString("shopCode", listBean.getShopInfo().getShopCode())
              .withString("shopName", listBean.getShopInfo().getShopName())
              .withString("shopCover", listBean.getShopInfo().getCover())
              .withString("smid", "")
              .navigation();
        }else if (listBean.getItemType() == 9001) {
          if ("remen".equals(type)) {
            YiLuEvent.onEvent("YILU_APP_SY_CXXQ_C");
          }
          SkipToActivityUitls.skipToChoose2(listBean.getId(),listBean.getImport());
        }else if (listBean.getItemType() == 2001) {
          if (isMy == 1) {
            YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
          }
          // Short-video cards are converted to ShortVideoDetailBean items because the detail,
          // upload and preview screens take that form, not the feed bean.
          List<ShortVideoDetailBean.ListBean> mVideoBeans = new ArrayList<>();
          List<ListBean>                      temp        = new ArrayList<>();
          temp.add(listBean);
          // A draft opens the upload screen with the single converted item and the draft flag set.
          if ("caogao".equals(type)) {
            currentShorVideoBeansToDetail(mVideoBeans, temp);
            ARouter.getInstance().build("/upload/short_video")
                .withSerializable("videoBean", (Serializable) mVideoBeans.get(0))
                .withBoolean("isDraft", true)
                .navigation();
          }else {
            // Defaults describe a plain feed: content card index_video, the current cateCode as
            // category and the video/index path; the lines below override them for profile, topic,
            // favourite and like lists.
            int status = listBean.getStatus();
            String content_card = "index_video";
            String category_id = cateCode;
            int fromType = 0;
            int currentInex = 0;
            int currentPage = page;
            String path = "video/index";
            if("minepage".equals(type)){
              content_card = "my_main_page";
            }else if("huati".equals(type)){
              content_card = "one_topic";
              category_id = topicId + "";
            }
            // For "xiaoshipin" the whole loaded list is passed with the tapped position as start
            // index, e.g. tapping position 3 of 10 sends 10 items starting at 3; otherwise only
            // the tapped item goes, at index 0.
            if("xiaoshipin".equals(cateCode)){
              temp.clear();
              temp.addAll(listData);
              currentInex = position;
              if("shoucang".equals(type)){
                content_card = "my_favors";
                fromType = 1;
                path = "attention/AttMyContentList";
              }else if ("dianzan".equals(type)){
                content_card = "my_likes";
                fromType = 1;
                path = "attention/AttMyLikeList";
              }
            }

            currentShorVideoBeansToDetail(mVideoBeans, temp);
            // The detail screen opens when isMy is 0 or the status is 30; the status 20 and 40
            // checks below run on their own and open preview or upload.
            if (isMy == 0 || status == 30) {
              ARouter.getInstance().build("/video/short_video_detail")
                  .withString("id", listBean.getId())
                  .withString("author_id", authorId == null ? "" : authorId)
                  .withString("uid", uid == null? "" : uid)
                  .withString("content_card", content_card)
                  .withString("category_id", category_id)
                  .withString("list", new Gson().toJson(mVideoBeans))
                  .withInt("currentIndex", currentInex)
                  .withInt("currentPage", currentPage)
                  .withString("video_type", fromType + "")
                  .withInt("fromType", 0)
                  .withString("path", path)

                  .navigation();
            }
            if (status == 20) {
              ARouter.getInstance().build("/preview/short_video")
                  .withSerializable("bean", (Serializable) mVideoBeans.get(0))
                  .navigation();
            }else if (status == 40) {
              ARouter.getInstance().build("/upload/short_video")
                  .withSerializable("videoBean", (Serializable) mVideoBeans.get(0))
                  .navigation();
            }
          }
        }
      }
    });
    indexFallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.praise || view.getId() == R.id.num) {
          // Liking requires a logged-in user; otherwise the login screen opens and no position is
          // recorded.
          if (AppSession.getInstance().getUser().isLogined()) {
            ListBean listBean = listData.get(position);
            likePosition = position;
            // The item type travels as a string next to the id; the answer arrives in focusFinish,
            // which relies on likePosition still pointing at the same card.
            mPresenter.indexListLike(listBean.getId(), "" + listBean.getItemType());
          }else {
            RouterHelper.startLogin(activity, null);
          }
        }else if (view.getId() == R.id.del) {
          ListBean listBean = listData.get(position);
          delPosition = position;
          // Short videos use their own delete dialog and presenter call; every other type uses the
          // general one, and both pass "1" as the draft flag.
          if(listBean.getItemType() == 2001){
            showDelShortVideo(listBean.getId(), "1");
          }else {
            showDelPopup(listBean.getId(), "1");
          }
        }
        else if (view.getId() == R.id.llavatar || view.getId() == R.id.avatar) {
          if ("guanzhu".equals(type)) {
            MobUtils.getInstance().onEvent(getContext(), "INDEX_FOCUS_NICKNAME_CLICK");
          }else if ("remen".equals(type)) {
            MobUtils.getInstance().onEvent(getContext(), "INDEX_RECOMMENDED_ACCOUNT_NICKNAME_CLICK");
          }else if ("bendi".equals(type)) {
            MobUtils.getInstance().onEvent(getContext(), "INDEX_LOCAL_NICKNAME_CLICK");
          }
          ListBean listBean = listData.get(position);
          // For shop-type items the avatar tap goes by the shop's VIP flag, to the online store by
          // buid when it is 1 and to the business page by shop code otherwise. Type 1102 applies
          // the same check to its author, and all other types open the author's main page.
          if (listBean.getItemType() == 1200 || listBean.getItemType() == 1201 || listBean.getItemType() == 1202 || listBean.getItemType() == 1203 || listBean.getItemType()==1250) {
            if (listBean.getShopInfo().getIs_yilu_vip()==1) {
              ARouter.getInstance().build("/online/store/home")
                  .withString("uid", listBean.getShopInfo().getBuid())
                  .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                  .navigation(activity);
            }else {
              ARouter.getInstance().build("/baojia/business")
                  .withString("uid", listBean.getShopInfo().getShopCode())
                  .navigation(getActivity());
            }
          } else if (listBean.getItemType()==1102) {
            if (listBean.getAuthor().getIs_yilu_vip()==1) {
              ARouter.getInstance().build("/online/store/home")
                  .withString("uid", listBean.getAuthor().getBuid())
                  .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                  .navigation(activity);
            }else {
              Bundle bundle = new Bundle();
              bundle.putString("authorId", listBean.getAuthor().getAuthorId());
              bundle.putString("uid", listBean.getAuthor().getCuid());
              ARouterUtils.navigation("/my/mainpage", bundle);
            }
          }else {
            Bundle bundle = new Bundle();
            bundle.putString("authorId", listBean.getAuthor().getAuthorId());
            bundle.putString("uid", listBean.getAuthor().getCuid());
            ARouterUtils.navigation("/my/mainpage", bundle);
          }
        }
      }
    });
    videos_recycler_view.setAdapter(indexFallAdapter);
  }

  /**
   * The presenter is called only on confirm; its answer comes back through delFinish, which uses
   * the delPosition stored before the dialog opened.
   */
  private void showDelPopup(String items, String is_draft) {
    new XPopup.Builder(activity)
        .setPopupCallback(new SimpleCallback(){

        })
        .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
          @Override
          public void onConfirm() {
            mPresenter.delOther(items, is_draft);
          }
        }, null, false)
        .bindLayout(R.layout.pop_article_del_image)
        .show();
  }

  /**
   * Same dialog as showDelPopup, but confirm calls the short-video delete, always with "1" as its
   * second argument.
   */
  public void showDelShortVideo(String items, String is_draft) {
    new XPopup.Builder(activity)
        .setPopupCallback(new SimpleCallback() {
        })
        .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
          @Override
          public void onConfirm() {
            mPresenter.delShortVideo(items, "1");
          }
        }, null, false)
        .bindLayout(R.layout.pop_article_del_image)
        .show();
  }

  /**
   * Appends one converted item per feed item and never clears the target list. Every item must
   * have a non-null author, since four fields are read from it.
   */
  static void currentShorVideoBeansToDetail(List<ShortVideoDetailBean.ListBean> shortVideoBeans, List<IndexIndexNewBean.ListBean> listBeans) {
    // A null target, null source or empty source leaves the target unchanged, which is why callers
    // index element 0 only after passing a non-empty list.
    if (shortVideoBeans != null && listBeans != null && listBeans.size() > 0) {
      for (IndexIndexNewBean.ListBean listBean : listBeans) {
        ShortVideoDetailBean.ListBean listBean1 = new ShortVideoDetailBean.ListBean();
        listBean1.setId(listBean.getId());
        // The feed id fills both id and pid.
        listBean1.setPid(listBean.getId());
        listBean1.setSource_id(listBean.getVideoId());
        listBean1.setTitle(listBean.getTitle());
        listBean1.setCover(listBean.getCover());
        listBean1.setCover_url(listBean.getCoverUrl());
        listBean1.setVideo_src(listBean.getVideoSrc());
        listBean1.setIs_liked(listBean.getIsLike());
        listBean1.setPub_source(listBean.getPub_source());
        listBean1.setLikes(listBean.getLikes() + "");
        listBean1.setComments(listBean.getComments());
        listBean1.setViews(listBean.getViews());
        listBean1.setAuthorPageType(listBean.getAuthorPageType());
        List<IndexIndexNewBean.ListBean.PseriesBean> pseries = listBean.getPseries();
        // The series list is always set, and is empty when the source has none.
        List<ShortVideoDetailBean.ListBean.PseriesBean> pseriesBeanList = new ArrayList<>();
        if (pseries != null && pseries.size() > 0) {
          for (IndexIndexNewBean.ListBean.PseriesBean pseriesBean : pseries) {
            ShortVideoDetailBean.ListBean.PseriesBean pseriesBean1 = new ShortVideoDetailBean.ListBean.PseriesBean();
            pseriesBean1.setPsid(pseriesBean.getPsid());
            pseriesBean1.setPseries_type(pseriesBean.getPseriesType());
            pseriesBean1.setPsname(pseriesBean.getName());
            pseriesBeanList.add(pseriesBean1);
          }
        }
        listBean1.setPseries(pseriesBeanList);
        listBean1.setIs_favored(listBean.getIsFavored());
        listBean1.setIs_full_screen(listBean.getIsFullScreen());
        listBean1.setVideo_type(listBean.getSourceType());
        listBean1.setTopic_id(listBean.getTopicId());
        listBean1.setTopic_name(listBean.getTopicName());
        listBean1.setAddress(listBean.getAddress());
        listBean1.setAuthor(listBean.getAuthor().getAuthorName());
        listBean1.setAuthor_id(listBean.getAuthor().getAuthorId());
        listBean1.setAvatar(listBean.getAuthor().getAuthorAvatar());
        // This second setVideo_type call replaces the value set from getSourceType a few lines up,
        // so the video type from getVideoType is what the detail item keeps.
        listBean1.setVideo_type(listBean.getVideoType());
        listBean1.setIs_attention(listBean.getIsAtt());
        listBean1.setSourceType(listBean.getSourceType());
        listBean1.setCuid(listBean.getAuthor().getCuid());
        listBean1.setContentCard(listBean.getVideoCardDetailVO());
        listBean1.setShopUrlWithoutArgs(listBean.getShopUrlWithoutArgs());
        listBean1.setRelationOuterVideoTitle(listBean.getRelationOuterVideoTitle());
        listBean1.setRelationOuterVideo(listBean.getRelationOuterVideo());
        listBean1.setSeriesCode(listBean.getSeriesCode());
        shortVideoBeans.add(listBean1);
      }
    }
  }

  @Override
  public void initListener() {
    // Clearing the flag before requestApi makes a pull-to-refresh always fetch, even right after a
    // list was injected.
    videos_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isNoRequestApi = false;
        requestApi();
      }
    });
    videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Glide image loads pause while the list moves and resume when it becomes idle. On API 17
        // and later the fragment must also not be detached; both branches require a live,
        // unfinished activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          if (!IndexFallChildFragment.this.isDetached()) {
            if (null != activity && !activity.isFinishing()) {
              if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(IndexFallChildFragment.this).resumeRequests();
              } else {
                Glide.with(IndexFallChildFragment.this).pauseRequests();
              }
            }
          }
        } else {
          if (null != activity && !activity.isFinishing()) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              Glide.with(IndexFallChildFragment.this).resumeRequests();
            } else {
              Glide.with(IndexFallChildFragment.this).pauseRequests();
            }
          }
        }
      }

      // Accumulates the negated vertical scroll, so scrolling down makes it negative.
      int totalDy = 0;
      private final int distance = 200;
      private final float scrollDam = 4f;
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalDy -= dy;
        if ("remen".equals(type)){
          if (totalDy + distance > 0) {
            img_testbuy.setAlpha(0f);
          } else {
            // Example: after 300px of downward scroll totalDy is -300, totalDy+distance is -100,
            // and alpha becomes 100/4/100 = 0.25; the first 200px keep the image transparent.
            img_testbuy.setAlpha(Math.abs(totalDy + distance) / scrollDam / 100f);
          }
        }
      }
    });
  }

  public void setListener(SendListener listener) {
    this.listener = listener;
  }

  /**
   * Reports on every scroll event whether the top of the feed is fully in view, reading the first
   * column's first completely visible position.
   */
  private void initScrollView() {
    videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int glm = layoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        if (glm == 0) {
          if (listener != null) {
            listener.changeToIndex();
          }
        } else {
          if (listener != null) {
            listener.changeToTop();
          }
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
  }

  /**
   * With data it jumps to the top, ends any load-more and starts an automatic refresh, which runs
   * requestApi through the refresh listener. With no data it requests page 1 directly.
   */
  public void scrollToTop() {
    LogUtils.d("回到顶部");
    if (indexFallAdapter != null && indexFallAdapter.getData().size() > 0) {
      if (videos_recycler_view.getLayoutManager() != null &&
          videos_recycler_view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
        ((StaggeredGridLayoutManager) videos_recycler_view.getLayoutManager()).scrollToPosition(0);
      }
      videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
      videos_recycler_view.getmBaseRefreshLayout().autoRefresh();
    }else{
      page = 1;
      requestApi();
    }
  }

  public void setUpdateTagListener(UpdateTagListener updateTagListener) {
    this.updateTagListener = updateTagListener;
  }

  public void setShowMyCache(boolean showMyCache) {
    this.showMyCache = showMyCache;
  }

  public void setIsMy(int isMy) {
    this.isMy = isMy;
  }

  /**
   * Handles every page response: updates paging, then page 1 replaces the list and sets headers
   * and empty states, while later pages append.
   */
  @Override
  public void setSuccessDataView(IndexIndexNewBean data) {
    // A response arriving while type is empty is dropped before any state changes.
    if (TextUtils.isEmpty(type)) {
      return;
    }
    hasNextPage = data.getHasNextPage();
    if (hasNextPage == 0) {
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
      indexFallAdapter.loadMoreEnd();
    } else {
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
      indexFallAdapter.loadMoreComplete();
    }
    // Page 1 means this came from requestApi or a refresh, since load-more only ever moves past 1.
    if (page == 1) {
      if ("remen".equals(type)) {
        if (data.getAd() != null) {
          GlideImageUtils.loadImageNet(activity, data.getAd().thumbnail, img_testbuy,
              GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage());
          img_testbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              MobUtils.getInstance().onEvent(activity, "INDEX_RECOMMENDED_RIGHTADVERTISING_CLICK");
              IntellijCall.create("webv", "open")
                  .put("url", HostHelper.INSTANCE.getH5Host()+"/try-and-buy-guide/car-list")
                  .put("isShowNav", 1)
                  .call(activity);
            }
          });
          img_testbuy.setVisibility(View.VISIBLE);
          // The header banner is rebuilt on each first-page "remen" response that carries an ad,
          // replacing any header already there.
          addBuyTestHeaderAdapter(data);
        } else {
          img_testbuy.setVisibility(View.GONE);
        }
      }
      // Tag and shop-header updates run only when a tag listener is set, so a "bendi" feed shows
      // its shop header only if setUpdateTagListener was called.
      if (updateTagListener != null) {
        if (data.getChildCate() != null && data.getChildCate().size() > 0) {
          updateTagListener.updateTagList(data.getChildCate());
        } else if (data.getFollowList() != null && data.getFollowList().size() > 0) {
          updateTagListener.updateTagList(data.getFollowList());
        }else if ("bendi".equals(type)) {
          if(data.getShopList() != null && data.getShopList().size() > 0){
            addLocationHeadAdapter(data.getShopList());
          }
        }
      }
      // An empty or missing list clears stale cards even when one of the branches below then shows
      // an empty state.
      if (data.getList() == null || data.getList().isEmpty()) {
        listData.clear();
        indexFallAdapter.notifyDataSetChanged();
      }
      if (data.getList() != null && data.getList().size() > 0) {
        // Drops the empty footer that addBottomEmpty may have added on an earlier load.
        indexFallAdapter.removeAllFooterView();
        listData.clear();
        listData.addAll(data.getList());
        indexFallAdapter.notifyDataSetChanged();
        statusLayoutManager.showContent();
      }else if ("minepage".equals(type)) {
        statusLayoutManager.showEmptyData(isMy == 1 ? 0 : R.drawable.icon_no_data, "暂无内容");
      }else if ("bendi".equals(type)) {
        statusLayoutManager.showContent();
        if (data.getShopList() != null && data.getShopList().size() > 0) {
            addBottomEmpty();
        }else {
          indexFallAdapter.setEmptyView(R.layout.view_custom_empty_data, videos_recycler_view.getRecyclerView());
          View emptyView = indexFallAdapter.getEmptyView();
          emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
          ((TextView) emptyView.findViewById(R.id.tv_content)).setText("暂无数据");
        }

      }else {
        indexFallAdapter.setEmptyView(R.layout.view_custom_empty_data, videos_recycler_view.getRecyclerView());
        View emptyView = indexFallAdapter.getEmptyView();
        emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("暂无数据");
      }
    } else {
      // Appends through the adapter, which updates listData, so later taps at these positions find
      // the new items.
      indexFallAdapter.addData(data.getList());
      LogUtils.v("DaLong", listData.size());
      statusLayoutManager.showContent();
    }
  }

  /**
   * Removes every header first, so repeated first-page loads do not stack banners, and this header
   * replaces the shop header too.
   */
  public void addBuyTestHeaderAdapter(IndexIndexNewBean data) {
    indexFallAdapter.removeAllHeaderView();
    View      headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_testbuy, null);
    ImageView banner   = headView.findViewById(R.id.img_banner);
    if (data.getAd() != null) {
      GlideImageUtils.loadImageCorner(activity, data.getAd().Cover, banner,
          GlideImageUtils.getPlaceholderChooseImage(), GlideImageUtils.getPlaceholderChooseImage(), 8);
    }
    // The click handler keeps this response's ad and opens its OutUrl when tapped, even after
    // newer responses arrive.
    headView.setOnClickListener((v) -> {
      MobUtils.getInstance().onEvent(activity, "INDEX_RECOMMENDED_TOPADVERTISING_CLICK");
      IntellijCall.create("webv", "open")
          .put("url", data.getAd().OutUrl)
          .call(activity);
    });
    indexFallAdapter.addHeaderView(headView);
  }

  /**
   * Replaces all headers with a nested vertical list of shops and a "more" link to the nearby
   * distributor route.
   */
  public void addLocationHeadAdapter(List<IndexIndexNewBean.ShopListBean> shopList) {
    indexFallAdapter.removeAllHeaderView();
    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_home_location, null);
    RecyclerView headRecycler = headView.findViewById(R.id.headRecycler);
    LinearLayout hotShopMore = headView.findViewById(R.id.hotShopMore);
    hotShopMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        YiLuEvent.onEvent("YILU_APP_SY_JXCS_C");
        ARouterUtils.navigation("/nearby/distributor");
      }
    });
    mBenDiHeadAdapter = new HomeLocationAdapter(shopList);
    mBenDiHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        YiLuEvent.onEvent("YILU_APP_SY_JXCS_C");
        // Reads the tapped shop from the header adapter's own data; VIP shops open the online
        // store by buid, others the business page by uid.
        IndexIndexNewBean.ShopListBean shopListBean = (IndexIndexNewBean.ShopListBean) mBenDiHeadAdapter.getData().get(position);
        if (shopListBean.getIs_yilu_vip()==1) {
          ARouter.getInstance().build("/online/store/home")
              .withString("uid", shopListBean.getBuid())
              .withTransition(R.anim.slide_in_bottom, R.anim.hold)
              .navigation(activity);
        }else {
          ARouter.getInstance().build("/baojia/business")
              .withString("uid", shopListBean.getUid())
              .withTransition(R.anim.slide_in_bottom , R.anim.hold)
              .navigation();
        }
      }
    });
    headRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    headRecycler.setAdapter(mBenDiHeadAdapter);


    indexFallAdapter.addHeaderView(headView);
  }

  /**
   * Empties the feed and shows the empty layout as a footer rather than the adapter's empty view,
   * keeping the shop header visible above it.
   */
  public void addBottomEmpty() {
    listData.clear();
    indexFallAdapter.removeAllFooterView();
    View      headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_empty_data, null);
    indexFallAdapter.addFooterView(headView);
    indexFallAdapter.notifyDataSetChanged();
  }

  /**
   * Field default only; initView replaces it with 8dp in pixels before any item is laid out.
   */
  private int divider = 16;

  @Override
  protected int getEmptyDataView() {
    if(TextUtils.equals(type, "minepage") && isMy == 1){
      return R.layout.view_custom_empty_data2;
    }
    return R.layout.view_custom_empty_data;
  }

  @Override
  public void setSuccessDataView(IndexBigVBean data) {
  }

  @Override
  public void setEmptyView() {
  }

  @Override
  public void dismissLoading() {
    if (statusLayoutManager != null) {
      statusLayoutManager.goneLoading();
    }
    videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video_child_layout;
  }

  @Override
  protected boolean isRegisteredEventBus() {
    return true;
  }

  @Override
  public void focusFinish(FocusBean focusBean) {
    if ("guanzhu".equals(type)) {
      MobUtils.getInstance().onEvent(getContext(), "INDEX_FOCUS_NICKNAME_CLICK");
    }else if ("remen".equals(type)) {
      MobUtils.getInstance().onEvent(getContext(), "INDEX_RECOMMENDED_VIDEO_LIKE_CLICK");
    }else if ("bendi".equals(type)) {
      MobUtils.getInstance().onEvent(getContext(), "INDEX_LOCAL_VIDEO_LIKE_CLICK");
    }
    if (-1 != likePosition) {
      ListBean listBean = listData.get(likePosition);
      listBean.setIsLike(focusBean.getIs_att());
      if (focusBean.getIs_att() == 1) {
        listBean.setLikes(listBean.getLikes() + 1);
      }else {
        listBean.setLikes(listBean.getLikes() > 0 ? listBean.getLikes() -1 : 0);
      }
      // Adds the header count because adapter positions include headers, while likePosition
      // indexes listData only.
      indexFallAdapter.notifyItemChanged(likePosition + indexFallAdapter.getHeaderLayoutCount());
    }
  }

  /**
   * Removing the only remaining item clears the list and redraws it instead of removing item 0.
   */
  @Override
  public void delFinish() {
    if(-1 != delPosition) {
      if (listData.size() == 1 && delPosition == 0) {
        listData.clear();
        indexFallAdapter.notifyDataSetChanged();
      }else {
        // delPosition indexes listData as recorded by the child-click handler.
        listData.remove(delPosition);
        indexFallAdapter.notifyItemRemoved(delPosition);
      }
    }
  }

  /**
   * Shows the injected list once the view exists. With no list it shows an empty state, with no
   * image for a profile page when isMy is 1.
   */
  public void toSuccessDataView() {
    if (null == videos_recycler_view) {
      return;
    }
    if (hasNextPage == 0) {
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
      indexFallAdapter.loadMoreEnd();
    } else {
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
      indexFallAdapter.loadMoreComplete();
    }
    if (listBeans != null && listBeans.size() > 0) {
      listData.clear();
      listData.addAll(listBeans);
      indexFallAdapter.notifyDataSetChanged();
      statusLayoutManager.showContent();
    }
    else if ("minepage".equals(type)) {
      statusLayoutManager.showEmptyData(isMy == 1 ? 0 : R.drawable.icon_no_data, "暂无内容");
    }
    else {
      statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无数据");
    }
  }

  /**
   * Only a first-page failure replaces the content with an error state, chosen by current
   * connectivity. Later pages step page back, mark the load-more footer failed and show a toast.
   */
  @Override
  public void showNetWorkFailedStatus() {
    if (page == 0 || page == 1) {
      if (statusLayoutManager != null) {
        if (NetworkUtils.isConnected()) {
          statusLayoutManager.showError();
        } else {
          statusLayoutManager.showNetWorkError();
        }
      }
    } else {
      // Example: page 3 fails, page goes back to 2, and the next load-more asks for page 3 again.
      page -= 1;
      indexFallAdapter.loadMoreFail();
      BaseToast.showRoundRectToast("");
    }
  }

  /**
   * Runs on the main thread: code 2 reloads a "bendi" feed behind a loading state, code 53 reloads
   * a "caogao" feed, and code 35 scrolls a non-empty feed to the top and refreshes it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainThreadPsSuccess(EventMessage event) {
    if (event != null) {
      if (event.getCode() == 2) {
        if(type.equals("bendi")){
          statusLayoutManager.showLoading();
          requestApi();
        }
      } else if (event.getCode() == 53) {
        if(type.equals("caogao")){
          requestApi();
        }
      }else if (event.getCode() == 35){
        if(listData != null && listData.size()>0){
          scrollToTop();
        }
      }
    }
  }
}
