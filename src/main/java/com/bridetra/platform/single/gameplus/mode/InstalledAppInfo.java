package com.bridetra.platform.single.gameplus.mode;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A row of gp_installed_list.
 */
@Getter
@AllArgsConstructor
public class InstalledAppInfo {
    /**
     * Constructor arguments follow this field order; versionInt and the two longs are easy to swap
     * unnoticed.
     */
    private final String gameId;
    private final String displayName;
    private final String packageName;
    private final String downloadUrl;
    private final String version;
    private final int versionInt;
    private final long installedDate;
    private final long size;
}
