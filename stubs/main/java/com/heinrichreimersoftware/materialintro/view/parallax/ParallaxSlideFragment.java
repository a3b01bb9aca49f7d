package com.heinrichreimersoftware.materialintro.view.parallax;

import android.support.v4.app.Fragment;

/**
 * Stand-in for material-intro's ParallaxSlideFragment (not served by any registry here): the
 * fragment a slide shows; this stand-in draws no parallax effect.
 */
public class ParallaxSlideFragment extends Fragment {
}
