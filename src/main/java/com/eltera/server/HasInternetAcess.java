package com.eltera.server;

import android.content.Context;

import com.eltera.utility.ConnectionDetector;

/**
 * The connection check under the name that the report screens use.
 */
public class HasInternetAcess extends ConnectionDetector {

	public HasInternetAcess(Context context) {
		super(context);
	}

	public boolean isAvailable() {
		return isConnectingToInternet();
	}
}
