package com.lanvitor.apps.roadc.fragment.index;

import android.os.Bundle;

import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;

import java.util.List;

/**
 * The works of a user's home page: the waterfall of IndexFallChildFragment, opened with the works
 * the page has already loaded and paging on from there.
 */
public class MyFallChildFragment extends IndexFallChildFragment {

    /**
     * @param isMy        1 on the user's own page
     * @param hasNextPage 1 when the server has more works than opusList
     */
    public static MyFallChildFragment getInstance(String type, String uid, String authorId, int isMy, int releasedCount,
                                                  int draftCount, int hasNextPage, List<IndexIndexNewBean.ListBean> opusList,
                                                  boolean showMyCache) {
        MyFallChildFragment fragment = new MyFallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", "");
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragment.setUid(uid);
        fragment.setAuthorId(authorId);
        fragment.setIsMy(isMy);
        fragment.setMyCount(releasedCount, draftCount);
        fragment.setHasNextPage(hasNextPage);
        fragment.setShowMyCache(showMyCache);
        fragment.setMy(opusList, type);
        return fragment;
    }
}
