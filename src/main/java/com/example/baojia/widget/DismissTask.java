package com.example.baojia.widget;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Sleeps 500 ms off the main thread; onPostExecute then runs on the main thread, where the dialog
 * may be touched.
 */
class DismissTask extends AsyncTask<String, Object, Long> {
    final StatusProgressDialog dialog;
    DismissTask(StatusProgressDialog statusDialog) {
        dialog = statusDialog;
    }

    @Override
    protected Long doInBackground(String... params) {
        // Wait briefly so the result stays visible
        SystemClock.sleep(500l);
        return null;

    }

    @Override
    protected void onPostExecute(final Long param) {
        onDelayFinished(param);
    }

    /**
     * Dismisses the dialog and resets it to the loading state.
     *
     * @see StatusProgressDialog#showFailure()
     * @see StatusProgressDialog#showSuccess()
     */
    protected void onDelayFinished(final Long param) {
        super.onPostExecute(param);
        dialog.dismiss();
        // Runs after dismiss, so the reset to loading is not seen.
        dialog.showLoading();
    }
}
