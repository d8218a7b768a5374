package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for vivo's ad SDK: a reward video's answers. */
public interface UnifiedVivoRewardVideoAdListener {
  void onAdReady();

  void onAdFailed(VivoAdError vivoAdError);

  void onAdClick();

  void onAdShow();

  void onAdClose();

  void onRewardVerify();
}
