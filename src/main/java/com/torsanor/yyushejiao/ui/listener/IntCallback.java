/*
 * Single-method callback that hands an int result to its caller.
 */
package com.torsanor.yyushejiao.ui.listener;

public interface IntCallback {
    void onResult(int value);
}
