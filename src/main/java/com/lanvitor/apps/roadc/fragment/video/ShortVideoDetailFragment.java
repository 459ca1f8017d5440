/*
 * Shows a vertically paged list of short videos, one per screen, opened at a given index and
 * extended page by page from the server through the presenter. The static factory packs the launch
 * values into a Bundle. The overridden setArguments unpacks them into fields and builds dataList,
 * which the adapter renders. When the layout manager reports an initial or selected page,
 * playVideo makes that item current and records its ids in fields the presenter reads back through
 * the view getters. It then starts the player in the first attached child and wires that page's
 * like, comment, share, follow and ask-price controls. Presenter results return through the view
 * callbacks, and follow changes also travel over the EventBus so every item by the same author
 * stays in step.
 */
package com.lanvitor.apps.roadc.fragment.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.goclouds.mediaplaylib.view.seekbar.NoScrollViewPager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.video.ShortVideoDetailActivity;
import com.lanvitor.apps.roadc.activity.live.LiveCommonInputActivity;
import com.lanvitor.apps.roadc.adapter.video.ShortVideoDetailAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.ShortVideoDetailFragmentPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.activity.ReportStartActionUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.AliVcMediaPlayerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ShortVideoShareDialog;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.popup.comment.CommentListDialog;
import com.lanvitor.apps.roadc.view.popup.comment.CommentManagerUtils;
import com.lanvitor.apps.roadc.view.recyclerview.video.ShortVideoRefreshRecyclerView;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.apps.roadc.view.viewpager.OnViewPagerListener;
import com.lanvitor.apps.roadc.view.viewpager.ViewPagerLayoutManager;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述 : 短视频详情页
 */

