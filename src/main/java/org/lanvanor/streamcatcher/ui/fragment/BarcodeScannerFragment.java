/*
 * Shows the back camera and scans QR codes, then connects to the server a scanned link names.
 * onResume either asks for the camera permission or creates the processor and waits for the
 * fragment-scoped CameraXViewModel to deliver a camera provider, which bindCamera binds to the
 * view's lifecycle. The processor calls sendScannedCode for each code it reads. onDestroyView
 * stops and clears the processor, so a recreated view starts the camera again.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.mlkit.common.MlKitException;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.barcodescanner.BarcodeScannerProcessor;
import org.lanvanor.streamcatcher.ui.helpers.barcodescanner.CameraXViewModel;
import org.lanvanor.streamcatcher.ui.helpers.barcodescanner.ExchangeScannedData;
import org.lanvanor.streamcatcher.ui.helpers.barcodescanner.GraphicOverlay;
import org.lanvanor.streamcatcher.ui.helpers.barcodescanner.VisionImageProcessor;

/**
 * QR code scanner: shows the camera and connects to the server that a scanned link names, as an app link does.
 */
public class BarcodeScannerFragment extends MainFragment implements ExchangeScannedData {
    private static final String LOG_TAG = "BarcodeScannerFragment";
    /**
     * Request code sent with the camera permission request.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 6;

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    private PreviewView mPreviewView;
    private GraphicOverlay mGraphicOverlay;
    private VisionImageProcessor mImageProcessor;
    /**
     * Lives with the fragment instance, so a new instance of this screen may ask again.
     */
    private boolean mCameraPermissionRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AudioEverywhereApplication.getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.barcode_scanner_fragment, container, false);
        mPreviewView = rootView.findViewById(R.id.cameraPreview);
        mGraphicOverlay = rootView.findViewById(R.id.graphicOverlay);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reconfigureActionBar();
        // MainActivity keeps the answer to the request; the screen resumes when the system's question closes and
        // starts the camera then if it was allowed. It asks once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The null check keeps later resumes from creating a second processor and binding
            // again while the view lives.
            if (mImageProcessor == null) {
                mImageProcessor = new BarcodeScannerProcessor(this);
                // The view model is scoped to this fragment and observed with the view's
                // lifecycle, so the observer goes away with the view.
                new ViewModelProvider(this).get(CameraXViewModel.class).getProcessCameraProvider()
                        .observe(getViewLifecycleOwner(), this::bindCamera);
            }
        } else if (!mCameraPermissionRequested) {
            mCameraPermissionRequested = true;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
    }

    private void bindCamera(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        // Captured here so the analyzer keeps the processor it was bound with after onDestroyView
        // clears the field.
        VisionImageProcessor imageProcessor = mImageProcessor;
        ImageAnalysis analysis = new ImageAnalysis.Builder().build();
        // Frames are analysed on the main thread.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(getActivity()), image -> {
            try {
                imageProcessor.processImageProxy(image, mGraphicOverlay);
            } catch (MlKitException e) {
                Log.e(LOG_TAG, "Failed to process the camera frame", e);
                // The frame is closed here only when processing threw.
                image.close();
            }
        });
        // Clears earlier use cases, so a second delivery of the provider binds just this preview
        // and analysis.
        cameraProvider.unbindAll();
        try {
            // The camera stops with this screen's view.
            cameraProvider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
        } catch (IllegalArgumentException noBackCamera) {
            // Without a back camera the screen stays open with no preview and no scanning.
            Log.e(LOG_TAG, "The device has no back camera", noBackCamera);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImageProcessor != null) {
            mImageProcessor.stop();
            mImageProcessor = null;
        }
    }

    /**
     * A scanned link names its server in "server" (app links) or "param" (web app links), and the channel to start in
     * "trigger" or "leid", which is stored as ResourceId for the channel list. A text that names no server connects
     * nowhere, and scanning goes on.
     */
    @Override
    public void sendScannedCode(String code) {
        // The whole text is decoded first, so a link whose query is percent-encoded still yields
        // its parameters.
        Uri link = Uri.parse(Uri.decode(code));
        // Only a hierarchical text has query parameters: one such as "WIFI:S:venue;;" names no server.
        boolean appLink = link.isHierarchical() && link.getQueryParameter("server") != null;
        String server = link.isHierarchical() ? link.getQueryParameter(appLink ? "server" : "param") : null;
        if (server == null || server.isEmpty()) {
            Log.i(LOG_TAG, "The scanned code names no server: " + code);
            return;
        }
        // A link without the parameter gives null here.
        String trigger = link.getQueryParameter(appLink ? "trigger" : "leid");
        // The previous box's information is cleared before the new server is scanned for.
        mConnectionFacade.cleanUpExxtractorInformation();
        SharedPreferences settings = getActivity().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the id is stored before scanning starts.
        settings.edit().putString("ResourceId", trigger).commit();
        startScanningFragment(server, false, false);
    }

    @Override
    public void reconfigureActionBar() {
        applyThemeOnActionBarAndResourceImage(R.drawable.ic_menu, mSkinManager.getPrimaryColor());
        changeStatusBarName(getString(R.string.scan_qr_code));
    }
}
