package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdCard;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for vivo's ad SDK: init succeeds once privacy is agreed and the device is online.
 */
public class VivoAdManager {
  private static final VivoAdManager INSTANCE = new VivoAdManager();
  private boolean agreePrivacy;

  public static VivoAdManager getInstance() {
    return INSTANCE;
  }

  public void setAgreePrivacyStrategy(boolean agree) {
    agreePrivacy = agree;
  }

  /**
   * Init here checks only the privacy consent and the network, while the real SDK contacts vivo's
   * servers.
   */
  public void init(Context context, VAdConfig config, VInitCallback callback) {
    VivoAdError error = agreePrivacy ? AdCard.offline(context) : new VivoAdError(402, "privacy not agreed");
    AdCard.answerLater(() -> {
      if (error == null) {
        callback.suceess();
      } else {
        callback.failed(error);
      }
    });
  }
}
