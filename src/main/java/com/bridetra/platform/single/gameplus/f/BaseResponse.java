/*
 * Holds the fields common to every reply: error code, error message, tag, and a status code that
 * GameplusClient sets to the request id. The JSON constructor reads errorcode, errormsg and tag
 * through SafeJsonReader. The no-argument constructor leaves errorCode at -1 and the other fields
 * at their defaults.
 */
package com.bridetra.platform.single.gameplus.f;

import com.bridetra.platform.single.gameplus.json.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    /**
     * Not read from JSON; GameplusClient.onSuccess fills it with the request id before handing
     * over the response.
     */
    protected int statusCode;
    protected String tag;
    /**
     * Stays -1 only with the no-argument constructor; the JSON constructor overwrites it with
     * whatever optInt yields.
     */
    protected int errorCode = -1;
    protected String errorMsg;

    public BaseResponse() {
    }

    public BaseResponse(final JSONObject json) throws JSONException {
        this.errorCode = SafeJsonReader.getInstance().optInt(json, "errorcode");
        this.errorMsg = SafeJsonReader.getInstance().optString(json, "errormsg");
        this.tag = SafeJsonReader.getInstance().optString(json, "tag");
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTag() {
        return tag;
    }
}
