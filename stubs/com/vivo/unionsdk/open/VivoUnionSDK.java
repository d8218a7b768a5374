package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for vivo's game SDK: keeps the privacy consent and the game task callback (the game
 * centre that would send tasks is not rebuilt) and asks about exit in a plain dialog.
 */
public class VivoUnionSDK {
  /** The shortcut statuses: done, and refused before the privacy consent. */
  static final int STATUS_SUCCESS = 0;
  static final int STATUS_NO_PRIVACY = -1;
  private static boolean privacyAgreed;
  static GameTaskCallback gameTaskCallback;

  public static void onPrivacyAgreed(Context context) {
    privacyAgreed = true;
  }

  public static void setDynamicShortcuts(Context context, boolean enable, DynamicShortcutsCallback callback) {
    int status = privacyAgreed ? STATUS_SUCCESS : STATUS_NO_PRIVACY;
    new Handler(Looper.getMainLooper()).post(() -> callback.onDynamicShortcutsStatus(status));
  }

  public static void registerGameTaskCallback(Context context, GameTaskCallback callback) {
    gameTaskCallback = callback;
  }

  public static void exit(Activity activity, VivoExitCallback callback) {
    new AlertDialog.Builder(activity)
            .setMessage("Leave the game?")
            .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
            .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
            .setCancelable(false)
            .show();
  }
}
