/*
 * Lets the user pick a server in one of three ways: a typed hostname or IP address, a scan with no
 * target, or a QR barcode scan. onCreateView inflates the layout, binds the view fields and
 * attaches every listener, so those fields must be set before any handler runs. The Connect
 * button, the editor's IME actions and the Scan button with text present all go through
 * attemptManualConnection. That method passes the typed name to startScanningFragment only when it
 * is non-empty. Most paths then hide the soft keyboard through the static hideKeyboard helper.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.lanvanor.streamcatcher.R;

/**
 * Action bar and status bar text are set in two places: reconfigureActionBar and onResume.
 */
public class ServerSelectionFragment extends MainFragment {
  private static final String LOG_TAG = "SelectionFragment";

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  private String mParam1;
  private String mParam2;

  private Button mConnectButton;
  private ImageButton mConnectInfoButton;
  private Button mScanButton;
  private ImageButton mScanInfoButton;
  private EditText mTargetServerText;

  private Button mQRScanButton;

  public ServerSelectionFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment ServerSelectionFragment.
   */
  public static ServerSelectionFragment newInstance(String param1, String param2) {
    ServerSelectionFragment fragment = new ServerSelectionFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are null when the fragment is built with the bare constructor rather than
    // newInstance, which leaves both params null.
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  /**
   * Thrown only by validateTargetServer and caught only in attemptManualConnection, so empty input
   * never leaves this class as an error.
   */
  class EmptyTargetServerException extends Exception {};

  /**
   * Reads the text box, validates it, and either hands the name to the scanning fragment or only
   * logs. The keyboard is hidden in both cases.
   */
  private void attemptManualConnection() {
    String targetServerName = mTargetServerText.getText().toString();
    try {
      validateTargetServer(targetServerName);
      Log.i(LOG_TAG, String.format("Attempting to connect to target server %s", targetServerName));
      startScanningFragment(targetServerName, /* showError= */ false, /* automaticScan= */ false);
    } catch (ServerSelectionFragment.EmptyTargetServerException ets) {
      Log.i(LOG_TAG, "Must type a hostname or IP address");
    }
    hideKeyboard(getActivity());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.server_selection_fragment, container, false);

    mConnectButton = (Button) view.findViewById(R.id.connectButton);
    mConnectInfoButton = (ImageButton) view.findViewById(R.id.manual_server_selection_info);
    mScanButton = (Button) view.findViewById(R.id.scanButton);
    mScanInfoButton = (ImageButton) view.findViewById(R.id.venue_scan_selection_info);
    mTargetServerText = (EditText) view.findViewById(R.id.targetServerText);
    mQRScanButton = (Button) view.findViewById(R.id.buttonQRScan);

    mConnectInfoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.manual_server_selection)
            .setMessage(R.string.manual_server_selection_info)
            .setPositiveButton(android.R.string.ok, null)
            .show();
      }
    });
    mScanButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (mTargetServerText.getText().toString().equals("")) {
          Log.i(LOG_TAG, "Starting scanning fragment.");
          startScanningFragment(/* showError= */ false, /* automaticScan= */ false);
        } else {
          attemptManualConnection();
        }
        hideKeyboard(getActivity());
      }
    });
    mConnectButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        attemptManualConnection();
      }
    });
    mScanInfoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.venue_scan_selection)
                .setMessage(R.string.venue_scan_selection_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
      }
    });
    mTargetServerText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {}
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      // Trimming here means text such as "   " keeps Connect disabled, while "host" enables it.
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        mConnectButton.setEnabled(s.toString().trim().length() != 0);
      }
    });
    mTargetServerText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Any of these five IME actions submits the typed server.
        if ((actionId == EditorInfo.IME_ACTION_DONE) ||
            (actionId == EditorInfo.IME_ACTION_GO) ||
            (actionId == EditorInfo.IME_ACTION_NEXT) ||
            (actionId == EditorInfo.IME_ACTION_SEARCH) ||
            (actionId == EditorInfo.IME_ACTION_SEND)) {
          attemptManualConnection();
          handled = true;
        }
        // Returning true marks the action as consumed, so the editor skips its default handling,
        // such as moving focus on NEXT. Other actions return false and fall through.
        return handled;
      }
    });
    mQRScanButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The keyboard is hidden before the barcode scanner starts, not after.
        hideKeyboard(getActivity());
        startBarcodeScanner();
      }
    });
    return view;
  }

  @Override
  public void reconfigureActionBar() {
    applyThemeOnActionBarAndResourceImage(
        R.drawable.ic_menu,
        ContextCompat.getColor(getActivity(), R.color.appBackground));
    changeStatusBarName(getString(R.string.venue_server_selection_title));
  }

  /**
   * Rejects only zero-length text: "" throws, but " " passes, because no trim is applied here.
   */
  private void validateTargetServer(String targetServer) throws EmptyTargetServerException {
    if (targetServer.length() == 0) {
      throw new ServerSelectionFragment.EmptyTargetServerException();
    }
  }

  /**
   * The context must be an Activity, because the cast below needs it to find the focused view.
   */
  public static void hideKeyboard(Context context) {
    InputMethodManager inputManager = (InputMethodManager)
        context.getSystemService(Context.INPUT_METHOD_SERVICE);

    // check if no view has focus:
    View currentView = ((Activity) context).getCurrentFocus();
    // Hiding the keyboard needs a window token, which comes from the focused view. With nothing
    // focused there is no keyboard to hide, so the method returns.
    if (currentView == null) {
      return;
    }
    inputManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
  }

  @Override
  public void onResume() {
      super.onResume();
      // Repeats the action bar styling of reconfigureActionBar. The status bar title uses the
      // connect_to_a_server string rather than venue_server_selection_title.
      applyThemeOnActionBarAndResourceImage(
              R.drawable.ic_menu,
              ContextCompat.getColor(getActivity(), R.color.appBackground));
      changeStatusBarName(getString(R.string.connect_to_a_server));
  }
}
