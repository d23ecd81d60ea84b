/*
 * Decodes PDF417 barcodes with ZXing. decodeAll runs the detector over the bitmap, then decodes
 * the symbol bounded by points 4 to 7 of each detected point array. The expected codeword width
 * comes from horizontal distances between point pairs. Each symbol becomes a Result carrying its
 * error-correction level and, when present, extra PDF417 metadata. The public decode methods
 * request a single detection and return the first result, and the class holds no state, so reset
 * has nothing to clear.
 */
package pdf417;

import java.util.ArrayList;
import java.util.Iterator;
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
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

public final class Pdf417Reader implements Reader {
   private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
      List results = new ArrayList();
      // A failure from the detector, or from decoding any one symbol, propagates as an exception,
      // so no partial list is returned.
      PDF417DetectorResult detectionResult = Detector.detect(image, hints, multiple);
      Iterator iterator = detectionResult.getPoints().iterator();

      while(iterator.hasNext()) {
         ResultPoint[] points = (ResultPoint[])iterator.next();
         DecoderResult decoded = PDF417ScanningDecoder.decode(detectionResult.getBits(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
         Result result = new Result(decoded.getText(), decoded.getRawBytes(), points, BarcodeFormat.PDF_417);
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoded.getECLevel());
         // The cast is to ZXing's PDF417ResultMetadata, not to the Pdf417ResultMetadata class in
         // this package.
         PDF417ResultMetadata metadata = (PDF417ResultMetadata)decoded.getOther();
         if (metadata != null) {
            result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, metadata);
         }

         results.add(result);
      }

      return (Result[])results.toArray(new Result[results.size()]);
   }

   private static int maxWidth(ResultPoint[] points) {
      // The pairs (6,2) and (7,3) are scaled by 17/18 before comparison, so a distance of 36
      // becomes 36*17/18 = 34. Multiplying before dividing keeps integer division from truncating
      // small distances.
      return Math.max(Math.max(pixelDistance(points[0], points[4]), pixelDistance(points[6], points[2]) * 17 / 18), Math.max(pixelDistance(points[1], points[5]), pixelDistance(points[7], points[3]) * 17 / 18));
   }

   private static int pixelDistance(ResultPoint first, ResultPoint second) {
      // Only x coordinates count, truncated toward zero, so x values of 10.7 and 3.2 give 7. A
      // missing point gives 0, so it never raises the maximum.
      return first != null && second != null ? (int)Math.abs(first.getX() - second.getX()) : 0;
   }

   private static int minWidth(ResultPoint[] points) {
      return Math.min(Math.min(minPixelDistance(points[0], points[4]), minPixelDistance(points[6], points[2]) * 17 / 18), Math.min(minPixelDistance(points[1], points[5]), minPixelDistance(points[7], points[3]) * 17 / 18));
   }

   private static int minPixelDistance(ResultPoint first, ResultPoint second) {
      // A missing point gives Integer.MAX_VALUE so that, in the unscaled pairs, it never lowers
      // the minimum.
      return first != null && second != null ? (int)Math.abs(first.getX() - second.getX()) : Integer.MAX_VALUE;
   }

   @Override
   public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
      Result[] results = decodeAll(image, hints, false);
      if (results != null && results.length != 0 && results[0] != null) {
         return results[0];
      } else {
         throw NotFoundException.getNotFoundInstance();
      }
   }

   @Override
   public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
      return this.decode(image, null);
   }

   @Override
   public void reset() {
   }
}
