package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdCard;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for vivo's ad SDK: loads one placeholder native express view. */
public class UnifiedVivoNativeExpressAd {
  private final Activity activity;
  private final UnifiedVivoNativeExpressAdListener listener;

  public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Only connectivity decides the outcome here, while the real SDK fetches the ad from vivo's
   * servers.
   */
  public void loadAd() {
    VivoAdError error = AdCard.offline(activity);
    AdCard.answerLater(() -> {
      if (error != null) {
        listener.onAdFailed(error);
        return;
      }
      VivoNativeExpressView view = new VivoNativeExpressView(activity);
      view.onShow = () -> listener.onAdShow(view);
      view.onClick = () -> listener.onAdClick(view);
      view.onClose = () -> listener.onAdClose(view);
      listener.onAdReady(view);
    });
  }
}
