// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMCallBack: the answer of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
