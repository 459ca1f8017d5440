/*
 * Collects Rx subscriptions in one CompositeDisposable so a view model can cancel them together;
 * unbind uses clear rather than dispose, so rxAdd keeps working after an unbind.
 */
package com.lanvitor.android.rxvm2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理 rx 引用, 方便处理生命周期.
 */
public class BaseRxViewModel {

    protected CompositeDisposable _mDisposable = new CompositeDisposable();

    protected Disposable rxAdd(Disposable d){
        _mDisposable.add(d);
        return d;
    }

    public void unbind(){
        if(!_mDisposable.isDisposed()){
            _mDisposable.clear();
        }
    }
}
