/*
 * Sends images from three sources through one ML Kit detection. Bitmaps, raw NV21 frames with
 * their FrameMetadata, and CameraX ImageProxy frames are each wrapped as an InputImage and passed
 * to detectCodes. Results arrive later through Task listeners. These mark the first code that has
 * a raw value on the overlay, or clear the mark, and send that code's text to the receiver. stop
 * closes the shared scanner.
 */
package org.lanvanor.streamcatcher.ui.helpers.barcodescanner;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Finds codes in images with ML Kit's barcode scanner, marks the first one that holds a text on the overlay and hands
 * that text on.
 */
public class BarcodeScannerProcessor implements VisionImageProcessor {
    private static final String LOG_TAG = "BarcodeScannerProcessor";

    private final BarcodeScanner mScanner = BarcodeScanning.getClient();
    private final ExchangeScannedData mScannedDataReceiver;

    public BarcodeScannerProcessor(ExchangeScannedData scannedDataReceiver) {
        mScannedDataReceiver = scannedDataReceiver;
    }

    @Override
    public void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        // Rotation 0: the bitmap is taken as already upright.
        detectCodes(InputImage.fromBitmap(bitmap, 0), graphicOverlay);
    }

    @Override
    public void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        detectCodes(InputImage.fromByteBuffer(data, frameMetadata.getWidth(), frameMetadata.getHeight(),
                frameMetadata.getRotation(), InputImage.IMAGE_FORMAT_NV21), graphicOverlay);
    }

    @Override
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) {
        // CameraX sends the next frame only once this one is closed.
        detectCodes(InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees()), graphicOverlay)
                .addOnCompleteListener(task -> image.close());
    }

    private Task<List<Barcode>> detectCodes(InputImage image, GraphicOverlay graphicOverlay) {
        // The codes' bounds are given in the upright image.
        boolean turned = image.getRotationDegrees() % 180 != 0;
        int uprightWidth = turned ? image.getHeight() : image.getWidth();
        int uprightHeight = turned ? image.getWidth() : image.getHeight();
        return mScanner.process(image)
                .addOnSuccessListener(barcodes -> {
                    for (Barcode barcode : barcodes) {
                        // Codes without a raw value are skipped. Only the first readable one is
                        // shown and sent, even when the image holds several, and it is sent again
                        // for every frame it appears in.
                        if (barcode.getRawValue() != null) {
                            graphicOverlay.showCodeBounds(barcode.getBoundingBox(), uprightWidth, uprightHeight);
                            mScannedDataReceiver.sendScannedCode(barcode.getRawValue());
                            return;
                        }
                    }
                    // Clearing when nothing readable is found removes the mark left by an earlier
                    // frame. A failed detection only logs, and the old mark stays.
                    graphicOverlay.showCodeBounds(null, 0, 0);
                })
                .addOnFailureListener(e -> Log.e(LOG_TAG, "Barcode detection failed", e));
    }

    @Override
    public void stop() {
        mScanner.close();
    }
}
