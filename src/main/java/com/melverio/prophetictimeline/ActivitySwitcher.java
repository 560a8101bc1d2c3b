/*
 * Plays 3D rotation animations on a view as entry and exit transitions, turning around the centre
 * of the default display. Every public method passes a fixed pair of angles to apply3DRotation:
 * fadeIn turns from 90 to 0 degrees, fadeIn2 from -90 to 0, and fadeOut from 0 to -90 with the
 * reverse flag set. A listener, when one is given, is called once the animation ends, so a caller
 * can wait for an exit turn to finish before moving on.
 */
package com.melverio.prophetictimeline;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public class ActivitySwitcher {
	private static final int DURATION = 300;
	private static final float DEPTH = 400.0f;
	public interface AnimationFinishedListener {
		void onAnimationFinished();
	}
	public static void fadeIn(View container, WindowManager windowManager) {
		fadeIn(container, windowManager, null);
	}
	public static void fadeIn2(View container, WindowManager windowManager) {
		fadeIn2(container, windowManager, null);
	}
	public static void fadeIn(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		apply3DRotation(90, 0, false, container, windowManager, listener);
	}
	public static void fadeIn2(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		apply3DRotation(-90, 0, false, container, windowManager, listener);
	}
	public static void fadeOut(View container, WindowManager windowManager) {
		fadeOut(container, windowManager, null);
	}
	public static void fadeOut(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		apply3DRotation(0, -90, true, container, windowManager, listener);
	}
	/**
	 * Setup a new 3D rotation on the container view.
	 * 
	 * @param fromDegrees
	 *            the start degree
	 * @param toDegrees
	 *            the end degree
	 * @param reverse
	 *            true if the rotation should be reversed
	 */
	private static void apply3DRotation(float fromDegrees, float toDegrees,
			boolean reverse, View container, WindowManager windowManager,
			final AnimationFinishedListener listener) {
		Display display = windowManager.getDefaultDisplay();
		// The pivot is the centre of the display, not of the view; on a 1080x1920 display it is
		// (540, 960).
		final float centerX = display.getWidth() / 2.0f;
		final float centerY = display.getHeight() / 2.0f;
		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees,
				centerX, centerY, DEPTH, reverse);
		rotation.reset();
		rotation.setDuration(DURATION);
		// Keeps the final angle applied after the run ends, so a view that has turned out stays
		// turned away instead of snapping back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		if (listener != null) {
			rotation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					listener.onAnimationFinished();
				}
			});
		}
		// Stops any rotation still running on the container, so the new one starts from its own
		// first frame.
		container.clearAnimation();
		container.startAnimation(rotation);
	}
}
