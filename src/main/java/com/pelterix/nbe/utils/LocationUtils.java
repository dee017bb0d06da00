/*
 * Wraps the Baidu LocationClient in one shared instance, turns its fixes into a stored
 * LocationInfo, and offers two static helpers: a great-circle distance and a gcj02-to-Baidu
 * coordinate conversion. The chainable setters only change fields that createLocOption reads, so
 * they must run before init, which builds a fresh client and registers a listener; start and stop
 * then drive that client. Every fix goes to the static onReceiveLocation, which formats the
 * coordinates, persists them through MyStrUtils.setLocationInfo and posts an UpdateLocationEvent
 * on success. When neither the GPS nor the network provider is on, init creates no client, and a
 * Callback may show a dialog that leads to the system location settings. The default Callback
 * stops the shared client after its first result.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LocationInfo;
import com.pelterix.nbe.bean.UpdateLocationEvent;
import com.pelterix.nbe.widget.CommonAlertDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位工具类
 */

public class LocationUtils {

    private static final String TAG = "baidu_location";   //定义调试用的Tag
    private static final String COORDINATE_TYPE = "gcj02"; //默认坐标类型
    private static final int SCAN_SPAN = 0;   //定位周期(可选，默认为0，即单次定位)
    private static final int TIMEOUT = 9500;  //定位SDK和服务端建立连接的超时时间

    /**
     * Created eagerly; both getInstance overloads overwrite needShowDialog on every call, so the
     * flag reflects whichever getInstance ran last.
     */
    private static LocationUtils instance = new LocationUtils();
    private LocationClient mLocationClient = null; //定位客户端类对象
    /**
     * Set true by stop and false by start, so a second stop does nothing; stop also nulls
     * mLocationClient, so start does nothing until init runs again.
     */
    private boolean isStop = false;
    private String coordinateType = COORDINATE_TYPE;
    private int scanSpan = SCAN_SPAN;
    private boolean openGps = true;
    private boolean needAddress = true;
    private boolean needPoi = false; //暂不使用兴趣点
    /**
     * Read only in init, and only when a non-null Callback is passed.
     */
    private boolean needShowDialog = true; //定位服务不可用时是否弹出提示框

