/*
 * Lazily obtains the process-wide CameraX camera provider and publishes it through LiveData. The
 * first call to getProcessCameraProvider creates the LiveData and requests the provider future. A
 * listener on the main thread stores the result when the future completes. Later calls return the
 * same LiveData, so there is one request per view model. If the future fails, the error is only
 * logged and observers never receive a value.
 */
package org.lanvanor.streamcatcher.ui.helpers.barcodescanner;

import android.app.Application;
import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * The AndroidViewModel for working with {@link ProcessCameraProvider}.
 */
public final class CameraXViewModel extends AndroidViewModel {
  private static final String TAG = "CameraXViewModel";

  private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

  public CameraXViewModel(Application application) {
    super(application);
  }

  public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
    // The null check makes the provider request happen once; repeat callers share this LiveData.
    if (cameraProviderLiveData == null) {
      cameraProviderLiveData = new MutableLiveData<>();
      ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
          ProcessCameraProvider.getInstance(getApplication());

      cameraProviderFuture.addListener(
          () -> {
            try {
              // The listener runs on the main executor, which setValue requires. get() does not
              // block here because the future has already completed.
              cameraProviderLiveData.setValue(cameraProviderFuture.get());
            } catch (ExecutionException | InterruptedException e) {
              // Errors (including cancellation) are only logged.
              Log.e(TAG, "Unhandled exception", e);
            }
          },
          ContextCompat.getMainExecutor(getApplication()));
    }

    // This can return before any value is set, so observers receive the provider only once the
    // future finishes.
    return cameraProviderLiveData;
  }
}
