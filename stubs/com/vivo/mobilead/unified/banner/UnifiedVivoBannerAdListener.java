package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for vivo's ad SDK: a banner's answers. */
public interface UnifiedVivoBannerAdListener {
  void onAdShow();

  void onAdFailed(VivoAdError vivoAdError);

  void onAdReady(View view);

  void onAdClick();

  void onAdClose();
}
