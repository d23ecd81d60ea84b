package pdf417;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import barcode.BarcodeFormat;
import barcode.BarcodeReader;
import barcode.BinaryBitmap;
import barcode.ChecksumException;
import barcode.DecodeHintType;
import barcode.DecodeResult;
import barcode.FormatException;
import barcode.MetadataType;
import barcode.NotFoundException;
import barcode.ResultPoint;
import common.DecodedResult;
import detection.DetectionResult;
import detection.Pdf417Detector;
import scanning.ResultBuilder;

public final class Pdf417Reader implements BarcodeReader {
   private static DecodeResult[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
      List results = new ArrayList();
      DetectionResult detectionResult = Pdf417Detector.detect(image, hints, multiple);
      Iterator iterator = detectionResult.getPointArrays().iterator();

      while(iterator.hasNext()) {
         ResultPoint[] points = (ResultPoint[])iterator.next();
         DecodedResult decoded = ResultBuilder.build(detectionResult.getBitMatrix(), points[4], points[5], points[6], points[7], minWidth(points), maxWidth(points));
         DecodeResult result = new DecodeResult(decoded.getText(), decoded.getRawBytes(), points, BarcodeFormat.PDF_417);
         result.putMetadata(MetadataType.ERROR_CORRECTION_LEVEL, decoded.getEcLevel());
         Pdf417ResultMetadata metadata = (Pdf417ResultMetadata)decoded.getMetadata();
         if (metadata != null) {
            result.putMetadata(MetadataType.PDF417_EXTRA_METADATA, metadata);
         }

         results.add(result);
      }

      return (DecodeResult[])results.toArray(new DecodeResult[results.size()]);
   }

   private static int maxWidth(ResultPoint[] points) {
      return Math.max(Math.max(pixelDistance(points[0], points[4]), pixelDistance(points[6], points[2]) * 17 / 18), Math.max(pixelDistance(points[1], points[5]), pixelDistance(points[7], points[3]) * 17 / 18));
   }

   private static int pixelDistance(ResultPoint first, ResultPoint second) {
      return first != null && second != null ? (int)Math.abs(first.getX() - second.getX()) : 0;
   }

   private static int minWidth(ResultPoint[] points) {
      return Math.min(Math.min(minPixelDistance(points[0], points[4]), minPixelDistance(points[6], points[2]) * 17 / 18), Math.min(minPixelDistance(points[1], points[5]), minPixelDistance(points[7], points[3]) * 17 / 18));
   }

   private static int minPixelDistance(ResultPoint first, ResultPoint second) {
      return first != null && second != null ? (int)Math.abs(first.getX() - second.getX()) : Integer.MAX_VALUE;
   }

   @Override
   public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
      DecodeResult[] results = decodeAll(image, hints, false);
      if (results != null && results.length != 0 && results[0] != null) {
         return results[0];
      } else {
         throw NotFoundException.getInstance();
      }
   }

   @Override
   public DecodeResult decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
      return this.decode(image, null);
   }

   @Override
   public void reset() {
   }
}
