package com.selmerex.internal.update;

import com.selmerex.internal.network.Dump;

import rx.Subscriber;

/**
 * Subscriber whose only default action is logging errors through Dump.error.
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() { //can contain some default implementations
    }

    @Override
    public void onError(Throwable e) {
       Dump.error(e);
    }

    @Override
    public void onNext(T result) {//can contain some default implementations
    }
}
