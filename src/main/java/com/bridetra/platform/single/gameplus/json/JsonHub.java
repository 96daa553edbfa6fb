package com.bridetra.platform.single.gameplus.json;

/**
 * Lazily created process-wide holder for one RequestBuilder and one ResponseParser.
 */
public class JsonHub
{
  private RequestBuilder requestBuilder = null;
  private ResponseParser responseParser = null;
  private static JsonHub instance = null;

  private JsonHub()
  {
    this.requestBuilder = new RequestBuilder();
    this.responseParser = new ResponseParser();
  }

  public static RequestBuilder requestBuilder() {
    return instance().getRequestBuilder();
  }

  public static ResponseParser responseParser() {
    return instance().getResponseParser();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  private static synchronized JsonHub instance() {
    if (instance == null) {
      instance = new JsonHub();
    }

    return instance;
  }

  private RequestBuilder getRequestBuilder() {
    return this.requestBuilder;
  }

  private ResponseParser getResponseParser() {
    return this.responseParser;
  }
}
