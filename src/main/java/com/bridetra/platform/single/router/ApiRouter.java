/*
 * Maps integer request-type codes onto ResponseParser methods. dispatch takes the shared parser
 * from ServiceLocator, hands the raw JSON to the single method the switch selects, and returns
 * that method's ParsedResponse unchanged; a JSONException thrown during parsing reaches the
 * caller.
 */
package com.bridetra.platform.single.router;

import com.bridetra.platform.single.model.response.ParsedResponse;

import org.json.JSONException;

/**
 * Parses a JSON response string with the parser method that matches the given
 * request type; unknown types fall back to the default parser.
 */
public final class ApiRouter {

    /**
     * Only the type code decides which parser method runs; jsonParam is passed through unchecked,
     * so null or malformed input is handled or rejected by the chosen method.
     */
    public static ParsedResponse dispatch(int type, String jsonParam) throws JSONException {
        // Every call uses the same ResponseParser instance, because ServiceLocator creates it only
        // once.
        ResponseParser parser = ServiceLocator.getSecondaryService();
        switch (type) {
            case 145:
                return parser.parseLogin(jsonParam);
            case 144:
                return parser.parseMyGame(jsonParam);
            case 8:
                return parser.parseRecommend(jsonParam);
            case 101:
                return parser.parseCommand101(jsonParam);
            case 146:
                return parser.parseSwitchAccount(jsonParam);
            case 3:
                return parser.parseRank(jsonParam);
            case 4:
                return parser.parseGameGift(jsonParam);
            case 5:
                return parser.parseNotice(jsonParam);
            case 46:
                return parser.parseGamePlusSelf(jsonParam);
            case 45:
                return parser.parseGamePlusStore(jsonParam);
            case 131:
                return parser.parseCheckUpgrade(jsonParam);
            // Codes 47 and 51 share one parser method, so dispatch(51, json) gives the same result
            // as dispatch(47, json).
            case 47:
            case 51:
                return parser.parseSetAllowCellular(jsonParam);
            case 149:
                return parser.parseUpdateAllGames(jsonParam);
            case 133:
                return parser.parsePauseAllGames(jsonParam);
            case 134:
                return parser.parseResumeAllGames(jsonParam);
            // Codes 136, 137 and 138 all end in parseStartTask.
            case 136:
                return parser.parseStartTask(jsonParam);
            case 137:
            case 138:
                return parser.parseStartTask(jsonParam);
            case 141:
                return parser.parsePauseGame(jsonParam);
            case 135:
                return parser.parseResumeGame(jsonParam);
            case 48:
                return parser.parseAutoLoginGetAllowCellular(jsonParam);
            case 52:
                return parser.parseFastInstall(jsonParam);
            case 53:
                return parser.parseDelGames(jsonParam);
            case 54:
                return parser.parseGetGameInfo(jsonParam);
            case 147:
                return parser.parseUpdateGame(jsonParam);
            case 148:
                return parser.parseSdkInnerVersion(jsonParam);
            // Any code without a case, such as 0 or 999, goes to parseDefault instead of failing.
            default:
                return parser.parseDefault(jsonParam);
        }
    }
}
