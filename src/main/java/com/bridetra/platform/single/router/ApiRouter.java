package com.bridetra.platform.single.router;

import com.bridetra.platform.single.model.response.ParsedResponse;

import org.json.JSONException;

/**
 * Parses a JSON response string with the parser method that matches the given
 * request type; unknown types fall back to the default parser.
 */
public final class ApiRouter {

    /**
     * Each request type maps to one parser method, and several types share a parser. Any type not
     * listed here goes to parseDefault instead of throwing, so a missing case fails quietly with
     * default parsing. JSONException from the chosen parser reaches the caller unchanged.
     */
    public static ParsedResponse dispatch(int gType, String jsonParam) throws JSONException {
        // The parser comes from the process-wide ServiceLocator, so every dispatch shares one
        // ResponseParser instance.
        ResponseParser controller = ServiceLocator.getSecondaryService();
        switch (gType) {
            case 145:
                return controller.parseLogin(jsonParam);
            case 144:
                return controller.parseMyGame(jsonParam);
            case 8:
                return controller.parseRecommend(jsonParam);
            case 101:
                return controller.parseCommand101(jsonParam);
            case 146:
                return controller.parseSwitchAccount(jsonParam);
            case 3:
                return controller.parseRank(jsonParam);
            case 4:
                return controller.parseGameGift(jsonParam);
            case 5:
                return controller.parseNotice(jsonParam);
            case 46:
                return controller.parseGamePlusSelf(jsonParam);
            case 45:
                return controller.parseGamePlusStore(jsonParam);
            case 131:
                return controller.parseCheckUpgrade(jsonParam);
            // Types 47 and 51 fall through to the same cellular-setting parser.
            case 47:
            case 51:
                return controller.parseSetAllowCellular(jsonParam);
            case 149:
                return controller.parseUpdateAllGames(jsonParam);
            case 133:
                return controller.parsePauseAllGames(jsonParam);
            case 134:
                return controller.parseResumeAllGames(jsonParam);
            // Types 136, 137 and 138 all reach parseStartTask; 136 just has its own case line.
            case 136:
                return controller.parseStartTask(jsonParam);
            case 137:
            case 138:
                return controller.parseStartTask(jsonParam);
            case 141:
                return controller.parsePauseGame(jsonParam);
            case 135:
                return controller.parseResumeGame(jsonParam);
            case 48:
                return controller.parseAutoLoginGetAllowCellular(jsonParam);
            case 52:
                return controller.parseFastInstall(jsonParam);
            case 53:
                return controller.parseDelGames(jsonParam);
            case 54:
                return controller.parseGetGameInfo(jsonParam);
            case 147:
                return controller.parseUpdateGame(jsonParam);
            case 148:
                return controller.parseSdkInnerVersion(jsonParam);
            default:
                return controller.parseDefault(jsonParam);
        }
    }
}
