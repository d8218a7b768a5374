/*
 * One no-argument hook, run as a video's success or fail outcome.
 */
package com.unity3d.player.vivo;

/**
 * Implemented by a Unity script (as an AndroidJavaProxy) and handed to App.loadVideoAd.
 */
public interface UnityListenerCallback {
  void onReceiveScreenData();
}
