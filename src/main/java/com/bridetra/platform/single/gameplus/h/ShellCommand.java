/*
 * Holds fixed argument arrays for shell commands; the one constant runs which to look up su.
 */
package com.bridetra.platform.single.gameplus.h;

enum ShellCommand {

    CHECK_SU_BINARY(new String[]{"/system/xbin/which", "su"});

    String[] arguments;

    ShellCommand(String[] args) {
        arguments = args;
    }
}
