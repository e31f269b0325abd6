/*
 * Computes page sizes for a fit policy. The constructor runs calculateScale, which fits viewSize
 * and originalSize against maxSize and records heightScale and/or widthScale; scaleSize later
 * applies those scales to any page size. fitToWidth and fitToHeight pin the given dimension and
 * derive the other from the size's b()/a() ratio, rounding it down. fitWithin keeps the ratio
 * while fitting inside both limits.
 */
package com.obverex.infinytrade.view;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PageSizeCalculator {
    public final Size originalSize;
    public final Size viewSize;
    public final Size maxSize;
    public FitPolicy fitPolicy;
    public SizeF fittedSize;
    public float heightScale;
    public float widthScale;
    public SizeF scaledSize;

    public PageSizeCalculator(FitPolicy fitPolicy, Size originalSize, Size viewSize, Size maxSize) {
        this.fitPolicy = fitPolicy;
        this.originalSize = originalSize;
        this.viewSize = viewSize;
        this.maxSize = maxSize;
        calculateScale();
    }

    public SizeF scaleSize(Size dest) {
        // Sizes with a non-positive b() or a() return (0,0) instead of reaching the divisions in
        // the fit helpers.
        if((dest.b() > 0) && (dest.a() > 0)) {
            // Reads only the scale its policy needs: HEIGHT uses heightScale, BOTH uses both, and
            // any other value uses widthScale. Changing fitPolicy later switches the branch here,
            // but the scales stay as they were until calculateScale runs again.
            switch (fitPolicy) {
                case HEIGHT:
                    return fitToHeight(dest, heightScale * dest.a());
                case BOTH:
                    return fitWithin(dest, widthScale * dest.b(), heightScale * dest.a());
                default:
                    return fitToWidth(dest, widthScale * dest.b());
            }
        } else {
            return new SizeF(0,0);
        }
    }

    public final void calculateScale() {
        // HEIGHT leaves widthScale at 0 and the default branch leaves heightScale at 0, which
        // matches what scaleSize reads for each policy.
        switch (fitPolicy) {
            case HEIGHT:
                fittedSize = fitToHeight(viewSize, maxSize.a());
                heightScale = fittedSize.a() / viewSize.a();
                scaledSize = fitToHeight(originalSize, originalSize.a() * heightScale);
                break;
            case BOTH:
                // BOTH first measures how much fitting originalSize into maxSize scales its b(),
                // then applies that factor to viewSize's b() within maxSize's a() limit.
                float ratio = fitWithin(originalSize, maxSize.b(), maxSize.a()).b() /
                        originalSize.b();
                fittedSize = fitWithin(viewSize, viewSize.b() * ratio, maxSize.a());
                heightScale = fittedSize.a() / viewSize.a();
                scaledSize = fitWithin(originalSize, maxSize.b(), originalSize.a() * heightScale);
                widthScale = scaledSize.b() / originalSize.b();
                break;
            default:
                scaledSize = fitToWidth(originalSize, maxSize.b());
                widthScale = scaledSize.b() / originalSize.b();
                fittedSize = fitToWidth(viewSize, widthScale * viewSize.b());
                break;
        }
    }

    public final SizeF fitWithin(Size size, float maxWidth, float maxHeight) {
        // Example: b()=200 and a()=100 give ratio 2. With limits 400 and 150, the candidate
        // floor(400/2)=200 exceeds 150, so the result is SizeF(floor(150*2)=300, 150). With limits
        // 400 and 300, the candidate fits and the result is SizeF(400, 200).
        float ratio = size.b() / (float) size.a();
        float w = (float) Math.floor(maxWidth / ratio);
        if (w > maxHeight) {
            w = (float) Math.floor(maxHeight * ratio);
        } else {
            maxHeight = w;
            w = maxWidth;
        }
        return new SizeF(w, maxHeight);
    }

    public final SizeF fitToHeight(Size size, float height) {
        // Derives the other dimension as floor(height * b()/a()); for example, b()=200, a()=100
        // and height 150 give SizeF(300, 150).
        float w = (float) Math.floor(height / (size.a() / (float) size.b()));
        return new SizeF(w, height);
    }

    public final SizeF fitToWidth(Size size, float width) {
        // Example: b()=200 and a()=100 give ratio 2, so width 400 yields SizeF(400,
        // floor(400/2)=200).
        float ratio = size.b() / (float) size.a();
        float h = (float) Math.floor(width / ratio);
        return new SizeF(width, h);
    }

    /**
     * Both getters return the values from the last calculateScale run, which the constructor
     * always performs.
     */
    public SizeF getFittedSize() {
        return fittedSize;
    }

    public SizeF getScaledSize() {
        return scaledSize;
    }
}
