package com.bridetra.platform.single.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bridetra.platform.single.model.response.ParsedResponse;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRouterTest {

    @Test
    public void dispatchParsesTheJsonGivenAndThrowsOnMalformedJson() throws Exception {
        // Every type here, 999 among them, must yield the errorcode, errormsg and tag exactly as
        // given in the JSON.
        for (int type : new int[]{145, 51, 137, 148, 999}) {
            ParsedResponse response = ApiRouter.dispatch(type,
                    "{\"errorcode\":" + type + ",\"errormsg\":\"m" + type + "\",\"tag\":\"t\"}");
            assertEquals(type, response.getErrorCode());
            assertEquals("m" + type, response.getErrorMsg());
            assertEquals("t", response.getTag());
        }
        // Malformed text must surface as JSONException rather than as some default response.
        try {
            ApiRouter.dispatch(145, "{not json");
            fail("malformed JSON must throw");
        } catch (JSONException expected) {
        }
    }
}
