package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for vivo's ad SDK, not one of its classes: the placeholder card its ads
 * show (a solid bar with a word and a close button "×"), and the checks they share.
 */
public class AdCard extends LinearLayout {
  public Runnable onShow;
  public Runnable onClick;
  public Runnable onClose;

  public AdCard(Context context, String word, int colour) {
    super(context);
    setBackgroundColor(colour);
    setGravity(Gravity.CENTER_VERTICAL);
    TextView text = new TextView(context);
    text.setText(word);
    text.setTextColor(Color.WHITE);
    text.setPadding(48, 24, 48, 24);
    addView(text);
    Button close = new Button(context);
    close.setText("×");
    addView(close);
    setOnClickListener(v -> run(onClick));
    close.setOnClickListener(v -> {
      setVisibility(GONE);
      run(onClose);
    });
  }

  /** Stops all further answers. */
  public void detach() {
    onShow = onClick = onClose = null;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    run(onShow);
  }

  private static void run(Runnable answer) {
    if (answer != null) {
      answer.run();
    }
  }

  /** Answers come later, on the main looper, as the SDK's do. */
  public static void answerLater(Runnable answer) {
    new Handler(Looper.getMainLooper()).post(answer);
  }

  /** The error an ad request gets with no active network, or null when online. */
  public static VivoAdError offline(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info != null && info.isConnected() ? null : new VivoAdError(40211, "no network");
  }
}
