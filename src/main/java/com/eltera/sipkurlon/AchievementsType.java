/*
 * Presents two choices. The report panel opens TargetReport, and the graph panel opens
 * BoAchievements with an empty item extra and the fiscal year from DateFormatter.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltera.utility.DateFormatter;

public class AchievementsType extends Activity {


    LinearLayout report, graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_type);

        report = (LinearLayout) findViewById(R.id.linearLayout_targetReport);
        graph = (LinearLayout) findViewById(R.id.linearLayout_grapReport);

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AchievementsType.this, TargetReport.class);
                startActivity(i);
            }
        });

        graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(AchievementsType.this, BoAchievements.class);
                // Passes item as an empty string together with year; only BoAchievements knows how
                // it reads them.
                i.putExtra("item","");
                i.putExtra("year", DateFormatter.getFiscalYear());
                startActivity(i);
            }
        });
    }
}
