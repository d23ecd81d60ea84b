/*
 * Decodes a QR code from a binarized image. With the PURE_BARCODE hint, it samples the module grid
 * straight from the image; otherwise a Detector first locates and straightens the code. Either
 * grid goes to the same Decoder instance. The decoded text, raw bytes, corner points and any
 * optional metadata are then packed into a Result tagged QR_CODE. The class holds only that
 * reusable decoder, so reset does nothing.
 */
package qrcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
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

public class QRCodeReader implements Reader {

  /**
   * Shared empty array for the pure path, which locates no finder points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  // Samples the module grid of an unrotated barcode that fills the image
  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
    // Corners of the dark-pixel bounding box; null means the image has no dark pixel, so there is
    // nothing to decode.
    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] rightBottomBlack = image.getBottomRightOnBit();
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    float moduleSize = computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];
    if (left >= right || top >= bottom) {
      throw NotFoundException.getNotFoundInstance();
    }

    int matrixWidth;
    int matrixHeight;
    int heightDiff = bottom - top;
    // Stray dark pixels can widen the box, so the height is taken as the true size and the right
    // edge is moved to match; the square must still fit inside the image.
    if (heightDiff != right - left) {
      // Make the region square by moving the right edge
      right = left + heightDiff;
      if (right >= image.getWidth()) {
        throw NotFoundException.getNotFoundInstance();
      }
    }

    // Counts modules per side: a 21-module code at 10 pixels per module spans 210 pixels (left 0,
    // right 209), giving 210 / 10.0 = 21.
    matrixWidth = Math.round((right - left + 1) / moduleSize);
    matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    if (matrixHeight != matrixWidth) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Shifting by half a module puts each sample at a module's centre rather than on its edge.
    int halfModuleSize = (int) (moduleSize / 2.0f);
    top += halfModuleSize;
    left += halfModuleSize;

    // Measures how far the last sample column lands past the right edge. Up to half a module is
    // absorbed by moving left back; more means the grid does not fit. In the example above, 200 +
    // 5 - 209 = -4, so nothing moves.
    int rightBoundary = (int) (moduleSize * (matrixWidth - 1)) + left - right;
    if (rightBoundary > 0) {
      if (rightBoundary > halfModuleSize) {
        throw NotFoundException.getNotFoundInstance();
      }
      left -= rightBoundary;
    }
    // The same check for the bottom row.
    int bottomBoundary = (int) (moduleSize * (matrixHeight - 1)) + top - bottom;
    if (bottomBoundary > 0) {
      if (bottomBoundary > halfModuleSize) {
        throw NotFoundException.getNotFoundInstance();
      }
      top -= bottomBoundary;
    }

    // Each module's colour comes from the single pixel at its centre.
    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  // Walks the diagonal from the top-left corner until the fifth colour change
  private static float computeModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    int height = image.getHeight();
    int width = image.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    // Starts on the first dark pixel, inside the top-left finder pattern.
    boolean inBlack = true;
    int transitions = 0;
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        // Crossing the pattern's dark, light, dark, light and dark bands, 1, 1, 3, 1 and 1 modules
        // wide, takes five changes; the fifth is the step into the light beyond the pattern, 7
        // modules from the start.
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching the image edge first means no full finder pattern was crossed.
    if (x == width || y == height) {
      throw NotFoundException.getNotFoundInstance();
    }
    // The diagonal moves one pixel in x per step, so the x distance divided by 7 is the module
    // width: 70 pixels gives 10.0.
    return (x - leftTopBlack[0]) / 7.0f;
  }

  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    // Null hints always take the detector path.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the key's presence matters here; its value is not examined.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = extractPureBits(image.getBlackMatrix());
      decoderResult = decoder.decode(bits, hints);
      points = NO_POINTS;
    } else {
      DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }

    // For a code decoded as mirrored, the metadata adjusts the points before they go into the
    // Result.
    if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
      ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
    }

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
        BarcodeFormat.QR_CODE);
    // Metadata entries are added only when the decoder supplied them.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Sequence number and parity identify this symbol's place in a structured-append set.
    if (decoderResult.hasStructuredAppend()) {
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
          decoderResult.getStructuredAppendSequenceNumber());
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
          decoderResult.getStructuredAppendParity());
    }
    return result;
  }

  /**
   * Nothing to clear; the decoder is kept across calls.
   */
  @Override
  public void reset() {
  }

}
