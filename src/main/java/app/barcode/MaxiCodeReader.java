package app.barcode;

import java.util.Map;

import k8.d_2;
import k8.e_2;
import k8.f_2;
import k8.j_2;
import k8.m_2;
import k8.o_2;
import k8.p_2;
import k8.q_2;

import q8.b_2;

import x8.c_2;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements m_2
{
    private static final q_2[] EMPTY_POINTS = new q_2[0];

    private final c_2 decoder = new c_2();

    /**
     * Decodes a MaxiCode from a pure barcode image; the PURE_BARCODE hint is required.
     */
    @Override
    public o_2 a(final k8.c_2 image, final Map<e_2, ?> hints) throws d_2, f_2, j_2 {
        // Only pure barcode images are handled, so fail before any sampling when the hint is
        // absent.
        if (hints == null || !hints.containsKey(e_2.PURE_BARCODE)) {
            throw j_2.a();
        }
        var bits = sampleBits(image.a());
        var decoderResult = decoder.b(bits, hints);
        // Pure-image decoding has no located points to report, so one shared empty array is used.
        var result = new o_2(decoderResult.h(), decoderResult.e(), EMPTY_POINTS,
                k8.a_2.MAXICODE);
        var ecLevel = decoderResult.b();
        // The level is attached only when the decoder reported one.
        if (ecLevel != null) {
            result.h(p_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public o_2 b(k8.c_2 image) throws d_2, f_2, j_2 {
        return a(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples the 30 x 33 module grid from the enclosing rectangle of a pure barcode image.
     */
    private static b_2 sampleBits(b_2 image) throws j_2 {
        int[] enclosingRectangle = image.f();
        // Without an enclosing rectangle there is no grid to sample.
        if (enclosingRectangle == null) {
            throw j_2.a();
        }

        var left = enclosingRectangle[0];
        var top = enclosingRectangle[1];

        var width = enclosingRectangle[2];
        var height = enclosingRectangle[3];

        // 30 columns x 33 rows; odd rows are shifted by half a module.
        var matrix = new b_2(30, 33);
        for (int y = 0; y < 33; y++) {
            // Samples each row at its centre, e.g. height 330: row 0 at top+5, row 1 at top+15.
            var iy = top + (y * height + height / 2) / 33;
            // Odd rows add width/2 before dividing by 30, e.g. width 300: x=0 samples left+5 on
            // even rows, left+10 on odd rows, half a module right.
            var xOffset = (y & 0x01) * width / 2;
            for (int x = 0; x < 30; x++) {
                var ix = left + (x * width + width / 2 + xOffset) / 30;
                if (image.d(ix, iy)) {
                    matrix.n(x, y);
                }
            }
        }

        return matrix;
    }
}
