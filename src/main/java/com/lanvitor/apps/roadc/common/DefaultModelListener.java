/*
 * Forwards each IModelListener view callback to the view passed in at construction, so a presenter
 * can use an anonymous subclass and supply only the methods left abstract. It also builds the Rx
 * transformer that ends a subscription at that view's lifecycle point.
 */
package com.lanvitor.apps.roadc.common;

import com.lanvitor.android.rxvm.RxStreamHelper;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;
import com.lanvitor.apps.roadc.networklib.common.IModelListener;
import com.lanvitor.apps.roadc.networklib.common.ResponseJson;
import com.lanvitor.apps.roadc.utils.fragmentation.MyRxFragment;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;

/**
 * 为Presenter中创建匿名内部类对象服务，将回调转发给View层
 */
public abstract class DefaultModelListener<V extends IBaseView, M extends ResponseJson> implements IModelListener<M> {

    /**
     * May be null. Only the showLoading overloads taking a message, dismissLoading and
     * getRxTransformer check for it. showError, showLoading(), the login callbacks and
     * getLifecycleProvider call it directly and need it non-null.
     */
    private V baseView;

    public DefaultModelListener(V baseView) {
        this.baseView = baseView;
    }

    @Override
    public void showError(String message) {
        baseView.showError(message);
    }

    @Override
    public void showLoading() {
        baseView.showLoading();
    }

    @Override
    public void showLoading(String message) {
        if (baseView != null) {
            baseView.showLoading(message);
        }
    }

    @Override
    public void showLoading(String message, boolean isFinish) {
        if (baseView != null) {
            baseView.showLoading(message, isFinish);
        }
    }

    @Override
    public void dismissLoading() {
        if (baseView != null) {
            baseView.dismissLoading();
        }
    }

    @Override
    public void onSingleLoginView(String message) {
        baseView.onSingleLoginView(message);
    }

    @Override
    public void onNoLogin(String message) {
        baseView.onNoLogin(message);
    }

    @Override
    public void onUserDisable(String message) {
        baseView.onUserDisable(message);
    }

    @Override
    public void onAnOtherFailure(String message) {
        baseView.onAnOtherFailure(message);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return baseView.getLifecycleProvider();
    }

    /**
     * 获取Rx订阅的生命周期转换器
     *
     * Fragment绑定到DESTROY_VIEW，其它绑定到Activity的DESTROY；没有生命周期时使用默认转换器
     *
     * 使用方法为  myRxObject.compose(getRxTransformer()).subscribe(...);
     */
    public <T> Observable.Transformer<T, T> getRxTransformer() {
        // With no view, or a view with no lifecycle, subscriptions fall back to the default
        // transformer and are not tied to any lifecycle event.
        if (baseView == null) {
            return createDefaultTransformer();
        }
        LifecycleProvider lifecycleProvider = getLifecycleProvider();
        if (lifecycleProvider == null) {
            return createDefaultTransformer();
        }

        // A MyRxFragment provider unsubscribes when the fragment's view is destroyed, even if the
        // fragment object itself stays alive. Any other provider is cast to emit ActivityEvent and
        // unsubscribes on activity DESTROY.
        if (lifecycleProvider instanceof MyRxFragment) {
            return ((LifecycleProvider<FragmentEvent>) lifecycleProvider).bindUntilEvent(FragmentEvent.DESTROY_VIEW);
        } else {
            return ((LifecycleProvider<ActivityEvent>) lifecycleProvider).bindUntilEvent(ActivityEvent.DESTROY);
        }
    }

    /**
     * 创建默认的订阅Transformer
     *
     * @return 默认订阅Transformer
     */
    private <T> Observable.Transformer<T, T> createDefaultTransformer() {
        return RxStreamHelper.io_main();
    }
}
