package com.vivo.mobilead.model;

/** Stand-in for vivo's ad SDK: the init settings. */
public class VAdConfig {
  String mediaId;
  boolean debug;
  VCustomController customController;

  public static class Builder {
    private final VAdConfig config = new VAdConfig();

    public Builder setMediaId(String mediaId) {
      config.mediaId = mediaId;
      return this;
    }

    public Builder setDebug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public Builder setCustomController(VCustomController controller) {
      config.customController = controller;
      return this;
    }

    public VAdConfig build() {
      return config;
    }
  }
}
