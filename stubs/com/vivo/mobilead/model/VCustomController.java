package com.vivo.mobilead.model;

/** Stand-in for vivo's ad SDK: what the app lets the SDK read of the device. */
public abstract class VCustomController {
  public boolean isCanUseImsi() {
    return false;
  }

  public boolean isCanUseApplist() {
    return false;
  }

  public abstract boolean isCanUseAndroidId();

  public abstract boolean isCanUseWriteExternal();

  public abstract String getImei();

  public abstract boolean isCanUsePhoneState();

  public abstract VLocation getLocation();

  public abstract boolean isCanPersonalRecommend();

  public abstract boolean isCanUseIp();

  public abstract boolean isCanUseLocation();

  public abstract boolean isCanUseMac();

  public abstract String getOaid();
}