public class ShortVideoDetailFragment extends BaseStateMVPFragment<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, ShortVideoDetailFragmentPresenterImpl>
        implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView<ShortVideoDetailBean> {

    private static final String TAG = "ShortVideoDetailFragmen";
    private String video_src;
    private String video_cover;
    private String is_like;
    private String likes;
    private String author_avatar;
    /**
     * Items shown by the adapter, in order. Only non-ad items (type 1000) and ads whose adDic has
     * adType 1 (type 1001) are ever added, so an index here equals an adapter position.
     */
    private List<ShortVideoDetailBean.ListBean> dataList = new ArrayList<>();
    /**
     * Names the list the videos came from; requestApi and getVideoGetPLayList switch on it to pick
     * the request and its parameters.
     */
    private String content_card = "";
    private String category_id = "";
    private String psid = "";
    private String author_id = "";
    private String psids = "";
    private String uid = "";
    private String video_type = "";
    /**
     * Index in dataList of the page on screen; starts at the launch index and is moved by
     * onPageSelected.
     */
    private int currentPosition;
    /**
     * Next page number to request; videoGetPlayList1Successfully replaces it with the server's
     * nextPage, and 0 means there is nothing more to load.
     */
    private int page = 1;
    private ShortVideoDetailAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    private ShortVideoRefreshRecyclerView mRecyclerView;
    private String path;
    private String id;
    private String comment_id = "";
    /**
     * Type of the current video, copied in playVideo; it picks the comment content type and is
     * returned to the presenter by getVideo_type.
     */
    private int video_type1;
    /**
     * Account id and page type of whoever published the current video, set in playVideo and read
     * by the presenter through getSmid and getSmType.
     */
    private String smid = "";
    private int smType = 0;
    private String shopUrlWithoutArgs = "";
    /**
     * Gate for loadNextPage; set true only while page is non-zero.
     */
    private boolean canPushNexPage = false;
    public static final int PAGE_SIZE = 10;
    /**
     * The open comment list, kept so text returned from the input screen with request codes 102
     * and 103 can be added to it while it is still shown.
     */
    private CommentListDialog mCommentListDialog = null;
    private int commentPage = 1;
    private int fromType;

    /**
     * 1 while a list request is in flight and 0 otherwise; requestApi sets it and dismissLoading
     * clears it, so repeated bottom-reach events start no second request.
     */
    private int refreshStatues = 0;

    private String author_name;
    private String comments;
    private String contentSourceType;
    private String source_type;

    private String title;
    private String videoCardDetailVO, keyword;
    /**
     * Set when a picture-based share starts and cleared after its bitmap callback runs, so that
     * callback acts at most once per choice.
     */
    private Boolean isFirst=false;

    public static ShortVideoDetailFragment getInstance(String id, String video_src, String video_cover,
                                                       String is_like, String likes, String author_avatar,
                                                       String content_card, String category_id,
                                                       String psid, String author_id, String psids,
                                                       String uid, String video_type,
                                                       ArrayList<ShortVideoDetailBean.ListBean> list,
                                                       int currentIndex,
                                                       int page,
                                                       String path,
                                                       String author_name,
                                                       String comments,
                                                       String contentSourceType,
                                                       String source_type,
                                                       String title,
                                                       String videoCardDetailVO,
                                                       String keyword,
                                                       String shopUrlWithoutArgs) {
        // Same as the full factory with fromType 0, which then goes into the request parameters as
        // "0".
        return getInstance(id, video_src, video_cover, is_like, likes, author_avatar, content_card, category_id,
                psid, author_id, psids, uid, video_type, list, currentIndex, page, path, 0, author_name, comments,
                contentSourceType, source_type, title, videoCardDetailVO, keyword, shopUrlWithoutArgs);
    }

    public static ShortVideoDetailFragment getInstance(String id, String video_src, String video_cover,
                                                       String is_like, String likes, String author_avatar,
                                                       String content_card, String category_id,
                                                       String psid, String author_id, String psids,
                                                       String uid, String video_type,
                                                       ArrayList<ShortVideoDetailBean.ListBean> list,
                                                       int currentIndex,
                                                       int page,
                                                       String path,
                                                       int fromType,
                                                       String author_name,
                                                       String comments,
                                                       String contentSourceType,
                                                       String source_type,
                                                       String title,
                                                       String videoCardDetailVO,
                                                       String keyword,String shopUrlWithoutArgs) {
        // Packs every launch value into the arguments Bundle; the list goes in as Serializable,
        // the index under currentIndex and the page under currentPage. Calling setArguments here
        // fills the fields and dataList at once, before any view exists.
        ShortVideoDetailFragment contentFragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_src", video_src);
        bundle.putString("id", id);
        bundle.putString("video_cover", video_cover);
        bundle.putString("is_like", is_like);
        bundle.putString("likes", likes);
        bundle.putString("author_avatar", author_avatar);
        bundle.putString("category_id", category_id);
        bundle.putString("content_card", content_card);
        bundle.putString("psid", psid);
        bundle.putString("author_id", author_id);
        bundle.putString("psids", psids);
        bundle.putString("uid", uid);
        bundle.putString("video_type", video_type);
        bundle.putSerializable("list", list);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putInt("currentPage", page);
        bundle.putString("path", path);
        bundle.putInt("fromType", fromType);
        bundle.putString("author_name", author_name);
        bundle.putString("comments", comments);
        bundle.putString("contentSourceType", contentSourceType);
        bundle.putString("source_type", source_type);
        bundle.putString("title", title);
        bundle.putString("keyword", keyword);
        bundle.putString("shopUrlWithoutArgs", shopUrlWithoutArgs);

        bundle.putString("videoCardDetailVO", videoCardDetailVO);

        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected ShortVideoDetailFragmentPresenterImpl createPresenter() {
        // Hands the presenter this fragment as its view through a WeakReference, so the presenter
        // alone does not keep the fragment reachable.
        return new ShortVideoDetailFragmentPresenterImpl(new WeakReference<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView>(this));
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Unpacks the Bundle into fields and builds dataList. A non-empty list is filtered into
        // dataList; otherwise a single playable item is assembled from the separate values, so the
        // page has something to play. A null bundle leaves every field at its default.
        if (bundle != null) {
            video_src = bundle.getString("video_src");
            video_cover = bundle.getString("video_cover");
            is_like = bundle.getString("is_like");
            likes = bundle.getString("likes");
            author_avatar = bundle.getString("author_avatar");
            content_card = bundle.getString("content_card");
            category_id = bundle.getString("category_id");
            psid = bundle.getString("psid");
            author_id = bundle.getString("author_id");
            psids = bundle.getString("psids");
            uid = bundle.getString("uid");
            video_type = bundle.getString("video_type");
            currentPosition = bundle.getInt("currentIndex");
            page = bundle.getInt("currentPage");
            path = bundle.getString("path");
            id = bundle.getString("id");
            // Defaults to 0 when the key is absent, the same value the shorter factory passes.
            fromType = bundle.getInt("fromType", 0);
            author_name = bundle.getString("author_name");
            comments = bundle.getString("comments");
            contentSourceType = bundle.getString("contentSourceType");
            source_type = bundle.getString("source_type");
            title = bundle.getString("title");
            videoCardDetailVO = bundle.getString("videoCardDetailVO");
            keyword = bundle.getString("keyword");
            shopUrlWithoutArgs = bundle.getString("shopUrlWithoutArgs");

            // Raw cast because the Bundle hands back a Serializable; its elements are taken to be
            // ListBean.
            List serializable = (List) bundle.getSerializable("list");
            if (serializable != null && !serializable.isEmpty()) {
                for (ShortVideoDetailBean.ListBean listBean : (List<ShortVideoDetailBean.ListBean>) serializable) {
                    // Example: items with isAd 0, with isAd 1 and adType 1, and with isAd 1 and
                    // adType 2 yield two entries typed 1000 and 1001; the third is dropped.
                    if (listBean.getIsAd() == 0) {
                        listBean.setItemType(1000);
                        dataList.add(listBean);
                    } else if (listBean.getIsAd() == 1 && listBean.getAdDic() != null && listBean.getAdDic().getAdType() == 1) {
                        listBean.setItemType(1001);
                        dataList.add(listBean);
                    }
                }
            } else {
                // Fallback single item built from the individual launch values. In this path
                // video_type, is_like and source_type must hold integer text, since the parsing
                // below throws NumberFormatException otherwise.
                ShortVideoDetailBean.ListBean listBean = new ShortVideoDetailBean.ListBean();
                listBean.setItemType(1000);
                listBean.setId(id);
                listBean.setCuid(uid);
                listBean.setAuthor_id(author_id);
                listBean.setVideo_type(Integer.valueOf(video_type));
                listBean.setVideo_src(video_src);
                listBean.setCover(video_cover);
                listBean.setIs_liked(Integer.parseInt(is_like));
                listBean.setLikes(likes);
                listBean.setAuthor(author_name);
                listBean.setAvatar(author_avatar);
                listBean.setComments(comments);
                listBean.setSourceType(Integer.parseInt(source_type));
                listBean.setTitle(title);
                listBean.setShopUrlWithoutArgs(shopUrlWithoutArgs);
                // Starts from an empty card and replaces it only when JSON text was passed, so the
                // item always carries a non-null content card.
                ShortVideoDetailBean.ListBean.VideoCardDetailVO videoCardDetailVO = new ShortVideoDetailBean.ListBean.VideoCardDetailVO();
                if (!TextUtils.isEmpty(this.videoCardDetailVO)) {
                    videoCardDetailVO = new Gson().fromJson(this.videoCardDetailVO, ShortVideoDetailBean.ListBean.VideoCardDetailVO.class);
                }
                listBean.setContentCard(videoCardDetailVO);
                dataList.add(listBean);
            }

        }
    }

    @Override
    public String getVid() {
        // Id of the video on screen, set by playVideo; empty until the first page plays.
        return vId;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getVideo_type() {
        return video_type1;
    }

    @Override
    public Map<String, String> getVideoGetPLayList(int num) {
        // Builds the request parameters for the generic play list. num 0 adds the current vid;
        // page, path and fromType are always sent, and at most one extra key depends on
        // content_card. Example: content_card "pseries", page 2, fromType 0 and psid null give
        // page=2, path, fromType=0 and psid=""; an unknown content_card adds no extra key.
        Map<String, String> map = new HashMap<>();
        if (num == 0) {
            map.put("vid", getVid());
        }
        map.put("page", getPage() + "");
        map.put("path", path);
        map.put("fromType", String.valueOf(fromType));
        if (TextUtils.equals(getContentCard(), "index")) {
            // no extra parameters for the index list
        } else if (TextUtils.equals(getContentCard(), "index_video")) {
            map.put("category_id", getCategory_id());
        } else if (TextUtils.equals(getContentCard(), "pseries")) {
            map.put("psid", TextUtils.isEmpty(psid) ? "" : psid);
        } else if (TextUtils.equals(getContentCard(), "search_page")) {
            // The native search hands the keyword on as psids, the router's videodetail as keyword.
            map.put("keyword", !TextUtils.isEmpty(psids) ? psids : TextUtils.isEmpty(keyword) ? "" : keyword);
        } else if (TextUtils.equals(getContentCard(), "yilu_author")) {
            // Both author cards send author_id, but under different keys: id here and smid for
            // seller_author.
            map.put("id", TextUtils.isEmpty(author_id) ? "" : author_id);
        } else if (TextUtils.equals(getContentCard(), "seller_author")) {
            map.put("smid", TextUtils.isEmpty(author_id) ? "" : author_id);
        } else if (TextUtils.equals(getContentCard(), "shop_index")) {
            map.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        } else if (TextUtils.equals(getContentCard(), "my_favors")) {
            // my_favors and my_likes both send video_type under the key type, as an empty string
            // when it is unset.
            map.put("type", TextUtils.isEmpty(video_type) ? "" : video_type);
        } else if (TextUtils.equals(getContentCard(), "my_likes")) {
            map.put("type", TextUtils.isEmpty(video_type) ? "" : video_type);
        }
        return map;
    }

    @Override
    public String getCategory_id() {
        return category_id;
    }

    @Override
    public String getContentCard() {
        return content_card;
    }

    private void scrollToPosition() {
        // Jumps straight to the launch index in both the inner RecyclerView and the paging layout
        // manager, then turns pull and push refresh off again, since more pages come from
        // onPageSelected reaching the bottom instead.
        mRecyclerView.getRecyclerView().scrollToPosition(currentPosition);
        mLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_detail;
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Shows the error state when the status layout exists; the message itself is not
        // displayed.
        if (null != statusLayoutManager) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void videoGetPlayList1Successfully(ShortVideoDetailBean shortVideoDetailBean) {
        // Appends a loaded page to dataList with the same ad filter as setArguments and tells the
        // adapter only about the new range. Example: with 10 items and a response of 5 where one
        // ad has adType 2, positionStart is 10, 4 items are added and notifyItemRangeInserted(10,
        // 4) runs. page then takes nextPage, and 0 closes further loading.
        if (shortVideoDetailBean != null) {
            if (shortVideoDetailBean.getList() != null) {
                int positionStart = dataList.size();
                if (shortVideoDetailBean.getList() != null) {
                    for (ShortVideoDetailBean.ListBean listBean : shortVideoDetailBean.getList()) {
                        if (listBean.getIsAd() == 0) {
                            listBean.setItemType(1000);
                            dataList.add(listBean);
                        } else if (listBean.getIsAd() == 1 && listBean.getAdDic() != null && listBean.getAdDic().getAdType() == 1) {
                            listBean.setItemType(1001);
                            dataList.add(listBean);
                        }
                    }
                }
                int itemCount = dataList.size() - positionStart;
                mAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
            // With no page object in the response, page and canPushNexPage keep their earlier
            // values.
            if (shortVideoDetailBean.getPage() != null) {
                page = shortVideoDetailBean.getPage().getNextPage();
                if (page == 0) {
                    canPushNexPage = false;
                } else {
                    canPushNexPage = true;
                }
            }
        }
    }

    @Override
    public void initView(View fragmentRootView) {
        // Sets up the transparent title bar and the paged list, attaches the page listener, then
        // scrolls to the launch index.
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
        YiLuEvent.onEvent("YILU_APP_XSPXQ_P");

        // Pushes the title bar 10 dp down and grows its height by the status bar height so its
        // content clears the status bar.
        RelativeLayout.LayoutParams titleLayoutlayoutParams1 = (RelativeLayout.LayoutParams) fragmentRootView.findViewById(R.id.titleLayout).getLayoutParams();
        int j2 = SysUtils.Dp2Px(activity, 10.0F);
        titleLayoutlayoutParams1.setMargins(0, j2, 0, 0);

        View titleLayout = fragmentRootView.findViewById(R.id.titleLayout);

        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        layoutParams.height += SysUtils.getStateBarHeight(activity);
        titleLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        View leftButton = fragmentRootView.findViewById(R.id.leftButton);
        leftButton.setBackground(activity.getResources().getDrawable(R.drawable.icon_car_detail_back_white));

        mRecyclerView = fragmentRootView.findViewById(R.id.mBocaiRecyclerView);
        // Built-in pull refresh and load-more stay off; loading more is driven by the page
        // listener instead.
        mRecyclerView.setPullRefreshEnable(false);
        // 1 = vertical orientation
        mLayoutManager = new ViewPagerLayoutManager(activity, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setPushRefreshEnable(false);
        mRecyclerView.setOnPullLoadMoreListener(new ShortVideoRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });

        // The adapter holds this same dataList instance, so appends and removals made here are
        // what it renders.
        mAdapter = new ShortVideoDetailAdapter(activity, dataList);
        mRecyclerView.setAdapter(mAdapter);
        initListener();
        scrollToPosition();
    }

    @Override
    public void initListener() {
        // Connects paging events to playback: onInitComplete handles the first laid-out page,
        // onPageRelease stops the page leaving, and onPageSelected handles each later page.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Passes the launch item's author to the hosting ShortVideoDetailActivity, with
                // the shop code when shop data exists. It then opens paging if page is non-zero,
                // asks for the next page at once when the launch item is the last one, and starts
                // playback.
                if (dataList.size() > currentPosition) {
                    ShortVideoDetailBean.ListBean listBean  = dataList.get(currentPosition);
                    if (activity instanceof ShortVideoDetailActivity) {
                        AuthorInfoBean.AuthorDataBean authorDataBean = new AuthorInfoBean.AuthorDataBean();
                        authorDataBean.setId(listBean.getAuthor_id());
                        authorDataBean.setUid(listBean.getCuid());
                        authorDataBean.setAttention(listBean.getIs_attention());
                        authorDataBean.setAvatar(listBean.getAvatar());
                        authorDataBean.setName(listBean.getAuthor());
                        if (listBean.getShop_data()!=null) {
                            ((ShortVideoDetailActivity)activity).setItem(listBean.getAuthorPageType(), authorDataBean, listBean.getShop_data().getShopCode());
                        }else {
                            ((ShortVideoDetailActivity)activity).setItem(listBean.getAuthorPageType(), authorDataBean);
                        }
                    }
                }
                // Example: launching with page 0 leaves canPushNexPage false, so the loadNextPage
                // call below does nothing even for the last item.
                if (page == 0) {
                    canPushNexPage = false;
                } else {
                    canPushNexPage = true;
                }
                if (currentPosition == dataList.size() - 1)//最后一个视频
                    loadNextPage();
                playVideo(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Stops the player in attached child 0 when moving forward and in child 1 when
                // moving back; the position argument is not used.
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // isBottom starts loading before the selected page plays. The header update and
                // the currentPosition change happen only for an index inside dataList, and
                // playVideo checks the bound again itself.
                if (isBottom) {
                    loadNextPage();
                }
                if (position < dataList.size()) {
                    currentPosition = position;
                    ShortVideoDetailBean.ListBean listBean  = dataList.get(position);
                    if (listBean != null && activity instanceof ShortVideoDetailActivity) {
                        AuthorInfoBean.AuthorDataBean authorDataBean = new AuthorInfoBean.AuthorDataBean();
                        authorDataBean.setId(listBean.getAuthor_id());
                        authorDataBean.setUid(listBean.getCuid());
                        authorDataBean.setAttention(listBean.getIs_attention());
                        authorDataBean.setAvatar(listBean.getAvatar());
                        authorDataBean.setName(listBean.getAuthor());
                        if (listBean.getShop_data()!=null) {
                            ((ShortVideoDetailActivity)activity).setItem(listBean.getAuthor_page_type(), authorDataBean, listBean.getShop_data().getShopCode());
                        }else {
                            ((ShortVideoDetailActivity)activity).setItem(listBean.getAuthor_page_type(), authorDataBean);
                        }
                    }
                }
                playVideo(position);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // Resumes the current page's player when this fragment becomes visible and pauses it when
        // hidden, the same as onResume and onPause below.
        super.onSupportVisible();
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.resume();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.pause();
        }

    }

    /**
     * Item currently playing; the control listeners wired in playVideo read it at tap time rather
     * than capturing an item.
     */
    private ShortVideoDetailBean.ListBean currentShortVideoBean;

    private void playVideo(int position) {
        // Makes dataList[position] current and starts its playback. It blocks swiping of the outer
        // pager for ads, derives smid and smType, and records vId, video_type1 and infoid. Then it
        // finds the first attached list child and wires the controls on it, setting listeners
        // again on each call so they replace those of the previous play.
        if (position >= dataList.size()) {
            return;
        }
        currentShortVideoBean = dataList.get(position);
        if (activity != null) {
            // Expects the host activity to contain a NoScrollViewPager with id viewpage.
            NoScrollViewPager viewPager = activity.findViewById(R.id.viewpage);
            if (currentShortVideoBean.getIsAd() == 1) {//设置不可以滑动
                viewPager.setNoScroll(true);
            } else {
                viewPager.setNoScroll(false);
            }
        }
        // Example: cuid "0" with author_id "77", author_page_type 0 and authorPageType 2 gives
        // smid "77" and smType 2; cuid "15" gives smid "15" and smType 3.
        if (TextUtils.isEmpty(currentShortVideoBean.getCuid()) || TextUtils.equals(currentShortVideoBean.getCuid(), "0")) {
            smid = currentShortVideoBean.getAuthor_id();
            smType = currentShortVideoBean.getAuthor_page_type() == 0 ?
                    currentShortVideoBean.getAuthorPageType() : currentShortVideoBean.getAuthor_page_type();
        } else {
            smid = currentShortVideoBean.getCuid();
            smType = 3;
        }
        vId = currentShortVideoBean.getId();
        LogUtils.i("TTTTT1", "vId = " + vId);
        video_type1 = currentShortVideoBean.getVideo_type();
        if (currentShortVideoBean.getB2cinfo() != null) {
            // infoid changes only when this item carries a non-empty one; otherwise the earlier
            // value remains for the ask-price screen.
            if (!TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getInfoid())){
                 this.infoid = currentShortVideoBean.getB2cinfo().getInfoid();
            }
        }
        ViewGroup adapterConvertView = getAdapterConvertView();
        // No attached child yet means there are no controls to wire; the ids above are still
        // recorded for the presenter.
        if (adapterConvertView == null) {
            return;
        }
        TextView tvShare = adapterConvertView.findViewById(R.id.tv_share);


        AliVcMediaPlayerView player = adapterConvertView.findViewById(R.id.sv_video);
        // Plays the view found in the first attached child, which the code treats as the page on
        // screen.
        player.play(true);
        final View mBottomLayout2 = adapterConvertView.findViewById(R.id.mBottomLayout2);
        final ImageView mImageView = adapterConvertView.findViewById(R.id.mImageView);

        tvLike = adapterConvertView.findViewById(R.id.tv_like);
        tvComment = adapterConvertView.findViewById(R.id.tv_comment);
        tvUser = adapterConvertView.findViewById(R.id.tv_user);
        LinearLayout bottomTv = adapterConvertView.findViewById(R.id.bottom_tv);
        TextView askPriceTv = adapterConvertView.findViewById(R.id.ask_price_tv);
        TextView tvCarMinPice = adapterConvertView.findViewById(R.id.tv_car_min_price);
        TextView askPriceAdTv = adapterConvertView.findViewById(R.id.ask_price_tv_ad);
        player.setOnListener(new AliVcMediaPlayerView.OnListener() {

            @Override
            public void frameInfo() {
                // After a 200 ms delay, an item with a non-empty b2cinfo infoid has its bottom
                // card scheduled to appear 5 s later, otherwise the card is hidden. In every case
                // the view is reported 3 s later.
                firstNetRequestDelay(200, new Runnable() {
                    @Override
                    public void run() {
                        if (currentShortVideoBean.getB2cinfo() != null) {
                            if (!TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getInfoid())){
                                mRecyclerView.postDelayed(showBottomRunnable, 5000);
                            }else {
                                if (mBottomLayout2 != null) {
                                    mBottomLayout2.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (mBottomLayout2 != null) {
                                mBottomLayout2.setVisibility(View.GONE);
                            }
                        }
                        mRecyclerView.postDelayed(setViewedRunnable, 3000);
                    }
                });

            }

            @Override
            public void surfaceDestroyed() {
                // Cancels both pending runnables so a page whose surface is gone neither shows its
                // card nor counts as viewed.
                mRecyclerView.removeCallbacks(showBottomRunnable);
                mRecyclerView.removeCallbacks(setViewedRunnable);
            }

            Runnable setViewedRunnable = new Runnable() {
                @Override
                public void run() {
                    // Skips reporting when the fragment is detached or hidden at fire time.
                    if (isDetached() || isHidden()) {
                        mRecyclerView.removeCallbacks(this);
                        return;
                    }
                    setViewed();
                }
            };

            private Runnable showBottomRunnable = new Runnable() {
                @Override
                public void run() {
                    // Shows the bottom card and loads the b2cinfo cover into it, or a black
                    // drawable when there is no cover; skipped when detached or hidden.
                    if (isDetached() || isHidden()) {
                        mRecyclerView.removeCallbacks(this);
                        return;
                    }
                    if (null != mBottomLayout2) {
                        mBottomLayout2.setVisibility(View.VISIBLE);
                    }

                    if (mImageView != null) {
                        if (currentShortVideoBean != null &&
                                currentShortVideoBean.getB2cinfo() != null && !TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getCover())) {
                            if (activity != null) {
                                GlideImageUtils.loadImageNet(activity, currentShortVideoBean.getB2cinfo().getCover(), mImageView);
                            }
                        } else {
                            mImageView.setImageDrawable(activity.getResources().getDrawable(android.R.color.black));
                        }
                    }

                }
            };

            @Override
            public void onDoubleTap() {
                // Double tap only likes: it calls doPraise for a normal (type 1000) item whose
                // is_liked is 0, and never unlikes.
                if (currentShortVideoBean.getItemType() == 1000) {
                    if (currentShortVideoBean != null && currentShortVideoBean.getIs_liked() == 0)
                        doPraise();
                }
            }
        });
        tvLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YiLuEvent.onEvent("YILU_APP_XQ_DZ_C");
                // Sends the like request for a logged-in user and opens login otherwise; the
                // result arrives in attentionLikeVideoSuccessfully.
                if (AppSession.getInstance().getUser().isLogined()) {
                    doPraise();
                } else {
                    RouterHelper.startLogin(activity, null);
                }
            }
        });
        adapterConvertView.findViewById(R.id.tv_user)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_shortvideo_details_authoravatar_click");
                        YiLuEvent.onEvent("YILU_APP_XQ_TX_GRZY_C");
                        if (null == currentShortVideoBean) {
                            return;
                        }
                        // Author page type 1 opens the personal main page with authorId and uid;
                        // type 2 opens the seller page only when shop data is present. Either of
                        // the two type fields can match.
                        if (currentShortVideoBean.getAuthor_page_type() == 1 || currentShortVideoBean.getAuthorPageType() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authorId", currentShortVideoBean.getAuthor_id());
                            bundle.putString("uid", currentShortVideoBean.getCuid());
                            ARouterUtils.navigation("/my/mainpage", bundle);
                        } else if (currentShortVideoBean.getAuthor_page_type() == 2 || currentShortVideoBean.getAuthorPageType() == 2) {
                            if (null != currentShortVideoBean.getShop_data()) {
                                ARouter.getInstance().build("/baojia/sale")
                                        .withString("uid", currentShortVideoBean.getShop_data().getShopCode())
                                        .withString("sellerId", currentShortVideoBean.getAuthor_id())
                                        .navigation(activity);
                            }
                        }
                    }
                });

        adapterConvertView.findViewById(R.id.tv_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == currentShortVideoBean) {
                            return;
                        }
                        // Same routing as the author avatar, reached from the title.
                        if (currentShortVideoBean.getAuthor_page_type() == 1 || currentShortVideoBean.getAuthorPageType() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authorId", currentShortVideoBean.getAuthor_id());
                            bundle.putString("uid", currentShortVideoBean.getCuid());
                            ARouterUtils.navigation("/my/mainpage", bundle);
                        } else if (currentShortVideoBean.getAuthor_page_type() == 2 || currentShortVideoBean.getAuthorPageType() == 2) {
                            if (null != currentShortVideoBean.getShop_data()) {
                                ARouter.getInstance().build("/baojia/sale")
                                        .withString("uid", currentShortVideoBean.getShop_data().getShopCode())
                                        .withString("sellerId", currentShortVideoBean.getAuthor_id())
                                        .navigation(activity);
                            }
                        }
                    }
                });
        tvShare.setOnClickListener((View.OnClickListener) v -> {
            // Maps video_type 1 and 2 to the two ShareHelper types; any other value shares with an
            // empty type. position is the one passed to playVideo.
            if (currentShortVideoBean != null) {
                String shareId = currentShortVideoBean.getId();
                String shareType = "";
                if (currentShortVideoBean.getVideo_type() == 1) {
                    shareType = ShareHelper.TYPE_SAMRT_VIDEO;
                } else if (currentShortVideoBean.getVideo_type() == 2) {
                    shareType = ShareHelper.TYPE_VIDEO;
                }
                    YiLuEvent.onEvent("YILU_APP_XQ_FX_C");

                showShareDialog(currentShortVideoBean.getIs_favored(), shareType, shareId, position);


            }
        });
        tvComment.setOnClickListener((View.OnClickListener) v -> {
            MobUtils.getInstance().onEvent(getContext(), "VIDEO_PLAYBACK_COMMENT_CLICK");
            // Requires login and resets commentPage to 1 before opening the list.
            if (AppSession.getInstance().getUser().isLogined()) {
                commentPage = 1;
                requestCommentList();
            } else {
                RouterHelper.startLogin(activity, null);
            }

        });
        // Opens the author's page through IntellijCall with the current item's uid and authorId.
        adapterConvertView.findViewById(R.id.tv_user).setOnClickListener((v) ->
                IntellijCall.create("minepage", "open")
                        .put("uid", currentShortVideoBean.getCuid())
                        .put("authorId", currentShortVideoBean.getAuthor_id())
                        .call(activity));
        bottomTv.setOnClickListener((v) -> {
            YiLuEvent.onEvent("YILU_APP_XQ_PL_C");
            // Opens the input screen with request code 101, a new top-level comment.
            showInputNoticeDialog(0, null);
        });
        askPriceTv.setOnClickListener((v) -> {
            showBaoJiaDialog();
        });
        askPriceAdTv.setOnClickListener((v) -> {
            // Ad link: out_type 1 opens the in-app web view with the ad title, and out_type 2
            // hands the URL to another app through ACTION_VIEW. An empty URL or another out_type
            // does nothing, and a failure to start the external activity is caught and logged.
            String adUrl = currentShortVideoBean.getAdDic().getUrl();
            int outType = currentShortVideoBean.getAdDic().getOut_type();
            String adTitle = currentShortVideoBean.getAdDic().getTitle();
            if (!TextUtils.isEmpty(adUrl)) {
                if (outType == 1) {
                    ARouter.getInstance().build("/base/webview")
                            .withString("url", adUrl)
                            .withString("title", adTitle)
                            .navigation(activity);
                } else if (outType == 2) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(adUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tvCarMinPice.setOnClickListener((v) -> {
            YiLuEvent.onEvent("YILU_APP_XQ_XDJ_C");
            showBaoJiaDialog();
        });
        mBottomLayout2.setOnClickListener((v) -> {
        });
        // Sets the follow button from the current item's attention state each time a page plays.
        refreshAtt(currentShortVideoBean.getIs_attention());
        adapterConvertView.findViewById(R.id.add_att_iv).setOnClickListener((v) -> {
            // Needs both a logged-in session and a stored USER_TOKEN. The button plays its success
            // animation, swaps to the followed icon and hides 200 ms after the animation ends,
            // while the follow request goes out at once; its result returns through
            // attentionAttSellerSuc.
            if (!AppSession.getInstance().getUser().isLogined()) {
                RouterHelper.startLogin(getContext(), null);
                return;
            }
            MobUtils.getInstance().onEvent(getContext(), "VIDEO_PLAYBACK_FOCUS_CLICK");
            if (TextUtils.isEmpty(SPUtils.getInstance("USER").
                    getString("USER_TOKEN"))) {
                RouterHelper.startLogin(activity, null);
                return;
            }
            final ImageView add_att_iv = adapterConvertView.findViewById(R.id.add_att_iv);
            if (add_att_iv != null) {
                Animation scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.property_animator_add_att_suc);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        add_att_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.att_suc_icon));
                        firstNetRequestDelay(200, new Runnable() {
                            @Override
                            public void run() {
                                if (add_att_iv != null) {
                                    add_att_iv.setVisibility(View.GONE);

                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                add_att_iv.startAnimation(scaleAnimation);
            }
            if (currentShortVideoBean != null) {
                mPresenter.handleAttentionAttSeller(currentShortVideoBean.getAuthor_id());
            }
        });
    }

    private void releaseVideo(int index) {
        AliVcMediaPlayerView player = null;
        // Stops playback in the attached child at the given index, if one exists there.
        View convertView = mRecyclerView.getChildAt(index);
        if (convertView != null) {
            player = convertView.findViewById(R.id.sv_video);
            player.stopPlayback();
        }
    }

    private ViewGroup getAdapterConvertView() {
        // Returns the first attached child of the inner RecyclerView, taken as the page on screen,
        // or null when the list is missing or empty or the child is not a ViewGroup.
        if (mRecyclerView != null && mRecyclerView.getRecyclerView() != null && mRecyclerView.getRecyclerView().getChildCount() > 0) {
            View view = mRecyclerView.getRecyclerView().getChildAt(0);
            if (view instanceof ViewGroup) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    private AliVcMediaPlayerView getCurrentAliVcMediaPlayerView() {
        AliVcMediaPlayerView player = null;
        ViewGroup convertView = getAdapterConvertView();
        if (convertView != null) {
            player = convertView.findViewById(R.id.sv_video);
        }
        return player;
    }

    private void setViewed() {
        // Reports the current video as viewed, except when content_card is "myMainPage".
        if (TextUtils.equals(content_card, "myMainPage")) {
            return;
        }
        mPresenter.handleVideoSetViewed();
    }

    private void loadNextPage() {
        // Requests more only while the server still gives a non-zero next page.
        if (canPushNexPage) {

            requestApi();
        }
    }

    @Override
    public void requestApi() {
        // Chooses the list request by content_card. The author and generic branches leave the
        // parameters to the presenter. The main page, category, likes and topic branches pass the
        // last item's id as a cursor, which needs dataList to be non-empty. refreshStatues blocks
        // a second call until dismissLoading.
        if (refreshStatues == 1) {
            return;
        }
        refreshStatues = 1;
        if (TextUtils.equals(content_card, "yilu_author")) {
            mPresenter.handleAuthorPageList();
        } else if (TextUtils.equals(content_card, "my_main_page")) {
            mPresenter.homepageShortVideoShowList(dataList.get(dataList.size() - 1).getId(), uid, author_id, page);
        } else if (TextUtils.equals(content_card, "index_video") || TextUtils.equals(content_card, "my_likes")) {
            if(TextUtils.equals(content_card, "my_likes")){
                // my_likes reuses the category request, overwriting category_id with "videoDigg"
                // for this and every later call.
                category_id = "videoDigg";
            }
            mPresenter.shortVideoShowList(dataList.get(dataList.size() - 1).getId(), getCategory_id()
                    , dataList.get(dataList.size() - 1).getSeriesCode()
                    , page, LocationPrefrencesUtlis.getCityCode(activity),keyword);
        } else if (TextUtils.equals(content_card, "one_topic")) {
            mPresenter.topicShortVideoList(dataList.get(dataList.size() - 1).getId(), getCategory_id());
        } else {
            mPresenter.handleVideoGetPlayList1();
        }
    }

    @Override
    public void dismissLoading() {
        // Ends a request: hides loading, completes the widget's load state and reopens requestApi.
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.setPullLoadMoreCompleted();
        refreshStatues = 0;
    }

    @Override
    public void attentionLikeVideoSuccessfully(int num) {
        // num 0 marks the current video unliked and lowers the shown count by one; num 1 marks it
        // liked and raises it. The count is read from the label text, so "12" becomes "13" after a
        // like, and unparseable text counts as 0. Only the first item whose id equals vId is
        // updated.
        int i1 = 0;
        if (num == 0) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.shart_video_right_unstart_newiv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawable, null, null);
            try {
                i1 = Integer.parseInt(tvLike.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ShortVideoDetailBean.ListBean listBean : dataList) {
                if (TextUtils.equals(vId, listBean.getId())) {
                    listBean.setIs_liked(num);
                    break;
                }
            }
            tvLike.setText(i1 - 1 + "");
        } else if (num == 1) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.shart_video_right_start_newiv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawable, null, null);
            try {
                i1 = Integer.parseInt(tvLike.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ShortVideoDetailBean.ListBean listBean : dataList) {
                if (TextUtils.equals(vId, listBean.getId())) {
                    listBean.setIs_liked(num);
                    break;
                }
            }
            tvLike.setText(i1 + 1 + "");
        }
    }


    /**
     * Id of the current video, read by getVid, getCid and the comment parameters.
     */
    private String vId = "";
    /**
     * b2cinfo id handed to the ask-price flow.
     */
    private String infoid = "";
    /**
     * Views of the current page, looked up again in each playVideo call that finds a child.
     */
    private TextView tvLike = null;
    private TextView tvComment = null;
    private ImageView tvUser = null;

    private void doPraise() {
        // Logs the tap and asks the presenter to like; the outcome comes back in
        // attentionLikeVideoSuccessfully.
        MobUtils.getInstance().onEvent(getContext(), "VIDEO_PLAYBACK_LIKE_CLICK");
        mPresenter.handleAttentionLikeVideo();
    }

    @Override
    public void addCommentSuc() {
        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Text of a new top-level comment, set from the input screen result before requestComment so
     * getAddCommentParams can read it.
     */
    private String comentContent;

    private void requestComment() {
        mPresenter.handleAddComment();
    }

    @Override
    public Map<String, String> getAddCommentParams() {
        // video_type1 1 sends content_type "2"; every other value sends "3".
        Map<String, String> map = new HashMap<>();
        map.put("content_id", vId);
        map.put("content_type", video_type1 == 1 ? "2" : "3");
        map.put("content", comentContent);
        return map;
    }

    private void requestCommentList() {
        // Opens the comment list at 75% of the screen height; example: a 1920 px screen gives
        // 1440. The type is 2 for video_type1 1, 3 for 2, and stays 2 for any other value.
        int height = (int) (SysUtils.getScreenHeight(activity) * 0.75f);
        int type = 2;
        if (video_type1 == 1) {
            type = 2;
        } else if (video_type1 == 2) {
            type = 3;
        }
        mCommentListDialog = CommentManagerUtils.showCommentListDialog(activity, height, vId, type, new CommentListDialog.OnInputListener() {
            @Override
            public void input(int what, String comment) {

                // Reply requests from the list: what 0 opens input with code 102 and what 1 with
                // code 103, passing the hint text along.
                if (what == 0) {
                    showInputNoticeDialog(1, comment);
                } else if (what == 1) {
                    showInputNoticeDialog(2, comment);
                }
            }

            @Override
            public void dismiss(String comment) {
                // On close, stores the returned comment count on the item, shows it on the button
                // or the default label for empty or "0", and broadcasts the updated item.
                currentShortVideoBean.setComments(comment);
                if (tvComment != null) {
                    if (TextUtils.isEmpty(comment) || TextUtils.equals("0", comment)) {
                        tvComment.setText("评论");
                    } else {
                        tvComment.setText(comment);
                    }
                }
                sendEvent(currentShortVideoBean);
            }
        });


    }

    private void sendEvent(ShortVideoDetailBean.ListBean listBean) {
        // Posts the item with code 24 and flag mes_success; this fragment's own subscriber handles
        // only code 22.
        EventMessage message = new EventMessage.Builder()
                .setCode(24)
                .setFlag("mes_success")
                .setEvent(listBean)
                .create();
        EventBusUtils.post(message);
    }

    private void showInputNoticeDialog(int what, String tips) {
        // Maps what 0, 1 and 2 to request codes 101, 102 and 103, with any other value keeping
        // 101; onActivityResult routes the typed text by that code. Does nothing when the activity
        // is gone.
        if (activity == null) {
            return;
        }
        int resultCode = 101;
        switch (what) {
            case 0:
                resultCode = 101;
                break;
            case 1:
                resultCode = 102;
                break;
            case 2:
                resultCode = 103;
                break;
        }
        Intent intent = new Intent(activity, LiveCommonInputActivity.class);
        if (!TextUtils.isEmpty(tips))
            intent.putExtra("hint", tips);
        startActivityForResult(intent, resultCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK. 101 posts a new comment when the text is non-empty; 102 and 103
        // add the text to the open comment list as a comment or a detail reply, and are dropped if
        // the list is no longer shown.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("comment");
            if (requestCode == 101) {
                if (!TextUtils.isEmpty(result)) {
                    comentContent = result;
                    requestComment();
                }
            } else if (requestCode == 102) {
                if (mCommentListDialog != null && mCommentListDialog.isShow())
                    mCommentListDialog.addComment(result);
            } else if (requestCode == 103) {
                if (mCommentListDialog != null && mCommentListDialog.isShow())
                    mCommentListDialog.addCommentForDetail(result);
            }
        }
    }

    private void showBaoJiaDialog() {
        // Starts the ask-price flow with the infoid recorded in playVideo.
        AskPriceActivityActionStartUtils.fromSaasVideoPage(infoid);
    }
    private void showShareDialog(int isFend, String type, String id, int position) {

      // Opens the share sheet with the favourite state and whether the item at position has
      // pub_source 1. Each callback first stores is_fav_ex in is_fav for getIsAtt, then acts on
      // what: 0 and 1 share to two channels, 2 and 5 render a bitmap first, 3 toggles favourite, 4
      // reports and 6 asks to delete.
      ShortVideoShareDialog dialog = new ShortVideoShareDialog(activity, isFend,dataList.get(position).getPub_source() == 1);
        dialog.setOnCallBackListener((what, is_fav_ex) -> {
            this.is_fav = is_fav_ex;
            switch (what) {
                case 0:
                    YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WX");
                    ShareHelper.getInstance().shareWxApp(activity, type, id);
                    dialog.dismiss();
                    break;

                case 1:
                    YiLuEvent.onEvent("YILU_APP_XQ_FX_C_PYQ");
                    ShareHelper.getInstance().shareWebPage(activity, type, id, 2);
                    dialog.dismiss();
                    break;
                case 2:
                    // isFirst lets only the first bitmap callback share; the dialog is dismissed
                    // now and again inside the callback.
                    isFirst=true;
                    YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WB");

                    ViewLoading.show(activity, "图片生成中....", true, true);
                    ShareHelper.getInstance().getBitmapFromView(activity, type, id, bitmap -> {
                        ViewLoading.dismiss(activity);
                        dialog.dismiss();
                        if (isFirst && bitmap != null) {
                            UMImage image = new UMImage(activity, bitmap);
                            if (activity instanceof Activity) {
                                ShareHelper.getInstance().ShareActionSina(activity, image);
                            }
                        }
                        isFirst = false;
                    });

                    dialog.dismiss();
                    break;
                case 3:
                    YiLuEvent.onEvent("YILU_APP_XQ_SC_C");
                    attContent();
                    dialog.dismiss();
                    break;
                case 4:
                    YiLuEvent.onEvent("YILU_APP_XQ_JB_C");
                    // The report code depends on author_page_type 1 or 2; any other type reports
                    // nothing, and the dialog stays open.
                    if (currentShortVideoBean != null) {
                        if (currentShortVideoBean.getAuthor_page_type() == 1) {
                            ReportStartActionUtils.actionStart(7,currentShortVideoBean.getId());
                        } else if (currentShortVideoBean.getAuthor_page_type() == 2) {
                            ReportStartActionUtils.actionStart(9,currentShortVideoBean.getId());
                        }
                    }
                    break;
                case 5:
                    try{
                        YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                        isFirst=true;
                        ViewLoading.show(activity, "图片生成中....", true, true);
                        ShareHelper.getInstance().getBitmapFromView(activity, type, id, bitmap -> {
                            ViewLoading.dismiss(activity);
                            dialog.dismiss();
                            if(isFirst&& bitmap !=null){
                                // The bitmap reaches the poster screen through ModelStorage, not
                                // through the Bundle, which stays empty.
                                Bundle bundle = new Bundle();
                                //发送海报
                                ModelStorage.getInstance().setBitmap(bitmap);
                                ARouterUtils.navigation("/share/activity_poster",bundle);
                            }
                            isFirst = false;
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Deletion goes through a confirm popup; delFinish runs when the presenter
                    // reports success.
                    dialog.dismiss();
                    showDelPopup(dataList.get(position).getId(),position);
                    break;
            }
        });
        dialog.show();
    }

    /**
     * Favourite state reported by the share dialog, returned as text by getIsAtt.
     */
    private int is_fav;

    @Override
    public String getCid() {
        // The contract's other name for the current video id.
        return vId;
    }

    @Override
    public String getIsAtt() {
        return is_fav + "";
    }

    @Override
    public void attContentSuc() {
        // Flips is_favored on the current item and shows the matching toast; example: 0 becomes 1
        // with the added message. Nothing happens when currentPosition is out of range.
        if (dataList.size() > currentPosition) {
            int is_fav;
            if (dataList.get(currentPosition).getIs_favored() == 0) {
                is_fav = 1;
                BaseToast.showRoundRectToast("收藏成功");
            } else {
                is_fav = 0;
                BaseToast.showRoundRectToast("取消收藏成功");
            }
            dataList.get(currentPosition).setIs_favored(is_fav);
        }
    }


    private void attContent() {
        mPresenter.handleAttContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle resume and pause reach only the player in the first attached child.
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the adapter's animations; onDestroy also releases them and stops the current
        // player.
        if (mAdapter != null) {
            mAdapter.stopAnimating();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroyAnimating();
        }
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.stopPlayback();
        }
    }

    /**
     * Left empty because the first data comes with the arguments and later pages through
     * requestApi.
     */
    @Override
    public void initData() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts into EventBus registration, which onMainThreadPsSuccess relies on.
        return true;
    }

    @Override
    public void showError(String message) {
        // Always toasts; the full-page error replaces the screen only when there is nothing to
        // show.
        BaseToast.showRoundRectToast(message);
        if (dataList.isEmpty()) {
            super.showError(message);
        }
    }


    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    public String getSmid() {
        return smid;
    }

    @Override
    public int getSmType() {
        return smType;
    }

    @Override
    public void attentionAttSellerSuc(int isAtt, String author_id) {
        // Does not touch the list directly: it posts code 22, and onMainThreadPsSuccess in this
        // fragment applies the change together with any other subscriber.
        AttentionAttSellerBean bean = new AttentionAttSellerBean();
        bean.setAuthor_id(author_id);
        bean.setIs_att(isAtt);
        sendEvent(bean);
    }

    private void sendEvent(AttentionAttSellerBean bean) {
        EventMessage message = new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(bean)
                .create();
        EventBusUtils.post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // For code 22 sets is_attention on every item by that author, not only the current one,
        // and redraws the follow button when one of them is at currentPosition. Example: items 2
        // and 5 by author "9" with currentPosition 5 both update and the button refreshes.
        if (message != null && TextUtils.equals("mes_success", message.getFlag())) {
            switch (message.getCode()) {
                case 22:
                    if (message.getEvent() instanceof AttentionAttSellerBean) {
                        AttentionAttSellerBean bean = (AttentionAttSellerBean) message.getEvent();
                        for (int i = 0; i < dataList.size(); i++) {
                            ShortVideoDetailBean.ListBean listBean = dataList.get(i);
                            if (TextUtils.equals(bean.getAuthor_id(), listBean.getAuthor_id())) {
                                listBean.setIs_attention(bean.getIs_att());
                                if (i == currentPosition) {
                                    refreshAtt(bean.getIs_att());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void refreshAtt(int isAtt) {
        // isAtt 1 hides the follow button; any other value shows it with the add icon. Does
        // nothing when the page has no such view.
        if (getAdapterConvertView() != null &&
                getAdapterConvertView().findViewById(R.id.add_att_iv) != null) {
            ImageView iv = (ImageView) getAdapterConvertView().findViewById(R.id.add_att_iv);
            if (isAtt == 1) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.add_att_icon));
            }
        }
    }

    private void showDelPopup(String id,int position) {

        // On confirm the presenter deletes id; position goes along so delFinish can remove the
        // same entry.
        new XPopup.Builder(getActivity())
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?",
                        "取消","确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delOther(id,position);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image).show();


    }
    @Override
    public void delFinish(int position) {
        // Stops playback, drops the item from dataList, posts codes 53 and 47 with flag
        // mes_success, and closes the host activity.
        AliVcMediaPlayerView player = getCurrentAliVcMediaPlayerView();
        if (null != player) {
            player.stopPlayback();
        }
        dataList.remove(position);
        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());
        getActivity().finish();

    }

}
