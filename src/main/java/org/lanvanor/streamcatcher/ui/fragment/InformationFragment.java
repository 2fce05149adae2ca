/*
 * Lists documents grouped by category in a pinned-header list and opens a tapped document through
 * PdfLoaderHelper. requestPdfDocuments reads the categories straight from the connection facade's
 * profile when one exists; otherwise it starts an asynchronous request answered by
 * fileListRequest. Both paths build a new DocumentAdapter and switch between the list and the
 * empty state. Pull-to-refresh and the refresh button each wait one second on a Timer thread, then
 * re-run requestPdfDocuments on the UI thread. mDocuments is shared between the adapter setup and
 * the click handler, which indexes it by section.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;
import org.lanvanor.streamcatcher.ui.helpers.PinnedHeaderListView;
import org.lanvanor.streamcatcher.ui.helpers.SectionedBaseAdapter;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class InformationFragment extends Fragment {


    private ListView mListForDocs;

    @Inject
    SkinManager mSkinManager;

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    @Inject
    PdfLoaderHelper mPdfLoader;

    /**
     * Holds the same list as the current DocumentAdapter. The click handler indexes it by section,
     * so it must be replaced together with the adapter, as both load paths do.
     */
    private List<DocumentCategory> mDocuments;

    private AudioEverywhereResponseHandler fileListRequest;

    private View mSpinner;
    private Button refreshButton;
    private SwipeRefreshLayout refreshLayout;

    private View mEmptyState;
    private View mEmptyStateIcon;
    private View mEmptyStateText;

    /**
     * Part of the activity layout, not of this fragment's own view.
     */
    private ViewGroup mQRScanView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Injecting in onCreate makes the three injected fields ready before onCreateView uses
        // them.
        AudioEverywhereApplication.getComponent().inject(this);

        // Looked up through the activity, so the activity's content view must already contain
        // qrScanComponent when this fragment is created; otherwise the setVisibility call in
        // onCreateView throws.
        mQRScanView = (ViewGroup) getActivity().findViewById(R.id.qrScanComponent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnedView = inflater.inflate(R.layout.information_fragment, container, false);

        // Hidden on every view creation; nothing in this fragment shows it again.
        mQRScanView.setVisibility(View.GONE);

        mEmptyState = returnedView.findViewById(R.id.informationEmptyState);
        mEmptyStateIcon =returnedView.findViewById(R.id.emptyStateIcon);
        mEmptyStateText = returnedView.findViewById(R.id.emptyStateText);



        mListForDocs = (ListView) returnedView.findViewById(R.id.documentList);
        refreshLayout = (SwipeRefreshLayout) returnedView.findViewById(R.id.swiperefresh_info);


        mListForDocs.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int sectionPosition, int position, long id) {
                // sectionPosition picks the category in mDocuments and position picks the document
                // within it; for example, section 1 and position 0 open the first document of the
                // second category.
                DocumentCategory docCat = mDocuments.get(sectionPosition);
                DocumentData selectedData = docCat.getDocuments().get(position);

                // The loader gets the current activity as its context before each load.
                mPdfLoader.setContext(getActivity());
                mPdfLoader.loadFile(selectedData.getDocumentUrl());
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {


                // Each refresh creates its own Timer and therefore its own background thread. The
                // one-second wait runs off the UI thread, and the request is posted back to the UI
                // thread.
                Timer timer = new Timer();

                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {

                        FragmentActivity activity = getActivity();
                        // The fragment may have been detached by the time the delay ends; in that
                        // case the refresh is dropped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                requestPdfDocuments();
                            }
                        });
                    }
                }, 1000);


            }
        });


        // Callback for the asynchronous path. onSuccess replaces mDocuments and the adapter, and a
        // null or empty result shows the empty state; for example, an empty list gives zero
        // sections and the empty view.
        fileListRequest = new AudioEverywhereResponseHandler<List<DocumentCategory>>() {

            @Override
            public void onSuccess(List<DocumentCategory> result) {
                mDocuments = result;

                DocumentAdapter adapter = new DocumentAdapter(result);
                mListForDocs.setAdapter(adapter);

                if(result != null && result.size() > 0) {

                    hideEmptyState();

                }else {
                    //Empty file
                   showEmptyState();
                }
                refreshLayout.setRefreshing(false);
            }

            // This success variant carries no data and changes nothing.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(AudioEverywhereException aE) {
                refreshLayout.setRefreshing(false);
                // On failure the empty state replaces the list only while the spinner is showing,
                // as after a refresh-button tap; after a failed pull-to-refresh the previous list
                // stays visible.
                if (mSpinner.getVisibility() == View.VISIBLE) {
                    showEmptyState();
                }

            }
        };

        // mSpinner and refreshButton are looked up before the first requestPdfDocuments call,
        // because showEmptyState, which can be reached synchronously when a profile exists,
        // touches both.
        mSpinner = returnedView.findViewById(R.id.informationScanningProgress);

        refreshButton = (Button) returnedView.findViewById(R.id.information_refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The button swaps itself for the spinner while the request runs; showEmptyState
                // brings the button back.
                mSpinner.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);

                Timer timer = new Timer();

                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {

                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                requestPdfDocuments();
                            }
                        });
                    }
                }, 1000);
            }
        });

        mSkinManager.getPrimaryColor();
        // The initial load runs on every view creation, after all views and the callback are in
        // place.
        requestPdfDocuments();


        return returnedView;
    }

    private void requestPdfDocuments(){
        // With a profile present, the data is read synchronously and fileListRequest is not used;
        // without one, results arrive later through fileListRequest.
        if(mConnectionFacade.getProfile() != null) {
            mDocuments = mConnectionFacade.getDoumentCategoryFromProfile();

            DocumentAdapter adapter = new DocumentAdapter(mDocuments);
            mListForDocs.setAdapter(adapter);

            if(mDocuments != null && mDocuments.size() > 0) {
                hideEmptyState();
            }else {
                showEmptyState();
            }

            // Clears a pull-to-refresh indicator on this path as well, since it never reaches
            // fileListRequest.
            refreshLayout.setRefreshing(false);

        }else{
            mConnectionFacade.requestPdfDocuments(fileListRequest);
        }

    }

    /**
     * Besides showing the empty views, it hides the spinner and the list and restyles the refresh
     * button with the skin on each call.
     */
    private void showEmptyState(){
        mEmptyState.setVisibility(View.VISIBLE);
        mEmptyStateIcon.setVisibility(View.VISIBLE);
        mEmptyStateText.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        mSkinManager.updateAppButtonBackground(refreshButton);
        mSpinner.setVisibility(View.GONE);
        mListForDocs.setVisibility(View.GONE);
    }

    /**
     * Only the empty-state container and the list change here; the icon, text, spinner and button
     * keep their current visibility.
     */
    private void hideEmptyState(){
        mEmptyState.setVisibility(View.GONE);
        mListForDocs.setVisibility(View.VISIBLE);
        mListForDocs.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter over a fixed list of categories, where each section is a category and each row is a
     * document in it. Every load creates a new instance instead of updating an existing one.
     */
    private class DocumentAdapter extends SectionedBaseAdapter {

        List<DocumentCategory> mCurrentInformation;

        private DocumentAdapter(List<DocumentCategory> currentInfo){
            mCurrentInformation = currentInfo;
        }

        @Override
        public Object getItem(int section, int position) {
            // Only negative indices are guarded; an index past the end reaches List.get and throws
            // IndexOutOfBoundsException.
            if(section >= 0 && position >=0) {
                return mCurrentInformation.get(section).getDocuments().get(position);
            }else{
                return null;
            }
        }

        @Override
        public long getItemId(int section, int position) {
            // An out-of-range section or position yields id 0 instead of throwing; for example,
            // with 3 categories, section 3 gives 0.
            if(section < 0 || mCurrentInformation.size() <= section){
                return 0;
            }

            DocumentCategory category = mCurrentInformation.get(section);

            if(position < 0 ||  position >= category.getDocuments().size()){
                return 0;
            }

            DocumentData data = category.getDocuments().get(position);

            // Ids come from DocumentData.hashCode, so two documents with equal hashes share an id.
            return data.hashCode();
        }

        @Override
        public int getSectionCount() {
            // onSuccess may build this adapter with a null result, which counts as no sections.
            return mCurrentInformation == null ? 0 : mCurrentInformation.size();
        }

        @Override
        public int getCountForSection(int section) {
            // Expects a section below getSectionCount; it does no bounds check of its own.
            return mCurrentInformation.get(section).getDocuments().size();
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {

            // Negative indices return the recycled view unchanged, which may be null.
            if(section < 0 || position < 0){
                return convertView;
            }

            ViewHolderForElements holder = null;
            // A new row is inflated once and its TextView is cached in the tag, so a recycled row
            // reuses the view without another findViewById.
            if (convertView == null) {
                LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
                convertView = mLayoutInflater.inflate(R.layout.information_item_element, parent, false);
                holder = new ViewHolderForElements();

                holder.textView = (TextView) convertView.findViewById(R.id.informationDocTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderForElements) convertView.getTag();
            }

            holder.textView.setText(mCurrentInformation.get(section).getDocuments().get(position).getDocumentName());

            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

            ViewHolderForElements holder = null;

            if (convertView == null) {
                LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
                convertView = mLayoutInflater.inflate(R.layout.document_header_view, parent, false);
                holder = new ViewHolderForElements();
                holder.textView = (TextView) convertView.findViewById(R.id.categoryTitle);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolderForElements) convertView.getTag();
            }
            holder.textView.setText(mCurrentInformation.get(section).getCategoryName());
            // The colour is applied again on every bind, so recycled headers always take the
            // current secondary colour.
            holder.textView.setBackgroundColor(mSkinManager.getSecondaryColor());
            return convertView;
        }

        /**
         * Used by both item rows and section headers; each holds the single title TextView of its
         * layout.
         */
        class ViewHolderForElements {
            TextView textView;
        }
    }
}
