package com.bridetra.platform.single.gameplus.json;

import com.bridetra.platform.single.gameplus.f.BaseResponse;
import com.bridetra.platform.single.gameplus.f.GameInfo;
import com.bridetra.platform.single.gameplus.f.ListResponse;
import com.bridetra.platform.single.util.DKStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a "games" response into a ListResponse of GameInfo items.
 */
public class ResponseParser
{
  public static BaseResponse parseGames(String data)
  {
    // Returns null only if the ListResponse constructor fails. If parsing fails, the returned
    // object holds whatever fields were set before the failure.
    ListResponse listResponse = null;
    try {
      listResponse = new ListResponse();
      JSONObject jObj = new JSONObject(data);
      int errorcode = jObj.getInt("errorcode");
      String errormsg = jObj.getString("errormsg");
      String tag = jObj.getString("tag");
      listResponse.setTag(tag);
      listResponse.setErrorCode(errorcode);
      listResponse.setErrorMsg(errormsg);
      // Items are set only when errorcode is 0 and "games" is present. Otherwise the items stay as
      // ListResponse leaves them.
      if ((errorcode == 0) && (jObj.has("games"))) {
        JSONArray jArray = jObj.getJSONArray("games");
        List listInfo = new ArrayList();
        for (int i = 0; i < jArray.length(); i++) {
          JSONObject jo = jArray.getJSONObject(i);
          GameInfo info = new GameInfo();
          String gid = SafeJsonReader.getInstance().optString(jo, "gid");
          String gicon = SafeJsonReader.getInstance().optString(jo, "gicon");
          String gname = SafeJsonReader.getInstance().optString(jo, "gname");
          String pkgname = SafeJsonReader.getInstance().optString(jo, "pkgname");
          String pkgsize = SafeJsonReader.getInstance().optString(jo, "pkgsize");
          String dlurl = SafeJsonReader.getInstance().optString(jo, "dlurl");
          String version = SafeJsonReader.getInstance().optString(jo, "version");
          String versioncode = SafeJsonReader.getInstance().optString(jo, "versioncode");
          String bgurl = SafeJsonReader.getInstance().optString(jo, "bgurl");
          String promotion = SafeJsonReader.getInstance().optString(jo, "promotion");
          int autoinstall = SafeJsonReader.getInstance().optInt(jo, "autoinstall");
          int replace_other = SafeJsonReader.getInstance().optInt(jo, "replace_other");
          int iscellularable = SafeJsonReader.getInstance().optInt(jo, "iscellularable");
          String pushicon = SafeJsonReader.getInstance().optString(jo, "pushicon");
          String pushbg = SafeJsonReader.getInstance().optString(jo, "pushbg");

          // Each value goes into the setter shown, not into a setter with a matching name. For
          // example, gicon is stored via setDownloadUrl and pkgname via setIconUrl. Readers must
          // use these same getters.
          info.setSummary(gid);
          info.setTitle(gname);
          info.setDownloadUrl(gicon);
          info.setIconUrl(pkgname);
          info.setScore(pkgsize);
          info.setPackageName(dlurl);
          info.setCategory(version);
          // A missing or empty versioncode is stored as "0".
          if (DKStringUtil.isEmpty(versioncode)) {
            versioncode = "0";
          }
          info.setDownloads(versioncode);
          info.setReleaseDate(bgurl);
          info.setSize(promotion);
          info.setPage(autoinstall);
          info.setStartIndex(replace_other);
          info.setTotalCount(iscellularable);
          info.setNextToken(pushicon);
          info.setLastToken(pushbg);
          listInfo.add(info);
        }
        listResponse.setItems(listInfo);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return listResponse;
  }
}
