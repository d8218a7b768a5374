package com.vivo.unionsdk.open;

/** Stand-in for vivo's game SDK: game task notices from vivo's game centre. */
public interface GameTaskCallback {
  void onGameTaskStart(String taskId);

  void onGameTaskFail(String taskId, int reason);

  void onGameTaskEnd(String taskId, int reason);
}
