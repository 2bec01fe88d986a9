package com.sytanex.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request is on its way.
 */
public class Loader extends ProgressDialog {

    public Loader(Context context) {
        super(context);
        setMessage("Please wait...");
        setIndeterminate(true);
    }
}
