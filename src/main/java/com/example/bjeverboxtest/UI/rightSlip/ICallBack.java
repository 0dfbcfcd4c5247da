/*
 * Declares one callback through which an implementer is asked to load more.
 */
package com.example.bjeverboxtest.UI.rightSlip;

public interface ICallBack {
    void loadMore();
}
