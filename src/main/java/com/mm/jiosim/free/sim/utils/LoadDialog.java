/*
 * Holds one ProgressDialog. Calling LoadDialog shows a new wait dialog; DismissDialog closes it if
 * it is showing and does nothing before any was shown.
 */
package com.mm.jiosim.free.sim.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog shown while a request to the server runs.
 */
public class LoadDialog {
    private ProgressDialog progressDialog;

    public void LoadDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Back cannot close it; only DismissDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void DismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
