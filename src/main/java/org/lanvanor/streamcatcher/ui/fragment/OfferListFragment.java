/*
 * Shows the list of offers (CustomButton items) and opens the detail screen for a tapped one
 * through the host's FragmentTransitioner. requestOffers is the single entry point for loading: it
 * reads offers from the connection facade's profile when one is present, else asks the facade
 * asynchronously and receives the answer in offerListRequest. Both paths end in updateOfferList or
 * showEmptyState, which switch between the list and an empty state with a refresh button.
 * Pull-to-refresh and the refresh button both wait one second on a Timer thread and then call
 * requestOffers on the UI thread.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.lanvanor.streamcatcher.ui.helpers.FragmentTransitioner;
import org.lanvanor.streamcatcher.ui.helpers.OfferListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class OfferListFragment extends Fragment {

    public @Inject SkinManager mSkinManager;
    @Inject ExxtractorConnectionFacade mConnectionFacade;
    /**
     * Host activity cast in onAttach; item clicks use it to open the detail screen.
     */
    private FragmentTransitioner mCurrentTransitioner;

    private OfferListAdapter mOfferListAdapter;
    private AbsListView mOfferList;

    private View mEmptyState;
    private View mEmptyStateIcon;
    private View mEmptyStateText;
    private Button mRefreshButton;
    private View mScanningProgress;
    private ViewGroup mQRScanView;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Latest offers from either the profile or the async request; null until one arrives.
     */
    private List<CustomButton> mOffers;
    /**
     * Built in offerListSetup and handed to the facade on each asynchronous request.
     */
    private AudioEverywhereResponseHandler offerListRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioEverywhereApplication.getComponent().inject(this);

        NotificationBuilder builder = new NotificationBuilder(getString(R.string.app_name), R.drawable.ic_launcher, MainActivity.class);
        // The facade gets a notification builder with the app name, the launcher icon and
        // MainActivity as its activity class.
        this.mConnectionFacade.setNotificationBuilder(builder);

        // One adapter per fragment, reused by every updateOfferList call.
        mOfferListAdapter = new OfferListAdapter(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time with IllegalStateException if the host cannot switch fragments.
        if (activity instanceof FragmentTransitioner) {
            mCurrentTransitioner = (FragmentTransitioner) activity;

        } else {
            throw new IllegalStateException("Activity needs to implement the UISkin Protocol");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.offer_list_fragment, container, false);
        // Looked up in the activity's layout, not this fragment's, and hidden while the offer list
        // shows.
        mQRScanView = (ViewGroup) getActivity().findViewById(R.id.qrScanComponent);
        mQRScanView.setVisibility(View.GONE);

        // Both setups must run before requestOffers, because the profile path calls showEmptyState
        // or updateOfferList at once and those use views from both.
        offerListSetup(layout);
        emptyStateSetup(layout);
        requestOffers();

        return layout;
    }

    private void updateOfferList() {
        mOfferListAdapter.setCurrentOfferList(mOffers);
        // The adapter is set again on each update, so the list is bound to it from the first call
        // on.
        mOfferList.setAdapter(mOfferListAdapter);
        mOfferListAdapter.notifyDataSetChanged();

        refreshLayout.setRefreshing(false);
        // Chooses by the adapter's count: 0 offers shows the empty state, 1 or more shows the
        // list.
        if (mOfferListAdapter.getCount() > 0) {
            hideEmptyState();

        } else {
            showEmptyState();
        }
    }

    private void offerListSetup(View layout) {
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swiperefresh_offers);

        mOfferList = (AbsListView) layout.findViewById(R.id.offerList);
        mOfferList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position is a CustomButton, passed on as the
                // detail screen's content.
                CustomButton item = (CustomButton) mOfferListAdapter.getItem(position);
                mCurrentTransitioner.startDetailFragmentWithContent(item);
            }
        });

        // The list success path and failure update the UI; the no-argument success leaves the
        // spinner and the empty state as they are.
        offerListRequest = new AudioEverywhereResponseHandler<List<CustomButton>>() {
            @Override
            public void onSuccess(List<CustomButton> buttons) {
                mOffers = buttons;

                // A null or empty list shows the empty state and mOffers keeps that value; a list
                // of 3 items fills the list view.
                if (buttons != null && buttons.size() > 0) {
                    hideEmptyState();
                    updateOfferList();

                } else {
                    showEmptyState();
                }

                refreshLayout.setRefreshing(Boolean.FALSE);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(AudioEverywhereException aeException) {
                refreshLayout.setRefreshing(Boolean.FALSE);
                // Offers already in the adapter stay visible on failure; the empty state appears
                // only when there are none.
                if (mOfferListAdapter.getCount() == 0) {
                    showEmptyState();
                }
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms on a Timer background thread, then runs requestOffers on the UI
                // thread because it touches views.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        // The fragment may be detached during the delay; with no activity to post
                        // to, the request is skipped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestOffers();
                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    private void requestOffers() {
        // The device type is PHONE or TABLET, as in getDeviceType.
        int deviceType = Location.PHONE;
        if (mSkinManager.isTablet()) {
            deviceType = Location.TABLET;
        }

        // With a profile present the offers are read at once and the spinner stopped here; without
        // one, offerListRequest handles the result later.
        if (mConnectionFacade.getProfile() != null) {
            mOffers = mConnectionFacade.gettOffersFromProfile();

            if (mOffers != null && mOffers.size() > 0) {
                hideEmptyState();
                updateOfferList();

            } else {
                showEmptyState();
            }
            refreshLayout.setRefreshing(Boolean.FALSE);

        } else {
            mConnectionFacade.requestOffers(deviceType, offerListRequest);
        }
    }

    private void emptyStateSetup(View layout) {
        mEmptyState = layout.findViewById(R.id.offerEmptyState);
        mEmptyStateIcon = layout.findViewById(R.id.emptyStateIcon);
        mEmptyStateText = layout.findViewById(R.id.emptyStateText);
        mScanningProgress = layout.findViewById(R.id.offerScanningProgress);
        mRefreshButton = (Button) layout.findViewById(R.id.refresh_button);

        mSkinManager.updateAppButtonBackground(mRefreshButton);

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button gives way to a progress indicator; showEmptyState swaps them back if
                // the request again finds no offers.
                mScanningProgress.setVisibility(View.VISIBLE);
                mRefreshButton.setVisibility(View.GONE);

                // Same one-second delay and UI-thread hop as pull-to-refresh.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestOffers();
                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    private void showEmptyState() {
        mEmptyState.setVisibility(View.VISIBLE);
        mEmptyStateIcon.setVisibility(View.VISIBLE);
        mEmptyStateText.setVisibility(View.VISIBLE);
        mRefreshButton.setVisibility(View.VISIBLE);

        // Reapplies the skin background each time the button is shown again.
        mSkinManager.updateAppButtonBackground(mRefreshButton);

        // Hides the progress indicator shown by the refresh button click.
        mScanningProgress.setVisibility(View.GONE);
        mOfferList.setVisibility(View.GONE);
    }

    private void hideEmptyState() {
        // Only the container is hidden and the list shown; the icon, text and button inside keep
        // their visibility.
        mEmptyState.setVisibility(View.GONE);
        mOfferList.setVisibility(View.VISIBLE);
        mOfferList.setVisibility(View.VISIBLE);
    }

    private int getDeviceType() {
        // Masks the configuration's screenLayout down to its size class.
        boolean isTablet = (getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        int xlargeBit = getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int rez = 2;

        // Returns 3 when the size class is LARGE or equals 4, else 2; a NORMAL screen, for
        // example, gives 2.
        if (xlargeBit == 4 || isTablet) {
            rez = 3;
        }
        return rez;
    }
}
