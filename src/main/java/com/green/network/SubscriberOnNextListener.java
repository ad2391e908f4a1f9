/*
 * Callback that receives each parsed result or a wrapped request error.
 */
package com.green.network;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(ExceptionHandle.ResponeThrowable exception);
}
