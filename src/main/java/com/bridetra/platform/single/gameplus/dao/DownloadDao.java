/*
 * Declares the storage operations for download records and installed-app records, looked up by
 * download URL, game id, package name or row id, along with insert-or-replace, state updates and
 * bulk deletion; DaoFactory supplies it as an AppDaoImpl.
 */
package com.bridetra.platform.single.gameplus.dao;

import android.content.Context;

import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;
import com.bridetra.platform.single.gameplus.mode.InstalledAppInfo;

import java.util.List;

public interface DownloadDao {
    long insert(GPDownloadItemInput item);

    void remove(String downloadUrl);

    void deleteByIds(long... ids);

    void update(InstalledAppInfo item);

    boolean exists(String gameId);

    String resolveLocalPath(Context context, String packageName);

    void updateState(String gameId, String packageName, int state);

    GPDownloadItemInput findItem(String gameId);

    InstalledAppInfo findByPackage(String packageName);

    InstalledAppInfo findByGameId(String packageName);

    List listAll();

    List listInstalled();

    long insertOrReplace(GPDownloadItemInput item);

    void clearAll();
}
