package com.vivo.unionsdk.open;

/** Stand-in for vivo's game SDK: the status of a shortcut request. */
public interface DynamicShortcutsCallback {
  void onDynamicShortcutsStatus(int status);
}
