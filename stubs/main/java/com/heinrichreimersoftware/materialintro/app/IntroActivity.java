/*
 * Builds its pager, buttons and a text "n / total" indicator in code in onCreate, where
 * material-intro's activity inflates a layout with a dotted indicator and a pager whose swipes the
 * navigation policy can block; here a swipe moves pages without asking the policy.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material-intro's IntroActivity (not served by any registry here): the slides in a
 * ViewPager, with back and next buttons and a page indicator under it. Moves go through the
 * navigation policy; a refused move is reported to the blocked listeners. Going on from the last
 * slide finishes the activity.
 */
public class IntroActivity extends FragmentActivity {

    private final List<Slide> slides = new ArrayList<>();
    private final List<OnNavigationBlockedListener> blockedListeners = new ArrayList<>();
    private NavigationPolicy navigationPolicy;
    private boolean fullscreen;
    private long pageScrollDuration;
    private ViewPager pager;
    private Button back, next;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousSlide();
            }
        });
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSlide();
            }
        });
        indicator = new TextView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(back);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    private void showPage(int position) {
        if (position < slides.size() && slides.get(position).getBackground() != 0) {
            pager.setBackgroundColor(getResources().getColor(slides.get(position).getBackground()));
        }
        indicator.setText((position + 1) + " / " + slides.size());
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setButtonBackVisible(boolean visible) {
        back.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonNextVisible(boolean visible) {
        next.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPagerIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Kept for the caller; the support ViewPager scrolls at its own speed. */
    public void setPageScrollDuration(long duration) {
        pageScrollDuration = duration;
    }

    public boolean addSlide(Slide slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        showPage(pager.getCurrentItem());
        return true;
    }

    public void setNavigationPolicy(NavigationPolicy navigationPolicy) {
        this.navigationPolicy = navigationPolicy;
    }

    public boolean addOnNavigationBlockedListener(OnNavigationBlockedListener listener) {
        return blockedListeners.add(listener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void nextSlide() {
        int position = pager.getCurrentItem();
        // Asks only the policy, while the real activity also asks the current slide, which can
        // hold the user back, for example until permissions are granted.
        if (navigationPolicy != null && !navigationPolicy.canGoForward(position)) {
            blocked(position, 1);
        } else if (position + 1 < slides.size()) {
            pager.setCurrentItem(position + 1, true);
        } else {
            finish();
        }
    }

    public void previousSlide() {
        int position = pager.getCurrentItem();
        if (navigationPolicy != null && !navigationPolicy.canGoBackward(position)) {
            blocked(position, -1);
        } else if (position > 0) {
            pager.setCurrentItem(position - 1, true);
        }
    }

    private void blocked(int position, int direction) {
        for (OnNavigationBlockedListener listener : blockedListeners) {
            listener.onNavigationBlocked(position, direction);
        }
    }
}
