/*
 * A single-method callback that hands one result of type T back.
 */
package com.w.topon;

public interface ICallBack<T> {
    void onCallBack(T t);
}
