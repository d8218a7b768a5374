package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdCard;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for vivo's ad SDK: a banner is a placeholder bar with the word "Ad". */
public class UnifiedVivoBannerAd {
  private final Activity activity;
  private UnifiedVivoBannerAdListener listener;
  private AdCard bar;

  public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * A network check stands in for the real SDK's ad request to vivo's servers.
   */
  public void loadAd() {
    VivoAdError error = AdCard.offline(activity);
    AdCard.answerLater(() -> {
      UnifiedVivoBannerAdListener l = listener;
      if (l == null) {
        return;
      }
      if (error != null) {
        l.onAdFailed(error);
        return;
      }
      bar = new AdCard(activity, "Ad", 0xFF1565C0);
      bar.onShow = l::onAdShow;
      bar.onClick = l::onAdClick;
      bar.onClose = l::onAdClose;
      l.onAdReady(bar);
    });
  }

  public void destroy() {
    listener = null;
    if (bar != null) {
      bar.detach();
    }
  }
}
