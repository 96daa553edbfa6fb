package com.bridetra.platform.single.model.response;

import com.bridetra.platform.single.gameplus.f.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response parsed by the router: the common errorcode, errormsg and tag.
 */
public class ParsedResponse extends BaseResponse {

    /**
     * Adds nothing to BaseResponse; a JSONException from it reaches the caller.
     */
    public ParsedResponse(JSONObject json) throws JSONException {
        super(json);
    }
}
