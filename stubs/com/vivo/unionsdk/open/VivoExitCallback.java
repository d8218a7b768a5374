package com.vivo.unionsdk.open;

/** Stand-in for vivo's game SDK: the user's answer to the exit dialog. */
public interface VivoExitCallback {
  void onExitCancel();

  void onExitConfirm();
}
