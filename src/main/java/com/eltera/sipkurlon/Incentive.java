/*
 * Shows or hides the four incentive level labels according to the employee type stored under
 * "empType" in "MyPrefs". ABO sees only bo, ABM sees abm and bo, and KRH sees everything except
 * nh. KNH makes all four visible. Any other value, including a missing one, leaves visibility as
 * the layout defines it.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Incentive extends Activity {

    TextView bo, abm, rbm, nh;
    String empType = "";
    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive);
        nh = (TextView) findViewById(R.id.nh);
        rbm = (TextView) findViewById(R.id.RBM);
        abm = (TextView) findViewById(R.id.abm);
        bo = (TextView) findViewById(R.id.bo);

        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Defaults to an empty string when no type has been saved, which matches none of the
        // branches below.
        empType = pref.getString("empType", "");
        if (empType.equals("ABO")) {
            nh.setVisibility(View.GONE);
            rbm.setVisibility(View.GONE);
            abm.setVisibility(View.GONE);
        } else if (empType.equals("ABM")) {
            nh.setVisibility(View.GONE);
            rbm.setVisibility(View.GONE);
        } else if (empType.equals("KRH")) {
            nh.setVisibility(View.GONE);
        } else if (empType.equals("KNH")) {
            nh.setVisibility(View.VISIBLE);
            rbm.setVisibility(View.VISIBLE);
            abm.setVisibility(View.VISIBLE);
            bo.setVisibility(View.VISIBLE);
        }
    }


}
