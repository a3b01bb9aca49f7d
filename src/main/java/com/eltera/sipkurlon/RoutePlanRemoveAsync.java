/*
 * Shows a cancelable "Removing" spinner dialog, waits five seconds on a background thread, then
 * dismisses the dialog when the task finishes.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class RoutePlanRemoveAsync extends AsyncTask<String, Void, Void> {
	private Activity activity;
	ProgressDialog pd;

	public RoutePlanRemoveAsync(Activity activity, ProgressDialog pd) {
		this.activity = activity;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created here, so onPostExecute depends on onPreExecute having run first,
		// which AsyncTask ensures on execute.
		pd = new ProgressDialog(activity);
		pd.setMessage("Removing... please wait");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(true);
		if (!pd.isShowing())
			pd.show();

	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			// The sleep keeps the dialog on screen; an interruption is only printed and the task
			// still completes normally.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		pd.dismiss();

	}
}
