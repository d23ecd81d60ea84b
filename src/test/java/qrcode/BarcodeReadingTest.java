/*
 * Encodes text with ZXing's writers, turns each bit matrix into an RGB picture, and checks that
 * this package's QRCodeReader and pdf417's Pdf417Reader read back the same text and report the
 * matching format, both for a code found in a larger picture and for a pure one.
 */
package qrcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.Collections;

import pdf417.Pdf417Reader;

public class BarcodeReadingTest {

    // A picture of the code: black modules on white, with a quiet zone
    private static BinaryBitmap picture(BitMatrix code) {
        int width = code.getWidth(), height = code.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are laid out one after another, so pixel (x, y) sits at y * width + x; a
                // set module becomes opaque black and any other module opaque white.
                pixels[y * width + x] = code.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // HybridBinarizer turns the luminance back into the black and white bits that the readers
        // scan.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void readsAQrCodeFoundInAPicture() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("https://example.test/pay?id=42", BarcodeFormat.QR_CODE, 240, 240);
        Result result = new QRCodeReader().decode(picture(code));
        assertEquals("https://example.test/pay?id=42", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test
    public void readsAPureQrCodeAndAPdf417() throws Exception {
        // A requested size of 0 by 0 lets the writer fall back to the code's own smallest size, so
        // the picture holds only the code, as the PURE_BARCODE hint expects.
        BitMatrix qr = new QRCodeWriter().encode("ACCT 1234", BarcodeFormat.QR_CODE, 0, 0);
        assertEquals("ACCT 1234", new QRCodeReader().decode(picture(qr), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        BitMatrix pdf = new PDF417Writer().encode("DL 0012345 EXP 2030", BarcodeFormat.PDF_417, 400, 120);
        Result result = new Pdf417Reader().decode(picture(pdf));
        assertEquals("DL 0012345 EXP 2030", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
    }
}
