package com.heinrichreimersoftware.materialintro.app;

/**
 * Stand-in for material-intro's navigation policy (not served by any registry here): whether the
 * intro may leave a slide forwards or backwards.
 */
public interface NavigationPolicy {

    boolean canGoForward(int position);

    boolean canGoBackward(int position);
}
