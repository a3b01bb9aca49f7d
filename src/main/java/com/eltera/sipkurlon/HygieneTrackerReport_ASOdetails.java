/*
 * Shows the depots in Dashboard_RHandNH.depotList1 as a list through CustomAdapter_ASO. Tapping a
 * row opens HygineReprts for that depot's code, but only when a connection is present at the
 * moment of the tap. Without a connection it shows a short toast.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.data.Depo;
import com.eltera.utility.ConnectionDetector;

public class HygieneTrackerReport_ASOdetails extends Activity {

    ListView listview;

    CustomAdapter_ASO customClass1=null;

    Boolean isInternetPresent = false;

    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hygiene_tracker_report__asodetails);

        cd=new ConnectionDetector(getApplicationContext());

        // Connectivity is checked here at startup and checked again on each tap.
        isInternetPresent=cd.isConnectingToInternet();

        listview = (ListView)findViewById(R.id.employeedata);

        customClass1 = new CustomAdapter_ASO(HygieneTrackerReport_ASOdetails.this,Dashboard_RHandNH.depotList1);

        listview.setAdapter(customClass1);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long row_id) {
                isInternetPresent=cd.isConnectingToInternet();
                if(isInternetPresent) {
                    // The tapped position indexes the same list that was handed to the adapter.
                    Depo depo = Dashboard_RHandNH.depotList1.get(position);
                    String asocode = depo.getDepocode();
                    Intent i = new Intent(HygieneTrackerReport_ASOdetails.this, HygineReprts.class);
                    // The depot code is passed under the key "asocode", which the opened screen
                    // reads.
                    i.putExtra("asocode", asocode);
                    startActivity(i);
                }else{
                    Toast.makeText(HygieneTrackerReport_ASOdetails.this,"No internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
