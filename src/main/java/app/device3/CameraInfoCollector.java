/*
 * Adds a description of the device's cameras to the report, but only when a permission check
 * passes. collect asks whether a permission named by a decoded string is granted to the caller or
 * this process. If it is, collect stores the result of describeCameras under a decoded key.
 * describeCameras walks the IDs from the CameraManager system service and keeps only cameras at
 * the FULL or LEVEL_3 hardware level. For each kept camera it appends the index, a separator and
 * the text of SENSOR_CALIBRATION_TRANSFORM1, unless that text equals a comparison string. collect
 * swallows any exception from this work, so the report then simply lacks the camera entry.
 */
package app.device3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.core.view.a1_2;

import strings.StringDecoder;

public class CameraInfoCollector implements InfoCollector {
    @Override
    public String getName() { int key = StringDecoder.key(); return StringDecoder.decode(key * 4 % key == 0 ? "" : a1_2.b(56, ""), -7); }

    @Override
    public void collect(Context context, InfoReport report) {
        int key = StringDecoder.key();
        // checkCallingOrSelfPermission succeeds when either the IPC caller or this process holds
        // the permission. When it is denied, no camera key is written at all, rather than an empty
        // value.
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
                StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 3), 41))) {
            try {
                int key2 = StringDecoder.key();
                // The report key is decoded afresh on each call rather than kept in a field.
                String cameraKey = StringDecoder.decode(key2 * 3 % key2 != 0 ? StringDecoder.decode("", 24) : "", 235);
                // put replaces any earlier value under the same key, so calling collect twice
                // leaves only the latest description.
                report.values.put(cameraKey, describeCameras(context));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The annotation only tells lint that the method relies on API 21 camera2 classes; it adds no
     * runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final String describeCameras(Context context) throws CameraAccessException {
        int key = a1_2.a();
        // The service object is fetched by a name from a1_2.b and cast to CameraManager below; a
        // cast to the wrong type throws ClassCastException, which collect catches.
        Object service = context.getSystemService(a1_2.b(5, key * 4 % key == 0 ? "" : StringDecoder.decode("", 50)));
        CameraManager manager;
        String description;
        if (Integer.parseInt("") != 0) {
            manager = null;
            description = null;
        } else {
            manager = (CameraManager) service;
            // description starts empty and grows by one segment per qualifying camera.
            description = "";
        }
        // getCameraIdList is called again on every pass and again when reading characteristics.
        // The loop index i, not the camera ID string, is what goes into the text.
        for (int i = 0; i < manager.getCameraIdList().length; i++) {
            int parsed = Integer.parseInt("");
            int step = 11;
            int step2;
            CameraCharacteristics characteristics;
            if (parsed != 0) {
                step2 = 11;
                characteristics = null;
            } else {
                characteristics = manager.getCameraCharacteristics(manager.getCameraIdList()[i]);
                step2 = 13;
            }
            CameraCharacteristics.Key<Integer> levelKey;
            CameraCharacteristics sameCharacteristics;
            if (step2 != 0) {
                levelKey = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
                sameCharacteristics = characteristics;
            } else {
                levelKey = null;
                sameCharacteristics = null;
            }
            // get returns null when the camera does not report a hardware level, and that camera
            // adds nothing.
            Integer supported = characteristics.get(levelKey);
            if (supported != null) {
                int level = supported;
                int multiplier = 3;
                int seed = 1;
                // Only FULL and LEVEL_3 cameras qualify; LEGACY, LIMITED and EXTERNAL cameras are
                // skipped.
                if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                        supported.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                    Object transform = sameCharacteristics.get(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
                    int parsed1 = Integer.parseInt("");
                    String emptyText = "";
                    int step3;
                    String numberText;
                    String transformText;
                    String transformText2;
                    if (parsed1 != 0) {
                        step3 = 10;
                        numberText = "";
                        transformText = null;
                        transformText2 = null;
                    } else {
                        // String.valueOf turns a null transform into the text "null", so
                        // transformText is never null and the equals call below cannot throw.
                        transformText = String.valueOf(transform);
                        transformText2 = transformText;
                        step3 = 14;
                        numberText = "";
                    }
                    int index;
                    if (step3 != 0) {
                        index = 243;
                        numberText = "";
                    } else {
                        index = 1;
                    }
                    int seed1;
                    int divisor1;
                    int multiplier1;
                    if (Integer.parseInt(numberText) != 0) {
                        seed1 = 1;
                        divisor1 = 1;
                        multiplier1 = 1;
                    } else {
                        seed1 = a1_2.a();
                        multiplier1 = 3;
                        divisor1 = seed1;
                    }
                    // A camera whose transform text equals the string from a1_2.b is left out; any
                    // other transform adds a segment.
                    if (!transformText.equals(a1_2.b(index,
                            seed1 * multiplier1 % divisor1 == 0 ? "" : a1_2.b(70, "")))) {
                        StringBuilder builder = new StringBuilder();
                        // Each segment is built on top of the description so far, so segments
                        // appear in camera-index order. For example, qualifying cameras 0 and 2
                        // give: 0, separator, transform, trailing string, then the same four parts
                        // for 2.
                        builder.append(description);
                        String numberText2;
                        int step4;
                        if (Integer.parseInt("") != 0) {
                            numberText2 = "";
                            step4 = 5;
                        } else {
                            builder.append("");
                            step4 = 15;
                            numberText2 = "";
                        }
                        int index2;
                        if (step4 != 0) {
                            builder.append(i);
                            index2 = -6;
                            numberText2 = "";
                        } else {
                            index2 = 0;
                        }
                        int seed2;
                        if (Integer.parseInt(numberText2) != 0) {
                            index2 = 1;
                            seed2 = 1;
                        } else {
                            index2 += 24;
                            seed2 = a1_2.a();
                        }
                        String separator = a1_2.b(index2, seed2 * 4 % seed2 != 0 ? StringDecoder.decode("", 27) : "");
                        if (Integer.parseInt("") != 0) {
                            emptyText = "";
                            step = 5;
                        } else {
                            builder.append(separator);
                            builder.append(transformText2);
                        }
                        int index3;
                        if (step != 0) {
                            index3 = 525;
                            emptyText = "";
                        } else {
                            index3 = 1;
                        }
                        int divisor3;
                        if (Integer.parseInt(emptyText) != 0) {
                            divisor3 = 1;
                            multiplier = 1;
                        } else {
                            seed = a1_2.a();
                            divisor3 = seed;
                        }
                        // The trailing string from a1_2.b closes the segment, and description
                        // takes the whole builder contents, not only the new segment.
                        description = builder.append(a1_2.b(index3, seed * multiplier % divisor3 != 0 ? a1_2.b(14, "") : ""))
                                .toString();
                    }
                }
            }
        }
        // An empty description is returned as the empty string; otherwise concatenating "" yields
        // an equal string.
        return description.equals("") ? "" : description + "";
    }
}
