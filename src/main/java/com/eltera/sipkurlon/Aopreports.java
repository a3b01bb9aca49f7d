/*
 * Menu screen that lists six report names and opens the matching activity when one is tapped. The
 * tapped position is the only link between an entry and its target, so the array order and the
 * position checks must change together.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Aopreports extends Activity {

    ListView listViewnew;
    /**
     * Index order decides the target: 0 Reports, 1 JFMdatarep, 2 Delearsdatarep, 3 FoamActivity, 4
     * Aopcb, 5 Furnishing (Aopfurnish).
     */
    String[] values = new String[]
            {
                    "KMCItem Potential",
                    "JFM Tentative KMCItem",
                    "Dealer Data",
                    "Foam",
                    "PCB",
                    "Furnishing"
            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aopreports);

        Fabric.with(this, new Crashlytics());


        listViewnew = (ListView) findViewById(R.id.listn);
        // Each string is shown as one text line using the platform's simple list row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, values);

        // Assign adapter to ListView
        listViewnew.setAdapter(adapter);

        listViewnew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int itemPosition = position;
                // Separate if checks, but a position matches at most one of them; a position above
                // 5 opens nothing.
                if (itemPosition == 0) {
                    Intent i = new Intent(Aopreports.this, Reports.class);
                    startActivity(i);

                }

                if (itemPosition == 1) {
                    Intent i = new Intent(Aopreports.this, JFMdatarep.class);
                    startActivity(i);

                }

                if (itemPosition == 2) {
                    Intent i = new Intent(Aopreports.this, Delearsdatarep.class);
                    startActivity(i);

                }

                if (itemPosition == 3) {
                    Intent i = new Intent(Aopreports.this, FoamActivity.class);
                    startActivity(i);

                }

                if (itemPosition == 4) {
                    Intent i = new Intent(Aopreports.this, Aopcb.class);
                    startActivity(i);

                }

                if (itemPosition == 5) {
                    Intent i = new Intent(Aopreports.this, Aopfurnish.class);
                    startActivity(i);

                }




            }
        });

    }
}
