package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdCard;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for vivo's ad SDK: the video is a placeholder dialog that plays for PLAY_MILLIS on the
 * main looper's clock; its "×" closes it at any time.
 */
public class UnifiedVivoRewardVideoAd {
  static final long PLAY_MILLIS = 15000;
  private final Activity activity;
  private final UnifiedVivoRewardVideoAdListener listener;
  private MediaListener mediaListener;

  public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public void setMediaListener(MediaListener mediaListener) {
    this.mediaListener = mediaListener;
  }

  public void loadAd() {
    VivoAdError error = AdCard.offline(activity);
    AdCard.answerLater(() -> {
      if (error != null) {
        listener.onAdFailed(error);
      } else {
        listener.onAdReady();
      }
    });
  }

  public void showAd(Activity activity) {
    Dialog dialog = new Dialog(activity);
    AdCard video = new AdCard(activity, "Video", 0xFF6A1B9A);
    Handler handler = new Handler(Looper.getMainLooper());
    // The reward here follows a fixed timer, while the real SDK plays a served video.
    Runnable end = () -> {
      mediaListener.onVideoCompletion();
      listener.onRewardVerify();
    };
    video.onClick = listener::onAdClick;
    video.onClose = () -> {
      handler.removeCallbacks(end);
      dialog.dismiss();
      listener.onAdClose();
    };
    dialog.setCancelable(false);
    dialog.setContentView(video);
    dialog.setOnShowListener(d -> {
      listener.onAdShow();
      mediaListener.onVideoStart();
      handler.postDelayed(end, PLAY_MILLIS);
    });
    dialog.show();
  }
}
