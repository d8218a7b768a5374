package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for vivo's ad SDK: a native express ad's answers. */
public interface UnifiedVivoNativeExpressAdListener {
  void onAdReady(VivoNativeExpressView nativeView);

  void onAdFailed(VivoAdError vivoAdError);

  void onAdClick(VivoNativeExpressView nativeView);

  void onAdShow(VivoNativeExpressView nativeView);

  void onAdClose(VivoNativeExpressView nativeView);
}
