package com.obverex.infinytrade.view;

/**
 * A {@link Shape} that draws a single triangular peak in the middle of the edge.
 */
@ExperimentalApi("The shapes API is currently experimental and subject to change")
public class ZigZagShape extends Shape {
    public final float peakRatio;

    // Whether this points up or down.
    public final boolean pointsUp;

    public ZigZagShape(float peak, boolean up) {
        this.peakRatio = peak;
        this.pointsUp = up;
    }

    /**
     * Draws along y = 0, starting from the builder's current point. Both the peak's half-width and
     * its height equal peakRatio * height. For width 100, height 10 and peakRatio 0.5, the points
     * are (45,0), (50,±5), (55,0) and (100,0).
     */
    @Override
    public void addPoints(float width, float height, PathBuilder drawBuilder) {
        float halfWidth = width / 2.0f;

        // Line to left of peak
        drawBuilder.lineTo(halfWidth - peakRatio * height, 0);

        // line to peak
        drawBuilder.lineTo(halfWidth, pointsUp ? peakRatio * height : -peakRatio * height);

        // line to edge of peak
        drawBuilder.lineTo(halfWidth + peakRatio * height, 0);

        // line to other side
        drawBuilder.lineTo(width, 0);
    }
}
