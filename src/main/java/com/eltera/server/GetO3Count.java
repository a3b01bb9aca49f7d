/*
 * Fetches a lead count for the user whose email is stored in the MyPrefs preferences, using Volley
 * against the O3 leads address. getComplaintCount appends that email to MasterUrl.O3Intergration
 * and, when ConnectionDetector reports a connection, queues a GET request on a queue shared across
 * the process. The method returns mCount at once, without waiting. The response listener writes
 * the parsed count into mCount later, so a call returns what the previous completed response left,
 * or "0" if none has completed yet.
 */
package com.eltera.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.eltera.utility.ConnectionDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetO3Count {

    Context _context;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    SharedPreferences sharedpreferences;
    RequestQueue mRequestQueue;
    /**
     * Static, so every instance queues on the same Volley queue. It is built from the application
     * context so that this static reference never holds an activity.
     */
    private static RequestQueue sRequestQueue;
    StringRequest mStringRequest;
    String url = "";
    /**
     * Stays "0" until a response with a meta object arrives. If meta has no count key, optString
     * stores an empty string.
     */
    String mCount = "0";
    int random = -5;

    public GetO3Count(Context context) {
        this._context = context;
    }
    public String getComplaintCount()
    {
        cd = new ConnectionDetector(_context);
        //Get Internet status
        isInternetPresent = cd.isConnectingToInternet();

        sharedpreferences = _context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // When no email is stored, the request still goes out with nothing after the search
        // prefix.
        String email = sharedpreferences.getString("email", "");
        url = MasterUrl.O3Intergration + email;

        if (isInternetPresent) {

            // Online calls share one request queue.
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(_context.getApplicationContext());
            }
            mRequestQueue = sRequestQueue;

            //String for Request
            mStringRequest = new StringRequest(Request.Method.GET, url,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // Expects the body to be a JSON object with an object member named
                                // meta. A missing meta or an unparsable body throws, which leaves
                                // mCount as it was.
                                JSONObject meta = new JSONObject(response).getJSONObject("meta");
                                mCount = meta.optString("count");


                            }
                            catch (Exception e)
                            {
                                String a= e.getMessage().toString();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("", "Error :" + error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();

                    headers.put("X-User-Email", "YOUR_O3_USER_EMAIL");
                    headers.put("X-User-Token", "YOUR_O3_USER_TOKEN");
                    return headers;
                }
            };
            mRequestQueue.add(mStringRequest);

        }

        return mCount;

    }
}
