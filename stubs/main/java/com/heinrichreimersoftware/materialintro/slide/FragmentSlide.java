package com.heinrichreimersoftware.materialintro.slide;

import android.support.v4.app.Fragment;

/**
 * Stand-in for material-intro's FragmentSlide (not served by any registry here): a slide that
 * shows a fragment on a background colour, made with its Builder.
 */
public class FragmentSlide implements Slide {

    private final Fragment fragment;
    private final int background;
    private final int backgroundDark;

    private FragmentSlide(Builder builder) {
        fragment = builder.fragment;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getBackground() {
        return background;
    }

    public static class Builder {
        private Fragment fragment;
        private int background;
        private int backgroundDark;

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * This stub builds without any check, whereas the library's build() throws
         * IllegalArgumentException when no fragment or no background was set.
         */
        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
