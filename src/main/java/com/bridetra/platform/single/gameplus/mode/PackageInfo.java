package com.bridetra.platform.single.gameplus.mode;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * An installed package as the game centre's list request names it.
 */
@Getter
@AllArgsConstructor
public class PackageInfo {
    /**
     * The constructor takes the package name, then the md5.
     */
    private final String packageName;
    private final String md5;
}
