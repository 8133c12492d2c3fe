/*
 * Robolectric shadow of NativeActivity, the host's stand-in for what a device does at launch.
 * NativeActivity.onCreate loads the game's native library through the app's class loader, which
 * Robolectric cannot do, so Activity's own onCreate runs in its place; the rest of
 * NativeActivity's lifecycle runs as it is.
 */
package com.taltaren.cyxz;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

	/**
	 * Robolectric injects the NativeActivity being shadowed here, so the reflector below acts on
	 * that same object.
	 */
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// This runs Activity.onCreate on the real object and skips NativeActivity's override.
		// Calling nativeActivity.onCreate would come back into this shadow and recurse. Calling
		// nothing would leave Android's super.onCreate check unmet, so launch would fail with
		// SuperNotCalledException.
		reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
