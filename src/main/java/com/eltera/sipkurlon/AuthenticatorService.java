/*
 * Bound service whose onCreate does nothing and whose onBind returns null, so clients get no
 * binder.
 */
package com.eltera.sipkurlon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.Authenticator;

public class AuthenticatorService extends Service {
    private Authenticator mAuthenticator;
    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
