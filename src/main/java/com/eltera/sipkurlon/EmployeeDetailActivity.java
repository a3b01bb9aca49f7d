/*
 * Shows one employee's details, taken from the Serializable "emp" extra, in disabled fields and
 * lets the user edit and upload them. The shared field e is the source for the displayed values
 * and is also the object that EditEmployee serializes and sends. Tapping edit_employee unlocks the
 * fields and swaps the options bar for save_employee. Saving checks the phone, copies the fields
 * back into e and starts EditEmployee. On a successful reply, onPostExecute locks the fields again
 * and restores the options bar.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltera.data.Employee;
import com.eltera.server.HasInternetAcess;

import org.json.JSONObject;

public class EmployeeDetailActivity extends Activity {
    Button edit_employee,save_employee,user_details;
    EditText name_val,code_val,type_val,contact_val,email_val,manager_val,state_val,territory_val,city_val;
    /**
     * onCreate replaces this with the Employee from the intent, and every later read and the
     * upload use that object.
     */
    Employee e= new Employee(new JSONObject());
    CheckBox is_active_val;
    LinearLayout options;
    Context context;
    String LoginEmployeetype = "";

    SharedPreferences sharedpreferences;
    ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);

        context = this;

        Bundle b=new Bundle();
        // The launching intent must carry extras with a Serializable Employee under "emp", as
        // EmployeeList sends it. Without extras, this line throws before any view is set up.
        e= (Employee) this.getIntent().getExtras().getSerializable("emp");

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // This is the logged-in user's type code, read from "MyPrefs" and compared below against
        // the shown employee's type code.
        LoginEmployeetype = sharedpreferences.getString("empType", "");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        edit_employee=(Button)findViewById(R.id.edit_employee);

        // The edit button is hidden when the viewer and the viewed employee have the same type
        // code, and shown for every other pair.
        if (LoginEmployeetype.equals(e.getEmpTypeCode())){
            edit_employee.setVisibility(View.GONE);
        }else {
            edit_employee.setVisibility(View.VISIBLE);
        }

        user_details=(Button)findViewById(R.id.user_details);
        save_employee=(Button)findViewById(R.id.save_employee);

        name_val=(EditText)findViewById(R.id.name_val);
        code_val=(EditText)findViewById(R.id.code_val);
        type_val=(EditText)findViewById(R.id.type_val);
        contact_val=(EditText)findViewById(R.id.contact_val);
        email_val=(EditText)findViewById(R.id.email_val);
        manager_val=(EditText)findViewById(R.id.manager_val);
        state_val=(EditText)findViewById(R.id.state_val);
        city_val=(EditText)findViewById(R.id.city_val);
        territory_val=(EditText)findViewById(R.id.territory_val);
        is_active_val=(CheckBox)findViewById(R.id.is_active_val);
        options=(LinearLayout)findViewById(R.id.options);

        user_details.setVisibility(View.GONE);

        edit_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listed fields are enabled, but code_val is kept disabled so the employee
                // code sent back is the loaded one. type_val and manager_val are left as they
                // were, so they stay read-only too.
                name_val.setEnabled(true);
                code_val.setEnabled(false);
                contact_val.setEnabled(true);
                email_val.setEnabled(true);
                state_val.setEnabled(true);
                city_val.setEnabled(true);
                territory_val.setEnabled(true);
                is_active_val.setEnabled(true);
                options.setVisibility(View.GONE);
                save_employee.setVisibility(View.VISIBLE);

            }
        });

        save_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbers shorter than 10 characters are rejected, so "9876543" (7 characters)
                // fails. The isEmpty test is already covered by the length test, and there is no
                // upper limit or digit check.
                if(contact_val.getText().toString().isEmpty()|| contact_val.getText().toString().length()<10){
                    Toast.makeText(EmployeeDetailActivity.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The edited values are written into the shared e before the task runs. If the
                // upload fails, e keeps them and the fields stay editable so the user can retry.
                e.setEmp_name(name_val.getText().toString());
                e.setEmp_code(code_val.getText().toString());
                e.setEmp_phone(contact_val.getText().toString());
                e.setEmailAddress(email_val.getText().toString());
                e.setEmp_state(state_val.getText().toString());
                e.setCity(city_val.getText().toString());
                e.setTerritory(territory_val.getText().toString());
                e.setActive(is_active_val.isChecked());
                // Both the manager and the creator are set to the logged-in id, and the type code
                // is copied into the type field, so the serialized object carries the code.
                e.setManagerId(JSONParser.LOGINid);
                e.setCreatedBy(JSONParser.LOGINid);
                e.setEmpType(e.getEmpTypeCode());
                new EditEmployee().execute();

            }
        });


        name_val.setText(e.getEmp_name());
        code_val.setText(e.getEmp_code());
        type_val.setText(e.getEmpType());
        contact_val.setText(e.getEmp_phone());
        email_val.setText(e.getEmailAddress());
        manager_val.setText(e.getEmp_manager_ID());
        state_val.setText(e.getEmp_state());
        city_val.setText(e.getCity());
        territory_val.setText(e.getTerritory());
        is_active_val.setChecked(e.getActive());

        user_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. It is not cancelable, so only its own buttons
                // close it.
                final Dialog dialog = new Dialog(EmployeeDetailActivity.this);
                dialog.setTitle("Login Details");

                dialog.setContentView(R.layout.user_details_dialog);

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                ////FOR DESIGN
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The current window attributes are copied first, so only the width, height and
                // gravity change. The dialog then fills the screen width and wraps its content
                // height.
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                ////FOR DESIGN



                final EditText name_val=(EditText)dialog.findViewById(R.id.name_val);
                final EditText code_val=(EditText)dialog.findViewById(R.id.code_val);
                final EditText login_name_val=(EditText)dialog.findViewById(R.id.login_name_val);
                final EditText pass_val=(EditText)dialog.findViewById(R.id.pass_val);

                final EditText con_pass_val=(EditText)dialog.findViewById(R.id.con_pass_val);

                Button save=(Button)dialog.findViewById(R.id.save);
                Button cancel=(Button)dialog.findViewById(R.id.cancel);

                name_val.setText(e.getEmp_name());
                code_val.setText(e.getEmp_code());
                // The login name starts out as the employee's name.
                login_name_val.setText(e.getEmp_name());

                dialog.show();

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();

                    }
                });



            }
        });



    }


    /**
     * The task shows a non-cancelable spinner and sends e as JSON in the background. onPostExecute
     * then reads the server's reply to decide whether edit mode ends.
     */
    private class EditEmployee extends AsyncTask<Object, Object, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(context);
            pd.setMessage("Saving... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected JSONObject doInBackground(Object... params) {

            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

            // The result starts as an empty object. When the network check fails or an exception
            // occurs, onPostExecute therefore finds no "Successful" key and shows "Failed to
            // update".
            JSONObject resultJson = new JSONObject();
            boolean booleanValue = obj.isAvailable();

            try {
                if (booleanValue) {

                    Gson gson = new Gson();
                    // Gson writes e's fields under their field names. The text is parsed back into
                    // a JSONObject so extra keys can be added.
                    String empString = gson.toJson(e);

                    JSONObject empJson = new JSONObject(empString);
                    // put overwrites any key of the same name. The active flag is sent as the
                    // string "1" or "0", not as a boolean.
                    empJson.put("type","E");
                    empJson.put("IsActive",e.getActive()?"1":"0");

                    Log.d("input**********",e.toString());
                    resultJson = api.EmployeeADD_Edit_Login_mail(empJson);
                    Log.d("result**********", resultJson.toString());


                }

            }catch (Exception e){

                // The toast goes through runOnUiThread because doInBackground runs off the UI
                // thread. onPostExecute still runs afterwards and adds its own failure toast.
                Log.e("Error", e.getMessage().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return resultJson;
        }

        @Override
        protected void onPostExecute(JSONObject aVoid) {
            super.onPostExecute(aVoid);

            // Success needs both a Successful value of true and a Value string equal to "true",
            // ignoring case. For example, {"Successful":true,"Value":"false"} counts as a failure.
            if (aVoid.optBoolean("Successful",false) && aVoid.optString("Value","").equalsIgnoreCase("true")){
                Toast.makeText(getApplicationContext(),"Updated",Toast.LENGTH_SHORT).show();
                name_val.setEnabled(false);
                code_val.setEnabled(false);
                contact_val.setEnabled(false);
                email_val.setEnabled(false);
                state_val.setEnabled(false);
                city_val.setEnabled(false);
                territory_val.setEnabled(false);
                is_active_val.setEnabled(false);
                options.setVisibility(View.VISIBLE);
                save_employee.setVisibility(View.GONE);
            }else {
                Toast.makeText(getApplicationContext(),"Failed to update ",Toast.LENGTH_SHORT).show();
            }
            // The spinner is dismissed after either branch, so it closes on success and on
            // failure.
            pd.dismiss();
        }
    }
}
