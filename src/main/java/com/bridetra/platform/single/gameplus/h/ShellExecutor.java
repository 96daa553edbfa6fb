/*
 * Runs a ShellCommand as a child process and collects its standard output line by line, logging
 * each line and then the full list. It returns null if the process cannot be started, and
 * otherwise returns the lines read.
 */
package com.bridetra.platform.single.gameplus.h;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

class ShellExecutor {

    private static String TAG = ShellExecutor.class.getName();

    public ArrayList execute(final ShellCommand cmd) {
        final ArrayList out = new ArrayList();
        Process process;
        try {
            // exec with an array passes each element as a separate argument, with no shell
            // parsing.
            process = Runtime.getRuntime().exec(cmd.arguments);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        String response = null;
        try {
            // Reads until the child closes stdout; a read error ends collection and keeps the
            // lines read so far.
            while ((response = reader.readLine()) != null) {
                Log.d("ApkUtil", cmd + "--> Line received: " + response);
                out.add(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ApkUtil", cmd + "--> Full response was: " + out);
        // Releases the child process and closes its streams.
        process.destroy();
        // An empty list means the command started but printed nothing to stdout.
        return out;
    }
}
