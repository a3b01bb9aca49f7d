/*
 * Sets up an indent screen with a depot search box and a tabbed pager. The tab list is read from
 * the local database before the pager adapter is created, because the adapter's count, titles and
 * pages all come from it. Picking a depot from the suggestions stores its name and its database id
 * in the static depoName and depoid fields.
 */
package com.eltera.sipkurlon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.astuetz.PagerSlidingTabStrip;
import com.eltera.db.Dbase;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Indent extends FragmentActivity {

    EditText todaydate;
    List<listItem> list;
    MaterialAutoCompleteTextView deponame;
    /**
     * Static, so the selected depot name and id are shared by all instances and remain after this
     * screen closes.
     */
    public static  String depoName ="";
    public static  String depoid ="";
    int no;
    ArrayList<Tabitems>tabs;
    Tabitems item= new Tabitems();


    MyPagerAdapter adapter = null;

    PagerSlidingTabStrip tab;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);

        deponame = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_depo);
        deponame.setAdapter(new DepoSearch(this));
        // Suggestions start appearing after one typed character.
        deponame.setThreshold(1);


        final Calendar cal = Calendar.getInstance();
        cal.get(Calendar.DATE);
        cal.get(Calendar.MONTH);
        cal.get(Calendar.YEAR);
        Dbase db = new Dbase(this);
        // This must run before the adapter is set, since getCount reads tabs.
        tabs = db.selectTabList();
        deponame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Dbase db = new Dbase(Indent.this);

                depoName = deponame.getText().toString();
                // The id is looked up from the text now in the box, which is the chosen
                // suggestion.
                depoid = db.getDepoId(depoName);
            }
        });


        adapter = new MyPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tab.setViewPager(viewPager);


    }
    /**
     * Maps each entry of tabs to one page, using the entry's name as the page title.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            String ss =  tabs.get(position).tabItem;
            return ss;
        }
        @Override
        public int getCount() {
            int ss = tabs.size();
            return ss;
        }
        @Override
        public Fragment getItem(int position) {
            String id = tabs.get(position).getTabId();
            String pagename = tabs.get(position).getTabItem();
            return LiquorFragment.newInstance(position,id,pagename);
        }
    }
}
