/*
 * Sends the short-video detail screen's network requests through the API service returned by
 * NetWorkUtils.getInstance().requestApi(), then passes each result to the caller's
 * DefaultModelListener. Every method follows the same steps: build or tidy a parameter map, call
 * one endpoint, run the network work on the RxJava io scheduler, observe on the Android main
 * thread, apply the listener's own Rx transformer, and subscribe with a ResponseSubscriber bound
 * to that listener. The class has no fields, so calls share no state and can come in any order.
 * The Subscription returned by each subscribe call is not kept here.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import android.text.TextUtils;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoDetailFragmentModelImpl implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentModel {

    @Override
    public void videoGetPlayList(Map<String, String> params, DefaultModelListener listener) {
        // Defaults to an empty string so the path segment is not null when params itself is null.
        String vid = "";
        if (params != null) {
            // A present "path" entry becomes the separate vid argument. If params has no such key,
            // vid becomes null rather than staying empty. For example, {"path":"abc","page":"2"}
            // gives vid "abc".
            vid = params.get("path");
            // The key is removed only when its value is non-empty, so {"path":"abc","page":"2"} is
            // sent as {"page":"2"}. An empty "path" entry stays in the map and is sent along with
            // the other parameters. The caller's map is changed in place.
            if (!TextUtils.isEmpty(vid)) {
                params.remove("path");
            }
        }

        // Scheduling is set before compose, so whatever the listener's transformer adds runs after
        // results have moved to the main thread. The listener is dereferenced here, so a null
        // listener throws before any request starts.
        NetWorkUtils.getInstance().requestApi().indexRecommend(vid, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ShortVideoDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every throwable. The base subscriber gets that same answer
                    // for any failure of this request.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildData(String cateCode, int page, DefaultModelListener listener) {
        // Only two keys are sent. The int page is turned into its decimal text, so page 3 becomes
        // "3".
        Map<String, String> params = new HashMap();
        params.put("cateCode", cateCode);
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexChildData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<IndexIndexBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAuthorIndex(Map<String, String> params, DefaultModelListener listener) {
        // Unlike videoGetPlayList, the removed "path" value is thrown away rather than sent. A
        // null params map is passed to the endpoint unchanged.
        if (params != null && !TextUtils.isEmpty(params.get("path"))) {
            params.remove("path");
        }
        NetWorkUtils.getInstance().requestApi().getAuthorIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AuthorInfoBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthorInfoBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void videoSetViewed(String vid, int videoType, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("video_type", videoType + "");
        // Passes false as the second ResponseSubscriber argument, where the two list lookups above
        // pass true.
        NetWorkUtils.getInstance().requestApi().videoSetViewed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionLikeVideo(String path, int is_att, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", path);
        // The is_att argument is sent under the key "source". For example, path "v1" and is_att 1
        // produce {"vid":"v1","source":"1"}.
        params.put("source", is_att + "");
        NetWorkUtils.getInstance().requestApi().attentionLikeVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void addComment(Map<String, String> params, DefaultModelListener listener) {
        // With null params no request is made and the listener is never called back.
        if (params != null) {
            NetWorkUtils.getInstance().requestApi().addComment(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(listener.<BaseResponse>getRxTransformer())
                    .subscribe(new ResponseSubscriber(listener, false));
        }
    }

    @Override
    public void attContent(String path, int is_att, String content_id, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", path);
        params.put("source", is_att + "");
        // The argument names and the keys are crossed: is_att goes out as "source" and content_id
        // goes out as "is_att". With path "v1", is_att 0 and content_id "c9", the map is
        // {"vid":"v1","source":"0","is_att":"c9"}.
        params.put("is_att", content_id);
        NetWorkUtils.getInstance().requestApi().attentionAttContent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void attentionAttSeller(String smid, int type, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid);
        params.put("type", type + "");
        // Calls the endpoint named attentionAttSeller1 with only the smid and the type number as
        // text.
        NetWorkUtils.getInstance().requestApi().attentionAttSeller1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void shortVideoShowList(String vid, String column, String seriesCode, int page, String cityCode, String keyword, DefaultModelListener listener) {
        // vid, column and cityCode are always put, even when null, because HashMap allows null
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("column", column);
        params.put("page", String.valueOf(page));
        params.put("cityCode", cityCode);
        // seriesCode and keyword are added only when non-empty, so a blank filter leaves the key
        // out rather than sending an empty value.
        if (!TextUtils.isEmpty(seriesCode)) {
            params.put("seriesCode", seriesCode);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        NetWorkUtils.getInstance().requestApi().shortVideoShowList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void homePageShortVideoShowList(String vid, String uid, String authorId, int page, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("uid", uid);
        params.put("authorId", authorId);
        // All four keys are always present. Only page is turned into text, so page 1 becomes "1".
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().homePageShortVideoShowList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void topicShortVideoList(String vid, String topicId, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        // Sends just the current vid and the topic id, with no page parameter.
        params.put("topicId", topicId);
        NetWorkUtils.getInstance().requestApi().topicShortVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void authorArticleDel(Map<String, String> params, DefaultModelListener listener) {
        // The caller's map is passed unchanged, with no null check, to the authorShortVideoDel
        // endpoint. Errors are handled the same way as in the two list lookups: the flag is true
        // and the intercept returns true.
        NetWorkUtils.getInstance().requestApi().authorShortVideoDel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