    /**
     * Static, so a dialog opened through one Callback can be dismissed before another Callback
     * opens a new one.
     */
    private static CommonAlertDialog tipsDialog;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        // This resets needShowDialog to true even after an earlier getInstance(false);
        // Callback.onReceiveLocation calls this overload too, so it resets the flag as a side
        // effect.
        instance.needShowDialog = true;
        return instance;
    }

    public static LocationUtils getInstance(boolean needShowDialog) {
        instance.needShowDialog = needShowDialog;
        return instance;
    }

    /**
     * 计算2个经纬度之间的距离（单位：米）
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double calculateDistance(String lat1, String lng1, String lat2, String lng2) {
        // Each string goes through Double.parseDouble, so a non-numeric string throws
        // NumberFormatException and a null one throws NullPointerException before any distance is
        // computed.
        return calculateDistance(Double.parseDouble(lat1), Double.parseDouble(lng1), Double.parseDouble(lat2), Double.parseDouble(lng2));
    }

    /**
     * 计算2个经纬度之间的距离（单位：米）
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: a is the latitude difference and b the longitude difference, both in
        // radians.
        double radLat1 = lat1 * (Math.PI / 180);
        double radLat2 = lat2 * (Math.PI / 180);
        double a = radLat1 - radLat2;
        double b = lng1 * (Math.PI / 180) - lng2 * (Math.PI / 180);

        // Worked example: for two points one degree of latitude apart on the same meridian, a is
        // 0.0174533 and b is 0, so s = 2·asin(sin(0.0087266)) = 0.0174533 rad.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2))); //经过路线的弧度
        // Continuing the example, 0.0174533 × 6378.137 gives 111.31949 km; the radius used is the
        // equatorial one.
        s = s * 6378.137;// 弧度乘地球半径（半径为千米）
        // Rounding happens in kilometres at four decimals, so the metre result is a multiple of
        // 0.1; the example becomes 111.3195 km, which is returned as 111319.5 m.
        s = Math.round(s * 10000) / 10000.0; //四舍五入 弧长单位为千米转换为米
        return s * 1000; //返回m数
    }

    /**
     * gcj02 -> bd09
     *
     * @param lng
     * @return
     */
    public static LatLng gcj02ToBd09ll(LatLng lng) {
        // A new converter is built on each call, so calls share no state; CoordType.COMMON tells
        // the converter that the input is gcj02, and convert returns the Baidu bd09ll point.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(lng);
        return converter.convert();
    }

    /**
     * 设置坐标类型
     *
     * @param coordinateType Baidu("bd09ll"), Baidu09("bd09"), GPS("gcj02"）
     * @return
     */
    public LocationUtils setCoordinateType(String coordinateType) {
        // Like every setter here, this only takes effect at the next init, because createLocOption
        // reads the field then; a client that is already running keeps its old options. The shared
        // instance is returned so calls can be chained.
        this.coordinateType = coordinateType;
        return instance;
    }

    /**
     * 设置定位周期
     *
     * @param scanSpan 定位周期
     * @return
     */
    public LocationUtils setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
        return instance;
    }

    /**
     * 设置使用Gps
     *
     * @param openGps
     * @return
     */
    public LocationUtils setOpenGps(boolean openGps) {
        this.openGps = openGps;
        return instance;
    }

    /***
     * 设置是否需要地址信息，默认需要地址信息
     */
    public LocationUtils setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return instance;
    }

    /**
     * 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
     */
    public LocationUtils setNeedPoi(boolean needPoi) {
        this.needPoi = needPoi;
        return instance;
    }

    /**
     * 初始化定位
     *
     * @param activity
     * @param callback 自定义回调函数
     */
    public LocationUtils init(final Activity activity, Callback callback) {
        // When both providers are off, init returns before creating a client, and any client from
        // an earlier init stays in place.
        if (isLocationDisable(activity)) {
            // The dialog appears only when a callback is given and needShowDialog is true; with a
            // null callback nothing is shown.
            if (callback != null && needShowDialog) {
                callback.onLocationServiceDisable(activity);
            }
            return instance;
        }
        //声明LocationClient类
        if (mLocationClient != null) {
            // The old client is stopped before it is replaced, so that two clients do not both
            // deliver results; this path bypasses stop(), so isStop keeps its previous value.
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(activity);
        //注册监听函数
        if (callback != null) {
            mLocationClient.registerLocationListener(callback);
        } else {
            // Without a callback, fixes are still stored by the static onReceiveLocation, but
            // nothing stops the client after a fix, so a non-zero scanSpan keeps delivering.
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    LocationUtils.onReceiveLocation(activity, bdLocation);
                }
            });
        }
        // The options are a snapshot of the current setter fields.
        mLocationClient.setLocOption(createLocOption());

        return instance;
    }

    /**
     * 判断位置服务是否可用，包括是否开启定位服务和网络定位
     *
     * @param context
     * @return
     */
    public static boolean isLocationDisable(Context context) {
        // Starts as false, so when no LocationManager can be obtained, the service is reported as
        // usable.
        boolean isDisable = false;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnable = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LogUtil.d(TAG, "gpsEnable=" + gpsEnable + ", networkEnable=" + networkEnable);
            // One enabled provider is enough; the method returns true only when GPS and network
            // are both off.
            isDisable = !gpsEnable && !networkEnable;
        }
        return isDisable;
    }

    /**
     * @param activity
     * @return
     * @brief 初始化定位
     */
    public LocationUtils init(Activity activity) {

        // The default Callback stops the shared client on its first result, so locating is
        // single-shot whatever scanSpan says.
        return init(activity, new Callback(activity));
    }

    /**
     * Static so that the anonymous listener and Callback both go through it; the Context is needed
     * only for persistence.
     */
    public static void onReceiveLocation(Context context, BDLocation bdLocation) {
        if (bdLocation == null) {
            LogUtil.d(TAG, "bdLocation is null");
            // A null result overwrites the stored location with an empty LocationInfo, which
            // clears the last known position.
            MyStrUtils.setLocationInfo(context, new LocationInfo());
            return;
        }

        // Locale.US forces '.' as the decimal separator, so 31.2304 becomes "31.230400". Under a
        // comma locale the string would differ, and the zero check below would no longer match.
        DecimalFormat decimalFormat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
        String latitude = decimalFormat.format(bdLocation.getLatitude());
        String longitude = decimalFormat.format(bdLocation.getLongitude());
        String cityName = bdLocation.getCity();
        LogUtil.d(TAG, "onReceiveLocation: lat=" + latitude + ",lng=" + longitude + ",city=" + cityName);
        // This counts as a failure only when both coordinates format to zero and the city is
        // empty; a fix with zero coordinates but a city name is stored.
        if (latitude.equals("0.000000")
                && longitude.equals("0.000000")
                && TextUtils.isEmpty(cityName)) {
            //定位失败
            LogUtil.d(TAG, "lat/lng is 0");
            MyStrUtils.setLocationInfo(context, new LocationInfo());
            return;
        }
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setLatitude(latitude);
        locationInfo.setLongitude(longitude);
        locationInfo.setProvince(bdLocation.getProvince());
        locationInfo.setCity(cityName);
        locationInfo.setAddress(bdLocation.getAddrStr());
        MyStrUtils.setLocationInfo(context, locationInfo);
        // The event is posted only after a successful store, carrying the province, so subscribers
        // that read the stored info see the new value; failures post nothing.
        EventBus.getDefault().post(new UpdateLocationEvent(bdLocation.getProvince()));
    }

    /**
     * <strong>启动定位</strong>
     * <p>
     * <p>调用前需要初始化 init</p>
     */
    public void start() {
        // The isStarted check prevents a double start, and the null check makes start a no-op
        // before init or after stop.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            LogUtil.d(TAG, "开始定位");
            mLocationClient.start();
            isStop = false;
        }
    }

    /**
     * <strong>关闭定位</strong>
     */
    public void stop() {
        // The client is discarded here, so the next start needs init first.
        if (mLocationClient != null && !isStop) {
            LogUtil.d(TAG, "停止定位");
            mLocationClient.stop();
            mLocationClient = null;
            isStop = true;
        }
    }

    /**
     * needAddress drives both the address result and the location description, and the connection
     * timeout is TIMEOUT, 9500 ms.
     */
    private LocationClientOption createLocOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType(coordinateType);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(scanSpan);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(needAddress);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(openGps);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false
        option.setIsNeedLocationDescribe(needAddress);
        option.setIsNeedLocationPoiList(needPoi);
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setTimeOut(TIMEOUT);
        //可选，设置定位SDK和服务端建立连接的超时时间，单位毫秒，默认15000ms

        return option;
    }

    /**
     * A listener that stops the shared client after the first fix and then stores the result; it
     * also builds the dialog shown by init when location is disabled.
     */
    public static class Callback extends BDAbstractLocationListener {

        private Context mContext;

        public Callback(Context context) {
            this.mContext = context;
        }

        /**
         * Any dialog still on screen is dismissed first, so only one is visible. The dialog cannot
         * be cancelled, so the user has to press one of its two buttons, and the negative handler
         * itself does nothing.
         */
        public void onLocationServiceDisable(final Activity activity) {
            if (tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            tipsDialog = new CommonAlertDialog(activity).builder()
                    .setTitle("地理位置服务")
                    .setMsg("需要开启GPS或网络定位，才能在“法律咨询”等方面给您更好的服务！")
                    .setNegativeButtonTextColor(activity.getResources().getColor(R.color.main_color))
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButtonTextColor(activity.getResources().getColor(R.color.color_red))
                    .setPositiveButton("立即开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // FLAG_ACTIVITY_NEW_TASK is added before the location settings screen
                            // is launched from the activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }).setCancelable(false);
            tipsDialog.show();
        }

        //百度回调方法
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping comes before storing, which makes the client single-shot; getInstance()
            // here also resets needShowDialog to true.
            getInstance().stop();
            LocationUtils.onReceiveLocation(mContext, bdLocation);
        }
    }
}
