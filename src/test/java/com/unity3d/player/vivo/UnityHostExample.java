/*
 * Runs App's calls in a game's order (consent, ad init, banner, native card, video, then exit),
 * idling the main looper after each step so posted SDK answers arrive before the next step or
 * print.
 */
package com.unity3d.player.vivo;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Unity game's part under Robolectric, calling App's statics as a game's
 * scripts do. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

  @Test
  public void play() {
    // Must be set first, since App reads the activity from it.
    UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    System.out.println("application: " + App.getInstance());
    App.initPrivacy();
    idle();
    App.adInit();
    idle();
    System.out.println("checkSdkFinishInit: " + App.checkSdkFinishInit());
    App.loadBanner();
    idle();
    App.loadCustom();
    idle();
    // idle() does not move the clock forward, so the video's 15-second end is not reached during
    // this run.
    App.loadVideoAd(() -> System.out.println("video: success callback"),
            () -> System.out.println("video: fail callback"));
    idle();
    System.out.println("video dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
    App.exitGame();
    idle();
    System.out.println("exit dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
