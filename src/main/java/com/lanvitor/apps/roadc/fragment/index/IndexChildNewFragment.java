/*
 * One tab of the home feed for the category cateCode: a two-column staggered feed under a
 * horizontal row of child tags. load picks the request. The follow tab ("guanzhu") and the local
 * tab ("bendi", with the city code) have their own feeds. Other tabs ask for the selected chip's
 * hot column, or for the category feed when no chip is selected. Every answer arrives in
 * setSuccessDataView, which refills the tags on page 1 and then replaces or appends the feed.
 * likePosition and focusPosition remember which row a like or follow request belongs to, until
 * focusFinish applies the answer and resets both.
 */
package com.lanvitor.apps.roadc.fragment.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.IndexChildTagNewAdapter;
import com.lanvitor.apps.roadc.adapter.index.IndexFallAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.interfaces.presenter.IndexChildPresenterImpl;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.activity.GoCreateUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.MyLoadMoreView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the home feed pager: the category's (cateCode) articles and videos as a two-column
 * waterfall, paged by hasNextPage, under the row of its child tags (a chosen chip's hot column,
 * authors to follow, the local entries). The follow (guanzhu) and local (bendi) tabs load their
 * own feeds. Scrolling away from the top tells the listener, so the home tab button can turn into
 * "back to top".
 */
