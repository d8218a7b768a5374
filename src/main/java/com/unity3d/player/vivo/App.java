/*
 * Connects a Unity game to vivo's ad SDK and union SDK through static methods that act on
 * UnityPlayer.currentActivity. adInit configures and starts the ad SDK. loadCustom, loadBanner and
 * loadVideoAd each check their own busy flag and then start a load. The SDK listeners show the ad
 * on the UI thread when it is ready, and clear the flag when it fails or closes. The reward video
 * path records whether playback finished and, on close, calls either the success or the failure
 * Unity callback. Every field is static, so all callers share one set of ad objects, views and
 * flags.
 */
package com.unity3d.player.vivo;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.GameTaskCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * onCreate only records the instance; the other members are static and use the Unity activity, not
 * this object.
 */
public class App extends Application {

  /**
   * Assigned in onCreate, so getInstance returns null before the application has been created.
   */
  private static App app;

  /**
   * Stored as a pair by loadVideoAd and read by the reward listener's onAdClose; a later load
   * replaces both.
   */
  private static UnityListenerCallback successVideoCb;
  private static UnityListenerCallback failVideoCb;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
  }

  public static App getInstance() {
    return app;
  }


  /**
   * initAdState becomes true only in the success callback. A call made while an init is still
   * pending, or after a failed init, therefore starts another init.
   */
  public static void adInit() {
    if (initAdState) {
      return;
    }
    // The custom controller tells the SDK which device data it may read; the two methods that
    // return super keep the SDK's default answer.
    VAdConfig config = new VAdConfig.Builder().
            setMediaId(Constants.DefaultConfigValue.MEDIA_ID). //必填参数，媒体id
            setDebug(false). //是否开启debug模式，查看更多打印日志信息，上线必关！否则影响性能
            setCustomController(new VCustomController() {
              @Override
              public boolean isCanUseImsi() {
                return super.isCanUseImsi();
              }

              @Override
              public boolean isCanUseApplist() {
                return super.isCanUseApplist();
              }

              @Override
              public boolean isCanUseAndroidId() {
                return true;
              }

              @Override
              public boolean isCanUseWriteExternal() {
                return true;
              }

              @Override
              public String getImei() {
                return "129948456089";
              }

              @Override
              public boolean isCanUsePhoneState() {
                return true;
              }

              @Override
              public VLocation getLocation() {
                VLocation vLocation = null;
                // If either coordinate string fails to parse, the exception is swallowed and the
                // SDK receives a null location.
                try {
                  vLocation = new VLocation(Double.parseDouble(Constants.DefaultConfigValue.GET_LOCATION_LNG),
                          Double.parseDouble(Constants.DefaultConfigValue.GET_LOCATION_LAT));
                } catch (Exception e) {
                }
                return vLocation;
              }

              @Override
              public boolean isCanPersonalRecommend() {
                return true;
              }

              @Override
              public boolean isCanUseIp() {
                return true;
              }

              @Override
              public boolean isCanUseLocation() {
                return true;
              }

              @Override
              public boolean isCanUseMac() {
                return false;
              }

              @Override
              public String getOaid() {
                return Constants.DefaultConfigValue.GET_OAID;
              }
            }).
            build();
    // Privacy consent is passed to the SDK before init is called, as the inline comment requires.
    VivoAdManager.getInstance().setAgreePrivacyStrategy(true);//同意隐私策略才可以调用此方法传true;
    // Requires a running Unity activity, because the context comes from
    // UnityPlayer.currentActivity.
    Application context = UnityPlayer.currentActivity.getApplication();
    VivoAdManager.getInstance().init(context, config, new VInitCallback() {
      @Override
      public void suceess() {
        initAdState = true;
        System.out.println("成功回调：###########################");
      }

      @Override
      public void failed(VivoAdError error) {
        System.out.println("失败回调：##########################");
        System.out.println(error);
      }
    });
  }

  /**
   * Returns true only after a successful init callback; it stays false after a failure.
   */
  public static boolean checkSdkFinishInit() {
    return initAdState;
  }


  private static UnifiedVivoBannerAd vivoBannerAd;
  private static VivoNativeExpressView nativeExpressView;
  private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
  /**
   * Set only by the init success callback and never reset.
   */
  private static boolean initAdState = false;

  /**
   * Both containers are created on first show, added once to the activity and reused for every
   * later ad.
   */
  private static FrameLayout bannerContainer;
  private static FrameLayout nativeContainer;

  /**
   * Attached to the native view in showCustom. A video error destroys the native ad and clears
   * isShowNativeAd so loadCustom can run again.
   */
  private static MediaListener mediaListener = new MediaListener() {
    @Override
    public void onVideoStart() {
      System.out.println("onVideoStart................");
    }

    @Override
    public void onVideoPause() {
      System.out.println("onVideoPause................");
    }

    @Override
    public void onVideoPlay() {
      System.out.println("onVideoPlay................");
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
      System.out.println("onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
      destroyNativeAd();
      isShowNativeAd = false;
    }

    @Override
    public void onVideoCompletion() {
      System.out.println("onVideoCompletion................");
    }

    @Override
    public void onVideoCached() {
      System.out.println("onVideoCached................");
    }
  };

  /**
   * On ready it stores the view and shows it; on failure or close it destroys the ad and clears
   * the busy flag.
   */
  private static UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
    @Override
    public void onAdReady(VivoNativeExpressView nativeView) {
      System.out.println("广告加载成功：##############");
      if (nativeView != null) {
        nativeExpressView = nativeView;
        showCustom();
      }
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
      System.out.println("广告加载失败：" + vivoAdError);
      destroyNativeAd();
      isShowNativeAd = false;
    }

    @Override
    public void onAdClick(VivoNativeExpressView nativeView) {
      System.out.println("广告被点击：#################");
    }

    @Override
    public void onAdShow(VivoNativeExpressView nativeView) {
      System.out.println("广告曝光：#################");
    }

    @Override
    public void onAdClose(VivoNativeExpressView nativeView) {
      System.out.println("广告被关闭：#################");
      destroyNativeAd();
      isShowNativeAd = false;
    }
  };

  /**
   * True from the start of loadCustom until the native ad fails, errors or closes; loadCustom
   * calls made in that time are ignored.
   */
  private static boolean isShowNativeAd = false;

  /**
   * Posted to the UI thread because it touches views. The callers reset their flags straight after
   * this call, so the reset can happen before the cleanup runs.
   */
  private static void destroyNativeAd() {
    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (nativeExpressView != null) {
          nativeExpressView.destroy();
        }
        if (nativeContainer != null) {
          nativeContainer.removeAllViews();
        }
      }
    });
  }

  /**
   * The flag is set before loading, so repeated calls during a load are dropped. Any previous
   * native view is cleared before a new ad is requested.
   */
  public static void loadCustom() {
    if (isShowNativeAd) {
      return;
    }
    isShowNativeAd = true;
    destroyNativeAd();
    AdParams.Builder builder = new AdParams.Builder(Constants.DefaultConfigValue.NATIVE_ID);
    builder.setVideoPolicy(0); // 视频播放策略
    UnifiedVivoNativeExpressAd nativeExpressAd = new UnifiedVivoNativeExpressAd(UnityPlayer.currentActivity, builder.build(), expressListener);
    nativeExpressAd.loadAd();
  }

  /**
   * Uses the nativeExpressView that onAdReady stored just before calling it.
   */
  private static void showCustom() {
    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
      public void run() {
        DisplayMetrics dm = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
        int _w = dm.widthPixels;
        int _h = dm.heightPixels;

        // The container is sized to the full screen in pixels; the ad sits centred inside it at
        // its own wrap-content size.
        if (nativeContainer == null) {
          nativeContainer = new FrameLayout(UnityPlayer.currentActivity);
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(_w, _h);
          UnityPlayer.currentActivity.addContentView(nativeContainer, layoutParams);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        nativeExpressView.setMediaListener(mediaListener);
        nativeContainer.addView(nativeExpressView, params);
      }
    });
  }

  /**
   * Busy flag for the banner; it is cleared when the banner fails or closes.
   */
  private static boolean isShowBannerAd = false;

  /**
   * On ready it stores the view and shows it; on failure or close it clears the flag but destroys
   * nothing.
   */
  private static UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {

    @Override
    public void onAdShow() {
      System.out.println("banner ad onAdShow------------------------");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
      System.out.println("banner ad onAdFailed------------------------");
      isShowBannerAd = false;
    }

    @Override
    public void onAdReady(View view) {
      System.out.println("banner ad onAdReady------------------------");
      bannerView = view;
      showBanner();
    }

    @Override
    public void onAdClick() {
      System.out.println("banner ad onAdClick------------------------");
    }

    @Override
    public void onAdClose() {
      System.out.println("banner ad onAdClose------------------------");
      isShowBannerAd = false;
    }
  };

  /**
   * Destroys the previous banner object before building a new one, so only one banner ad object is
   * kept.
   */
  public static void loadBanner() {
    if (isShowBannerAd) return;
    if (vivoBannerAd != null) {
      vivoBannerAd.destroy();
    }
    isShowBannerAd = true;
    AdParams.Builder builder = new AdParams.Builder(Constants.DefaultConfigValue.BANNER_ID);
    //设置广告刷新时间30s
    builder.setRefreshIntervalSeconds(30);
    vivoBannerAd = new UnifiedVivoBannerAd(UnityPlayer.currentActivity, builder.build(), bannerAdListener);
    // 手动加载方法
    vivoBannerAd.loadAd();
  }


  /**
   * Written by onAdReady and read later on the UI thread by showBanner.
   */
  private static View bannerView;

  /**
   * Empties the reused container first, so only the newest banner view is attached.
   */
  private static void showBanner() {
    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
      public void run() {
        DisplayMetrics dm = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
        int _w = dm.widthPixels;
        int _h = dm.heightPixels;
        if (bannerContainer == null) {
          bannerContainer = new FrameLayout(UnityPlayer.currentActivity);
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(_w, _h);
          UnityPlayer.currentActivity.addContentView(bannerContainer, layoutParams);
        }else{
          bannerContainer.removeAllViews();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        // The top margin puts the banner 170 pixels above the bottom edge: on a 1920-pixel-tall
        // display the margin is 1750.
        params.topMargin = _h - 170;
        bannerContainer.addView(bannerView, params);
      }
    });
  }

  /**
   * Busy flag for the reward video; cleared on load failure, video error or close.
   */
  private static boolean isShowVideoAd = false;

  /**
   * Resets the completion flag and stores the callbacks before loading. Showing happens as soon as
   * the ad is ready, because onAdReady calls showVideoAd.
   */
  public static void loadVideoAd(UnityListenerCallback successVideoCb, UnityListenerCallback failVideoCb) {
    if (isShowVideoAd) {
      return;
    }
    isShowVideoAd = true;
    isFinishVideo = false;
    App.successVideoCb = successVideoCb;
    App.failVideoCb = failVideoCb;
    AdParams adParams = new AdParams.Builder(Constants.DefaultConfigValue.VIDEO_ID).build();
    vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayer.currentActivity, adParams, rewardVideoAdListener);
    vivoRewardVideoAd.setMediaListener(rewardVideoMediaListener);
    vivoRewardVideoAd.loadAd();
  }

  /**
   * The null check covers a call made before any load has created the ad.
   */
  private static void showVideoAd() {
    if (vivoRewardVideoAd != null) {
      vivoRewardVideoAd.showAd(UnityPlayer.currentActivity);
    }
  }

  /**
   * Set only by onVideoCompletion and reset by each loadVideoAd; onAdClose uses it to choose which
   * callback to fire.
   */
  private static boolean isFinishVideo = false;

  private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
    @Override
    public void onAdReady() {
      System.out.println("onAdReady----------: ");
      showVideoAd();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
      System.out.println("onAdFailed----------: " + vivoAdError.toString());
      isShowVideoAd = false;
    }

    @Override
    public void onAdClick() {
      System.out.println("onAdClick----------: ");
    }

    @Override
    public void onAdShow() {
      System.out.println("onAdShow----------: ");
    }

    // If the video played to the end, isFinishVideo is true and successVideoCb runs; if it was
    // closed early, failVideoCb runs. A null callback is skipped.
    @Override
    public void onAdClose() {
      System.out.println("onAdClose----------: ");
      isShowVideoAd = false;
      if (isFinishVideo && successVideoCb != null) {
        successVideoCb.onReceiveScreenData();
      } else if (!isFinishVideo && failVideoCb != null) {
        failVideoCb.onReceiveScreenData();
      }
    }

    @Override
    public void onRewardVerify() {
      System.out.println("onRewardVerify----------: ");
    }
  };

  private static MediaListener rewardVideoMediaListener = new MediaListener() {

    @Override
    public void onVideoStart() {
      System.out.println("onVideoStart----------: ");
    }

    @Override
    public void onVideoPause() {
      System.out.println("onVideoPause----------: ");
    }

    @Override
    public void onVideoPlay() {
      System.out.println("onVideoPlay----------: ");
    }

    // A playback error clears the busy flag but fires neither Unity callback.
    @Override
    public void onVideoError(VivoAdError vivoAdError) {
      System.out.println("onVideoError: " + vivoAdError.toString());
      isShowVideoAd = false;
    }

    @Override
    public void onVideoCompletion() {
      System.out.println("onVideoCompletion----------: ");
      isFinishVideo = true;
    }

    @Override
    public void onVideoCached() {
      System.out.println("onVideoCached----------: ");
    }
  };

  /**
   * Tells the union SDK that privacy has been agreed, then turns on dynamic shortcuts and
   * registers a game task callback; every callback here only logs.
   */
  public static void initPrivacy() {
    VivoUnionSDK.onPrivacyAgreed(UnityPlayer.currentActivity);
    VivoUnionSDK.setDynamicShortcuts(UnityPlayer.currentActivity, true, new DynamicShortcutsCallback() {
      @Override
      public void onDynamicShortcutsStatus(int status) {
        System.out.println("setDynamicShortcuts status================: " + status);
      }
    });
    //注册游戏任务回调
    VivoUnionSDK.registerGameTaskCallback(UnityPlayer.currentActivity, new GameTaskCallback() {
      @Override
      public void onGameTaskStart(String taskId) { //游戏侧任务开始通知
        System.out.println("onGameTaskStart taskId================: " + taskId);
      }

      @Override
      public void onGameTaskFail(String taskId, int reason) { //游戏侧任务失败
        System.out.println("onGameTaskFail taskId ==============" + taskId + ", reason " + reason);
      }

      @Override
      public void onGameTaskEnd(String taskId, int reason) { //游戏侧任务结束
        System.out.println("onGameTaskEnd taskId ==============" + taskId + ", reason " + reason);
      }
    });
  }

  /**
   * Shows the SDK's exit dialog. Cancel only logs; confirm kills the process, with System.exit as
   * a second step.
   */
  public static void exitGame() {
    VivoUnionSDK.exit(UnityPlayer.currentActivity, new VivoExitCallback() {
      @Override
      public void onExitCancel() {
        System.out.println("退出取消 ==============");
      }

      @Override
      public void onExitConfirm() {
        System.out.println("退出确认 ==============");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
      }
    });
  }


}
