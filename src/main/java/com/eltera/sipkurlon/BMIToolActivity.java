/*
 * Works out a body mass index and a firmness level from height and weight, then opens
 * SuggestedKMCList with them plus gender and sleep position. Each picker change recomputes bmi
 * from the new value and the paired picker's current value. The NumberPickers read each other, the
 * ClickNumberPickerViews read each other, and both pairs write the same height, weight, bmi and
 * firmnessLevel fields. These fields are saved across recreation under the keys the intent uses.
 * If the local database holds no mattress rows, GetKMC downloads and stores them behind a blocking
 * progress dialog.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.eltera.data.KMCItem;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.polak.clicknumberpicker.ClickNumberPickerListener;
import pl.polak.clicknumberpicker.ClickNumberPickerView;
import pl.polak.clicknumberpicker.PickerClickType;

public class BMIToolActivity extends Activity
{
    /**
     * Defaults agree with each other: 80 kg at 175 cm gives 80 / (1.75 × 1.75) = 26.12, which
     * falls in firmness level 2.
     */
    double bmi = 26.12;
    String genderVal = "M", posCode = "";
    int height = 175, firmnessLevel  =2, weight = 80;
    /**
     * Order must match the spinner, because submit indexes this array with the selected position.
     */
    String positionList[] = { "Tummy Sleeper", "Side Sleeper", "Back Sleeper" };
    ConnectionDetector cd;
    DecimalFormat df;
    NumberPicker height_val, weight_val;
    ClickNumberPickerView height_click_picker,weight_click_picker;
    Switch gender;
    Spinner slp_spinn;
    Context context;
    ArrayAdapter<String> adapter;
    Button submit;
    TextView bmi_val,hint;
    Dbase db;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmitool);
        context = this;
        cd = new ConnectionDetector(this);
        db = new Dbase(this);
        // The download runs only when the mattress table is empty, so later launches use the
        // stored rows.
        int kmcCount = db.getMattressCount();
        if(kmcCount==0)
            new GetKMC().execute();
        hint = (TextView)findViewById(R.id.hint);
        bmi_val = (TextView)findViewById(R.id.bmi_val);
        height_val = (NumberPicker)findViewById(R.id.height_picker);
        height_click_picker = (ClickNumberPickerView)findViewById(R.id.height_click_picker);
        weight_click_picker = (ClickNumberPickerView)findViewById(R.id.weight_click_picker);

        height_val.setDividerColor(getResources().getColor(R.color.android_blue));
        weight_val = (NumberPicker)findViewById(R.id.weight_picker);
        weight_val.setDividerColor(getResources().getColor(R.color.android_blue));
        slp_spinn = (Spinner)findViewById(R.id.slp_spinn);
        gender = (Switch)findViewById(R.id.gender_val);
        submit = (Button)findViewById(R.id.submit);
        adapter = new ArrayAdapter<String>(BMIToolActivity.this,R.layout.spinner_item,positionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slp_spinn.setAdapter(adapter);
        // Shows at most two decimals, so 26.1224 displays as 26.12.
        df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        height_val.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                double w = weight_val.getValue();
                // Picker values are centimetres; dividing by 100 gives metres for kg / m².
                double h = newVal / 100.00;
                bmi = (w / (h * h));
                bmi_val.setText(""+ df.format(bmi));
                // Ranges are half-open, so exactly 25 is level 2. Below 18.5 no branch matches and
                // firmnessLevel keeps its previous value.
                if (bmi >= 18.50 && bmi < 25) //optimum
                {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) //overweight
                {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) //Obese class 1
                {
                    firmnessLevel = 3;
                } else if (bmi >= 35) //Obese class 2
                {
                    firmnessLevel = 4;
                }

                height = newVal;

            }
        });

        height_click_picker.setClickNumberPickerListener(new ClickNumberPickerListener() {
            @Override
            public void onValueChange(float previousValue, float currentValue, PickerClickType pickerClickType) {
                double w = weight_click_picker.getValue();
                double h = currentValue / 100.00;
                bmi = (w / (h * h));
                bmi_val.setText(""+ df.format(bmi));
                if (bmi >= 18.50 && bmi < 25) //optimum
                {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) //overweight
                {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) //Obese class 1
                {
                    firmnessLevel = 3;
                } else if (bmi >= 35) //Obese class 2
                {
                    firmnessLevel = 4;
                }
                // Converts centimetres to inches. With 175 that is 68.9 inches, so feet = 5, and
                // because the cast truncates before %, inch = 68 % 12 = 8, giving 5 feet 8 inches.
                double totalInch = currentValue * 0.3937007874;
                int feet = (int)(totalInch / 12);
                int inch  = (int) totalInch%12;
                hint.setText(feet+" feet "+inch+" inches");
                // Fractional picker values are truncated when stored.
                height = (int) currentValue;
            }
        });

        weight_val.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Height comes from the height NumberPicker, not the height field, so a height set
                // on the click picker does not enter this result.
                double h = height_val.getValue() / 100.00;
                bmi = (newVal / (h * h));
                bmi_val.setText(""+ df.format(bmi));
                if (bmi >= 18.50 && bmi < 25) //optimum
                {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) //overweight
                {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) //Obese class 1
                {
                    firmnessLevel = 3;
                } else if (bmi >= 35) //Obese class 2
                {
                    firmnessLevel = 4;
                }

                weight = newVal;

            }
        });

        weight_click_picker.setClickNumberPickerListener(new ClickNumberPickerListener() {
            @Override
            public void onValueChange(float previousValue, float currentValue, PickerClickType pickerClickType) {
                // Pairs the new weight with the click height picker's current value, in the same
                // way as the NumberPicker listener above.
                double h = height_click_picker.getValue() / 100.00;
                bmi = (currentValue / (h * h));
                bmi_val.setText(""+ df.format(bmi));
                if (bmi >= 18.50 && bmi < 25) //optimum
                {
                    firmnessLevel = 1;
                } else if (bmi >= 25 && bmi < 30) //overweight
                {
                    firmnessLevel = 2;
                } else if (bmi >= 30 && bmi < 35) //Obese class 1
                {
                    firmnessLevel = 3;
                } else if (bmi >= 35) //Obese class 2
                {
                    firmnessLevel = 4;
                }
                weight = (int) currentValue;
            }
        });

        gender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // A checked switch means male; this string is passed on under the gender key.
                genderVal = isChecked ? "M":"F"; //true: Male; false: Female
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Maps the choice to SS for side and TS for tummy; every other choice, here only
                // back, becomes BS.
                String posName = positionList[slp_spinn.getSelectedItemPosition()];
                posCode = "";
                if(posName.equalsIgnoreCase("Side Sleeper"))
                    posCode = "SS";
                else if(posName.equalsIgnoreCase("Tummy Sleeper"))
                    posCode = "TS";
                else
                    posCode = "BS";

                Intent intent = new Intent(BMIToolActivity.this, SuggestedKMCList.class);
                Bundle b = new Bundle();  //transfer data from one activity to another
                // firmnessLevel stays at its default of 2 if no picker has moved since start.
                b.putInt("fCode",firmnessLevel);
                b.putString("sp",posCode);
                b.putString("gender",genderVal);
                b.putInt("height", height);
                b.putInt("weight", weight);
                b.putDouble("bmi", bmi);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saved so a recreated activity keeps the computed values; the keys match the intent
        // extras.
        outState.putInt("fCode", firmnessLevel);
        outState.putString("sp", posCode);
        outState.putString("gender", genderVal);
        outState.putInt("height", height);
        outState.putInt("weight", weight);
        outState.putDouble("bmi", bmi);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // These fallbacks differ from the field defaults and apply only when a key is absent.
        genderVal = savedInstanceState.getString("gender", "M");
        firmnessLevel = savedInstanceState.getInt("fCode", 1);
        posCode = savedInstanceState.getString("sp", "");
        height = savedInstanceState.getInt("height", 170);
        weight = savedInstanceState.getInt("weight",60);
        bmi = savedInstanceState.getDouble("bmi", 22.3);
        // Only the switch, the click pickers and the labels are refreshed from restored values;
        // the NumberPickers keep their own state.
        gender.setChecked((genderVal.equalsIgnoreCase("M"))?true:false);
        height_click_picker.setPickerValue(height);
        weight_click_picker.setPickerValue(weight);
        bmi_val.setText(""+df.format(bmi));
        double totalInch = height * 0.3937007874;
        int feet = (int)(totalInch / 12);
        int inch  = (int) totalInch%12;
        hint.setText(feet+" feet "+inch+" inches");
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a dialog from staying attached to the destroyed activity's window
        // while GetKMC is still running.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }

    /**
     * Fills kmcItems on a background thread, then writes them to Dbase on the UI thread.
     */
    private class GetKMC extends AsyncTask<String, Void, Void>
    {
        ArrayList<KMCItem> kmcItems = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // Without access no request is made and kmcItems stays empty.
            if(obj.isAvailable())
            {
                try
                {
                    JSONObject resultJson = api.getKMCitems();
                    Log.d( "data",resultJson.toString());
                    // Only a response whose Successful flag is true is read; each item of its
                    // Value array becomes a KMCItem.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray kmcs = resultJson.optJSONArray("Value");
                        for (int i = 0; i < kmcs.length(); i++) {

                            KMCItem ee = new KMCItem((JSONObject) kmcs.get(i));
                            Log.d("KMC: ", ee.toString());
                            kmcItems.add(ee);
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e("Error",String.valueOf(e.getMessage()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Dbase base = new Dbase(context);
            // Writes whatever was gathered, including an empty list when offline or on error.
            base.insertMattressDetails(kmcItems);
            pd.setMessage("Loading KMC 100%... please wait");
            pd.dismiss();
        }
    }
}
