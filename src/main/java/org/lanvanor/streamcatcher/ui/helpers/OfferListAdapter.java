/*
 * Adapts a list of CustomButton offers to rows showing a title, an optional expiration label and
 * an image loaded by URL with Ion. setCurrentOfferList must be called before the adapter is
 * queried, because getCount reads the list directly. The skin manager and connection facade are
 * injected in the constructor and decide the fallback colors, whether demo mode recreates rows,
 * and whether expiration is shown.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

public class OfferListAdapter extends BaseAdapter {
  @Inject
  SkinManager mSkinManager;
  @Inject
  ExxtractorConnectionFacade mConnectionFacade;

  private final Context mContext;
  private List<CustomButton> mCurrentOfferList;

  /**
   * Expiration values are multiplied by this before formatting, so they are treated as seconds and
   * turned into the milliseconds DateFormat expects.
   */
  private static final Long MILLIS_FACTOR = 1000L;

  public OfferListAdapter(Context context) {
    mContext = context;
    AudioEverywhereApplication.getComponent().inject(this);
  }

  @Override
  public int getCount() {
    return mCurrentOfferList.size();
  }

  @Override
  public Object getItem(int position) {
    return mCurrentOfferList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // In demo mode a fresh row is inflated on every call instead of reusing convertView.
    if (convertView == null || mConnectionFacade.isDemoModeEnabled()) {
      convertView = generateOffersView(parent);
    }

    CustomButton button = mCurrentOfferList.get(position);
    ViewHolder holder = (ViewHolder) convertView.getTag();

    if (button != null) {
      configureOffersFields(button, holder);
    }

    int color = 0;

    // Any failure while parsing the background color string falls back to the skin's primary
    // color.
    try {
      color = Color.parseColor(button.getBackgroundColor());
    } catch (Exception e) {
      color = mSkinManager.getPrimaryColor();
    }

    // The color sits behind the image, so it shows while Ion is still loading.
    holder.offerImage.setBackgroundColor(color);

    // The callback only logs a successful load; errors are ignored.
    Ion.with(this.mContext)
            .load(button.getDialogImageUrl())
            .intoImageView(holder.offerImage)
            .setCallback(new FutureCallback<ImageView>() {
              @Override
              public void onCompleted(Exception e, ImageView imageView) {
                if (imageView != null && e == null) {
                  Log.i("OFFERS", "image requested");
                }
              }
            });
    return convertView;
  }

  public void setCurrentOfferList(List<CustomButton> currentOfferList) {
    this.mCurrentOfferList = currentOfferList;
  }

  /**
   * Inflates an offer row and stores a ViewHolder with its three child views as the tag, which
   * getView reads back.
   */
  private View generateOffersView(ViewGroup parent) {

    LayoutInflater inflater = (LayoutInflater) this.mContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View convertView = inflater.inflate(R.layout.offer_element_layout, parent, false);
    ViewHolder holder = new ViewHolder();
    holder.expirationLabel = (TextView) convertView.findViewById(R.id.OfferExpDate);
    holder.offerTitle = (TextView) convertView.findViewById(R.id.OfferLabel);
    holder.offerImage = (ImageView) convertView.findViewById(R.id.offerImage);
    convertView.setTag(holder);
    return convertView;
  }

  /**
   * The title is shown only when it is non-empty. The expiration label is shown only when the
   * offer has a schedule and the facade has no profile.
   */
  private void configureOffersFields(CustomButton button, ViewHolder holder) {
    if (!button.getTitle().isEmpty()) {
      holder.offerTitle.setText(button.getTitle());
      holder.offerTitle.setVisibility(View.VISIBLE);
    } else {
      holder.offerTitle.setVisibility(View.GONE);
    }

    if (button.getContentSchedule() != null
        && this.mConnectionFacade.getProfile() == null) {
      Calendar calendar = Calendar.getInstance();
      long currentTime = calendar.getTimeInMillis();

      DateFormat shortDateFormat =
          DateFormat.getDateInstance(
              DateFormat.SHORT, mContext.getResources().getConfiguration().locale);
      String expDate =
          shortDateFormat.format(
              button.getContentSchedule().getExpirationDate() * MILLIS_FACTOR);
      String currentDate = shortDateFormat.format(currentTime);

      // Dates are compared as formatted short strings, so any expiration on today's calendar date
      // reads as the today text in the skin's secondary color.
      if (expDate.equals(currentDate)) {
        expDate = this.mContext.getString(R.string.todayText);
        holder.expirationLabel.setTextColor(mSkinManager.getSecondaryColor());
      } else if (button.getContentSchedule().getExpirationDate() == 0) {
        expDate = this.mContext.getString(R.string.neverText);
        holder.expirationLabel.setTextColor(mContext.getResources().getColor(R.color.fontColor));
      } else {
        holder.expirationLabel.setTextColor(mContext.getResources().getColor(R.color.fontColor));
      }

      holder.expirationLabel.setText(
          String.format(this.mContext.getString(R.string.expirationStringFormat), expDate));
      holder.expirationLabel.setVisibility(View.VISIBLE);
    } else {
      holder.expirationLabel.setVisibility(View.GONE);
    }
  }

  /**
   * Static, so a holder keeps no reference to the adapter.
   */
  static class ViewHolder {
    public TextView expirationLabel;
    public TextView offerTitle;
    public ImageView offerImage;
  }
}
