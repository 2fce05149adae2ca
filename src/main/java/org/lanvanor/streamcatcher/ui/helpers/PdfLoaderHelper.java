/*
 * Turns a document URL into a viewer launch. loadFile hands file: URLs straight to openFile and
 * gives any other URL to DownloadManager, which later calls openFileFromManager with the same URL.
 * Both paths end in openFile. setContext must be called before loadFile, since every path uses
 * mContext.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import org.lanvanor.streamcatcher.helpers.DownloadManager;

/**
 * Opens PDF documents with a viewer app: remote ones after DownloadManager has saved them in the
 * app's external files folder, local file: URLs (demo documents) directly.
 */
public class PdfLoaderHelper {

    private static final String LOG_TAG = "PdfLoaderHelper";
    private static final String PDF_MIME_TYPE = "application/pdf";

    private Context mContext;

    public PdfLoaderHelper() {
    }

    /**
     * The context shows the download dialogs and starts the viewer, so it should be an Activity.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void loadFile(String url) {
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            openFile(new File(uri.getPath()));
        } else {
            new DownloadManager(mContext, this).execute(url);
        }
    }

    /**
     * Called back by DownloadManager with the URL it downloaded; the file is named after the
     * URL's last segment, as DownloadManager saved it.
     */
    public void openFileFromManager(String url) {
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        openFile(new File(mContext.getExternalFilesDir(null), fileName));
    }

    private void openFile(File file) {
        // Android 7+ refuses file: URIs in intents, so the viewer gets a content: URI it may read.
        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(contentUri, PDF_MIME_TYPE);
        // Lets the viewer read the content: URI without holding any storage permission of its own.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // When no app handles PDFs, the failure is only logged and the user is shown nothing.
            Log.e(LOG_TAG, "No application can open " + file.getName(), e);
        }
    }
}
