/*
 * Opens Fragmentdcr with the extra "test" set to 1 when the dcr_testing view is clicked, and set
 * to 2 for any other view routed to onShow.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Testing extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing);
    }

    public void onShow(View v)
    {
        // Compares view references, so only that exact view selects mode 1.
        if(v==findViewById(R.id.dcr_testing)) {
            Intent i = new Intent(Testing.this, Fragmentdcr.class);
            i.putExtra("test", 1);
            startActivity(i);
        }
        else{
            Intent i = new Intent(Testing.this, Fragmentdcr.class);
            i.putExtra("test", 2);
            startActivity(i);
        }
    }
}
