/*
 * Feed and profile requests for the index screens: category, follow, hot-column, same-city,
 * activity, big-V and series news feeds, a user's home page and drafts, liked and collected lists,
 * and follow and like actions. Each method builds or receives a raw parameter map, calls its
 * endpoint on NetWorkUtils.getInstance().requestApi(), and subscribes a ResponseSubscriber that
 * reports to the caller's DefaultModelListener. The request runs on the I/O scheduler and results
 * are observed on the Android main thread. Every onInterceptShowError override here returns true,
 * and the class keeps no state between calls.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexChildModelImpl implements IndexChildContract.IIndexChildModel {
    @Override
    public void getIndexChildData(String cateCode, int page, DefaultModelListener listener) {
        // cateCode goes in unconverted, so null stays null; page is sent as text, e.g. 3 becomes
        // "3".
        Map map = new HashMap();
        map.put("cateCode", cateCode);
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexChildData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        // Returns true for every throwable; every override in this class does the
                        // same.
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildFollowData(int page, DefaultModelListener listener) {
        // Only the page is sent, so any user-specific filtering has to come from the endpoint
        // itself.
        Map map = new HashMap();
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexChildFollowData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildHotColumnData(String code, int page, DefaultModelListener listener) {
        // page and code go to the hot-column endpoint; the response type is IndexIndexNewBean, the
        // same as the other feeds.
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("code", code);
        NetWorkUtils.getInstance().requestApi().getIndexChildHotColumnData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildSameCityData(Map map, DefaultModelListener listener) {
        // The caller's map is forwarded untouched, so the caller decides which keys the same-city
        // request carries.
        NetWorkUtils.getInstance().requestApi().getIndexChildSameCityData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildBigVData(int page, DefaultModelListener listener) {
        // The response is IndexBigVBean, not IndexIndexNewBean, so the listener must expect a
        // different payload than for the other feeds.
        Map map = new HashMap();
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexChildBigVData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void addFocus(String smid, int type, DefaultModelListener listener) {
        Map map = new HashMap();
        // Concatenation turns a null smid into "null" and type into its decimal text, e.g. 1
        // becomes "1"; the result is typed as FocusBean.
        map.put("smid", smid + "");
        map.put("type", type + "");
        NetWorkUtils.getInstance().requestApi().addFocus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void activityArea(int page, DefaultModelListener listener) {
        Map map = new HashMap();
        map.put("page", page + "");
        // This calls the activityAreaData endpoint, whose name differs from the method's.
        NetWorkUtils.getInstance().requestApi().activityAreaData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void bigVList(int p, DefaultModelListener listener) {
        // Returns the same IndexBigVBean type as getIndexChildBigVData, but requests it from the
        // getLargeVListData endpoint.
        Map maps = new HashMap<>();
        maps.put("page", p + "");
        NetWorkUtils.getInstance().requestApi().getLargeVListData(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void myDraftList(int p, String smid, String authorId, DefaultModelListener listener) {
        // Sends smid under the key "uid" and posts to myMainPage, while getMainPageData uses the
        // homePage endpoint; smid and authorId are not null-checked here.
        Map maps = new HashMap<>();
        maps.put("page", p + "");
        maps.put("type", "2");  //1:主页信息流  2：草稿(草稿只获取自己的)
        maps.put("uid", smid);
        maps.put("authorId", authorId);
        NetWorkUtils.getInstance().requestApi().myMainPage(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void PserNewsList(String psid,int p, DefaultModelListener listener) {
        // A null psid becomes "null" through the concatenation; the feed comes from
        // getPserNewsListV5List.
        Map maps = new HashMap<>();
        maps.put("page",p+"");
        maps.put("psid",psid+"");
        NetWorkUtils.getInstance().requestApi().getPserNewsListV5List(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 获取主页内容信息
     * @param smid  自己的id
     * @param authorId      主页id
     * @param  pageNum  页码
     */
    @Override
    public void getMainPageData(String smid,String authorId, int type, int pageNum, DefaultModelListener listener) {
        // The type value sent is always "1", set below, and null ids are replaced with empty
        // strings, so the map never holds a null value.
        Map map = new HashMap();
        map.put("page", pageNum + "");
        map.put("type", "1");  //1:主页信息流  2：草稿(草稿只获取自己的)
        map.put("uid", smid == null ? "" : smid);
        map.put("authorId", authorId == null ? "" : authorId);
        NetWorkUtils.getInstance().requestApi().homePage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void yiluNewsV5(int p, String smid, DefaultModelListener listener) {
        // The second argument is sent under the key "keyword", not "smid".
        Map maps = new HashMap<>();
        maps.put("page",p+"");
        maps.put("keyword",smid);
        NetWorkUtils.getInstance().requestApi().yiluNewsV5(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getMyLikeList(int page, String type, DefaultModelListener listener) {
        // type is passed through as a string without checks; the response is typed as MineBean,
        // like the collection list below.
        Map maps = new HashMap<>();
        maps.put("page",page+"");
        maps.put("type",type);
        NetWorkUtils.getInstance().requestApi().getMyLikeList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getMyCollectionList(int page, String type, DefaultModelListener listener) {
        // Same shape as getMyLikeList, but sent to the getMyCollectionList endpoint.
        Map maps = new HashMap<>();
        maps.put("page",page+"");
        maps.put("type",type);
        NetWorkUtils.getInstance().requestApi().getMyCollectionList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void indexListLike(String vid, String content_source_type, DefaultModelListener listener) {
        // Both values go in unconverted, so nulls stay null; the response shares the FocusBean
        // type with addFocus.
        Map<String, String> maps = new HashMap<>();
        maps.put("vid", vid);
        maps.put("content_source_type", content_source_type);
        NetWorkUtils.getInstance().requestApi().indexListLike(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return true;
                    }
                });
    }

}
