/*
 * Shows one summary page of search results for the keyword, built by hand into a LinearLayout
 * rather than a list view. setSuccessDataView turns each non-empty section of the response into a
 * SearchOverviewTypeBean group, in the fixed order series, news, videos, dealers, and then
 * rebuilds the container. addGroup inflates each group with its title and rows, and addRow wires
 * each row to its own open action. The video and car shop groups also get a "more" link that
 * switches the SearchActivity pager to the matching tab.
 */
package com.lanvitor.apps.roadc.fragment.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.search.SearchActivity;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.search.SearchCarShop;
import com.lanvitor.apps.roadc.bean.search.SearchOverviewBean;
import com.lanvitor.apps.roadc.bean.search.SearchOverviewTypeBean;
import com.lanvitor.apps.roadc.interfaces.contract.SearchOverviewContract;
import com.lanvitor.apps.roadc.interfaces.presenter.SearchOverviewPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.activity.GoCreateUtils;
import com.lanvitor.apps.roadc.view.SearchResultView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Search results tab for everything that matches a keyword, grouped by type: series, news, videos
 * and car shops. The videos and car shops groups lead to their own tabs.
 */
public class SearchOverviewFragment extends SearchResultFragment<SearchOverviewContract.ISearchResultView,
        SearchOverviewPresenterImpl> implements SearchOverviewContract.ISearchResultView<SearchOverviewBean> {

    /**
     * The container of group views, emptied and refilled on every result.
     */
    private LinearLayout ll_overview_groups;

    public static SearchOverviewFragment getInstance(String keyword) {
        return withKeyword(new SearchOverviewFragment(), keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_overview;
    }

    @Override
    protected SearchOverviewPresenterImpl createPresenter() {
        return new SearchOverviewPresenterImpl(new WeakReference<SearchOverviewContract.ISearchResultView>(this));
    }

    @Override
    protected void requestApi() {
        // Only page "1" is ever requested here; there is no paging on this tab.
        mPresenter.getSearchResult(keyword, "1");
    }

    @Override
    public void initView(View view) {
        ll_overview_groups = view.findViewById(R.id.ll_overview_groups);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setSuccessDataView(SearchOverviewBean bean) {
        // Groups are collected first, so the empty state depends only on whether any section had
        // items.
        List<SearchOverviewTypeBean> groups = new ArrayList<>();
        if (bean != null) {
            if (bean.getPsInfos() != null && !bean.getPsInfos().isEmpty()) {
                SearchOverviewTypeBean group = new SearchOverviewTypeBean();
                group.setItemType(SearchOverviewTypeBean.ITEM_TYPE_0);
                group.setPsInfos(bean.getPsInfos());
                groups.add(group);
            }
            if (bean.getNewsV5() != null && !bean.getNewsV5().isEmpty()) {
                SearchOverviewTypeBean group = new SearchOverviewTypeBean();
                group.setItemType(SearchOverviewTypeBean.ITEM_TYPE_1);
                group.setNewsV5(bean.getNewsV5());
                groups.add(group);
            }
            // Videos and dealers wrap their list in an object, so both the wrapper and the list
            // are checked before the group is built.
            if (bean.getVideos() != null && bean.getVideos().getList() != null && !bean.getVideos().getList().isEmpty()) {
                SearchOverviewTypeBean group = new SearchOverviewTypeBean();
                group.setItemType(SearchOverviewTypeBean.ITEM_TYPE_2);
                group.setVideos(bean.getVideos().getList());
                groups.add(group);
            }
            if (bean.getDealers() != null && bean.getDealers().getList() != null && !bean.getDealers().getList().isEmpty()) {
                SearchOverviewTypeBean group = new SearchOverviewTypeBean();
                group.setItemType(SearchOverviewTypeBean.ITEM_TYPE_3);
                group.setCarShops(bean.getDealers().getList());
                groups.add(group);
            }
        }
        // Removes the old groups first, so a second result does not stack on top of the first.
        ll_overview_groups.removeAllViews();
        for (SearchOverviewTypeBean group : groups) {
            addGroup(group);
        }
        if (groups.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
    }

    /** A group: its title, its matches, and for the videos and car shops a "more" that opens their tab. */
    private void addGroup(SearchOverviewTypeBean group) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_overview_group, ll_overview_groups, false);
        TextView title = view.findViewById(R.id.tv_group_title);
        TextView more = view.findViewById(R.id.tv_group_more);
        LinearLayout rows = view.findViewById(R.id.ll_group_items);
        // The default branch handles the car shops, because ITEM_TYPE_3 is the only other type
        // built above.
        switch (group.getItemType()) {
            case SearchOverviewTypeBean.ITEM_TYPE_0:
                title.setText("车系");
                for (SearchOverviewBean.PsInfo series : group.getPsInfos()) {
                    // The info column joins the min and max price with a dash and the 万 unit; a
                    // tap opens the series with its type turned into a string.
                    addRow(rows, series.getPsname(), series.getMin_price() + "-" + series.getMax_price() + "万",
                            v -> SkipToActivityUitls.skipToChoose(activity, series.getPsid(), series.getPseries_type() + ""));
                }
                break;
            case SearchOverviewTypeBean.ITEM_TYPE_1:
                title.setText("资讯");
                for (IndexIndexNewBean.ListBean news : group.getNewsV5()) {
                    // as the feeds open an article, a post or a long video
                    GoCreateUtils.TYPE type = news.getItemType() == 1002 ? GoCreateUtils.TYPE.POST
                            : news.getItemType() == 1003 ? GoCreateUtils.TYPE.LONGVIDEO : GoCreateUtils.TYPE.ARTICLE;
                    // News rows show the creation date string next to the title.
                    addRow(rows, news.getTitle(), news.getCreateDateStr(), v -> GoCreateUtils.goEditActivity(news, type, false, 0, activity));
                }
                break;
            case SearchOverviewTypeBean.ITEM_TYPE_2:
                title.setText("视频");
                more.setText("更多视频");
                for (int i = 0; i < group.getVideos().size(); i++) {
                    // as the video tab opens its videos
                    ShortVideoDetailBean.ListBean video = group.getVideos().get(i);
                    // Copies the index into a final local for the lambda; the detail screen gets
                    // the whole video list plus this start index.
                    int position = i;
                    addRow(rows, video.getTitle(), video.getAuthor(), v -> SkipToActivityUitls.skipToVideoDetail(video.getId(),
                            SkipToActivityUitls.contentCard.SEARCH_PAGE, keyword, group.getVideos(), position, 1, SkipToActivityUitls.pathCard.SEARCH_PAGE));
                }
                break;
            default:
                title.setText("车商");
                more.setText("更多车商");
                for (SearchCarShop.ListBean shop : group.getCarShops()) {
                    addRow(rows, shop.getTitle(), shop.getAddress(), v -> SearchCarShopFragment.openShop(activity, shop));
                }
                break;
        }
        // Computed outside the listener so the lambda captures a fixed value.
        boolean videos = group.getItemType() == SearchOverviewTypeBean.ITEM_TYPE_2;
        // Relies on the order of the type constants: series and news must stay below ITEM_TYPE_2
        // to keep their "more" hidden.
        more.setVisibility(group.getItemType() >= SearchOverviewTypeBean.ITEM_TYPE_2 ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> {
            // The switch only happens when the host is a SearchActivity; under any other host the
            // tap does nothing.
            if (activity instanceof SearchActivity) {
                ((SearchActivity) activity).setCurrentItem(videos ? SearchResultView.PAGE_VIDEO : SearchResultView.PAGE_CAR_SHOP);
            }
        });
        ll_overview_groups.addView(view);
    }

    private void addRow(LinearLayout rows, String title, String info, View.OnClickListener open) {
        // Inflating with the parent gives the row its layout params, and attachToRoot false leaves
        // the addView below to add it.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_search_overview_row, rows, false);
        ((TextView) row.findViewById(R.id.tv_row_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_row_info)).setText(info);
        row.setOnClickListener(open);
        rows.addView(row);
    }
}
