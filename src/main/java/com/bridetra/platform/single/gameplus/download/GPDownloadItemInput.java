package com.bridetra.platform.single.gameplus.download;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A row of gp_download_list.
 */
@Getter
@AllArgsConstructor
public class GPDownloadItemInput {
    /**
     * The constructor takes the fields in this order; many share a type, so reordering them still
     * compiles but misplaces values.
     */
    private final String iconUrl;
    private final String gameId;
    private final String packageName;
    private final String displayName;
    private final String saveName;
    private final String localPath;
    private final int versionInt;
    private final String version;
    private final String downloadUrl;
    private final long size;
    private final int downloadState;
    private final long current;
    private final long total;
    private final String promotion;
    private final String bgUrl;
    private final int autoInstall;
    private final int replaceOther;
    private final int cellularAble;
    private final String pushIcon;
    private final String pushBg;
}
