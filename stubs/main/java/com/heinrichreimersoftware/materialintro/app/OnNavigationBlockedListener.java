package com.heinrichreimersoftware.materialintro.app;

/**
 * Stand-in for material-intro's listener (not served by any registry here), told when the
 * navigation policy refused a move: direction 1 forwards, -1 backwards.
 */
public interface OnNavigationBlockedListener {

    void onNavigationBlocked(int position, int direction);
}
