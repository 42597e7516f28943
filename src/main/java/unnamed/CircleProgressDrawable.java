/*
 * Draws an expanding-circle progress animation for a view onto a given canvas. start() records a
 * start time, and draw() derives a phase from the elapsed animation time, paints a background
 * colour plus growing circles in the four colours, and requests the next frame while running.
 * stop() begins a one-second fade, tracked through stopTime, after which draw() paints nothing.
 * When idle, a scale set by setScale draws a single centre circle instead. Until setSize gives
 * non-zero bounds, all drawing is clipped to an empty rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class CircleProgressDrawable {

  /**
   * Shared by every instance; it maps each circle's 0-1 phase, and the fade's progress, to the
   * value actually used for scaling.
   */
  private static final Interpolator interpolator = InterpolatorFactory.create();
  private float scale;
  private long startTime;
  /**
   * Non-zero only while a fade-out after stop() is running; draw() resets it to 0 once 1000 ms
   * have passed.
   */
  private long stopTime;
  private boolean animating;
  private final Paint paint = new Paint();
  private final RectF fadeRect = new RectF();
  private Rect bounds = new Rect();
  private View view;

  private int colorOne;
  private int colorTwo;
  private int colorThree;
  private int colorFour;

  public CircleProgressDrawable(final View view) {
    this.view = view;

    // The default colours are black with alpha falling from 0xb3 to 0x1a; setColors replaces all
    // four.
    colorOne = 0xb3000000;
    colorTwo = 0x80000000;
    colorThree = 0x4d000000;
    colorFour = 0x1a000000;
  }

  /**
   * Scales about the centre, so an interpolated factor of 1 gives a circle of radius halfWidth;
   * save and restore keep the translate and scale from leaking into later drawing.
   */
  private void drawScaledCircle(final Canvas canvas, final float halfWidth,
      final float halfHeight, final int color, final float scaleFactor) {
    paint.setColor(color);
    canvas.save();
    canvas.translate(halfWidth, halfHeight);
    final float interpolated = CircleProgressDrawable.interpolator
        .getInterpolation(scaleFactor);
    canvas.scale(interpolated, interpolated);
    canvas.drawCircle(0, 0, halfWidth, paint);
    canvas.restore();
  }

  private void drawCenterCircle(final Canvas canvas, final int halfWidth,
      final int halfHeight) {
    paint.setColor(colorOne);
    // The radius is halfWidth * scale, so a scale of 0.5 on 200-pixel-wide bounds gives a radius
    // of 50.
    canvas.drawCircle(halfWidth, halfHeight, halfWidth * scale, paint);
  }

  public final void start() {
    // The guard keeps a second start() from resetting the phase in the middle of the animation.
    if (!animating) {
      scale = 0;
      startTime = AnimationUtils.currentAnimationTimeMillis();
      animating = true;

      view.postInvalidate();
    }
  }

  public final void setScale(final float scale) {
    this.scale = scale;
    startTime = 0;
    view.postInvalidateOnAnimation();
  }

  public final void setColors(final int one, final int two, final int three,
      final int four) {
    colorOne = one;
    colorTwo = two;
    colorThree = three;
    colorFour = four;
  }

  public final void draw(final Canvas canvas) {
    final int width = bounds.width();
    final int height = bounds.height();
    final int halfWidth = width / 2;
    final int halfHeight = height / 2;

    float fadeLayerWidth = 0;

    int sc = canvas.save();
    canvas.clipRect(bounds);

    if (animating || (stopTime > 0)) {
      final long now = AnimationUtils.currentAnimationTimeMillis();
      // A cycle lasts 2000 ms, and backwardsLoopTime maps its phase to 0-100 in steps of 20 ms.
      // For example, 2500 ms after the start gives phase 500, cycle 1 and loop time 25. The
      // background is then colorOne, the inner circle is at factor 1.0, the second at 0.5 and the
      // third at 0.
      final long currPhase = (now - startTime) % 2000L;
      final long currCycle = (now - startTime) / 2000L;

      final float backwardsLoopTime = currPhase / 20f;

      boolean layerCreated = false;
      if (!animating) {
        // After a full second of fading, the fade state is cleared and the saved clip is restored
        // before returning, so nothing is drawn and no further frame is requested.
        if (now - stopTime >= 1000L) {
          stopTime = 0;
          canvas.restoreToCount(sc);
          return;
        }

        // fadeOutTime runs from 0 to 100 over the second. The layer rectangle is centred
        // horizontally, and its half-width is the interpolated fraction of halfWidth.
        final float fadeOutTime = ((now - stopTime) % 1000L)
            / 10f;
        final float fadeAlpha = CircleProgressDrawable.interpolator
            .getInterpolation(fadeOutTime / 100f);
        fadeLayerWidth = fadeAlpha * halfWidth;
        fadeRect.set(halfWidth - fadeLayerWidth, 0, halfWidth + fadeLayerWidth,
            height);

        canvas.saveLayerAlpha(fadeRect, 0, 0);
        layerCreated = true;
      }

      // During the first cycle the background is always colorOne; later cycles pick one of four
      // colours according to the quarter of the cycle.
      if (currCycle == 0) {
        canvas.drawColor(colorOne);
      } else {
        if ((backwardsLoopTime >= 0) && (backwardsLoopTime < 25)) {
          canvas.drawColor(colorFour);
        } else if ((backwardsLoopTime >= 25) && (backwardsLoopTime < 50)) {
          canvas.drawColor(colorOne);
        } else if ((backwardsLoopTime >= 50) && (backwardsLoopTime < 75)) {
          canvas.drawColor(colorTwo);
        } else {
          canvas.drawColor(colorThree);
        }
      }

      // initial, inner circle
      if ((backwardsLoopTime >= 0) && (backwardsLoopTime <= 25)) {
        final float phaseInTime = ((25 + backwardsLoopTime) * 2) / 100f;
        drawScaledCircle(canvas, halfWidth, halfHeight, colorOne, phaseInTime);
      }

      // second circle
      if ((backwardsLoopTime >= 0) && (backwardsLoopTime <= 50)) {
        final float phaseInTime = (backwardsLoopTime * 2) / 100f;
        drawScaledCircle(canvas, halfWidth, halfHeight, colorTwo, phaseInTime);
      }

      // third circle
      if ((backwardsLoopTime >= 25) && (backwardsLoopTime <= 75)) {
        final float phaseInTime = ((backwardsLoopTime - 25) * 2) / 100f;
        drawScaledCircle(canvas, halfWidth, halfHeight, colorThree, phaseInTime);
      }

      // fourth circle
      if ((backwardsLoopTime >= 50) && (backwardsLoopTime <= 100)) {
        final float phaseInTime = ((backwardsLoopTime - 50) * 2) / 100f;
        drawScaledCircle(canvas, halfWidth, halfHeight, colorFour, phaseInTime);
      }

      // fifth circle
      if ((backwardsLoopTime >= 75) && (backwardsLoopTime <= 100)) {
        final float phaseInTime = ((backwardsLoopTime - 75) * 2) / 100f;
        drawScaledCircle(canvas, halfWidth, halfHeight, colorOne, phaseInTime);
      }

      // The centre circle is drawn outside the fade layer: restoring to sc drops both the layer
      // and the clip, so the clip is saved and applied again before drawing.
      if ((scale > 0) && layerCreated) {
        canvas.restoreToCount(sc);
        sc = canvas.save();
        canvas.clipRect(bounds);
        drawCenterCircle(canvas, halfWidth, halfHeight);
      }

      // Keeps frames coming for as long as the animation or the fade is running.
      view.postInvalidateOnAnimation();

    } else if ((scale > 0) && (scale <= 1d)) {
      // Reached only when idle with a scale in (0, 1]: just the centre circle is drawn.
      drawCenterCircle(canvas, halfWidth, halfHeight);
    }

    canvas.restoreToCount(sc);
  }

  public final void stop() {
    // stop() clears scale and starts the fade clock; the guard keeps a repeated call from
    // restarting the fade.
    if (animating) {
      scale = 0;
      stopTime = AnimationUtils.currentAnimationTimeMillis();
      animating = false;

      view.postInvalidate();
    }
  }

  public final void setSize(final int l, final int t, final int w, final int h) {
    // The bounds are always anchored at the origin with width w and height h, and draw() centres
    // on w/2, h/2.
    bounds.left = 0;
    bounds.top = 0;
    bounds.right = w;
    bounds.bottom = h;
  }

}
