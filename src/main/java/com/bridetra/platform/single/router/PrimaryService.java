package com.bridetra.platform.single.router;

/**
 * The locator's primary service; nothing calls a member of it yet.
 */
public class PrimaryService {
}
