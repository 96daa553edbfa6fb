package com.bridetra.platform.single.gameplus.json;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bridetra.platform.single.gameplus.app.GamePlusAPI;
import com.bridetra.platform.single.gameplus.h.LocationHelper;
import com.bridetra.platform.single.gameplus.mode.PackageInfo;
import com.bridetra.platform.single.helper.NetworkHelper;
import com.bridetra.platform.single.util.AppConstants;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.ResourceHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON request bodies that share the device and app fields from buildBaseParams, and sets
 * each request's "tag" as a string.
 */
public final class RequestBuilder
{
  private static JSONObject buildBaseParams()
    throws JSONException
  {
    // If any device lookup throws, every field up to that point is kept and the rest of the try
    // block is skipped. "connecttype" and "appid" are still added afterwards.
    JSONObject params = new JSONObject();
    Context context = GamePlusAPI.getInstance().getContextInstance();

    try {
      params.put("version", DeviceInfo.getVersion(context));
      params.put("ua", Build.MODEL);
      params.put("os", Build.VERSION.RELEASE);
      params.put("imei", DeviceInfo.getImei(context));
      params.put("udid", DeviceInfo.getUdid(context));
      params.put("channel", DeviceInfo.formatChannel(context.getString(ResourceHelper.getStringFieldValue(context, "channel_name"))));
      params.put("telphone", DeviceInfo.getPhoneNumber(context));
      params.put("location", LocationHelper.getLocation());
      DisplayMetrics metric = GamePlusAPI.getInstance().getContextInstance().getResources().getDisplayMetrics();
      // The value is height first, then width, for example "1920_1080".
      String screenwh = metric.heightPixels + "_" + metric.widthPixels;
      params.put("screenwh", screenwh);
      params.put("p_flag", AppConstants.pFlag);
    } catch (Exception e) {
      e.printStackTrace();
    }
    params.put("connecttype", new NetworkHelper(context).getConnectType(context));
    params.put("appid", AppConstants.appId);

    return params;
  }

  public String buildPkgRequest(String gameID, String pkgName)
  {
    // Returns an empty string when JSON building fails.
    String result = "";
    try {
      JSONObject params = buildBaseParams();
      params.put("tag", String.valueOf(101));
      params.put("gameid", gameID);
      params.put("pkgname", pkgName);
      result = params.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public String buildPackageListRequest(List<PackageInfo> packageList){
    try
    {
      JSONObject params = buildBaseParams();
      params.put("tag", String.valueOf(100));
      JSONArray packages = new JSONArray();
      // A null packageList throws NullPointerException here, because only JSONException is caught.
      for (PackageInfo pack : packageList) {
        JSONObject jo = new JSONObject();
        jo.put("pkgname", pack.getPackageName());
        jo.put("md5", pack.getMd5());
        packages.put(jo);
      }
      params.put("packages", packages);
      return params.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Returns an empty string when JSON building fails.
    return "";
  }

  public String buildGameRequest(String gameID,String pkgname){
    // This request uses the same fields as buildPkgRequest but with tag 102.
    String result = "";
    try {
      JSONObject params = buildBaseParams();
      params.put("tag", String.valueOf(102));
      params.put("gameid", gameID);
      params.put("pkgname", pkgname);
      result = params.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

}
