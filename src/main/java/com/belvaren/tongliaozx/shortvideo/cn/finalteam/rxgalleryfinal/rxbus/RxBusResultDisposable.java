package com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus;

import com.belvaren.tongliaozx.utils.LogUtils;

import rx.Subscriber;

/**
 * Receiver of a picker result: each result goes to onEvent; an exception thrown there is logged
 * and ends the subscription.
 */
public abstract class RxBusResultDisposable<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("RxBusResultDisposable", String.valueOf(e));
        unsubscribe();
    }

    protected abstract void onEvent(T t) throws Exception;
}
