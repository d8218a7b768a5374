/*
 * Drives App's static ad and SDK calls under Robolectric against a started activity, then checks
 * what shows up in the activity's content frame, in dialogs and on standard output. The network is
 * switched on and off through the shadow ConnectivityManager, which the SDK classes read when a
 * load is asked for. Their answers are posted to the main looper, so each call is followed by
 * idle() before anything is asserted. close() taps an ad's "×" as a user would, and record()
 * builds callbacks that append their names to ran, so the video tests can check which outcomes ran
 * and in what order.
 */
package com.unity3d.player.vivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity game's part: calls App's statics on a started activity and acts as the user on
 * what the SDKs' stand-ins show. App's state is static and outlives each test, so each test closes
 * what it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Names of the callbacks run, in run order; the video tests compare the whole list, so a
   * callback run twice shows up twice.
   */
  private final List<String> ran = new ArrayList<>();
  private ConnectivityManager connectivity;
  /**
   * The network active at start, kept so offline(false) can restore the same NetworkInfo after
   * offline(true) cleared it.
   */
  private NetworkInfo network;

  @Before
  public void startActivity() {
    // App and the SDK classes find the activity through this static, so it is set before any App
    // call; each test gets a newly created and resumed activity.
    UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    network = connectivity.getActiveNetworkInfo();
  }

  @Test
  public void hostCreatesApp() {
    // Passes only if App is the application class Robolectric created, so getInstance returns that
    // same object.
    assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
  }

  @Test
  public void adInitSucceedsOnceOnlineAndRetriesAfterFailure() {
    // The first attempt fails for lack of network; init must stay unfinished, and the next adInit
    // must be able to retry.
    offline(true);
    App.adInit();
    idle();
    assertFalse(App.checkSdkFinishInit());
    offline(false);
    App.adInit();
    idle();
    assertTrue(App.checkSdkFinishInit());
    // Once init has succeeded, a further adInit must print nothing at all.
    assertEquals("", printed(App::adInit));
  }

  @Test
  public void loadBannerKeepsOneBannerInTheBottom170Pixels() {
    App.loadBanner();
    idle();
    ViewGroup container = newestContainer();
    View bar = container.getChildAt(0);
    int height = UnityPlayer.currentActivity.getResources().getDisplayMetrics().heightPixels;
    // The bar's top margin is the display height minus 170; for example, a 1920-pixel-high display
    // gives a margin of 1750.
    assertEquals(height - 170, ((FrameLayout.LayoutParams) bar.getLayoutParams()).topMargin);
    // A second load while a bar is showing must keep the same view in place and not add another.
    App.loadBanner();
    idle();
    assertSame(bar, container.getChildAt(0));

    // After the user closes the bar, the next load must put a new bar in, still as the container's
    // only child.
    close(bar);
    App.loadBanner();
    idle();
    assertEquals(1, container.getChildCount());
    View second = container.getChildAt(0);
    assertNotSame(bar, second);

    close(second);
    // A load that fails offline must not block the next one; the load made once back online must
    // show a new bar.
    offline(true);
    App.loadBanner();
    idle();
    offline(false);
    App.loadBanner();
    idle();
    assertNotSame(second, container.getChildAt(0));
    // Closes the last ad so that App's static state does not carry into other tests.
    close(container.getChildAt(0));
  }

  @Test
  public void loadCustomCentresOneAdUntilClosedOrFailed() {
    App.loadCustom();
    idle();
    ViewGroup container = newestContainer();
    View card = container.getChildAt(0);
    assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) card.getLayoutParams()).gravity);
    close(card);
    // Closing removes the card from the container, not only hides it.
    assertEquals(0, container.getChildCount());

    // As with the banner, a failed offline load must not stop the following online one.
    offline(true);
    App.loadCustom();
    idle();
    offline(false);
    App.loadCustom();
    idle();
    assertEquals(1, container.getChildCount());
    close(container.getChildAt(0));
  }

  @Test
  public void videoWatchedToTheEndRunsSuccess() {
    App.loadVideoAd(record("success"), record("fail"));
    idle();
    // The video's end is posted 15 seconds after it shows, so moving the looper clock forward that
    // far plays it to the end before the user closes it.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
    close(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    // Only success may run; closing after the end must not run fail as well.
    assertEquals(List.of("success"), ran);
  }

  @Test
  public void videoClosedEarlyRunsFailAndIgnoresCallsMeanwhile() {
    App.loadVideoAd(record("fail"), record("fail"));
    // This call comes before the first load's answer arrives, and the next one comes while the
    // first video shows; per the expected list, neither runs its callbacks.
    App.loadVideoAd(record("loading"), record("loading"));
    idle();
    App.loadVideoAd(record("showing"), record("showing"));
    idle();
    // Closing before the 15 seconds have passed runs the first call's fail.
    close(ShadowDialog.getLatestDialog().getWindow().getDecorView());

    // An offline load runs neither of its callbacks, since "offline" is missing from the expected
    // list.
    offline(true);
    App.loadVideoAd(record("offline"), record("offline"));
    idle();
    offline(false);
    App.loadVideoAd(record("success"), record("fail again"));
    idle();
    close(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    assertEquals(List.of("fail", "fail again"), ran);
  }

  @Test
  public void initPrivacyEnablesShortcutsAfterConsent() {
    // Status 0 is answered only after consent, and it arrives on the main looper, so printed()
    // must idle before it restores System.out.
    assertTrue(printed(App::initPrivacy).contains("status================: 0\n"));
  }

  @Test
  public void exitGameCancelledKeepsTheGameRunning() {
    App.exitGame();
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Choosing Cancel must dismiss the exit dialog.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());
  }

  private UnityListenerCallback record(String name) {
    return () -> ran.add(name);
  }

  private void offline(boolean off) {
    // With no active network, every later ad request fails with the no-network error until the
    // network is restored.
    shadowOf(connectivity).setActiveNetworkInfo(off ? null : network);
  }

  private static void idle() {
    // Runs only the tasks due now; delayed ones, such as the video's end, stay queued until the
    // clock is moved forward.
    shadowOf(getMainLooper()).idle();
  }

  /**
   * Takes the last child of the content frame as the container App added most recently; the tests
   * read each ad as child 0 of it.
   */
  private static ViewGroup newestContainer() {
    ViewGroup content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
    return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
  }

  /** Taps the first "×" shown under the view, as the user closes an ad. */
  private static boolean close(View view) {
    // Searches depth-first; isShown skips the button of a card already set GONE, so a closed
    // card's "×" is never tapped again.
    if (view instanceof Button && "×".contentEquals(((Button) view).getText()) && view.isShown()) {
      view.performClick();
      // Idling lets whatever the close posted run before the caller asserts.
      idle();
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (close(((ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Idles inside the redirect so that output from answers posted to the looper is captured too;
   * finally restores the stream even if a call throws.
   */
  private static String printed(Runnable calls) {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      calls.run();
      idle();
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }
}
