/*
 * Shows one group's liquor items as editable rows, lets the user stage case quantities into an
 * indent, and submits it online or stores it locally when there is no connection. newInstance
 * packs the page, group id and page name into arguments that onCreate reads. onCreateView inflates
 * the layout, starts Loaddata to read the group's items from the local database, and builds the
 * floating action menu. Loaddata's onPostExecute adds one row per item, then an Add button whose
 * handler copies filled, still-enabled rows into allitems and the static mainItems. The Submit
 * button runs placeIndent, which sends mainItems through RestAPI or saves them with Dbase, then
 * clears the shared state and restarts the Indent activity.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.AndroidIndent;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class LiquorFragment extends Fragment {
    private static String ARG_POSITION = "position";
    private static String ARG_GID = "gid";
    private static String PAGENAME = "page";
    public int mPage;
    public String grpid;
    /**
     * Filled by Loaddata in the background from the local database for grpid; it is null until
     * that task finishes, which is why rows are built only in its onPostExecute.
     */
    public List<listItem> list;
    public ListView listView;
    /**
     * Opened by Loaddata; the Add handler also uses it to look up item ids, so it must be set
     * before any row can be staged.
     */
    public Dbase db;
     /**
      * Rows already staged on this page, kept per fragment; Loaddata uses it to refill and lock
      * those rows when the view is rebuilt.
      */
     public ArrayList<valuelist> allitems = new ArrayList<valuelist>();
    LinearLayout scrollList = null;
    /**
     * Shared by both tasks: each onPreExecute replaces it and the matching onPostExecute dismisses
     * it.
     */
    ProgressDialog pd = null;
    /**
     * Static, so entries staged on every LiquorFragment page collect into one list, which becomes
     * the SKU list of the submitted indent; it is set to null after submission and recreated on
     * the next add.
     */
    public static ArrayList<Object> mainItems = new ArrayList<>();
    FloatingActionsMenu additem;
    String pageName="";
    /**
     * Set by placeIndent just before it chooses between the online and offline paths.
     */
    Boolean isInternetPresent = false;

    /**
     * Values go into the argument Bundle rather than fields so the system can rebuild the fragment
     * with the same page, group id and page name.
     */
    public static LiquorFragment newInstance(int page, String Groupid,String pagename) {
        // Instantiate a new fragment

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, page);
        args.putString(ARG_GID, Groupid);
        args.putString(PAGENAME, pagename);

        LiquorFragment fragment = new LiquorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the arguments passed into this fragment
        if (getArguments() != null) {
            // Arguments are kept when the fragment is recreated, so they are read on every start,
            // including when state is being restored.
            mPage = getArguments().getInt(ARG_POSITION);
            grpid = getArguments().getString(ARG_GID);
            pageName = getArguments().getString(PAGENAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {

            cd = new ConnectionDetector(getActivity());

            // Inflate the layout
            root = inflater.inflate(R.layout.fragment_liquor2, container,
                    false);
            scrollList = (LinearLayout) root.findViewById(R.id.sampleList);

            // Runs asynchronously; rows are added to scrollList only when the task finishes on the
            // UI thread, after the menu below is already built.
            new Loaddata().execute();
            additem = (FloatingActionsMenu)root.findViewById(R.id.fab_dcr);
            FloatingActionButton save = new FloatingActionButton(getActivity());
            save.setIcon(R.drawable.invoice_icon);
            save.setTitle("Submit Indent");
            save.setColorNormal(getResources().getColor(R.color.android_orange));
            additem.addButton(save);
            FloatingActionButton unsyncdata = new FloatingActionButton(getActivity());
            unsyncdata.setIcon(R.drawable.offline_report_icon);
            unsyncdata.setTitle("Unsynced Indent");
            unsyncdata.setColorNormal(getResources().getColor(R.color.android_orange));
            additem.addButton(unsyncdata);

            FloatingActionButton todaysindent = new FloatingActionButton(getActivity());
            todaysindent.setIcon(R.drawable.invoice_icon);
            todaysindent.setTitle("Todays Indent");
            todaysindent.setColorNormal(getResources().getColor(R.color.android_orange));
            additem.addButton(todaysindent);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submission needs a chosen depot (an empty depoid means none) and at least
                    // one staged SKU from any page; otherwise only a toast is shown.
                    if (Indent.depoid.equals(""))
                        Toast.makeText(getActivity(),"Select depot name",Toast.LENGTH_SHORT).show();
                    else
                    {
                        if (mainItems != null && mainItems.size()!=0)
                            new placeIndent().execute();
                        else
                            Toast.makeText(getActivity(),"Choose SKU",Toast.LENGTH_SHORT).show();
                    }

                }
            });
             unsyncdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both list buttons open the same screen and differ only by the indentpage
                    // extra: 1 for unsynced indents, 2 for today's.
                    Intent i = new Intent(getActivity(),UnsyncSaveintent.class);
                    i.putExtra("indentpage",1);
                    startActivity(i);
                }
            });
             todaysindent.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Intent i = new Intent(getActivity(),UnsyncSaveintent.class);
                     i.putExtra("indentpage",2);
                     startActivity(i);
                 }
             });

        }
        catch (Exception e)
        {
            // Any failure while building the view is shown as a toast and root may be returned as
            // null; String.valueOf turns a null message into the text "null".
            String mm=String.valueOf(e.getMessage());
            Toast.makeText(getActivity(), ""+mm, Toast.LENGTH_SHORT).show();
        }
        return root;
    }
    ConnectionDetector cd;
    /**
     * Returns 0 when the server reply contains "true", the value returned by insertOffIndent when
     * stored offline, and -1 when the online reply is not accepted or an exception was thrown, in
     * which case re holds the message.
     */
    public class placeIndent extends AsyncTask<String, Void, Integer> {
        JSONObject getresult = null;
        String re="";
        @Override
        protected Integer doInBackground(String... params) {
            RestAPI api = new RestAPI(getActivity());
            int offlinecount=-1;
             // Connectivity is checked at submit time, not at view creation, so the path follows
             // the network state at the moment of submission.
             cd = new ConnectionDetector(getActivity());
             isInternetPresent = cd.isConnectingToInternet();
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            try {
                // These null checks cover the state left after an earlier submission nulled both
                // lists.
                if (mainItems==null)
                    mainItems = new ArrayList<Object>();
                if (allitems==null)
                    allitems = new ArrayList<valuelist>();

                AndroidIndent indnetobj = new AndroidIndent();
                // parseInt throws on a non-numeric login or depot id; the catch below records the
                // message and the task returns -1, so the user sees "Indent not placed" followed
                // by that message.
                indnetobj.setLoginId(Integer.parseInt(JSONParser.LOGINid));
                // Calendar.MONTH counts from zero, hence the +1; day and month are not
                // zero-padded, so the fifth of March gives 5/3/ followed by the year, and the
                // delivery date is set to the same day.
                indnetobj.setDate(day+"/"+(month + 1)+"/"+year);
                indnetobj.setDeliveryDate(day+"/" + (month + 1)+"/" + year);
                indnetobj.setDealerId(Integer.parseInt(Indent.depoid));
                indnetobj.setDepoName(Indent.depoName);
                indnetobj.setSkucount(mainItems.size());

                if(isInternetPresent){
                    getresult = api.InsertIndent(indnetobj, mainItems);
                    // Success is judged only by the reply text containing "true" anywhere; any
                    // other reply leaves offlinecount at -1.
                    if (getresult.toString().contains("true"))
                        offlinecount=0;
                }
                else {
                    // No connection: store the indent locally
                    Dbase dbobj = new Dbase(getActivity());
                    // Offline path: the returned row number becomes the result, so a positive
                    // value is reported as an offline save.
                    Long theLong = dbobj.insertOffIndent(indnetobj, mainItems);
                    offlinecount = theLong.intValue();
                }
            }
            catch (Exception e)
            {
                re=String.valueOf(e.getMessage());
            }

            return offlinecount;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // On success, online or offline, the staged lists and chosen depot are cleared, then
            // this activity is finished and a fresh Indent screen started so every page starts
            // empty.
            if (result==0) {
                pd.dismiss();
                  allitems = null;
                mainItems=null;
                Indent.depoid="";
                Toast.makeText(getActivity(),"Indent placed successfully", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), Indent.class));
                 }
            else if (result>0){
                pd.dismiss();
                allitems =null;
                mainItems=null;
                Indent.depoid="";
                Toast.makeText(getActivity(),"Indent placed offline", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), Indent.class));
            }
            else if (result==-1)
            {
                // On failure the staged items are kept, so the user can submit again without
                // re-entering them.
                pd.dismiss();
                Toast.makeText(getActivity(),"Indent not  placed "+re, Toast.LENGTH_SHORT).show();
            }
        }
    }
    public class Loaddata extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Runs off the UI thread; views are touched only in onPostExecute.
            db = new Dbase(getActivity());
            list = db.getLiquorItems(grpid);
            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Fetching... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One row per item, plus the "Add" button at the end
            for (int i = 0; i <= list.size(); i++) {

                View childeren =null;
                try {
                    childeren =  mInflater.inflate(R.layout.list_view_eachitem, null);
                      }
                catch (Exception mm)
                {
                    mm.getMessage().toString();
                }

                childeren.setId(i);
                int si = list.size();
                // When i equals the list size (for three items, i = 3) the inflated row is
                // replaced by the Add button, so the button is always the last child of
                // scrollList, which the Add handler relies on when it stops at count-1.
                if (si == i) {


                    Button add = new Button(getActivity());
                    add.setBackgroundColor(Color.parseColor("#e75b1e"));
                    add.setWidth(100);
                    add.setText("Add "+pageName);
                    childeren = add;
                    scrollList.addView(childeren);
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            View caseview = null;
                            // Each row is a LinearLayout whose child 0 holds the code, name and
                            // variant TextViews and whose child 1 holds the quantity EditText at
                            // index 1.
                            ViewGroup casevalues = scrollList;
                            int count = casevalues.getChildCount();
                            // Collect every enabled, filled-in row (the last child is the button)
                            for (int j = 0; j < count-1; j++) {
                                View codeLayout = null;
                                View caseLayout = null;
                                try{
                                    View l2 = casevalues.getChildAt(j);
                                    codeLayout = ((LinearLayout) l2).getChildAt(0);
                                    caseLayout = ((LinearLayout) l2).getChildAt(1);}
                                catch (Exception kk )
                                {
                                    kk.getMessage().toString();
                                }
                                if ((caseLayout instanceof LinearLayout)) {
                                    caseLayout = (LinearLayout) caseLayout;
                                    caseview = ((LinearLayout) caseLayout).getChildAt(1);
                                    if (caseview instanceof EditText) {
                                        String caseValue =((EditText) caseview).getText().toString();
                                        // A disabled field marks a row already staged, so pressing
                                        // Add again does not stage it twice; it is disabled below
                                        // right after staging.
                                        boolean checkeditmode = caseview.isEnabled();
                                        if ((checkeditmode == true)&&!caseValue.equals("")) {
                                            valuelist obj = new valuelist();
                                            View itemcode = ((LinearLayout) codeLayout).getChildAt(0);
                                            View itemName = ((LinearLayout) codeLayout).getChildAt(1);

                                            codeLayout = (LinearLayout) codeLayout;
                                            View variant = ((LinearLayout) codeLayout).getChildAt(2);

                                            String itemcodeValue = ((TextView) itemcode).getText().toString();
                                            String  itemNameValue=  ((TextView)itemName).getText().toString();
                                            // The variant is read back with the parentheses that
                                            // row building wrapped around it.
                                            String varianttValue=  ((TextView)variant).getText().toString();

                                            obj.setCases(caseValue);
                                            obj.setItemcode(itemcodeValue);
                                            obj.setLiquar(itemNameValue);
                                            obj.setVariant(varianttValue);

                                            // The item id is looked up in the database by item
                                            // code, which needs db to have been set by Loaddata.
                                            String getItemid= db.getLiquoItemid(itemcodeValue);
                                            obj.setItemid(getItemid);
                                            allitems.add(obj);

                                             if (mainItems==null)
                                                 mainItems = new ArrayList<Object>();

                                            // Each staged row goes into both lists: allitems for
                                            // refilling this page, mainItems for the submitted
                                            // indent.
                                            mainItems.add(obj);
                                            caseview.setEnabled(false);

                                        }

                                    }



                                }

                            }
                            // The count is taken from mainItems, so it includes rows staged on
                            // other pages.
                            Toast.makeText(getActivity(),"TOTAL SKU count:"+(mainItems == null ? 0 : mainItems.size()), Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {


                        TextView Code = (TextView) childeren.findViewById(R.id.code);
                        TextView Item = (TextView) childeren.findViewById(R.id.item);
                        TextView variant = (TextView) childeren.findViewById(R.id.variant);
                        EditText cases = (EditText) childeren.findViewById(R.id.cases);
                        String c = list.get(i).getCode();
                        String item = list.get(i).getLiqour();
                        String v = list.get(i).getVariant();
                        Code.setText(c);
                        Item.setText(item);
                        variant.setText("(" + v + ")");
                        cases.setId(i);
                    // Entries are matched by item code, not by position, so every added row is
                    // refilled and locked, whatever order the rows were added in.
                    if(allitems.size()!=0) {
                        for (valuelist added : allitems) {
                            String backupItemcode = added.getItemcode();
                      if (backupItemcode.equals(c)) {
                                cases.setText(added.getCases());
                                cases.setEnabled(false);
                            }
                        }
                    }

                        scrollList.addView(childeren);

                }

            }
            // Dismissed only after every row and the Add button are attached.
            pd.dismiss();
        }
    }
}
