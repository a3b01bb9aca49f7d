/*
 * Screen for requesting leave: the user picks a start and end date in date-picker dialogs, may
 * mark either end as a half day, and submits. The submit handler checks that both dates are filled
 * in, parse and are in order, and that one day is not split into two halves. It then checks
 * connectivity and starts ApplyLeaveAsyn. That task sends the employee id from JSONParser.LOGINid
 * with the dates and half-day flags through RestAPI, and on success clears the form and resets the
 * flags. Both dialogs and both date listeners share the y, m and day fields.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ApplyLeave extends Activity
{

	/**
	 * Holds the time at onCreate. Its instant becomes the earliest date either picker allows.
	 */
	Calendar calendar;
	/**
	 * Last picked year, zero-based month and day. They seed each date dialog when it is first
	 * created.
	 */
	int y;
	int m;
	int day;
	static final int DIALOG_ID=1;
	static final int DIALOG_ID1 = 2;
	EditText from,to,reason;
	Button applyLeave;
	ProgressDialog pd = null;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * Half-day flags: 1 when the matching box is checked, 0 otherwise. They are sent as strings
	 * and reset after a successful request.
	 */
	int fromHalf = 0;
	int toHalf = 0;
	private CheckBox chkF,chkT;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_leave);
		Fabric.with(this, new Crashlytics());
		applyLeave = (Button)findViewById(R.id.button_leaveapply);
		from = (EditText)findViewById(R.id.editText_fromdate);
		to = (EditText)findViewById(R.id.editText_todate);
		reason = (EditText)findViewById(R.id.editText_reason);
		chkF = (CheckBox) findViewById(R.id.chkFrom);
		chkT = (CheckBox) findViewById(R.id.chkTo);

		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		calendar = Calendar.getInstance();
		y = calendar.get(Calendar.YEAR);
		m = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		chkF.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(((CheckBox) v).isChecked())
				{
					fromHalf =1;
				}	
				else
					fromHalf =0;
			}
		});
		
		chkT.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(((CheckBox) v).isChecked())
				{
					toHalf =1;
				}
				else
					toHalf =0;
			}
		});

		applyLeave.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String fromDate = from.getText().toString();
				String todate = to.getText().toString();

				Date d1 = null, d2 = null;

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

				// Empty fields are reported one at a time, the from date first, before any
				// parsing.
				if(fromDate.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Choose form date", Toast.LENGTH_LONG).show();
				}
				else if(todate.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Choose to date", Toast.LENGTH_LONG).show();
				}
				else
				{
					isInternetPresent = cd.isConnectingToInternet();

					// A parse failure leaves d1 or d2 null, which the check below reports as
					// invalid dates. The pattern's MM and dd also accept the unpadded one-digit
					// values the listeners write, because the dashes separate the fields.
					try 
					{
						d1 = df.parse(fromDate);
						d2 = df.parse(todate);
					} 
					catch (ParseException e) 
					{
						e.printStackTrace();
						String ex = e.getMessage().toString();
					}

					// Equal dates pass; only a start that falls after the end is rejected.
					if (d1 != null && d2 != null && !(d1.compareTo(d2) > 0)) 
					{ 
						if(fromDate.equals(todate))
						{
							// When start and end are the same date, checking both half-day boxes
							// would claim both halves of that one day, so it is refused before any
							// request.
							if(fromHalf==1 && toHalf==1)
							{
								Toast.makeText(getApplicationContext(), "for one day you cant apply two half day", Toast.LENGTH_LONG).show();
							}
							else
							{
								if(isInternetPresent)
								{
									ApplyLeaveAsyn asyn = new ApplyLeaveAsyn();
									// Parameter order is from, to, from-half, to-half;
									// doInBackground reads them by these indexes.
									asyn.execute(new String[]{fromDate,todate,fromHalf+"",toHalf+""});

								}
								else
								{
									Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
								}
                            }
						}
						else
						{
							if(isInternetPresent)
							{
								ApplyLeaveAsyn asyn = new ApplyLeaveAsyn();
								asyn.execute(new String[]{fromDate,todate,fromHalf+"",toHalf+""});
							}
							else
							{
								Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
							}
						}				
					} 
					else 
					{
						Toast.makeText(getApplicationContext(), "Invalid leave dates", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		// Returning false lets the EditText still handle the touch. showDialog creates each dialog
		// once through onCreateDialog and reuses it afterwards.
		from.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				showDialog(DIALOG_ID);
				return false;
			}
		});

		to.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				showDialog(DIALOG_ID1);
				return false;
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog d = null;
		if(id == DIALOG_ID) 
		{
			// Opens on the shared y, m and day, so a dialog first created after a pick starts at
			// that picked date.
			d = new DatePickerDialog(this,dpickerListener,y,m,day);
			Date newDate = calendar.getTime();
			((DatePickerDialog) d).getDatePicker().setMinDate(newDate.getTime());
		}	
		else if(id==DIALOG_ID1)
		{
			d = new DatePickerDialog(this,dpickerListener1,y,m,day);
			Date newDate = calendar.getTime();
			((DatePickerDialog) d).getDatePicker().setMinDate(newDate.getTime());
		}


		return d;
	}

	private DatePickerDialog.OnDateSetListener dpickerListener1 = new DatePickerDialog.OnDateSetListener() 
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			// DatePicker months are zero-based, so index 2 is written as 3, while m keeps the
			// zero-based value for later dialogs.
			int mc = monthOfYear+1;
			y=year;
			m=monthOfYear;
			day = dayOfMonth;
			to.setText(y+"-"+mc+"-"+day);
		}
	};
	
	private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			int mc = monthOfYear+1;
			y=year;
			m=monthOfYear;
			day = dayOfMonth;
			from.setText(y+"-"+mc+"-"+day);
		}
	};

	/**
	 * The outcome travels through leaveResult, not the return value: "0" means success, and any
	 * other text is appended to the failure toast.
	 */
	public class ApplyLeaveAsyn extends AsyncTask<String, Void, String>
	{
		String leaveResult = "";
		RestAPI api = new RestAPI(ApplyLeave.this);
		@Override
		protected String doInBackground(String... params) 
		{
			try
			{
				int employeeID = Integer.parseInt(JSONParser.LOGINid);
				int fromHalf = Integer.parseInt(params[2]);
				int fromTo= Integer.parseInt(params[3]);
				HasInternetAcess netobj = new HasInternetAcess(ApplyLeave.this);
			    // This second check runs on the background thread and overwrites the activity's
			    // flag.
			    isInternetPresent = netobj.isAvailable();
				
				if(isInternetPresent==true)
				{
					JSONObject value = api.ApplyLeave(employeeID,params[0],params[1],fromHalf,fromTo);
					
					String v = value+"";
					// Success is decided by whether the response's string form contains true
					// anywhere; otherwise the whole response text becomes the result.
					if(v.contains("true"))
					{
						leaveResult = "0";
					}
					else
					{
						leaveResult = v;
					}
				}
				else
				{
					leaveResult = "no internet connection";
				}
			}
			catch (Exception e) 
			{
				// String.valueOf turns a null exception message into the text null instead of
				// throwing.
				leaveResult = String.valueOf(e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pd = new ProgressDialog(ApplyLeave.this);
			pd.setMessage("Applying leave... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(String s)
		{
			super.onPostExecute(s);
			if(leaveResult.equals("0"))
			{
				Toast.makeText(getApplicationContext(), "Leave applied", Toast.LENGTH_LONG).show();
				from.setText("");
				to.setText("");
				reason.setText("");
				
				fromHalf = 0;
				toHalf = 0;
				
				if(chkF.isChecked())
					chkF.setChecked(false);
				
				if(chkT.isChecked())
					chkT.setChecked(false);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Leave not applied retry"+leaveResult, Toast.LENGTH_LONG).show();
			}
			// Dismissed on both outcomes, after the toast is shown.
			pd.dismiss();
		}
	}
}
