/*
 * Receives a show's result: 0 on completion, 1 or an SDK error code on failure.
 */
package com.zx.sdk;

public interface AdsShowCallback {
    void complete(int error);
}
