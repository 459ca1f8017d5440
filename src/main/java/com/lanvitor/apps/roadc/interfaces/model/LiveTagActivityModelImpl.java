/*
 * Manages live tags: it loads the full tag list, loads the user's own tag list, and adds a tag by
 * name or removes one by id. The two list calls send an empty map, the add and remove calls send
 * one key each, and all four run on the io scheduler, observe on the Android main thread, apply
 * the listener's transformer and subscribe with an error hook that returns true. No state is kept,
 * so this class does not refresh either list after an add or remove; a caller that shows them has
 * to reload them itself.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveTagListBean;
import com.lanvitor.apps.roadc.bean.live.MyLiveTagBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveTagActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveTagActivityModelImpl implements LiveTagActivityContainer.ILiveTagActivityModel {

    @Override
    public void liveTagParams(DefaultModelListener mListener) {
        // A new empty map is created for each call because categoryTagList takes a map argument;
        // no parameters are sent.
        NetWorkUtils.getInstance().requestApi().categoryTagList(new HashMap<String,String>())
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.<BaseResponse<LiveTagListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveTagListBean>, DefaultModelListener>(mListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void liveMyTagParams(DefaultModelListener mListener) {
        NetWorkUtils.getInstance().requestApi().myTagList(new HashMap<String,String>())
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.<BaseResponse<MyLiveTagBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean>, DefaultModelListener>(mListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void liveAddTagParams(String tagName, DefaultModelListener mListener) {
        Map<String,String> map = new HashMap<>();
        // The tag is added by its name text, and the response is typed as a single
        // MyLiveTagBean.ListBean entry rather than a whole list.
        map.put("tag_name", tagName);
        NetWorkUtils.getInstance().requestApi().addTag(map)
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.<BaseResponse<MyLiveTagBean.ListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean.ListBean>, DefaultModelListener>(mListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void liveDeleteTagParams(String tagId, DefaultModelListener mListener) {
        Map<String,String> map = new HashMap<>();
        // Removal is by tag id, not name; its response uses the same single-entry ListBean type as
        // the add call.
        map.put("tag_id", tagId);
        NetWorkUtils.getInstance().requestApi().removeTag(map)
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.<BaseResponse<MyLiveTagBean.ListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean.ListBean>, DefaultModelListener>(mListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
