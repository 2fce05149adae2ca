/*
 * Adapts a list of AudioChannel objects into list rows. getView reuses or inflates a row whose tag
 * is a ViewHolder. It then fills text, debug details, the info button and the lock through
 * configureChannelFields, and sets the playback look for admin mode or the channel's state through
 * configureChannelStatus. Last, it applies the background color and the remote or bundled images.
 * The connection facade and skin manager come from the application component in the constructor.
 * The list is supplied by setCurrentAudioList and must be set before the adapter is asked for its
 * count.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.DebugInformation;
import com.koushikdutta.ion.Ion;

import java.util.List;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.UnicodeConverter;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

public class AudioChannelListAdapter extends BaseAdapter {

    /**
     * Null until setCurrentAudioList is called. The adapter keeps the caller's list reference.
     */
    private List<AudioChannel> mCurrentAudioList;
    private final Context mContext;
    final String DOUBLE_BYTE_SPACE = "\u3000";

    @Inject
    ExxtractorConnectionFacade mExxtractorConnectionFacade;

    @Inject
    SkinManager mSkinManager;

   public AudioChannelListAdapter(Context context) {
        mContext = context;

        // Injection runs in the constructor, so both injected fields are set before any row is
        // built.
        AudioEverywhereApplication.getComponent().inject(this);
    }

    @Override
    public int getCount() {
        // Requires setCurrentAudioList to have run first.
        return mCurrentAudioList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCurrentAudioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled row keeps its earlier visibility and colors. That is why every branch below
        // sets both the shown and the hidden state.
        if (convertView == null) {
            view = generateChannelView(parent);
        } else {
            view = convertView;
        }

        final AudioChannel audioChannel = (AudioChannel) getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        if (audioChannel != null) {
            configureChannelFields(audioChannel, holder);
            configureChannelStatus(audioChannel, holder);
        }

        // White is used when parsing fails. A null or malformed value such as "#12" makes
        // parseColor throw, and the catch leaves white in place.
        int color = Color.WHITE;

        try {
            color = Color.parseColor(audioChannel.getBackgroundColor());
        } catch (Exception e) {
            //Just in case it's an invalid format (or null)
        }

        // Both image views get the color, so it shows while a remote image loads or when no image
        // exists.
        holder.channelBackground.setBackgroundColor(color);
        holder.largeBackgroundImage.setBackgroundColor(color);

        // The position is passed as the index, so rows without images cycle through the bundled
        // defaults.
        setRemoteImageViewOrDefault(holder.channelBackground, audioChannel.getImageUrl(), position, R.array.small_channel_image);

        setRemoteImageViewOrDefault(holder.largeBackgroundImage, audioChannel.getPlayingImageUrl(), position, R.array.large_channel_image);

        return view;
    }

    private void setRemoteImageViewOrDefault(ImageView imageView, String imageUrl, int indexForDefaultImages, int resourceId) {
        // Clears the drawable first so a recycled row never shows the previous channel's image.
        imageView.setImageDrawable(null);

        if(imageUrl != null && !imageUrl.isEmpty()) {
            Ion.with(imageView).load(imageUrl);
        } else if(mContext.getResources().getBoolean(R.bool.supportsDefaultChannelImages)) {
            //Try to load local images from the resource array.
            final TypedArray typedArray = mContext.getResources().obtainTypedArray(resourceId);
            // The modulo wraps the position into the array. With 4 images, position 6 uses index
            // 2.
            imageView.setImageDrawable(typedArray.getDrawable(indexForDefaultImages % typedArray.length()));
        }
    }


    public void setCurrentAudioList(List<AudioChannel> currentAudioList) {
        mCurrentAudioList = currentAudioList;
    }

    /**
     * Inflates a row and keeps its child views in a ViewHolder stored as the tag, so getView
     * avoids repeated findViewById lookups.
     */
    private View generateChannelView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.audio_channel_layout, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.channelLabel = (AutoResizeTextView) view.findViewById(R.id.ChannelLabel);
        holder.channelSubtitle = (TextView) view.findViewById(R.id.ChannelSubtitle);
        holder.channelBackground = (ImageView) view.findViewById(R.id.channelBackground);
        holder.channelTag = (TextView) view.findViewById(R.id.ChannelName);
        holder.channelDescriptionButton = (ImageView) view.findViewById(R.id.detailButton);
        holder.channelPlaybackControl = (ImageView) view.findViewById(R.id.channelPlaybackControl);
        holder.loadingText = view.findViewById(R.id.loadingLabel);
        holder.largeBackgroundImage = (ImageView) view.findViewById(R.id.channelLargeImage);
        holder.overlayForPlaybackControl = (ImageView) view.findViewById(R.id.playbackControlOverlay);
        holder.iconOverlay = view.findViewById(R.id.iconOverlay);
        holder.lockIcon = (ImageView) view.findViewById(R.id.lockIcon);
        holder.strength_Threshold = (TextView) view.findViewById(R.id.debugStrength);
        holder.overrideEngaged = (TextView) view.findViewById(R.id.debugOverride);
        holder.exitTimeout = (TextView) view.findViewById(R.id.debugTimeout);
        holder.jitter = (TextView) view.findViewById(R.id.debugJitter);
        holder.bufferSize = (TextView) view.findViewById(R.id.debugBuffer);
        holder.debugModeBox = (LinearLayout) view.findViewById(R.id.debugModeBox);

        view.setTag(holder);

        return view;
    }

    /**
     * Holds the child views of one row. It is created once per inflated row and read back through
     * getTag.
     */
    static class ViewHolder {
        public AutoResizeTextView channelLabel;
        public TextView channelSubtitle;
        public TextView channelTag;
        public ImageView channelBackground;
        public ImageView channelDescriptionButton;
        public ImageView channelPlaybackControl;
        public ImageView overlayForPlaybackControl;
        public View loadingText;
        public ImageView largeBackgroundImage;
        public View iconOverlay;
        public ImageView lockIcon;
        public TextView strength_Threshold;
        public TextView overrideEngaged;
        public TextView exitTimeout;
        public TextView jitter;
        public TextView bufferSize;
        public LinearLayout debugModeBox;
    }

    private void setLockIconVisibility(AudioChannel audioChannel, ViewHolder holder) {
        if (audioChannel.getIsPrivate())
            holder.lockIcon.setVisibility(View.VISIBLE);
        else
            holder.lockIcon.setVisibility(View.GONE);
    }

    private void configureChannelFields(final AudioChannel audioChannel, ViewHolder holder) {
        // Precondition: the title must not be null. An empty title hides the label.
        if (!audioChannel.getTitle().isEmpty()) {
            holder.channelLabel.setText(UnicodeConverter.decode(audioChannel.getTitle() + ""));
            holder.channelLabel.setVisibility(View.VISIBLE);
        } else holder.channelLabel.setVisibility(View.GONE);

        // Hidden by default and shown at the end only when debug mode is on. This resets recycled
        // rows.
        holder.debugModeBox.setVisibility(View.GONE);

        if (mExxtractorConnectionFacade.getDebugMode()) {
            // Jitter and buffer values appear only on the row whose id matches the channel
            // currently connected in the facade.
            if (mExxtractorConnectionFacade.getCurrentAudioChannel() != null &&
                    audioChannel.getmLeIdAudioOpt()
                            .equals(mExxtractorConnectionFacade.
                                    getCurrentAudioChannel().getmLeIdAudioOpt())) {
                holder.jitter.setVisibility(View.VISIBLE);
                holder.bufferSize.setVisibility(View.VISIBLE);
                holder.jitter.setText("Jitter: " + mExxtractorConnectionFacade.getJitter());
                holder.bufferSize.setText("Buffer: " + mExxtractorConnectionFacade.getBufferSize());
            } else {
                holder.jitter.setVisibility(View.GONE);
                holder.bufferSize.setVisibility(View.GONE);
            }

            // Per-channel debug data is looked up by channel id from the beacon service.
            DebugInformation debugInfo = mExxtractorConnectionFacade.getBeaconService().
                    getDebugChannelsById(audioChannel.getmLeIdAudioOpt());

            // Without debug data, the row shows fixed placeholders and hides the exit timer.
            if (debugInfo != null) {
                holder.strength_Threshold.setText("Str/Thold: " + debugInfo.getmStrength());
                holder.overrideEngaged.setText("Override: " + debugInfo.ismOverrideEngaged());

                // An exit timeout of 0 hides the timer line.
                if (debugInfo.getmExitTimeout() == 0) {
                    holder.exitTimeout.setVisibility(View.GONE);
                } else {
                    holder.exitTimeout.setVisibility(View.VISIBLE);
                    holder.exitTimeout.setText("Exit Timer: " + debugInfo.getmExitTimeout());
                }
            } else {
                holder.strength_Threshold.setText("Str/Thold: 0/0");
                holder.overrideEngaged.setText("Override: false");
                holder.exitTimeout.setVisibility(View.GONE);
            }

            holder.debugModeBox.setVisibility(View.VISIBLE);
        }

        if (!audioChannel.getSubtitle().isEmpty()) {
            holder.channelSubtitle.setText(UnicodeConverter.decode(audioChannel.getSubtitle() + ""));
            holder.channelSubtitle.setVisibility(View.VISIBLE);

            // Limits the subtitle to one line, ending in an ellipsis.
            holder.channelSubtitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.channelSubtitle.setSingleLine();
        } else holder.channelSubtitle.setVisibility(View.GONE);

        if (!audioChannel.getTag().isEmpty()) {
            holder.channelTag.setText(UnicodeConverter.decode(audioChannel.getTag()));

            // The tag background follows the skin's secondary color.
            holder.channelTag.setBackgroundColor(mSkinManager.getSecondaryColor());
            holder.channelTag.setVisibility(View.VISIBLE);

            holder.channelTag.setEllipsize(TextUtils.TruncateAt.END);
            holder.channelTag.setSingleLine();
        } else holder.channelTag.setVisibility(View.GONE);

        // The info button appears only when the skin allows it and the description is not empty. A
        // tap opens a dialog with the decoded title and description, and its button only closes
        // it.
        if (mSkinManager.shouldShowInformationButton()) {
            if (audioChannel.getDescription().isEmpty()) {
                holder.channelDescriptionButton.setVisibility(View.GONE);
            } else {
                holder.channelDescriptionButton.setVisibility(View.VISIBLE);
                holder.channelDescriptionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        new AlertDialog.Builder(mContext)
                                .setTitle(UnicodeConverter.decode(audioChannel.getTitle()))
                                .setMessage(
                                        UnicodeConverter.decode(audioChannel.getDescription()))
                                .setPositiveButton(android.R.string.yes,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // do nothing
                                            }
                                        }
                                ).show();
                    }
                });
            }
            //info on button
        } else {
            //info off
            holder.channelDescriptionButton.setVisibility(View.GONE);
        }

        // Sets the lock icon here. configureChannelStatus sets it again for the PLAYING, STOPPED
        // and default cases.
        setLockIconVisibility(audioChannel, holder);
    }

    /**
     * Applies the "selected" look used by PLAYING, STOPPED and LOADING: white text, the large
     * image, the control overlay, and the small image and icon overlay hidden. The callers then
     * change loadingText and the control to suit their state.
     */
    private void changeUIForSelectedChannels(ViewHolder holder) {
        holder.loadingText.setVisibility(View.VISIBLE);

        holder.channelPlaybackControl.setVisibility(View.VISIBLE);
        holder.overlayForPlaybackControl.setVisibility(View.VISIBLE);

        holder.channelLabel.setTextColor(Color.WHITE);
        holder.channelSubtitle.setTextColor(Color.WHITE);
        holder.strength_Threshold.setTextColor(Color.WHITE);
        holder.overrideEngaged.setTextColor(Color.WHITE);
        holder.exitTimeout.setTextColor(Color.WHITE);
        holder.jitter.setTextColor(Color.WHITE);
        holder.bufferSize.setTextColor(Color.WHITE);

        holder.largeBackgroundImage.setVisibility(View.VISIBLE);

        holder.iconOverlay.setVisibility(View.GONE);
        holder.channelBackground.setVisibility(View.GONE);
    }

    private void configureChannelStatus(AudioChannel audioChannel, ViewHolder holder) {

        // In admin mode the playback control, its overlay and the large image are hidden whatever
        // the channel's state.
        if (mExxtractorConnectionFacade.getIsAdminModeEnabled()) {
            //Admin mode
            holder.channelPlaybackControl.setVisibility(View.GONE);
            holder.channelPlaybackControl
                    .setImageResource(android.R.color.transparent);
            holder.overlayForPlaybackControl.setVisibility(View.GONE);
            holder.largeBackgroundImage.setVisibility(View.GONE);
        } else {
                /*Doesn't have administrative level rights
                so set icons for playing/stopped*/
            switch (audioChannel.getState()) {
                case PLAYING:
                    // While playing, the control shows the stop icon. While stopped, it shows the
                    // play icon.
                    changeUIForSelectedChannels(holder);

                    holder.channelPlaybackControl.setVisibility(View.VISIBLE);
                    holder.loadingText.setVisibility(View.GONE);
                    holder.channelPlaybackControl.setImageResource(R.drawable.stop_channel);

                    setLockIconVisibility(audioChannel, holder);

                    break;
                case STOPPED:
                    changeUIForSelectedChannels(holder);

                    holder.channelPlaybackControl.setVisibility(View.VISIBLE);
                    holder.loadingText.setVisibility(View.GONE);
                    holder.channelPlaybackControl.setImageResource(R.drawable.play_channel);

                    setLockIconVisibility(audioChannel, holder);

                    break;
                // While loading, the loading label shows and the control is hidden.
                case LOADING:
                    changeUIForSelectedChannels(holder);

                    holder.loadingText.setVisibility(View.VISIBLE);
                    holder.channelPlaybackControl.setVisibility(View.GONE);

                    break;
                // Any other state brings back the unselected look: black text, the subtitle in the
                // fontColor resource, and the small image and icon overlay shown.
                default: {
                    //Returned to normal state
                    holder.overlayForPlaybackControl.setVisibility(View.GONE);
                    holder.channelLabel.setTextColor(Color.BLACK);
                    holder.channelSubtitle.setTextColor(mContext.getResources().getColor(R.color.fontColor));
                    holder.strength_Threshold.setTextColor(Color.BLACK);
                    holder.overrideEngaged.setTextColor(Color.BLACK);
                    holder.exitTimeout.setTextColor(Color.BLACK);
                    holder.jitter.setTextColor(Color.BLACK);
                    holder.bufferSize.setTextColor(Color.BLACK);

                    holder.loadingText.setVisibility(View.GONE);

                    holder.channelPlaybackControl.setVisibility(View.GONE);

                    holder.largeBackgroundImage.setVisibility(View.GONE);

                    holder.channelBackground.setVisibility(View.VISIBLE);
                    holder.iconOverlay.setVisibility(View.VISIBLE);

                    if (audioChannel.getIsPrivate())
                        holder.lockIcon.setVisibility(View.VISIBLE);
                    else
                        holder.lockIcon.setVisibility(View.GONE);
                }

                break;
            }

        }
    }
}
