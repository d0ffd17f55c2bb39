/*
 * Single-method callback handed one TimeStatus, so lambdas and method references fit it.
 */
package com.eltenix.cheat.listener;

import com.eltenix.cheat.consts.TimeStatus;

public interface OnTimeVerifyListener {
    void onVerify(TimeStatus status);
}
