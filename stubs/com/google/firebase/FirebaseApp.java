/* Stand-in for Firebase's app set-up: logs the package it is initialised for. */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        Log.i("FirebaseApp", "initializeApp " + context.getPackageName());
        return new FirebaseApp();
    }
}
