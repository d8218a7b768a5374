package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player: the engine sets currentActivity to its running activity.
 */
public class UnityPlayer {
  public static Activity currentActivity;
}
