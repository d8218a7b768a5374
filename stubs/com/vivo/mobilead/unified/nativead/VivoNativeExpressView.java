package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdCard;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for vivo's ad SDK: a native express ad is a placeholder card with the word "Native ad". */
public class VivoNativeExpressView extends AdCard {
  MediaListener mediaListener;

  VivoNativeExpressView(Context context) {
    super(context, "Native ad", 0xFF2E7D32);
  }

  public void setMediaListener(MediaListener mediaListener) {
    this.mediaListener = mediaListener;
  }

  public void destroy() {
    mediaListener = null;
    detach();
  }
}
