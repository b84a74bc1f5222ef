package com.ay.streamingsingles;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog shown while a request runs. The back key does not dismiss it.
 */
public class LoadingSpinner extends ProgressDialog {
    public LoadingSpinner(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setProgressName(String name) {
        setMessage(name);
    }
}
