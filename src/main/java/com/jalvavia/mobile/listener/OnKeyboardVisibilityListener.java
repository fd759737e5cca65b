/*
 * Single-method callback that is told whether the soft keyboard has become visible or hidden.
 */
package com.jalvavia.mobile.listener;

public interface OnKeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
