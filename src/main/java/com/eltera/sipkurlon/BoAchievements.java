/*
 * Fetches monthly target and supplied figures for the logged-in employee, for one item or for all,
 * and draws them as two lines on a chart. onCreate checks connectivity once and then starts
 * AsyTarget. Its background step fills the shared target list from the service's Value array.
 * onPostExecute turns that list into chart data and adds the chart to the container.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.Target;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.Chart.PMChart;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoAchievements extends Activity {
	private static final int COLOR_ORANGE = Color.parseColor("#FF9933");
	public static final int COLOR_BLUE = Color.parseColor("#33B5E5");
	public static final int COLOR_VIOLET = Color.parseColor("#AA66CC");
	public static final int COLOR_GREEN = Color.parseColor("#99CC00");

	private int[] COLORS;
	ArrayList<Target> target = null;
	Context mContext;
	RelativeLayout pmchartcontainer;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	String itemname = "";
	String year = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bo_target);

		pmchartcontainer = (RelativeLayout) findViewById(R.id.PMChart_Container);

		mContext = this;

		cd = new ConnectionDetector(getApplicationContext());

		// Connectivity is read once here. If it is absent, no request is made and the chart
		// container stays empty.
		isInternetPresent = cd.isConnectingToInternet();
		try {
			// A missing extras bundle or item key causes an exception in the checks below, which
			// is caught to show the invalid-item toast.
			itemname = getIntent().getExtras().getString("item");

			if (isInternetPresent) {
				// Both "All" and an empty item ask for the consolidated data.
				if (itemname.equals("All")) {
					new AsyTarget().execute("All");
				} else if (itemname.equals("")) {
					new AsyTarget().execute("All");
				} else {
					new AsyTarget().execute(itemname);
				}
			} else
				Toast.makeText(getApplicationContext(),
						"No internet connection", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Invalid Item Selected",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds one point per record, with getMonthAxis(Month) + 1 as x, so Apr is 1 as on the chart's
	 * labels. Target and Supplied must parse as numbers, or this throws. Target is drawn orange
	 * and Supplied blue.
	 */
	private LineChartData GeneratePMGraphLineData(
			ArrayList<Target> target) {
		// Entry 0 colours the target line and entry 2 the supplied line.
		COLORS = new int[] { COLOR_ORANGE, COLOR_GREEN, COLOR_BLUE };

		List<PointValue> targetValues = new ArrayList<PointValue>();
		List<PointValue> suppliedValues = new ArrayList<PointValue>();

		for (int i = 0; i < target.size(); i++) {

			Target data = target.get(i);

			int xaxis = getMonthAxis(Integer.parseInt(target.get(i).getMonth())) + 1;
			targetValues.add(new PointValue((float) xaxis, Float
					.parseFloat(data.getTarget())));
			suppliedValues.add(new PointValue((float) xaxis, Float
					.parseFloat(data.getSupplied())));
		}

		List<Line> lines = new ArrayList<Line>();
		lines.add(new Line(targetValues).setColor(COLORS[0]).setCubic(true));
		lines.add(new Line(suppliedValues).setColor(COLORS[2]).setCubic(true));

		LineChartData graphPMData = new LineChartData();

		graphPMData = new LineChartData(lines);

		return graphPMData;
	}

	/**
	 * Maps a calendar month to its slot in an April-to-March year: 4 gives 0, 12 gives 8, 1 gives
	 * 9 and 3 gives 11. Any other number gives -1.
	 */
	public int getMonthAxis(int month) {

		int xaxismonth = -1;
		if (month == 4) {
			xaxismonth = 0;
		} else if (month == 5) {
			xaxismonth = 1;
		} else if (month == 6) {
			xaxismonth = 2;
		} else if (month == 7) {
			xaxismonth = 3;
		} else if (month == 8) {
			xaxismonth = 4;
		} else if (month == 9) {
			xaxismonth = 5;
		} else if (month == 10) {
			xaxismonth = 6;
		} else if (month == 11) {
			xaxismonth = 7;
		} else if (month == 12) {
			xaxismonth = 8;
		} else if (month == 1) {
			xaxismonth = 9;
		} else if (month == 2) {
			xaxismonth = 10;
		} else if (month == 3) {
			xaxismonth = 11;
		}

		return xaxismonth;
	}

	protected class AsyTarget extends AsyncTask<String, Void, Void> {
		private ProgressDialog pd;
		RestAPI api = new RestAPI(BoAchievements.this);
		JSONObject obj = new JSONObject();
		boolean failed = false;

		protected Void doInBackground(String... params) {

			try {
				// A fresh list is made before the request, so after a failure the chart gets an
				// empty list or the records parsed so far.
				target = new ArrayList<Target>();

				Target t;

				// The employee id comes from the static JSONParser.LOGINid. Text that is not an
				// integer fails here and sets failed.
				int empid = Integer.parseInt(JSONParser.LOGINid);

				// The "All" marker becomes an empty item filter in the request.
				if (params[0].equals("All")) {

					obj = api.GetFinancialTarget(empid, "");

				} else {
					obj = api.GetFinancialTarget(empid, params[0]);

				}

				JSONArray array = obj.getJSONArray("Value");

				for (int i = 0; i < array.length(); i++) {
					// This local obj hides the task's obj field inside the loop body.
					JSONObject obj = array.getJSONObject(i);

					t = new Target();
					// optString gives an empty string for an absent key rather than throwing.
					t.setOrder(obj.optString("Order"));
					t.setSupplied(obj.optString("Supplied"));
					t.setTarget(obj.optString("Target"));
					t.setItem(obj.optString("Item"));
					t.setMonth(obj.optString("Month"));
					target.add(t);
				}

			} catch (Exception e) {
				failed = true;
				e.printStackTrace();
			}
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

			// The user cannot dismiss the dialog; only onPostExecute closes it.
			pd.setCancelable(false);
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			if (failed)
				Toast.makeText(getApplicationContext(),
						"Unable to load targets", Toast.LENGTH_SHORT).show();

			// The chart is built even when failed is set, from whatever the list holds.
			LineChartData PMChartData = GeneratePMGraphLineData(target);

			// The title is "Consolidated SKU" for an empty or "All" item. Otherwise it is the item
			// name, with " - " and the year added when year is non-empty.
			pmchartcontainer.addView(PMChart.CreatePMChart(
					mContext,
					itemname.equalsIgnoreCase("") || itemname.equals("All") ? "Consolidated SKU"
							: (year.equals("") ? itemname : itemname + " - " + year), PMChartData));
		}

	}
}
