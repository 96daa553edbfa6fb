package com.bridetra.platform.single.router;

import com.bridetra.platform.single.model.response.ParsedResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parse method per request type that ApiRouter routes; every type's response has the common
 * fields alone, so all of them take the same step. Malformed JSON throws JSONException.
 */
public class ResponseParser {

    /**
     * The one shared step; a string that is not a JSON object, such as "[1]" or "", throws here.
     */
    private ParsedResponse parse(String json) throws JSONException {
        return new ParsedResponse(new JSONObject(json));
    }

    /**
     * A type whose response gains fields gets its own body here, while the rest keep sharing
     * parse.
     */
    public ParsedResponse parseLogin(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseMyGame(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseRecommend(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseCommand101(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseSwitchAccount(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseRank(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseGameGift(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseNotice(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseGamePlusSelf(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseGamePlusStore(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseCheckUpgrade(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseSetAllowCellular(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseUpdateAllGames(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parsePauseAllGames(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseResumeAllGames(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseStartTask(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parsePauseGame(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseResumeGame(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseAutoLoginGetAllowCellular(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseFastInstall(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseDelGames(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseGetGameInfo(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseUpdateGame(String json) throws JSONException {
        return parse(json);
    }

    public ParsedResponse parseSdkInnerVersion(String json) throws JSONException {
        return parse(json);
    }

    /**
     * Handled like the rest, so it also yields only the common fields.
     */
    public ParsedResponse parseDefault(String json) throws JSONException {
        return parse(json);
    }
}
