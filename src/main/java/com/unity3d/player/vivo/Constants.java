/*
 * Holds the fixed strings App reads: the media and ad-slot ids passed to the ad SDK builders, and
 * the OAID and coordinates that the custom controller returns.
 */
package com.unity3d.player.vivo;

public final class Constants {
  public interface DefaultConfigValue {

    public static final String MEDIA_ID = "YOUR_MEDIA_ID";
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String NATIVE_ID = "YOUR_NATIVE_ID";
    public static final String VIDEO_ID = "YOUR_VIDEO_ID";
    public static final String GET_OAID = "dajdjakdjsadeueu";
    public static final String GET_LOCATION_LAT = "198.35";
    public static final String GET_LOCATION_LNG = "568.35";

  }
}
