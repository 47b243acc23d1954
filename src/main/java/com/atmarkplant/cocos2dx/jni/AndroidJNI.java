package com.atmarkplant.cocos2dx.jni;

/**
 * The native method must be registered before calling, else UnsatisfiedLinkError.
 */
public class AndroidJNI {
	// tells the game (libcocos2dcpp) that the photo is saved
	public static native void CamaraCallback();
}
