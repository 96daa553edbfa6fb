/*
 * Static native entry points: Java sends integer messages to native code and polls it for
 * messages, event states and strings.
 */
package com.galrovel.iap;

public class GalrovelJNI {
	
	static public native void sendMessage(int message);
	static public native int getMessage();
	static public native int getEventState();
	static public native String getEventString();
	static public native String getLabelString();

}
