/*
 * Immutable carrier of a raw frame's size and rotation, read by BarcodeScannerProcessor when it
 * wraps NV21 bytes for ML Kit.
 */
package org.lanvanor.streamcatcher.ui.helpers.barcodescanner;

/**
 * Size and rotation of a camera frame that is handed over as raw bytes.
 */
public class FrameMetadata {
    /**
     * Width and height describe the frame as stored, before rotation; detectCodes swaps them for
     * rotations of 90 and 270.
     */
    private final int width;
    private final int height;
    private final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Degrees the frame must be turned clockwise to stand upright: 0, 90, 180 or 270.
     */
    public int getRotation() {
        return rotation;
    }
}
