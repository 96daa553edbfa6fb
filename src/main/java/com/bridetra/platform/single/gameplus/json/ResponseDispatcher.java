package com.bridetra.platform.single.gameplus.json;

import android.util.Log;

import com.bridetra.platform.single.gameplus.f.BaseResponse;
import com.bridetra.platform.single.util.AppConstants;

/**
 * Maps a request tag to its response parser.
 */
public final class ResponseDispatcher
{
  public static BaseResponse parseResponse(int tag, String resData)
  {
    BaseResponse response = null;
    if (AppConstants.DEBUG) {
      Log.i("JsonHelper", "[parserWithTag] request Tag: " + tag + " resData: " + resData);
    }

    // Only tag 100 is parsed. Any other tag returns null, so callers must handle a null result.
    switch (tag)
    {
    case 100:
      response = ResponseParser.parseGames(resData);
    }

    return response;
  }
}
