/* Stand-in for the Tencent QQ SDK (result listener), which is not served. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
