package com.vivo.mobilead.unified.base;

/** Stand-in for vivo's ad SDK: the settings of one ad request, which serve no ads here and so are not kept. */
public class AdParams {

  public static class Builder {

    public Builder(String positionId) {
    }

    public Builder setVideoPolicy(int videoPolicy) {
      return this;
    }

    public Builder setRefreshIntervalSeconds(int seconds) {
      return this;
    }

    public AdParams build() {
      return new AdParams();
    }
  }
}
