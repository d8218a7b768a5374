package com.vivo.mobilead.unified.base;

/** Stand-in for vivo's ad SDK: the settings of one ad request. */
public class AdParams {
  final String positionId;
  int videoPolicy;
  int refreshIntervalSeconds;

  AdParams(String positionId) {
    this.positionId = positionId;
  }

  public static class Builder {
    private final AdParams params;

    public Builder(String positionId) {
      params = new AdParams(positionId);
    }

    public Builder setVideoPolicy(int videoPolicy) {
      params.videoPolicy = videoPolicy;
      return this;
    }

    public Builder setRefreshIntervalSeconds(int seconds) {
      params.refreshIntervalSeconds = seconds;
      return this;
    }

    public AdParams build() {
      return params;
    }
  }
}
