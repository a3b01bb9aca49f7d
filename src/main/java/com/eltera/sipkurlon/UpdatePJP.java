/*
 * Pages two PJP fragments under a sliding tab strip. onCreate attaches MyPagerAdapter to the
 * ViewPager, then binds the strip to that pager. The strip's labels come from getPageTitle.
 */
package com.eltera.sipkurlon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

/** Shows the two PJP pages: one date's update and the month's PJP. */
public class UpdatePJP extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pjp);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter has to be set before the strip is bound, because the strip reads its titles
        // and page count from it.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(viewPager);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is "Update PJP"; any other position gets "Monthly PJP".
            return position == 0 ? "Update PJP" : "Monthly PJP";
        }
        @Override
        public int getCount() {
            // Two pages, so only positions 0 and 1 reach getItem and getPageTitle.
            return 2;
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the single-date update (UpdatePJP_Tab); position 1 is the monthly PJP
            // (UpdatePJP_new).
            return position == 0 ? new UpdatePJP_Tab() : new UpdatePJP_new();
        }
    }
}
