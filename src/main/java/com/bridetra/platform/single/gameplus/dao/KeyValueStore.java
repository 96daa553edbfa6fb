/*
 * Declares string lookup and storage by key, a membership test, and clearing of all entries.
 */
package com.bridetra.platform.single.gameplus.dao;

public interface KeyValueStore {

    String getValue(String key);

    void putValue(String key, String value);

    String readString(String key);

    void clear();

    boolean contains(String key);

}
