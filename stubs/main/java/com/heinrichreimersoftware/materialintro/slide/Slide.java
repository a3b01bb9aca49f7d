package com.heinrichreimersoftware.materialintro.slide;

import android.support.v4.app.Fragment;

/**
 * Stand-in for material-intro's slide (not served by any registry here): the page's fragment and
 * its background colour resource.
 */
public interface Slide {

    Fragment getFragment();

    int getBackground();
}
