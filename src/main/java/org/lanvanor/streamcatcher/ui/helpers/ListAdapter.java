/*
 * Supplies menu rows inflated from menu_element, each with a title from the string list and an
 * icon chosen by row position. Rows are recycled through a ViewHolder stored as the view's tag, so
 * the id lookups happen only when a row is first inflated.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lanvanor.streamcatcher.R;

/**
 * This class creates custom views with an image and a text so they can be displayed in a customized list.
 */
public class ListAdapter extends ArrayAdapter<String> {

  private Activity context;
  private List<String> list;
  private int currentSelectedIndex;
  private boolean mMustChangeSelectedOption;

  public ListAdapter(Activity context, List<String> list, boolean flag) {
    super(context, R.layout.menu_element, list);
    mMustChangeSelectedOption = flag;
    currentSelectedIndex = 0;
    this.list = list;
    this.context = context;
  }

  public class ViewHolder {
    protected TextView name;
    protected ImageView image;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = null;

    if (convertView == null) {
      LayoutInflater inflator = context.getLayoutInflater();
      view = inflator.inflate(R.layout.menu_element, (ViewGroup)
              parent, false);
      ViewHolder holder = new ViewHolder();
      holder.name = (TextView) view.findViewById(R.id.boxElementTitle);
      holder.image = (ImageView) view.findViewById(R.id.boxElementImage);
      view.setTag(holder);
    } else {
      view = convertView;
    }
    // The tag is read in both branches: a fresh row got its holder just above, and a recycled row
    // carries the one set when it was inflated.
    ViewHolder holder = (ViewHolder) view.getTag();
    holder.name.setText(this.list.get(position));

    // Only positions 0 to 2 get an icon; any later position keeps resource 0, which leaves the
    // image empty, including on a recycled row that had an icon.
    int imageResource = 0;
    switch (position) {
      case 0:
        imageResource = R.drawable.menu_audio;
        break;
      case 1:
        imageResource = R.drawable.menu_settings;
        break;
      case 2:
        imageResource = R.drawable.menu_about;
        break;
    }

    holder.image.setImageResource(imageResource);

    return view;
  }

  public void setCurrentSelectedIndex(int currentSelectedIndex) {
    this.currentSelectedIndex = currentSelectedIndex;
  }

  /**
   * Replaces the items through ArrayAdapter's own clear and addAll, so the change notifies the
   * list.
   */
  public void setList(List<String> list) {
    super.clear();
    super.addAll(list);
  }
}
