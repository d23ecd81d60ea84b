package com.beltera.mcs.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class LocationTrackingService extends Service implements ResponseListener {

  private AppLogger logger = new AppLogger();
  private boolean singleShotMode = false;
  private RequestDispatcher apiClient;
  private Timer timer;
  private LocationTimerTask timerTask;
  private int timerPeriod;
  private long lastLocationTime = 0;
  Handler mainHandler = new Handler(Looper.getMainLooper());
  private BroadcastReceiver restartReceiver;
  private LocationCallback fusedCallback;

  private LocationManager locationManager;
  private final LocationListener periodicListener = new LocationListener() {

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {}

    @Override
    public void onProviderEnabled(String s) {}

    @Override
    public void onProviderDisabled(String s) {}

    @Override
    public void onLocationChanged(Location location) {
      if (location == null) return;
      handleLocation(location, XorStringDecoder.decode("", 363));
    }
  };

  public void startPeriodicUpdates(int minTime, int minDistance) {

    if (locationManager == null) {
      locationManager = (LocationManager) getSystemService(XorIntKeyStringDecoder.decode(6, ""));
    }

    Criteria criteria = new Criteria();
    criteria.setBearingRequired(true);
    criteria.setCostAllowed(true);
    criteria.setPowerRequirement(Criteria.POWER_LOW);

    String bestProvider = locationManager.getBestProvider(criteria, true);
    if (bestProvider != null) {

      logger.log(
          getPackageName(),
          new StringBuilder().append(XorIntKeyStringDecoder.decode(-75, "")).append(bestProvider).toString());

      if (androidx.core.content.ContextCompat.checkSelfPermission(
              this, XorIntKeyStringDecoder.decode(74, "")) != PackageManager.PERMISSION_GRANTED
          && androidx.core.content.ContextCompat.checkSelfPermission(
              this, XorIntKeyStringDecoder.decode(-3, ""))
              != PackageManager.PERMISSION_GRANTED) {
        return;
      }

      locationManager.requestLocationUpdates(
          bestProvider, minTime, minDistance, periodicListener);
    }
  }

  private final LocationListener oneShotListener = new LocationListener() {

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {}

    @Override
    public void onProviderEnabled(String s) {}

    @Override
    public void onProviderDisabled(String s) {}

    @Override
    public void onLocationChanged(Location location) {
      if (location == null) return;
      if (singleShotMode) {
        singleShotMode = false;
        return;
      }
      handleLocation(location, XorIntKeyStringDecoder.decode(93, ""));
    }
  };

  public void handleLocation(android.location.Location location, String source) {

    // Limita o envio a uma vez a cada 30 segundos
    long currentLocationTime = System.currentTimeMillis();
    if (lastLocationTime != 0 && (currentLocationTime - lastLocationTime) <= 30000) {
      return;
    }
    lastLocationTime = currentLocationTime;

    HashMap<String, Object> params = new HashMap<>();
    float density = 1.0F;

    // Ignora leituras acima de 44.704 m/s (100 mph)
    float speed = location.getSpeed();
    if (location.hasSpeed() && speed > 44.704f) {
      return;
    }

    params.put(XorIntKeyStringDecoder.decode(3, ""), location.getLatitude());
    params.put(XorIntKeyStringDecoder.decode(86, ""), location.getLongitude());
    density = location.getAccuracy();

    if (density > getResources().getInteger(R.integer.app_location_minLocationAccuracy_value))
      density = getResources().getInteger(R.integer.app_location_minLocationAccuracy_value);
    params.put(XorIntKeyStringDecoder.decode(-97, ""), density);
    String address = reverseGeocode(location.getLatitude(), location.getLongitude());
    params.put(XorIntKeyStringDecoder.decode(651, ""), address);

    apiClient.sendRequest(XorIntKeyStringDecoder.decode(4, ""), getApplicationContext(), this, params);
    logger.log(
        getPackageName(),
        new StringBuilder()
            .append(XorIntKeyStringDecoder.decode(3, ""))
            .append(source)
            .append(XorIntKeyStringDecoder.decode(-83, ""))
            .append(params.toString())
            .toString());
  }

  private String reverseGeocode(double latitude, double longitude) {
    Geocoder geocoder = new Geocoder(getApplicationContext());
    return OnDotApiUtils.getAddressFromLocation(latitude, longitude, geocoder, XorIntKeyStringDecoder.decode(6, ""));
  }

  public void rescheduleTimer() {
    cancelTimer();
    if (timerPeriod > 0) {
      scheduleTimer(timerPeriod);
    }
  }

  private void cancelTimer() {
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void scheduleTimer(int period) {
    logger.log(
        getPackageName(),
        XorStringDecoder.decode(
            "", 305));
    timer = new Timer();
    timerTask = new LocationTimerTask();
    timer.schedule(timerTask, period);
  }

  private Notification buildNotification() {
    return new NotificationCompat.Builder(
            this,
            getResources().getString(R.string.app_appName_value) + XorIntKeyStringDecoder.decode(3, ""))
        .setOngoing(true)
        .setContentText(XorIntKeyStringDecoder.decode(1295 / 230, ""))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setSmallIcon(R.drawable.service_on)
        .setWhen(System.currentTimeMillis())
        .build();
  }

  @Override
  public void onResponse(Map<String, Object> response) {
    logger.log(getPackageName(), XorIntKeyStringDecoder.decode(-12, ""));
    rescheduleTimer();
    if (response.containsKey(XorIntKeyStringDecoder.decode(61, ""))
        && Integer.parseInt(
                ((Map) response.get(XorIntKeyStringDecoder.decode(31, "")))
                    .get(XorIntKeyStringDecoder.decode(191, ""))
                    .toString())
            == 0) {
      registerRestartReceiver();
      ArrayList<HashMap<String, Object>> configs =
          (ArrayList<HashMap<String, Object>>)
              response.get(XorIntKeyStringDecoder.decode(1739, ""));
      HashMap<String, Object> latestConfig = null;
      for (HashMap<String, Object> config : configs) {
        latestConfig = config;
      }
      float minDistance = 0;
      int minTime = 0;
      if (latestConfig != null
          && latestConfig.containsKey(
              XorIntKeyStringDecoder.decode(
                  117, ""))) {
        minDistance =
            Float.parseFloat(
                latestConfig
                    .get(
                        XorIntKeyStringDecoder.decode(
                            33, ""))
                    .toString());
      }
      if (latestConfig != null
          && latestConfig.containsKey(
              XorIntKeyStringDecoder.decode(75, ""))) {
        minTime =
            Integer.parseInt(
                latestConfig
                    .get(XorIntKeyStringDecoder.decode(5, ""))
                    .toString());
      }
      if (minDistance != 0 || minTime != 0) {
        startSingleUpdate(true, minTime, minDistance);
      }
    }
  }

  public void startSingleUpdate(boolean isPeriodicDelivery, int minTime, float minDistance) {
    if (locationManager == null) {
      locationManager =
          (LocationManager)
              getSystemService(XorStringDecoder.decode("", 55 - 63));
    }

    Criteria criteria = new Criteria();
    criteria.setCostAllowed(true);
    criteria.setPowerRequirement(Criteria.POWER_LOW);

    String bestProvider = locationManager.getBestProvider(criteria, true);
    if (bestProvider != null) {

      locationManager.removeUpdates(oneShotListener);

      singleShotMode = isPeriodicDelivery;

      if (androidx.core.content.ContextCompat.checkSelfPermission(
              this, XorStringDecoder.decode("", 643 / 104))
              != PackageManager.PERMISSION_GRANTED
          && androidx.core.content.ContextCompat.checkSelfPermission(
              this, XorStringDecoder.decode("", 3))
              != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      locationManager.requestLocationUpdates(bestProvider, minTime, minDistance, oneShotListener);
    }
  }

  public void requestFusedLocation() {
    if (!hasLocationPermission()) return;

    int playServicesAvailable =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    if (playServicesAvailable != 0) {
      startSingleUpdate(false, 2 * 60 * 60 * 1000, 1609F);
      return;
    }

    LocationRequest locationRequest = LocationRequest.create();
    int interval = 2 * 60 * 60 * 1000;
    locationRequest.setInterval(interval);
    locationRequest.setFastestInterval(interval / 40);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    if (androidx.core.content.ContextCompat.checkSelfPermission(
            this, XorIntKeyStringDecoder.decode(61, ""))
            != PackageManager.PERMISSION_GRANTED
        && androidx.core.content.ContextCompat.checkSelfPermission(
            this, XorIntKeyStringDecoder.decode(-18, ""))
            != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    LocationCallback callback =
        new LocationCallback() {
          @Override
          public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            Location location = result.getLastLocation();
            handleLocation(location, XorIntKeyStringDecoder.decode(3135, ""));
          }
        };

    fusedCallback = callback;
    LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, callback, Looper.myLooper());
  }

  private boolean hasLocationPermission() {
    int fine = androidx.core.content.ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 106));
    int coarse = androidx.core.content.ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", -93));
    if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      int background = androidx.core.content.ContextCompat.checkSelfPermission(this, XorStringDecoder.decode("", 203));
      if (background != PackageManager.PERMISSION_GRANTED) {

        return false;
      }
    }
    return true;
  }

  @Override
  public int onStartCommand(Intent powerIntent, int flags, int startId) {
    logger.log(getPackageName(), XorIntKeyStringDecoder.decode(203 / 35, ""));
    refreshForeground();
    return START_STICKY;
  }

  private void startForegroundNotification() {
    String CHANNEL_ID = XorStringDecoder.decode("", 43);
    String channelName = XorStringDecoder.decode("", 69);
    int importance = NotificationManager.IMPORTANCE_NONE;
    NotificationChannel chan =
        new NotificationChannel(XorStringDecoder.decode("", 261), channelName, importance);
    chan.setLightColor(Color.BLUE);
    chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    NotificationManager manager =
        (NotificationManager)
            getSystemService(XorStringDecoder.decode("", 33 * 49));
    if (manager != null) {
      manager.createNotificationChannel(chan);
    }

    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this, CHANNEL_ID);
    Notification notification =
        notificationBuilder
            .setOngoing(true)
            .setSmallIcon(R.drawable.service_on)
            .setContentTitle(getString(R.string.app_text_foreground_service_notification_title))
            .setContentText(getString(R.string.app_text_foreground_service_notification_message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(XorStringDecoder.decode("", -33 - 9))
            .setStyle(new NotificationCompat.BigTextStyle())
            .build();
    startForeground(1234567890, notification);
  }

  private void registerRestartReceiver() {
    if (restartReceiver == null) {
      restartReceiver =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              logger.log(
                  getPackageName(),
                  XorIntKeyStringDecoder.decode(63 * 5, ""));
              rescheduleTimer();
            }
          };
      logger.log(
          getPackageName(),
          XorStringDecoder.decode(
              "", 387));
      registerReceiver(
          restartReceiver,
          new IntentFilter(XorStringDecoder.decode("", 4)),
          new StringBuilder()
              .append(getPackageName())
              .append(XorStringDecoder.decode("", 70 + 115))
              .toString(),
          null);
    }
  }

  private void refreshForeground() {
    startForegroundNotification();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    apiClient = RequestDispatcher.getInstance();
    SharedPreferences prefs =
        getSharedPreferences(XorStringDecoder.decode("", 4), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor
        .putBoolean(
            XorStringDecoder.decode("", -43 - 40), true)
        .apply();

    registerRestartReceiver();

    // Solicita atualizacoes de localizacao ao iniciar o servico
    requestFusedLocation();

    // Inicializa lembrete de atualizacao de localizacao
    timerPeriod = prefs.getInt(XorStringDecoder.decode("", -25), -1);
    if (timerPeriod > 0) {
      rescheduleTimer();
    }
  }

  @Override
  public void onDestroy() {
    logger.log(
        getPackageName(),
        XorStringDecoder.decode("", 6));
    if (locationManager != null) {
      locationManager.removeUpdates(oneShotListener);
      locationManager.removeUpdates(periodicListener);
    }
    if (fusedCallback != null) {
      LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(fusedCallback);
    }
    cancelTimer();
    if (restartReceiver != null) {
      unregisterReceiver(restartReceiver);
    }
  }

  @Override
  public void onStatus(String statusCode) {}

  @Override
  public void onError(int errorCode, String message) {}

  class LocationTimerTask extends TimerTask {
    private void runLocationCheck() {
      if (hasLocationPermission()) {
        startPeriodicUpdates(0, 0);
      }
    }

    private void postLocationCheck() {
      logger.log(getPackageName(), XorIntKeyStringDecoder.decode(573 / 122, ""));
      outer().mainHandler.post(() -> runLocationCheck());
    }

    @Override
    public void run() {
      postLocationCheck();
    }

    private LocationTrackingService outer() {
      return LocationTrackingService.this;
    }
  }
}
