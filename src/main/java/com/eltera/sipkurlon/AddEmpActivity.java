/*
 * Collects the details of one new employee and sends them to a server, shaping its choices by the
 * login type read from shared preferences ("KNH", "KRH" or "ABM"). onCreate binds the form, adds
 * focus listeners that check fields, and wires region, employee type, manager, depot and territory
 * spinners whose listeners write shared fields such as regionCode, EmpTypeCode, managerName,
 * managerId, depoId and territoryType. Manager choices come from the employee list passed in the
 * intent under "emp", filtered into filterEmp. Depot choices come from the getDepot task. On save,
 * validation either builds an Employee from the fields or returns null, and saveEmployee posts it
 * and reads the server's reply.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.eltera.data.Depo;
import com.eltera.data.Employee;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddEmpActivity extends Activity {
    /**
     * Form inputs read by validation; the first four also have their own checks in the focus
     * listeners below.
     */
    MaterialEditText emp_name, eText_emp_code, eText_contactNumber, eText_email, eText_address, eText_city, eText_state, eText_country, eText_pincode;
    /**
     * Views paired one-to-one with the inputs in the order the focus listeners use them: hidden
     * while their input has focus, shown again when it loses focus (for the first four, only if
     * the input passes its check).
     */
    View view1, view2, view3, view4,view5,view6,view7,view8,view9;
    LinearLayout Region_layout, Employeetype_layout, manager_layout, Depot_layout, Territory_layout;
    CheckBox is_active;
    Button save_emp;
    Spinner region_type, emp_type, manager, depo, territory_type;
    Context context;
    ConnectionDetector cd;
    /**
     * Set by the save button from validation() and read by saveEmployee on its background thread;
     * null means the form failed validation.
     */
    Employee employee = null;
    SharedPreferences sharedpreferences;
    ProgressDialog pd;
    /**
     * For non-KNH logins this is seeded from JSONParser.RegionCode in onCreate; for KNH it stays
     * empty until a region is picked, which the employee type listener checks before filtering
     * managers.
     */
    String regionCode="";
    String Region="";
    String territoryType = "";
    String empType = "";
    /**
     * Employee type code sent with the new employee; starts as "ABO" and is replaced by whichever
     * type branch last ran in the spinner listeners.
     */
    String EmpTypeCode = "ABO";
    String managerName = "";
    String managerId = "";
    String depoId = "";
    String depoName = "";
    /**
     * Each spinner array keeps a prompt at index 0, so listeners treat position 0 as "nothing
     * chosen".
     */
    String[] territoryList = {"Select Territory", "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "T11", "T12", "TR", "TX", "TY","TZ"};
    /**
     * Offered to ABM logins; the RBM and NH variants add higher types for KRH and KNH logins.
     */
    String[] empTypeList = {"Select Employee Type", "Business Officer"};
    String[] empTypeList_RBM = {"Select Employee Type", "Business Officer", "Area Business Manager"};
    String[] empTypeList_NH = {"Select Employee Type", "Business Officer","Area Business Manager", "Regional Business Manager"};
    String [] regionList ={"Select Region","R01","R02","R03","R04","R05","R06","R07","R08","R09","R10","R11"};

    /**
     * The manager and depot adapters wrap the live ArrayLists below, so lists are edited in place
     * and then notifyDataSetChanged is called.
     */
    ArrayAdapter<String> dataAdapter_territoryType, dataAdapter_empType, depo_adapter, manager_adapter,region_adapter;
    ArrayList<String> managerNameList = new ArrayList<String>();
    ArrayList<Employee> managerList = new ArrayList<Employee>();
    /**
     * Holds "Select Depot" at index 0 followed by one name per entry of depotList, so depot
     * position p maps to depotList index p - 1.
     */
    ArrayList<String> depotNameList = new ArrayList<String>();
    ArrayList<Depo> depotList = new ArrayList<Depo>();
    /**
     * Employees passed in through the intent; the filter methods read it, and for non-KNH logins
     * the region listener replaces it with its region-only subset.
     */
    ArrayList<Employee> employees;
    /**
     * Managers currently offered, in the same order as managerNameList after its "Select Manager"
     * entry; the manager listener indexes it with position - 1.
     */
    ArrayList<Employee> filterEmp= new ArrayList<Employee>();
    Boolean isInternetPresent = false;
    String Logintyppe="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emp);
        Fabric.with(this, new Crashlytics());

        Bundle bn=new Bundle();
        bn=getIntent().getExtras();
        if(bn!=null){
            // The "emp" extra is cast to a raw ArrayList and used as a list of Employee; it stays
            // null when the intent carries no extras.
            employees=(ArrayList)bn.getSerializable("emp");
        }
        context = this;
        cd = new ConnectionDetector(this);
        is_active = (CheckBox) findViewById(R.id.is_active);
        emp_name = (MaterialEditText) findViewById(R.id.eText_emp_name);
        eText_emp_code = (MaterialEditText) findViewById(R.id.eText_emp_code);
        eText_contactNumber = (MaterialEditText) findViewById(R.id.eText_contactNumber);
        eText_email = (MaterialEditText) findViewById(R.id.eText_email);
        eText_address = (MaterialEditText) findViewById(R.id.eText_address);
        eText_city = (MaterialEditText) findViewById(R.id.eText_city);
        eText_state = (MaterialEditText) findViewById(R.id.eText_state);
        eText_country = (MaterialEditText) findViewById(R.id.eText_country);
        eText_pincode = (MaterialEditText) findViewById(R.id.eText_pincode);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        view9 = findViewById(R.id.view9);
        save_emp = (Button) findViewById(R.id.save_emp);
        Region_layout = (LinearLayout) findViewById(R.id.Region_layout);
        Employeetype_layout = (LinearLayout) findViewById(R.id.Employeetype_layout);
        manager_layout = (LinearLayout) findViewById(R.id.manager_layout);
        Depot_layout = (LinearLayout) findViewById(R.id.Depot_layout);
        Territory_layout = (LinearLayout) findViewById(R.id.Territory_layout);

        sharedpreferences = getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        Logintyppe = sharedpreferences.getString("logintype", "");

        // KNH logins pick a region from the spinner, so only the other login types take the region
        // from JSONParser.
        if(Logintyppe.equalsIgnoreCase("KNH"))
        {
        }else
        {
            regionCode=JSONParser.RegionCode;
        }
        //onFocus change listener
        emp_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The employee name must not be empty on blur; an empty field gets an error and its
            // underline view stays hidden.
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view1.setVisibility(View.INVISIBLE);
                } else {
                    if (emp_name.getText().toString().isEmpty()) {
                        emp_name.setError(" Enter Employee Name");
                    } else {
                        view1.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        eText_emp_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view2.setVisibility(View.INVISIBLE);
                } else {
                    if (eText_emp_code.getText().toString().isEmpty()) {
                        eText_emp_code.setError(" Enter Employee Code");

                    } else {
                        view2.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        eText_contactNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view3.setVisibility(View.INVISIBLE);

                } else {

                    // Any text shorter than 10 characters is rejected, e.g. "98765" (5 characters)
                    // shows the error; no upper bound or digit check is made here.
                    if (eText_contactNumber.getText().toString().isEmpty() || eText_contactNumber.getText().toString().length() < 10) {
                        eText_contactNumber.setError(" Enter Valid Contact Number");

                    } else {
                        view3.setVisibility(View.VISIBLE);

                    }

                }
            }
        });

        eText_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view4.setVisibility(View.INVISIBLE);

                } else {

                    // The email must match Android's Patterns.EMAIL_ADDRESS; an empty field also
                    // fails.
                    if (eText_email.getText().toString().isEmpty() || !(Patterns.EMAIL_ADDRESS.matcher((CharSequence) eText_email.getText().toString())).matches()) {
                        eText_email.setError(" Enter Valid Email Id");

                    } else {
                        view4.setVisibility(View.VISIBLE);

                    }

                }
            }
        });

        // Address, pincode, city, state and country are not checked: their underline view is
        // always shown again on blur.
        eText_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view5.setVisibility(View.INVISIBLE);

                } else {

                        view5.setVisibility(View.VISIBLE);



                }
            }
        });

        eText_pincode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view6.setVisibility(View.INVISIBLE);

                } else {


                        view6.setVisibility(View.VISIBLE);




                }
            }
        });

        eText_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view7.setVisibility(View.INVISIBLE);

                } else {


                        view7.setVisibility(View.VISIBLE);

                }
            }
        });

        eText_state.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view8.setVisibility(View.INVISIBLE);

                } else {

                    view8.setVisibility(View.VISIBLE);

                }
            }
        });

        eText_country.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view9.setVisibility(View.INVISIBLE);

                } else {

                        view9.setVisibility(View.VISIBLE);


                }
            }
        });

        emp_type = (Spinner) findViewById(R.id.emp_type);
        manager = (Spinner) findViewById(R.id.manager);
        depo = (Spinner) findViewById(R.id.depo);
        region_type = (Spinner) findViewById(R.id.region_type);
        region_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, regionList);
        region_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        region_type.setAdapter(region_adapter);
        // Region selection stores the code, refreshes the offered types for KNH, and either
        // rebuilds the manager list or reloads depots for the new region.
        region_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Region" prompt, so regionCode keeps its previous
                // value.
                if (position > 0)
                {
                    regionCode=regionList[position];

                }

                if(Logintyppe.equalsIgnoreCase("KNH"))
                {
                    // For KNH every region selection puts a fresh NH type adapter on the employee
                    // type spinner and reattaches the manager and depot adapters; manager_adapter
                    // is only created at the end of onCreate, so this relies on selection
                    // callbacks arriving after onCreate has returned.
                    dataAdapter_empType = new ArrayAdapter<>(AddEmpActivity.this, android.R.layout.simple_spinner_item, empTypeList_NH);
                    emp_type.setAdapter(dataAdapter_empType);

                    manager.setAdapter(manager_adapter);
                    depo.setAdapter(depo_adapter);

                }



                // If Business Officer is already the chosen type, the manager list is rebuilt for
                // the new region from ABM employees.
                if(empType.equalsIgnoreCase("Business Officer"))
                {
                    managerNameList.clear();
                    managerNameList.add("Select Manager");
                    filterEmp.clear();
                    if(!Logintyppe.equalsIgnoreCase("KNH")) {
                        // For non-KNH logins the employees field itself is replaced by the region
                        // subset, so later manager filtering only sees this region.
                        employees = filterRegionEmployee(regionCode);
                    }
                    if (Logintyppe.equalsIgnoreCase("KNH"))
                        filterEmployee_NH("ABM",regionCode);
                    else
                        filterEmployee("ABM");

                    for (Employee e : filterEmp)
                    {
                        managerNameList.add(e.getEmp_name()+"-"+e.getEmp_code());

                    }

                    manager_adapter.notifyDataSetChanged();
                    Depot_layout.setVisibility(View.GONE);
                    manager.setEnabled(true);
                    EmpTypeCode="ABO";


                }
                else if(Logintyppe.equalsIgnoreCase("KNH")&&position > 0)
                {
                    HasInternetAcess obj = new HasInternetAcess(AddEmpActivity.this);
                    isInternetPresent = obj.isAvailable();
                    if (isInternetPresent) {
                        depotList.clear();
                        depotNameList.clear();
                        depotNameList.add("Select Depot");
                        // depotList and depotNameList are reset before getDepot appends the
                        // depots for the current regionCode.
                        new AddEmpActivity.getDepot().execute();
                    } else {
                        Toast.makeText(AddEmpActivity.this,"No internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The depot spinner starts with only its prompt; getDepot appends real entries later.
        depotNameList.clear();
        depotNameList.add("Select Depot");
        depo_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, depotNameList);
        depo_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        depo.setAdapter(depo_adapter);
        depo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Offset by one for the prompt: with depotNameList ["Select Depot", "A", "B"],
                // position 2 reads depotList.get(1), the depot named "B".
                if (position > 0) {

                    depoName = depotList.get(position - 1).getDeponame();

                    depoId = depotList.get(position - 1).getDepoid();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The login type picks the employee types offered: KNH gets all three and the region
        // picker, KRH gets two, ABM only Business Officer.
        if(Logintyppe.equalsIgnoreCase("KNH")) {
            Region_layout.setVisibility(View.VISIBLE);
            dataAdapter_empType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, empTypeList_NH);
        }else if(Logintyppe.equalsIgnoreCase("KRH")) {
            dataAdapter_empType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, empTypeList_RBM);

            // KRH logins load depots straight away for the region taken from JSONParser.
            new getDepot().execute();
        }else if(Logintyppe.equalsIgnoreCase("ABM")){
            dataAdapter_empType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, empTypeList);}
        dataAdapter_empType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emp_type.setAdapter(dataAdapter_empType);
        // ABM logins can only add Business Officers under themselves: the type is fixed to index
        // 1, the manager and depot spinners are hidden, and the manager and depot come from the
        // logged-in user.
        if(Logintyppe.equalsIgnoreCase("ABM"))
        {
            emp_type.setSelection(1);
            emp_type.setEnabled(false);// enable false
            // setSelection has already moved to index 1, so this reads "Business Officer".
            empType = emp_type.getSelectedItem().toString();

            manager_layout.setVisibility(View.GONE);
            Depot_layout.setVisibility(View.GONE);
            managerName=JSONParser.LOGINNAME;
            managerId=JSONParser.LOGINid;
            depoId=JSONParser.DepoId;
            depoName=JSONParser.DepoName;

        }else
        {
            // Only KNH and KRH logins get this listener, since the ABM branch locks the type
            // spinner.
            emp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // empType is stored even when the KNH region check below fails, so a later
                    // region selection can still rebuild the manager list.
                    empType = emp_type.getSelectedItem().toString();
                    if(Logintyppe.equalsIgnoreCase("KNH")) {
                        // KNH managers are filtered by region, so nothing is rebuilt until a
                        // region is chosen.
                        if (regionCode.equals(""))
                        {
                            Toast.makeText(AddEmpActivity.this,"Select Region first",Toast.LENGTH_LONG).show();
                        } else{
                            // Under KNH a Business Officer reports to an ABM employee of the
                            // chosen region; the depot comes from that manager, so the depot
                            // picker is hidden.
                            if(empType.equalsIgnoreCase("Business Officer"))
                            {
                                managerNameList.clear();
                                managerNameList.add("Select Manager");
                                filterEmp.clear();
                                    filterEmployee_NH("ABM",regionCode);

                                for (Employee e : filterEmp)
                                {
                                    managerNameList.add(e.getEmp_name()+"-"+e.getEmp_code());

                                }

                                manager_adapter.notifyDataSetChanged();
                                Depot_layout.setVisibility(View.GONE);
                                manager.setEnabled(true);
                                EmpTypeCode="ABO";


                            }
                            else if(empType.equalsIgnoreCase("Area Business Manager")) {
                                managerNameList.clear();
                                managerNameList.add("Select Manager");
                                filterEmp.clear();
                                filterEmployee_NH("KRH",regionCode);

                                for (Employee e : filterEmp)
                                {
                                    managerNameList.add(e.getEmp_name()+"-"+e.getEmp_code());

                                }
                                manager.setEnabled(true);
                                manager_adapter.notifyDataSetChanged();
                                Depot_layout.setVisibility(View.VISIBLE);
                                EmpTypeCode="ABM";

                            }else if(empType.equalsIgnoreCase("Regional Business Manager")) {

                                managerNameList.clear();
                                managerNameList.add(JSONParser.LOGINNAME);
                                manager_adapter.notifyDataSetChanged();
                                manager.setEnabled(false);
                                Depot_layout.setVisibility(View.VISIBLE);
                                managerName = JSONParser.LOGINNAME;
                                managerId = JSONParser.LOGINid;
                                EmpTypeCode="KRH";
                            }
                        }

                    }
                    else
                        {
                            // Non-KNH Business Officer: managers are every ABM employee in the
                            // employees list, which the region listener may already have narrowed.
                            if (empType.equalsIgnoreCase("Business Officer")) {
                                managerNameList.clear();
                                managerNameList.add("Select Manager");
                                filterEmployee("ABM");

                                for (Employee e : filterEmp) {
                                    managerNameList.add(e.getEmp_name() + "-" + e.getEmp_code());

                                }

                                manager_adapter.notifyDataSetChanged();
                                Depot_layout.setVisibility(View.GONE);
                                manager.setEnabled(true);
                                EmpTypeCode = "ABO";


                            } else if ((empType.equalsIgnoreCase("Area Business Manager") && Logintyppe.equalsIgnoreCase("KRH")) || (empType.equalsIgnoreCase("Regional Business Manager") && Logintyppe.equalsIgnoreCase("KNH"))) {

                                managerNameList.clear();
                                managerNameList.add(JSONParser.LOGINNAME);
                                manager_adapter.notifyDataSetChanged();
                                manager.setEnabled(false);
                                Depot_layout.setVisibility(View.VISIBLE);
                                managerName = JSONParser.LOGINNAME;
                                managerId = JSONParser.LOGINid;
                                EmpTypeCode="ABM";



                            }
                        }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        // The list is empty until this point, so the prompt becomes entry 0 ahead of any managers
        // added by the type listeners.
        managerNameList.add("Select Manager");
        manager_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, managerNameList);
        manager_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manager.setAdapter(manager_adapter);
        manager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p maps to filterEmp.get(p - 1); e.g. position 1 takes the first
                // filtered manager. The manager's depot is copied too, overwriting any depot
                // picked before.
                if (position > 0) {

                    managerName = filterEmp.get(position - 1).getEmp_name();
                    managerId = filterEmp.get(position - 1).getId();

                    depoId = filterEmp.get(position - 1).getDepoId();
                    depoName = filterEmp.get(position - 1).getDepoName();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // territory spinner
        territory_type = (Spinner) findViewById(R.id.territory_type);
        dataAdapter_territoryType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, territoryList);
        dataAdapter_territoryType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        territory_type.setAdapter(dataAdapter_territoryType);
        territory_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The prompt text is stored too when position 0 is selected; validation rejects
                // it.
                territoryType = territory_type.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Saving needs a non-null employee from validation and a connection according to
        // ConnectionDetector before the upload task starts.
        save_emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                employee = validation();
                if (employee != null) {
                    System.out.println(employee.toString());
                    if (cd.isConnectingToInternet()) {
                        new saveEmployee().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Appends ABM-style type matches (case-insensitive on EmpTypeCode) to filterEmp without
     * clearing it, so callers clear filterEmp first; the returned list is filterEmp itself.
     */
    public ArrayList<Employee> filterEmployee(String emp_type) {


        for (Employee e : employees) {
            if (e.getEmpTypeCode().equalsIgnoreCase(emp_type))
            {
                filterEmp.add(e);

            }

        }
        return filterEmp;
    }
    /**
     * Same as filterEmployee but the employee must also belong to the given region; both codes
     * compare case-insensitively.
     */
    public ArrayList<Employee> filterEmployee_NH(String emp_type,String regionCode) {


        for (Employee e : employees) {
            if (e.getEmpTypeCode().equalsIgnoreCase(emp_type)&&(e.getRegionCode().equalsIgnoreCase(regionCode)))
            {
                filterEmp.add(e);

            }

        }
        return filterEmp;
    }
    /**
     * Returns a new list of employees whose region code equals regionType ignoring case; an empty
     * list if none match.
     */
    public ArrayList<Employee> filterRegionEmployee(String regionType)
    {
        ArrayList<Employee> emp_reg = new ArrayList<Employee>();
        for (Employee e: employees)
        {
            if(e.getRegionCode().equalsIgnoreCase(regionType))
            {
                emp_reg.add(e);
            }
        }
        return emp_reg;
    }
    /**
     * Checks run in order and stop at the first failure, which gets an error or toast; the method
     * then returns null, and only a fully valid form yields an Employee.
     */
    public Employee validation() {
        String empName = emp_name.getText().toString(),
                empCode = eText_emp_code.getText().toString(),
                contactNumber = eText_contactNumber.getText().toString(),
                email = eText_email.getText().toString(),
                address = eText_address.getText().toString(),
                pincode = eText_pincode.getText().toString(),
                city = eText_city.getText().toString(),
                state = eText_state.getText().toString(),
                country = eText_country.getText().toString();
        Boolean isActive = is_active.isChecked();
        Employee employee = null;
        // Territory is checked first, so a missing territory hides any field errors until it is
        // chosen.
        if (territoryType.equalsIgnoreCase("Select Territory")) {
            Toast.makeText(getApplicationContext(), "Select Territory", Toast.LENGTH_SHORT).show();
        } else if (emp_name.getText().toString().isEmpty()) {
            emp_name.setError(" Enter Employee Name");
            emp_name.setFocusable(true);
        } else if (eText_emp_code.getText().toString().isEmpty()) {
            eText_emp_code.setError(" Enter Employee Code");
            eText_emp_code.setFocusable(true);
        } else if (eText_contactNumber.getText().toString().isEmpty() || eText_contactNumber.getText().toString().length() < 10) {
            eText_contactNumber.setError(" Enter Valid Contact Number");
            eText_contactNumber.setFocusable(true);
        } else if (eText_email.getText().toString().isEmpty() || !(Patterns.EMAIL_ADDRESS.matcher((CharSequence) eText_email.getText().toString())).matches()) {
            eText_email.setError(" Enter Valid Email Id");
            eText_email.setFocusable(true);
        } else {
            // The dealer id field of the new employee is taken from JSONParser.DealerID; its
            // region is the chosen regionCode, which the constructor has no parameter for.
            String region = JSONParser.DealerID;
            // The id is sent as "0" and the logged-in user's JSONParser.LOGINid is passed after
            // the pincode; manager, depot and type code come from the spinner listeners' latest
            // values.
            employee = new Employee("0", empCode, empName, contactNumber, managerName, country, state, address, city, email, EmpTypeCode, region, managerId, depoId, depoName, territoryType, isActive, 0, 0, pincode, JSONParser.LOGINid,"","");
            employee.setRegionCode(regionCode);
        }
        return employee;
    }

    /**
     * Loads the depots of the current regionCode and appends them to depotList and depotNameList,
     * which callers clear first; the UI adapter is refreshed in onPostExecute.
     */
    public class getDepot extends AsyncTask<Void, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(AddEmpActivity.this);
        String stauts = "";
        String error = "";

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {
                HasInternetAcess obj = new HasInternetAcess(AddEmpActivity.this);
                // Writes the activity's isInternetPresent field from the background thread before
                // the request is made.
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {
                    // The reply is expected to hold a "Value" array of objects with DepotId,
                    // DepotName and DepotCode strings; a missing key throws and is reported
                    // through error.
                    JSONObject json = api.GetDepotDetails(regionCode);
                    JSONArray jsonarray = json.getJSONArray("Value");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        Depo depo = new Depo();

                        depo.setDepoid(jsonarray.getJSONObject(i).getString("DepotId"));
                        depo.setDeponame(jsonarray.getJSONObject(i).getString("DepotName"));
                        depo.setDepocode(jsonarray.getJSONObject(i).getString("DepotCode"));


                        // depotList and depotNameList grow together so depot positions stay
                        // aligned with the prompt offset.
                        depotList.add(depo);
                        depotNameList.add(depo.getDeponame());


                    }

                } else {
                    stauts = "No internet connection";
                }
            } catch (Exception e) {
                // Any failure, including a missing "Value" array, is kept as a message for
                // onPostExecute to show.
                error = "" + e.getMessage();
            }
            // The result is always null; the outcome is carried by the stauts and error fields.
            return null;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd is shared with saveEmployee; the dialog blocks input until onPostExecute
            // dismisses it.
            pd = new ProgressDialog(AddEmpActivity.this);
            pd.setMessage("Loading Depots... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // No connection: the user is told to refresh and the depot list is left as it was.
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();


                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Depots Loaded: " + result.size(), Toast.LENGTH_SHORT).show();
                }
                pd.dismiss();
            } else {
                if (!error.equals("")) {
                    Toast.makeText(getApplicationContext(), "Error -- >" + error, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                } else {
                    // The lists were filled off the UI thread, so the spinner is told of the new
                    // entries only here, on the UI thread.
                    depo_adapter.notifyDataSetChanged();
                    pd.setMessage("Loading ... please wait");
                    pd.dismiss();
                }
            }


        }
    }

    /**
     * Posts the validated employee and acts on the server's reply: finishes the screen on "NR",
     * marks the code as taken on "AR".
     */
    private class saveEmployee extends AsyncTask<Object, Object, JSONObject> {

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
        protected JSONObject doInBackground(Object... ob) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            JSONObject json = new JSONObject();
            Boolean isInternetPresent = obj.isAvailable();
            try {
                if (isInternetPresent) {
                    // Gson turns the employee into JSON, then "type" is set to "A" and IsActive is
                    // sent as the string "1" or "0".
                    Gson gson = new Gson();
                    String data = gson.toJson(employee);
                    JSONObject js = new JSONObject(data);

                    js.put("type", "A");
                    js.put("IsActive", employee.getActive() ? "1" : "0");

                    json = api.EmployeeADD_Edit_Login_mail(js);
                    Log.d("result**********", json.toString());

                }
            } catch (Exception ex) {
                Log.e("Error", ex.getMessage().toString());

                // doInBackground runs off the UI thread, so the failure toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Without a connection or after a failure this is an empty JSONObject, which
            // onPostExecute reads as unsuccessful.
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // optBoolean gives false when "Successful" is missing, so an empty or failed reply
            // only dismisses the dialog.
            boolean successful = jsonObject.optBoolean("Successful", false);
            if (successful) {

                // "NR" means the employee was created and the screen closes; "AR" means the code
                // already exists and the code field is focused with an error; any other Value
                // changes nothing.
                if (jsonObject.optString("Value", "").equalsIgnoreCase("NR")) {
                    Toast.makeText(getApplicationContext(), "Created", Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                } else if (jsonObject.optString("Value", "").equalsIgnoreCase("AR")) {
                    Toast.makeText(getApplicationContext(), "This Employee Code already exists, Try with the different code ", Toast.LENGTH_SHORT).show();
                    eText_emp_code.requestFocus();
                    eText_emp_code.setError("This Employee Code already existed ");

                }
            }
            // Dismissed on every path so the non-cancellable dialog never stays up.
            pd.dismiss();

        }
    }
}
