/*
 * Downloads the URL passed as the first execute argument into the app's external files directory,
 * naming the file after the last path segment, while a cancellable spinner dialog is shown.
 * Closing that dialog before completion calls onDismiss, which asks for confirmation. "No" shows
 * the spinner again, and "yes" cancels the task, so the copy loop deletes the partial file. On
 * success, onPostExecute hands the URL to PdfLoaderHelper.openFileFromManager. As an AsyncTask it
 * must be started from the UI thread, with a context able to show dialogs.
 */
package org.lanvanor.streamcatcher.helpers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;

/**
 * Used for download files from an url to the phone.
 */

public class DownloadManager extends AsyncTask<String, Void, String> implements DialogInterface.OnDismissListener {

    private static final String LOG_TAG = "DownloadManager";
    private final PdfLoaderHelper mLoaderHelper;
    private ProgressDialog mProgressDialog;
    private Context mContext;
    /**
     * Set in onPostExecute before the dialog is dismissed, so that dismissal does not raise the
     * cancel prompt.
     */
    private Boolean mWasCompleted = false;

    public DownloadManager(Context context, PdfLoaderHelper pdfLoaderHelper) {
        mContext = context;
        mLoaderHelper = pdfLoaderHelper;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setOnDismissListener(this);
        mProgressDialog.setMessage(mContext.getString(R.string.download_in_progress));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            URL url = new URL(params[0]);
            URLConnection conection = url.openConnection();
            conection.connect();

            // Reads go through a 10 KB buffer, while the loop below copies in 1 KB chunks.
            InputStream input = new BufferedInputStream(url.openStream(), 10 * 1024);


            String dir = mContext.getExternalFilesDir(null).getAbsolutePath();
            File outputFile = new File(dir + "/" + getFileName(params[0]));
            OutputStream output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                // Checked once per chunk, so a cancel takes effect after at most one more
                // 1024-byte read. A cancelled task runs onCancelled rather than onPostExecute, so
                // nothing is opened.
                if (isCancelled()) {
                    outputFile.delete();
                    break;
                }

                // Only count bytes are written, because the last read may fill just part of the
                // buffer.
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "The file url (" + params[0] + ") has a bad format", e);
            return null;
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "File has not been found", e);
            return null;
        } catch (IOException e) {
            Log.e(LOG_TAG, "I//O Error", e);
            return null;
        }

        // The URL, not the local file path, is returned and handed to the loader helper; null is
        // returned when the download failed.
        return params[0];
    }

    @Override
    protected void onPostExecute(String outputFilePath) {
        super.onPostExecute(outputFilePath);
        mWasCompleted = true;

        mProgressDialog.dismiss();

        // A null value means one of the catch blocks ran. The dialog is still dismissed, but
        // nothing is opened.
        if (outputFilePath != null) {
            mLoaderHelper.openFileFromManager(outputFilePath);
        }
    }

    private String getFileName(String filePath) {
        // Example: "a/b/c.pdf" gives "c.pdf". With no slash, lastIndexOf returns -1 and the whole
        // string is kept.
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    private void continueDownload() {
        // Shows the same spinner again. The download kept running while the prompt was up.
        mProgressDialog.show();
    }

    private void cancelDownload() {
        // cancel(true) may also interrupt the worker thread, and the copy loop stops at its next
        // isCancelled check.
        cancel(true);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // Reached when the spinner is closed before onPostExecute ran, for example by pressing
        // back.
        if (!mWasCompleted) {
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
            alertDlg.setTitle(mContext.getString(R.string.warning_cancel_download_title));
            alertDlg.setMessage(mContext.getString(R.string.warning_cancel_download));
            alertDlg.setCancelable(false); // We avoid that the user press outside the dialog to close it
            alertDlg.setNegativeButton(mContext.getString(R.string.warning_cancel_download_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            continueDownload();
                            dialog.cancel();
                        }
                    });

            alertDlg.setPositiveButton(mContext.getString(R.string.warning_cancel_download_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelDownload();
                            dialog.cancel();
                        }
                    });
            alertDlg.create().show();
        }

    }
}