public class IndexChildNewFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl>
        implements IndexChildContract.IIndexChildView<IndexIndexNewBean> {

    /**
     * Stays "" when the arguments carry no cateCode, and load then asks for the category feed with
     * "".
     */
    private String cateCode = "";
    /**
     * The page of the last request. Load-more increments it before loading, and a failed later
     * page decrements it again.
     */
    private int page = 1;
    /**
     * 1 when the last answer said more pages exist. Any other value ends load-more.
     */
    private int hasNextPage = 0;
    /** The feed item whose like, and the tag whose follow, is in flight; -1 for none. */
    private int likePosition = -1;
    private int focusPosition = -1;
    /**
     * The code of the selected chip, or null when no chip is selected, in which case load asks for
     * the category feed.
     */
    private String chipCode;
    /**
     * Set by the host. Scroll events are ignored while it is null.
     */
    private SendListener listener;
    private RecyclerView tagRecyclerView;
    private BoCaiRecyclerView mRecyclerView;
    private IndexChildTagNewAdapter tagAdapter;
    private IndexFallAdapter mAdapter;
    private final List<IndexIndexNewBean.ChildCateBean> tagList = new ArrayList<>();
    private final List<IndexIndexNewBean.ListBean> listData = new ArrayList<>();

    public static IndexChildNewFragment newInstance(String cateCode) {
        IndexChildNewFragment fragment = new IndexChildNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Keeps the default "" when the bundle has no cateCode.
        if (bundle != null && bundle.getString("cateCode") != null) {
            cateCode = bundle.getString("cateCode");
        }
    }

    @Override
    public void initView(View view) {
        tagRecyclerView = view.findViewById(R.id.rv_child_tag);
        LinearLayoutManager tagManager = new LinearLayoutManager(getContext());
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagManager);
        tagAdapter = new IndexChildTagNewAdapter(tagList, this);
        tagRecyclerView.setAdapter(tagAdapter);

        mRecyclerView = view.findViewById(R.id.rv_child_feed);
        // The refresh layout's own load-more is off. Paging comes only from the adapter's
        // load-more listener set below.
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL));
        // The feed adapter also receives cateCode alongside the rows.
        mAdapter = new IndexFallAdapter(listData, cateCode);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            // For example, with page 2 loaded and hasNextPage 1, page becomes 3 and loads. Any
            // other hasNextPage shows the adapter's end footer instead.
            if (hasNextPage == 1) {
                page++;
                load();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        // A pull-to-refresh restarts at page 1 without showing the loading screen.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            page = 1;
            load();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < listData.size()) {
                open(listData.get(position));
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            IndexIndexNewBean.ListBean bean = listData.get(position);
            IndexIndexNewBean.ListBean.ShopInfoBean shop = bean.getShopInfo();
            // A tap on the like icon or the count needs a login. The row position is stored so
            // that focusFinish can update that row when the answer arrives.
            if (view.getId() == R.id.praise || view.getId() == R.id.num) {
                if (AppSession.getInstance().getUser().isLogined()) {
                    likePosition = position;
                    mPresenter.indexListLike(bean.getId(), "" + bean.getItemType());
                } else {
                    RouterHelper.startLogin(activity, null);
                }
            } else if (shop != null) {
                // a dealer's post: a member shop's online store, else its business page
                ARouter.getInstance().build(shop.getIs_yilu_vip() == 1 ? "/online/store/home" : "/baojia/business")
                        .withString("uid", shop.getIs_yilu_vip() == 1 ? shop.getBuid() : shop.getShopCode())
                        .navigation(activity);
            } else if (bean.getItemType() == 1102 && bean.getAuthor().getIs_yilu_vip() == 1) {
                // A 1102 item whose author is a member (is_yilu_vip 1) opens that author's online
                // store.
                ARouter.getInstance().build("/online/store/home").withString("uid", bean.getAuthor().getBuid())
                        .navigation(activity);
            } else {
                // Every other child tap opens the author's page.
                openAuthor(bean.getAuthor().getAuthorId(), bean.getAuthor().getCuid());
            }
        });
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexIndexNewBean.ChildCateBean chip = tagList.get(position);
            // Only chips of itemType 1 react. Any other entry in the tag row ignores plain taps.
            if (chip.getItemType() != 1) {
                return;
            }
            // a chip is chosen or let go; a chosen chip's hot column replaces the category's list
            chipCode = chip.isSelect() ? null : chip.getCode();
            // For example, tapping chip B while A is selected sets chipCode to B's code and marks
            // only B. Tapping B again sets chipCode to null and clears every mark, so load returns
            // to the category feed.
            for (IndexIndexNewBean.ChildCateBean tag : tagList) {
                tag.setSelect(tag == chip && chipCode != null);
            }
            tagAdapter.notifyDataSetChanged();
            page = 1;
            load();
        });
        tagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            IndexIndexNewBean.ChildCateBean author = tagList.get(position);
            // The avatar or title opens the author. Any other child view sends a follow, which
            // needs a login and stores the position for focusFinish.
            if (view.getId() == R.id.avatar || view.getId() == R.id.title) {
                openAuthor(author.getAuthor_id(), author.getCuid());
            } else if (AppSession.getInstance().getUser().isLogined()) {
                focusPosition = position;
                mPresenter.addFocus(author.getCuid(), author.getAuthor_id());
            } else {
                RouterHelper.startLogin(activity, null);
            }
        });
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener == null) {
                    return;
                }
                // canScrollVertically(-1) is true while content lies above, that is, away from the
                // top. At the top the listener is told to go back to the normal index state.
                if (recyclerView.canScrollVertically(-1)) {
                    listener.changeToTop();
                } else {
                    listener.changeToIndex();
                }
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // On first display it loads page 1 with the loading screen.
        requestApi();
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        load();
    }

    /** Asks for the current page of this tab's feed. */
    private void load() {
        // The follow and local tabs are checked first, so chipCode only affects the other tabs.
        if ("guanzhu".equals(cateCode)) {
            mPresenter.getIndexChildFollowData(page);
        } else if ("bendi".equals(cateCode)) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            // The city code is read on every request, so after a city change the next load uses
            // the new city.
            map.put("cityCode", LocationPrefrencesUtlis.getCityCode(getContext()));
            mPresenter.getIndexChildSameCityData(map);
        } else if (chipCode != null) {
            mPresenter.getIndexChildHotColumnData(chipCode, page);
        } else {
            mPresenter.getIndexChildData(cateCode, page);
        }
    }

    /**
     * Opens the author's main page with authorId and uid under those keys.
     */
    private void openAuthor(String authorId, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("uid", uid);
        ARouterUtils.navigation("/my/mainpage", bundle);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Registers with EventBus, which is what lets onMainThreadPsSuccess receive messages.
        return true;
    }

    /** Code 2: a city was chosen, the local tab shows its posts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage event) {
        // Only the local tab reloads. Other tabs ignore code 2.
        if (event != null && event.getCode() == 2 && "bendi".equals(cateCode)) {
            requestApi();
        }
    }

    /**
     * Opens a feed item the way the waterfall feeds do: articles, posts and videos in their
     * readers, topics in the topic list, a series on its page, dealers' posts on their pages, ads
     * on their web page (out_type 2 outside the app).
     */
    private void open(IndexIndexNewBean.ListBean bean) {
        switch (bean.getItemType()) {
            case 1001:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.ARTICLE, false, 0, getActivity());
                break;
            case 1002:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.POST, false, 0, getActivity());
                break;
            case 1003:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.LONGVIDEO, false, 0, getActivity());
                break;
            case 2001:
                // As IndexFallChildFragment opens a video: the item as the feed's list, then the category's next videos.
                List<ShortVideoDetailBean.ListBean> videos = new ArrayList<>();
                // Converts the single tapped item into the video detail list, so the player starts
                // at index 0 with the feed's current page.
                IndexFallChildFragment.currentShorVideoBeansToDetail(videos, Collections.singletonList(bean));
                ARouter.getInstance().build("/video/short_video_detail")
                        .withString("id", bean.getId())
                        .withString("content_card", "index_video")
                        .withString("category_id", cateCode)
                        .withString("list", new Gson().toJson(videos))
                        .withInt("currentIndex", 0)
                        .withInt("currentPage", page)
                        .withString("path", "video/index")
                        .navigation();
                break;
            case 9001:
                SkipToActivityUitls.skipToChoose2(bean.getId(), bean.getImport());
                break;
            case 9010:
                ARouter.getInstance().build("/index/talk_list").navigation();
                break;
            case 1200:
            case 1202:
            case 1203:
                // For example, 1202 sends type 2, loads haggleorNews.html and opens the
                // information screen. 1200 sends type 0 with index.html in the hangqing screen,
                // and 1203 sends type 3 to the haggle screen.
                Map<String, String> params = new HashMap<>();
                params.put("aid", bean.getId());
                params.put("type", (bean.getItemType() - 1200) + "");
                Bundle bundle = new Bundle();
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/"
                        + (bean.getItemType() == 1200 ? "index.html" : "haggleorNews.html"), params));
                ARouterUtils.navigation(bean.getItemType() == 1200 ? "/index/activity_hangqing"
                        : bean.getItemType() == 1202 ? "/index/activity_information" : "/index/activity_haggle", bundle);
                break;
            case 1201:
                // 1201 opens the activity screen with type "1" and no html url.
                ARouter.getInstance().build("/index/activity_activity")
                        .withString("aid", bean.getId())
                        .withString("type", "1")
                        .navigation();
                break;
            case 1250:
                // 1250 opens the dealer's dynamic page from its shop info, with an empty smid.
                ARouter.getInstance().build("/baojia/dynamic")
                        .withString("shopCode", bean.getShopInfo().getShopCode())
                        .withString("shopName", bean.getShopInfo().getShopName())
                        .withString("shopCover", bean.getShopInfo().getCover())
                        .withString("smid", "")
                        .navigation();
                break;
            case 9000:
            case 1101:
            case 1102:
                // 9000 items use outUrl and open outside the app when outType is above 1. 1101 and
                // 1102 use linkUrl inside the app.
                String url = bean.getItemType() == 9000 ? bean.getOutUrl() : bean.getLinkUrl();
                boolean outside = bean.getItemType() == 9000 && bean.getOutType() > 1;
                IntellijCall.create("webv", outside ? "open_external" : "open").put("url", url).call(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean data) {
        if (data == null) {
            setEmptyView();
            return;
        }
        // hasNextPage is stored first, so the load-more listener sees the value from this answer.
        hasNextPage = data.getHasNextPage();
        // the follow tab's tags are its authors to follow; a chip's hot column keeps the chips
        List<IndexIndexNewBean.ChildCateBean> tags = data.getChildCate() != null ? data.getChildCate() : data.getFollowList();
        // The tags are replaced only on page 1, and only when the answer has childCate or
        // followList. For example, an answer carrying neither keeps the existing chips and their
        // selection.
        if (page == 1 && tags != null) {
            tagList.clear();
            tagList.addAll(tags);
            tagAdapter.notifyDataSetChanged();
            // The tag row is hidden when the new tag list is empty.
            tagRecyclerView.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (page == 1) {
            listData.clear();
        }
        if (data.getList() != null) {
            listData.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // loadMoreComplete lets the adapter ask for more at the bottom again; loadMoreEnd stops
        // it.
        if (hasNextPage == 1) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (listData.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean data) {
    }

    @Override
    public void setEmptyView() {
        // Only a first-page load shows the empty screen. An empty later page keeps the rows.
        if (page == 1 && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        // A failed later page steps page back to the last loaded one, so a retry asks for the same
        // page again. For example, page 3 fails, page becomes 2, and the next load-more asks for 3
        // again.
        if (page != 1) {
            page--;
            mAdapter.loadMoreFail();
            BaseToast.showRoundRectToast("加载失败");
        } else if (statusLayoutManager != null) {
            // A failed first page shows no-network when offline and a generic error otherwise.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /** The answer of a like (is_att: liked now) or of a follow from the tag row. */
    @Override
    public void focusFinish(FocusBean data) {
        // A pending like is handled before a follow. The bounds check skips a row that is gone
        // after a reload.
        if (likePosition != -1 && likePosition < listData.size()) {
            IndexIndexNewBean.ListBean bean = listData.get(likePosition);
            bean.setIsLike(data.getIs_att());
            // The count changes locally: +1 when is_att is 1, otherwise -1, and never below 0. For
            // example, unliking at 0 likes keeps 0.
            bean.setLikes(Math.max(0, bean.getLikes() + (data.getIs_att() == 1 ? 1 : -1)));
            // The adapter position includes the header rows, so the header count is added.
            mAdapter.notifyItemChanged(likePosition + mAdapter.getHeaderLayoutCount());
        } else if (focusPosition != -1 && focusPosition < tagList.size()) {
            // Applies the follow state to the tag, then reloads page 1 so the feed is requested
            // again.
            tagList.get(focusPosition).setIsFollow(data.getIs_att());
            tagAdapter.notifyItemChanged(focusPosition);
            // the followed author's works join the follow feed
            page = 1;
            load();
        }
        // Both are reset after every answer, so a later answer cannot be applied to an old row.
        likePosition = -1;
        focusPosition = -1;
    }

    @Override
    public void delFinish() {
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mRecyclerView != null) {
            // Only the refresh header is closed here. The adapter's footer is closed by the
            // load-more calls in setSuccessDataView and showNetWorkFailedStatus.
            mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_new;
    }
}
