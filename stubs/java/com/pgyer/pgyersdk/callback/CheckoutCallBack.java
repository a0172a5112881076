/*
 * Stand-in (stubs/) for the Pgyer SDK's update-check callback; the SDK is not served by any registry.
 */
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {

    void onNewVersionExist(CheckSoftModel checkSoftModel);

    void onNonentityVersionExist(String message);

    void onFail(String message);
}
