/*
 * Lists the states returned by the server for the employee type, region and depot saved in the
 * "MyPrefs" preferences, lets the user filter them by typing, and downloads and opens a state's
 * PDF price list on tap. onCreate reads the preferences and starts GetStatelist only when a
 * connection is found. GetStatelist's onPostExecute fills the ListView, and only on a non-empty
 * result does it wire the search watcher and the item click. A tap starts DownloadFile, which
 * saves the PDF under a SIPPriceList folder on external storage through download and then hands
 * the file to a PDF viewer; both tasks share the pd dialog field.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.Adapter.StateListAdapter;
import com.eltera.table.Statelist_field;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Statelist_new extends Activity {

	ListView listview;
	StateListAdapter adapter;
	/**
	 * Shared by both tasks: each onPreExecute replaces it with a new dialog, and the matching
	 * onPostExecute dismisses whichever dialog the field holds at that time.
	 */
	ProgressDialog pd;
	Context c;
	/**
	 * list is filled by GetStatelist and backs both the adapter and the tap handler; listClone is
	 * a shallow copy taken only when the fetch returned at least one row, and it is handed to
	 * adapter.filter on every keystroke as the full set.
	 */
	ArrayList<Statelist_field> list, listClone;
	ConnectionDetector cd;
	MaterialEditText editText_search;
	String url = "";

	/**
	 * Set in onCreate and again in GetStatelist's background step; the item click reads the latest
	 * stored value rather than checking the connection again.
	 */
	Boolean isInternetPresent = false;
	SharedPreferences pref;
	String empType = "", Region = "", depot = "";
	/**
	 * 1024 * 1024 = 1,048,576 bytes, the size of the read buffer used by download.
	 */
	private static final int  MEGABYTE = 1024*1024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.activity_statelist_new);
		} catch (Exception e) {
			e.getMessage().toString();
		}

		listview = (ListView) findViewById(R.id.employee_listview);
		editText_search = (MaterialEditText) findViewById(R.id.Edittext_search);

		c = this;
		cd = new ConnectionDetector(c);
		isInternetPresent = cd.isConnectingToInternet();
		// Each of the three values defaults to an empty string when absent and is sent unchanged
		// to GetMasterState.
		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		empType = pref.getString("empType", "");
		Region = pref.getString("regioncode", "");
		depot = pref.getString("asocode", "");

		list = new ArrayList<Statelist_field>();

		// Without a connection no task runs, list stays empty and the search box is disabled.
		if (isInternetPresent) {
			new GetStatelist().execute();
		} else {
			Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT)
					.show();
			editText_search.setEnabled(false);
		}
	}

	private class GetStatelist extends AsyncTask<String, Void, Void> {

		String error = "";
		String status = "";

		@Override
		protected Void doInBackground(String... params) {
			RestAPI api = new RestAPI(c);
			cd = new ConnectionDetector(c);
			// Check if Internet present
			isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent) {
				try {

					// Cleared before each fetch so that a second run does not append to rows from
					// an earlier one.
					list.clear();
					JSONObject resultJson = api.GetMasterState(empType, Region,
							depot);
					Log.d("data", resultJson.toString());

					// A response whose Successful flag is missing or false leaves list empty, so
					// onPostExecute takes its No Data branch.
					if (resultJson.optBoolean("Successful", false)) {
						JSONArray array = resultJson.optJSONArray("Value");
						for (int i = 0; i < array.length(); i++) {

							list.add(new Statelist_field(
									(JSONObject) array.get(i)));
						}

						// onPostExecute never tests for "True"; it decides from error, the "No
						// Internet" status and the size of list.
						if (list.size() > 0) {
							status = "True";
							listClone = (ArrayList<Statelist_field>) list
									.clone();
						}
					}

				} catch (Exception e) {
					Log.e("Error", "" + e.getMessage().toString());
					// Any failure, including an array element that is not a JSONObject, ends the
					// loop; rows added before it stay in list, but the non-empty error makes
					// onPostExecute take its first branch.
					error = e.getMessage().toString();
				}
			} else {
				status = "No Internet";
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(c);
			pd.setMessage("Loading data... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Branches are tested in order: a background error wins over everything, then a lost
			// connection, then an empty list; only a non-empty list with no error reaches the
			// branch that enables search and taps.
			if (!error.equalsIgnoreCase("")) {
				pd.dismiss();
				Toast.makeText(Statelist_new.this, "error is" + error,
						Toast.LENGTH_SHORT).show();
				editText_search.setEnabled(false);

				if (!editText_search.getText().toString().equalsIgnoreCase("")) {
					editText_search.setText("");
				}
			} else if (status.equalsIgnoreCase("No Internet")) {
				pd.dismiss();
				Toast.makeText(Statelist_new.this, "No Internet Connectivity",
						Toast.LENGTH_SHORT).show();
			}

			else if (list.size() == 0) {
				pd.dismiss();
				Toast.makeText(Statelist_new.this, "No Data", Toast.LENGTH_SHORT)
						.show();
				// An adapter over the empty list is still set, so the ListView shows no rows.
				adapter = new StateListAdapter(Statelist_new.this, list);
				adapter.notifyDataSetChanged();
				listview.setAdapter(adapter);
				editText_search.setEnabled(false);

				if (!editText_search.getText().toString().equalsIgnoreCase("")) {
					editText_search.setText("");
				}
			}

			else if (error.equalsIgnoreCase("")) {
				pd.dismiss();
				editText_search.setFocusable(true);
				editText_search.setEnabled(true);
				editText_search.setCursorVisible(true);
				adapter = new StateListAdapter(Statelist_new.this, list);
				adapter.notifyDataSetChanged();
				listview.setAdapter(adapter);
				pd.dismiss();

				// The watcher is only added here, after listClone exists, because afterTextChanged
				// passes listClone to the filter.
				editText_search.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Lower-cased with the device locale, so typing "KAR" filters with "kar".
						String text = editText_search.getText().toString()
								.toLowerCase(Locale.getDefault());
						adapter.filter(text, listClone);
					}
				});

				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// Uses the connection state last recorded, not a fresh check.
						if (isInternetPresent) {
							// The state name serves as both folder and file name: a row named Goa
							// requests .../PriceList/Goa/Goa.pdf and is saved as Goa.pdf.
							url = "http://pricelist.example/PriceList/"
									+ list.get(arg2).getStateName() + "/"
									+ list.get(arg2).getStateName() + ".pdf";
							new DownloadFile().execute(url,list.get(arg2).getStateName()+".pdf");
						} else {
							Toast.makeText(Statelist_new.this, "No Internet",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				pd.dismiss();
				Toast.makeText(Statelist_new.this, "error is" + error,
						Toast.LENGTH_SHORT).show();
				editText_search.setEnabled(false);

				if (!editText_search.getText().toString().equalsIgnoreCase("")) {
					editText_search.setText("");
				}
			}

		}
	}

	/**
	 * Saves what fileUrl serves into pdfFile. Both streams are closed and the connection is
	 * released, also when the download fails part way.
	 */
	static void download(String fileUrl, File pdfFile) throws IOException {
		URL myurl = new URL(fileUrl);
		HttpURLConnection urlConnection = (HttpURLConnection) myurl
				.openConnection();
		try {
			urlConnection.connect();
			InputStream inputStream = urlConnection.getInputStream();
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
				try {
					urlConnection.getContentLength();

					// Each read fills up to one MEGABYTE; only the bytes actually read are
					// written, and the loop ends when read returns -1 at end of stream.
					byte[] buffer = new byte[MEGABYTE];
					int bufferLength = 0;
					while ((bufferLength = inputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, bufferLength);

					}
				} finally {
					// The nested finally blocks release everything in reverse order of opening:
					// file, then input stream, then connection.
					fileOutputStream.close();
				}
			} finally {
				inputStream.close();
			}
		} finally {
			urlConnection.disconnect();
		}
	}

	private class DownloadFile extends AsyncTask<String, Void, Void> {
		/**
		 * Set from the task's second argument in doInBackground and read again in onPostExecute to
		 * rebuild the file path.
		 */
		String fileName = "";
		/**
		 * Empty means success; otherwise it holds the exception message added to the failure
		 * toast.
		 */
		String error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(c);
			pd.setMessage("Downloading PDF ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... strings) {

			try {
				// Arguments: [0] is the URL, [1] is the bare file name.
				String fileUrl = strings[0];
				fileName = strings[1];
				String extStorageDirectory = Environment
						.getExternalStorageDirectory().toString();
				File folder = new File(extStorageDirectory, "SIPPriceList");
				// mkdir also returns false when the folder already exists, so its result is not
				// used; if the folder cannot be made, createNewFile throws an IOException and
				// error is set.
				folder.mkdir();
				File pdfFile = new File(folder, fileName);
				// Rejects names that resolve outside the folder, such as "../x.pdf", before
				// anything is created or written.
				if (!isInsideFolder(folder, pdfFile)) {
					throw new IOException("Invalid file name: " + fileName);
				}
				// createNewFile returns false when the file already exists; the FileOutputStream
				// in download then overwrites it from the start.
				pdfFile.createNewFile();
				download(fileUrl, pdfFile);
			} catch (final FileNotFoundException e) {
				error = e.getMessage().toString();
				e.printStackTrace();
			} catch (final MalformedURLException e) {
				error = e.getMessage().toString();
				e.printStackTrace();
			} catch (final IOException e) {
				error = e.getMessage().toString();
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The viewer is not started when doInBackground set error; error is shown in the
			// toast text on the failure paths below.
			pd.dismiss();
			if (!error.equalsIgnoreCase("")) {
				Toast.makeText(Statelist_new.this,
						"Oops !!, Something Wrong"+error, Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				// The path is rebuilt from fileName and checked again before a file Uri is passed
				// to another app.
				File folder = new File(Environment.getExternalStorageDirectory()
						+ "/SIPPriceList/");
				File pdfFile = new File(Environment.getExternalStorageDirectory()
						+ "/SIPPriceList/" + fileName);
				if (!isInsideFolder(folder, pdfFile)) {
					Toast.makeText(Statelist_new.this,
							"Oops !!, Something Wrong"+error, Toast.LENGTH_SHORT).show();
					return;
				}
				Uri path = Uri.fromFile(pdfFile);
				Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// Throws ActivityNotFoundException when no installed app handles application/pdf;
				// that is caught below and shown as a toast.
				startActivity(pdfIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(Statelist_new.this,
						"Oops !!, Something Wrong"+error, Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				// Reached when getCanonicalPath inside isInsideFolder throws.
				Toast.makeText(Statelist_new.this,
						"Oops !!, Something Wrong"+error, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Compares canonical paths, so ".." and symbolic links are resolved first. The appended
		 * separator stops a sibling such as SIPPriceListOld/a.pdf from passing: its path starts
		 * with .../SIPPriceList but not with .../SIPPriceList/. The folder itself also fails the
		 * check.
		 */
		private boolean isInsideFolder(File folder, File file) throws IOException {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		}


	}

}
