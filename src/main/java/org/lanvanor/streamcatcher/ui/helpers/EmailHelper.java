/*
 * Builds email Intents: a SENDTO intent with a bare mailto: URI, which addResolves to apps
 * handling mailto, optionally filled with recipient, subject and body extras.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Intent;
import android.net.Uri;

public class EmailHelper {

  public static Intent composeEmailIntent(String[] addresses, String subject,
                                          String body) {

    Intent i = EmailHelper.getBaseEmailIntent();
    i.putExtra(Intent.EXTRA_EMAIL, addresses);
    i.putExtra(Intent.EXTRA_SUBJECT, subject);
    i.putExtra(Intent.EXTRA_TEXT, body);
    return i;
  }

  public static Intent getBaseEmailIntent(){
    Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
    selectorIntent.setData(Uri.parse("mailto:"));
    return selectorIntent;
  }
}
