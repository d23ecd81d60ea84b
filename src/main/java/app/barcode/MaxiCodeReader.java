/*
 * Decodes a MaxiCode only when the caller passes the PURE_BARCODE hint. The image's black matrix
 * is cropped to its enclosing rectangle and sampled into a fixed 30 by 33 grid, which the ZXing
 * decoder turns into text and raw bytes. The Result carries no corner points and gets an
 * error-correction level only when the decoder reports one. reset does nothing.
 */
package app.barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader
{
    /**
     * One shared zero-length array, so each Result is built without allocating point data.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Decodes a MaxiCode from a pure barcode image; the PURE_BARCODE hint is required.
     */
    @Override
    public Result decode(final BinaryBitmap image, final Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        // A null map also fails here, so the one-argument decode, which passes null, always throws
        // NotFoundException.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        var bits = sampleBits(image.getBlackMatrix());
        var decoderResult = decoder.decode(bits, hints);
        var result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS,
                BarcodeFormat.MAXICODE);
        var ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples the 30 x 33 module grid from the enclosing rectangle of a pure barcode image.
     */
    private static BitMatrix sampleBits(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle means no black pixel was found, so there is nothing to sample.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        var left = enclosingRectangle[0];
        var top = enclosingRectangle[1];

        var width = enclosingRectangle[2];
        var height = enclosingRectangle[3];

        // 30 columns x 33 rows; odd rows are shifted by half a module.
        var matrix = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Each row is read at the vertical centre of its band: with height 66, row 0 reads at
            // top + 33/33 = top + 1 and row 32 at top + (2112 + 33)/33 = top + 65.
            var iy = top + (y * height + height / 2) / 33;
            var xOffset = (y & 0x01) * width / 2;
            for (int x = 0; x < 30; x++) {
                // Odd rows add half the width before dividing by 30, which is half a module, and
                // min keeps the last shifted column inside the rectangle: with width 60, odd row x
                // = 29 gives (1740 + 30 + 30)/30 = 60, clamped to 59.
                var ix = left + Math.min((x * width + width / 2 + xOffset) / 30, width - 1);
                if (image.get(ix, iy)) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }
}
