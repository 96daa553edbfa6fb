/*
 * Lazily builds one ImageCacheStore as the KeyValueStore and one AppDaoImpl as the DownloadDao,
 * each under this object's lock with the first caller's context; later calls ignore their context
 * argument and get the cached object.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.Context;

public class DaoFactory {

    private ImageCacheStore keyValueStore;

    private DownloadDao downloadDao;

    public KeyValueStore getKeyValueStore(Context context) {
        synchronized (this) {
            if (keyValueStore == null) {
                keyValueStore = new ImageCacheStore(context);
            }
        }
        return keyValueStore;
    }

    public DownloadDao getDownloadDao(Context context) {
        synchronized (this) {
            if (downloadDao == null) {
                downloadDao = new AppDaoImpl(context);
            }
        }
        return downloadDao;
    }
}
