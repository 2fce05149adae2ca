/*
 * Wires the scan-now button inside MainActivity's QR scan component so that pressing it opens the
 * barcode scanner fragment. The constructor injects the connection facade, then looks up the views
 * and installs the click listener, so the activity's content must already contain the
 * qrScanComponent view. A click while a channel is playing goes through the facade's asynchronous
 * stop, whose callbacks refresh the activity's fragment UI.
 */
package org.lanvanor.streamcatcher.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;

public class QRCodeScannerManager {
    private static final String LOG_TAG = "MainActivity";

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    private MainActivity mActivity;

    private ViewGroup mQRScanView;
    private Button mScanQRNowButton;

    public QRCodeScannerManager(MainActivity activity) {
        AudioEverywhereApplication.getComponent().inject(this);
        mActivity = activity;
        setupQRCodeScannerControls();
    }

    private void setupQRCodeScannerControls() {
        mQRScanView = (ViewGroup)mActivity.findViewById(R.id.qrScanComponent);
        // The button is looked up inside the scan component, not the whole activity, and a missing
        // component makes this call throw a NullPointerException.
        mScanQRNowButton = (Button) mQRScanView.findViewById(R.id.qrScanNowButton);

        configureQRScanViewButton();
    }

    private void configureQRScanViewButton() {
        mScanQRNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel state is read at click time, not at setup, so the choice follows the
                // latest playback state.
                AudioChannel channel = mConnectionFacade.getCurrentAudioChannel();

                // Stops the playing channel before opening the scanner
                if (channel != null && channel.getState() == AudioChannel.ChannelStatus.PLAYING) {
                    // The scanner fragment opens only after the stop succeeds. When no channel
                    // is playing, it opens at once.
                    mConnectionFacade.stopStream(new AudioEverywhereResponseHandler() {
                        @Override
                        public void onSuccess() {
                            mActivity.updateCurrentFragmentUI(true, false);
                            mActivity.startBarcodeScannerFragment();
                        }

                        @Override
                        public void onFailure(AudioEverywhereException e) {
                            // A failed stop refreshes the UI with the failure flag and does not
                            // open the scanner.
                            mActivity.updateCurrentFragmentUI(true, true);
                        }

                        // This success overload neither refreshes the UI nor opens the scanner.
                        @Override
                        public void onSuccess(Object obj) {

                        }
                    });
                } else {
                    mActivity.startBarcodeScannerFragment();
                }
            }
        });
    }

}
