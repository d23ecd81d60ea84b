/*
 * Scores camera frames of a document with the native MiSnapScience engine and turns its metrics
 * into a QualityResult that passes or fails each criterion. Callers build it from a JSON config,
 * call load() to create the engine and the two spike filters, then feed frames to process(), which
 * runs analyze(). analyze() maps rotation and config to engine parameters, analyzeFrame() runs the
 * engine, evaluateFrame() checks every metric against config thresholds and reports failures to
 * DevicePayload counters, and buildScores() attaches the raw scores. Fields carry state across
 * frames: timing for the frame rate, the last passing horizontal fill, and the MICR pending and
 * retry flags.
 */
package app.iqa;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.view.a1_2;

import app.bitmap.BitmapCodec;
import app.bitmap.ImageBuffers;
import app.config.MetricRecord;
import app.config.TextToken;
import app.trace.DevicePayload;

import com.lanlazo.misnap.analyzer.ScienceIqaResults;
import com.lanlazo.misnap.documents.BaseDocument;
import com.lanlazo.misnap.documents.Check;
import com.lanlazo.misnap.natives.MiSnapScience;
import com.lanlazo.misnap.natives.SpikeNormalizer;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;

import static app.iqa.QualityResult.Criterion.*;

public class ImageQualityAnalyzer {
	
	/**
	 * Only the application context is kept. The side argument is not stored, and captureType alone
	 * later decides whether the back-side thresholds apply.
	 */
	public ImageQualityAnalyzer(Context context, JSONObject props, int type, @Deprecated int side, boolean debugging) {
		appContext = context.getApplicationContext();
		config = new MetricRecord(props);
		debugEnabled = debugging;
		captureType = type;
	}

	/**
	 * Index constants for a corners array laid out as four [x, y] points, ordered top-left,
	 * top-right, bottom-right, bottom-left.
	 */
	private static final int TOP_LEFT = 0;
	private static final int TOP_RIGHT = 1;
	private static final int BOTTOM_RIGHT = 2;
	private static final int BOTTOM_LEFT = 3;
	private static final int X = 0;
	private static final int Y = 1;

	// ratio of the mean top/bottom edge length to the mean left/right edge length
	static double computeCornerRatio(int[][] corners) {
		int xMin = corners[TOP_LEFT][X], xMax = corners[TOP_RIGHT][X];
		int yMin = corners[TOP_LEFT][Y], yMax = corners[TOP_RIGHT][Y];
		// Each edge is its Euclidean length plus 1, so a collapsed edge still gives a nonzero
		// divisor. For corners (0,0), (100,0), (100,63), (0,63), top and bottom are 101, left and
		// right are 64, and the ratio is 101/64 ≈ 1.578.
		double edgeTop = Math.sqrt(Math.pow(Math.abs(xMax - xMin), 2) + Math.pow(Math.abs(yMax - yMin), 2)) + 1;

		xMin = corners[TOP_RIGHT][X]; xMax = corners[BOTTOM_RIGHT][X];
		yMin = corners[TOP_RIGHT][Y]; yMax = corners[BOTTOM_RIGHT][Y];
		double edgeRight = Math.sqrt(Math.pow(Math.abs(xMax - xMin), 2) + Math.pow(Math.abs(yMax - yMin), 2)) + 1;

		xMin = corners[BOTTOM_LEFT][X]; xMax = corners[BOTTOM_RIGHT][X];
		yMin = corners[BOTTOM_LEFT][Y]; yMax = corners[BOTTOM_RIGHT][Y];
		double edgeBottom = Math.sqrt(Math.pow(Math.abs(xMax - xMin), 2) + Math.pow(Math.abs(yMax - yMin), 2)) + 1;

		xMin = corners[TOP_LEFT][X]; xMax = corners[BOTTOM_LEFT][X];
		yMin = corners[TOP_LEFT][Y]; yMax = corners[BOTTOM_LEFT][Y];
		double edgeLeft = Math.sqrt(Math.pow(Math.abs(xMax - xMin), 2) + Math.pow(Math.abs(yMax - yMin), 2)) + 1;

		double ratio = (((edgeTop + edgeBottom) / 2) / ((edgeRight + edgeLeft) / 2));
		StringBuilder sb = new StringBuilder();
		int seed = StringDecoder.seed();
		sb.append(StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(126, "") : "", 21)).append(ratio);
		return ratio;
	}


	/**
	 * Runs the engine on one frame and fills a fresh results object. If there is no engine the
	 * object comes back unfilled. Any exception returns null, which analyze() turns into a
	 * status-1 result.
	 */
	private ScienceIqaResults analyzeFrame(byte[] buffer) {
		ScienceIqaResults results = new ScienceIqaResults();
		try {
			// The clock starts on the first analysed frame, so the frame rate covers the time
			// since then and not since construction.
			if (startTimeMs == 0) {
				startTimeMs = System.currentTimeMillis();
			}

			if (scienceEngine != null) {
				scienceEngine.Analyze(buffer, width, height, orientation, documentClass, captureMode, captureType, results);
			}

			// frameCount goes up on every call. This is float division, so a zero elapsed time
			// gives Infinity rather than throwing.
			float fps = ++frameCount * 1000.0F / (System.currentTimeMillis() - startTimeMs);

			StringBuilder sb = new StringBuilder();
			int seed = a1_2.a();
			sb.append(a1_2.b(3, seed * 3 % seed != 0 ? StringDecoder.decode("", 100) : "")).append(fps);
			seed = a1_2.a();
			a1_2.b(63, seed * 3 % seed != 0 ? a1_2.b(81, "") : "");
			return results;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * flags carries lastHorizontalFill and frameFlag as they stand after evaluateFrame() has run.
	 * OCR data is attached only when the config level is at most two and the engine returned a
	 * document.
	 */
	private IqaScores buildScores(ScienceIqaResults results, boolean isFrontPage) {
		int[] engineScores = results.getLegacyIqaScores();
		int[] flags = new int[] {lastHorizontalFill, frameFlag};
		int[][] corners = results.getLegacyFourCorners();

		IqaScores processedIqaResults;
		if (config.isLevelAtMostTwo() && results.getDocumentOcr() != null) {
			processedIqaResults = new DocumentIqaScores(engineScores, flags, corners, results.getDocumentOcr());
		} else {
			processedIqaResults = new IqaScores(engineScores, flags, corners);
		}

		// Logging needs debug mode. In mode two it also needs a passing frame. Frames outside mode
		// two get here only through analyzeBitmap(), because process() rejects them.
		if (debugEnabled && (!config.isModeTwo() || isFrontPage))
			logScores(processedIqaResults);

		return processedIqaResults;
	}

	/**
	 * Both filters use the config minimums and a window of 2. evaluateFrame() calls isSpike on
	 * them, so load() must have succeeded before any frame is evaluated.
	 */
	private void initNormalizers() {
		sharpnessFilter = new SpikeNormalizer(config.minSharpness(), spikeWindow);
		glareFilter = new SpikeNormalizer(config.minNoGlare(), spikeWindow);
	}

	/**
	 * Writes the corner coordinates into a JSON object and attaches the string to the payload as a
	 * tag. Expects at least four points of two coordinates each.
	 */
	private static void logCorners(int[][] corners, DevicePayload payload) throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray a0 = new JSONArray();
		JSONArray a1 = new JSONArray();
		JSONArray a2 = new JSONArray();
		JSONArray a3 = new JSONArray();
		a0.put(corners[0][0]);
		a0.put(corners[0][1]);
		a1.put(corners[1][0]);
		a1.put(corners[1][1]);
		a2.put(corners[2][0]);
		a2.put(corners[2][1]);
		a3.put(corners[3][0]);
		a3.put(corners[3][1]);
		obj.put("", a0);
		obj.put("", a1);
		obj.put("", a2);
		obj.put("", a3);
		String json = obj.toString();
		int seed = StringDecoder.seed();
		payload.addTag(StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(11, ""), 183), json);
	}

	/**
	 * Inclusive on both ends: expected 1.586 with tolerance 0.155 accepts any value from 1.431 to
	 * 1.741.
	 */
	private static boolean withinTolerance(double expected, double actual, double tolerance) {
		return Math.abs(expected - actual) <= tolerance;
	}

	/**
	 * A MICR confidence above 1 counts as details and one below 1 counts as none. Only at exactly
	 * 1 does the OCR document decide: it must be a Check with a non-empty account number, check
	 * number or routing number.
	 */
	private boolean hasCheckDetails(ScienceIqaResults results) {
		int checkConf = results.getMicrConfidence();
		if (checkConf > 1)
			return true;
		if (checkConf < 1)
			return false;
		BaseDocument base = results.getDocumentOcr();
		if (base != null && base instanceof Check) {
			Check check = (Check)base;
			return !check.getAccountNumber().isEmpty() ||
					!check.getCheckNumber().isEmpty() ||
					!check.getRoutingTransit().isEmpty();
		}
		return false;
	}

	/**
	 * Compares the corner aspect ratio with the one expected for the token kind. Special values
	 * expect 1.586 ± 0.155 and label or code tokens expect 1.493 ± 0.205. The back side uses the
	 * reciprocal with the same tolerance, so 1/1.586 ≈ 0.631 accepts 0.476 to 0.786.
	 */
	static boolean isDistanceAcceptable(TextToken token, double cornerRatio, boolean backSide) {
		double expectedRatio, tolerance;
		if (token.isSpecialValue()) {
			expectedRatio = 1.586;
			tolerance = 0.155;
		} else if (token.startsWithLabel() || token.startsWithCode()) {
			expectedRatio = 1.493;
			tolerance = 0.205;
		} else {
			// can't tell, so let it pass 
			return true;  
		}

		// The tolerance is not inverted with the ratio, so the accepted band on the back side is
		// wider relative to its centre.
		if(backSide)expectedRatio = 1 / expectedRatio;
		
		boolean ok = withinTolerance(expectedRatio, cornerRatio, tolerance);
		StringBuilder sb = new StringBuilder();
		int seed = a1_2.a();
		sb.append(a1_2.b(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 83)));
		sb.append(ok);
		sb.toString();
		return ok;
	}

	/**
	 * Records a pass or fail for every criterion, then walks them in priority order and returns at
	 * the first failing group. Status 0 is set only when every check passes and no MICR retry or
	 * pending read is flagged. If an exception is thrown, whatever was recorded so far is
	 * returned.
	 */
	private QualityResult evaluateFrame(ScienceIqaResults results) {
		QualityResult quality = new QualityResult(1);

		try {
			int brightness = results.getBrightness();
			int sharpness = results.getSharpness();
			int cornerScore = results.getFourCornerConfidence();
			int atan = results.getSkewAngle();
			int ratio = results.getRotationAngle();
			int paddingX = results.getHorizontalFill();
			results.getAreaRatio();
			int paddingY = results.getPadding();
			int glare = results.getNoGlareConfidence();
			int contrast = results.getSolidBackgroundConfidence();
			int textContrast = results.getContrastConfidence();
			int micrConf = results.getMicrConfidence();
			int[][] corners = results.getLegacyFourCorners();
			int[][] glareBox = results.getLegacyGlareBox();
			double cornerRatio = computeCornerRatio(corners);
			quality.setCorners(corners);
			quality.setGlareBox(glareBox);
			DevicePayload payload = DevicePayload.getInstance();
			int seed = a1_2.a();
			String prefix = a1_2.b(-25, seed * 5 % seed == 0 ? "" : a1_2.b(97, ""));
			payload.addCounter(prefix, cornerScore);

			// A negative corner confidence means no usable detection. A fresh result is returned
			// without the corners or glare box set above.
			if (cornerScore < 0)
				return new QualityResult(1);

			frameFlag = 0;

			// Corners pass only when the confidence meets its minimum and the corner geometry fits
			// the configured label text.
			quality.record(CORNERS, cornerScore >= config.minFourCornerConfidence() && isDistanceAcceptable(new TextToken(config.getLabelText()), cornerRatio, isBackSide()));
			quality.record(PADDING, paddingY >= config.minPadding());

			int horizontalFillThreshold = isBackSide() ? config.minBackHorizontalFill() : config.minHorizontalFill();
			quality.record(HORIZONTAL_FILL, paddingX >= horizontalFillThreshold);
			// Both brightness criteria pass only when brightness lies in [minBrightness,
			// maxBrightness).
			quality.record(BRIGHTNESS_MIN, brightness < config.maxBrightness());
			quality.record(BRIGHTNESS_MAX, brightness >= config.minBrightness());
			quality.record(CONTRAST, textContrast >= config.minContrast());
			quality.record(SOLID_BACKGROUND, contrast >= config.minSolidBackground());
			quality.record(SKEW, atan <= config.maxAngle());
			quality.record(ROTATION, ratio <= config.maxAngle());
			// A value the spike filter flags fails even when it meets the minimum, so a single
			// outlier frame cannot pass sharpness or glare.
			quality.record(SHARPNESS, !sharpnessFilter.isSpike(sharpness) && sharpness >= config.minSharpness());
			quality.record(NO_GLARE, !glareFilter.isSpike(glare) && glare >= config.minNoGlare());
			
			// Cleared on every evaluated frame so that a flag from an earlier frame cannot hold
			// back this one.
			micrPending = false;
			micrRetryNeeded = false;
			
			// Documents that are not checks always pass MICR_MISSING. Only ID documents are held
			// to the MICR confidence threshold.
			if (!config.isCheck()) {
				quality.record(MICR_MISSING, true);
				if (!config.isIdBack() && !config.isIdFront() && !config.isIdCard()) {
					quality.record(MICR_CONFIDENCE, true);
				} else {
					boolean micrAccepted = micrConf >= config.minMicrConfidence();
					quality.record(MICR_CONFIDENCE, micrAccepted);
					// a failed MICR read marks skew and rotation as passed
					if (!micrAccepted) {
						quality.record(ROTATION, true);
						quality.record(SKEW, true);
					}
				}
			} else {
				// For checks the confidence criterion always passes. MICR_MISSING passes when the
				// check-back test is not met. A front with confidence at or below the minimum is
				// flagged for retry.
				quality.record(MICR_CONFIDENCE, true);
				boolean micrPresent = micrConf >= config.minMicrConfidence() && config.isCheckBack() && hasCheckDetails(results);
				quality.record(MICR_MISSING, !micrPresent);
				micrRetryNeeded = micrConf <= config.minMicrConfidence() && config.isCheckFront();
				// On a check front with confidence exactly 1, missing details clear MICR_MISSING,
				// so the MICR step later fails. If details are present the read is only marked
				// pending.
				if (config.isCheckFront() && micrConf == 1) {
					if (!hasCheckDetails(results)) {
						quality.unset(MICR_MISSING);
					} else {
					    micrPending = true;
					}
				}
			}

			quality.setStatus(1);
			// Read before any early return so the corners branch below knows the outcome.
			boolean cornersFailed = !quality.contains(CORNERS);

			// Glare is checked first, so a glare failure hides every other failure on this frame.
			if (!quality.contains(NO_GLARE)) {
				seed = a1_2.a();
				prefix = a1_2.b(663, seed * 2 % seed != 0 ? StringDecoder.decode("", 107) : "");
				payload.addCounter(prefix, glare);
				seed = a1_2.a();
				a1_2.b(4, seed * 3 % seed != 0 ? a1_2.b(66, "") : "");
				return quality;
			}

			// Unlike the later steps, this branch records a counter for each related failure
			// (contrast, background, corners, MICR, geometry) before returning, not just the
			// first.
			if (cornersFailed) {
				if (!quality.contains(CONTRAST)) {
					seed = a1_2.a();
					prefix = a1_2.b(156, seed * 2 % seed != 0 ? a1_2.b(59, "") : "");
					payload.addCounter(prefix, textContrast);
					seed = a1_2.a();
					a1_2.b(1647, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 74));
				}

				if (!quality.contains(SOLID_BACKGROUND)) {
					seed = a1_2.a();
					prefix = a1_2.b(1665, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 78));
					payload.addCounter(prefix, contrast);
					seed = a1_2.a();
					a1_2.b(5, seed * 3 % seed != 0 ? a1_2.b(124, "") : "");
				}

				if (!quality.contains(CORNERS)) {
					seed = a1_2.a();
					prefix = a1_2.b(17, seed * 4 % seed != 0 ? a1_2.b(98, "") : "");
					payload.addCounter(prefix, cornerScore);
					seed = a1_2.a();
					a1_2.b(157, seed * 5 % seed == 0 ? "" : a1_2.b(51, ""));
				}

				if ((config.isCheckFront() || config.isIdBack()) && !quality.contains(MICR_MISSING)) {
					seed = a1_2.a();
					prefix = a1_2.b(21, seed * 5 % seed != 0 ? StringDecoder.decode("", 103) : "");
					payload.addCounter(prefix, micrConf);
					seed = a1_2.a();
					a1_2.b(2205, seed * 4 % seed != 0 ? StringDecoder.decode("", 108) : "");
				}

				if (!isDistanceAcceptable(new TextToken(config.getLabelText()), cornerRatio, isBackSide())) {
					seed = a1_2.a();
					prefix = a1_2.b(13, seed * 3 % seed != 0 ? StringDecoder.decode("", 47) : "");
					// The ratio is recorded scaled by 100 and truncated, so 1.578 is logged as
					// 157.
					payload.addCounter(prefix, (int)(cornerRatio * 100.0));
					seed = a1_2.a();
					a1_2.b(127, seed * 2 % seed != 0 ? a1_2.b(116, "") : "");
				}

				return quality;
			}

			// The steps below run only when skew and rotation both pass. Each returns at its first
			// failure, in the order fill, padding, dark, bright, sharpness, MICR.
			if (quality.contains(SKEW) && quality.contains(ROTATION)) {
				if (!quality.contains(HORIZONTAL_FILL)) {
					seed = a1_2.a();
					prefix = a1_2.b(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 65));
					payload.addCounter(prefix, paddingX);
					seed = a1_2.a();
					a1_2.b(60, seed * 5 % seed != 0 ? a1_2.b(76, "") : "");
					return quality;
				}

				// Saved only once fill has passed. buildScores() reports it in flags[0] on later
				// frames too, until a new passing value replaces it.
				lastHorizontalFill = paddingX;

				if (!quality.contains(PADDING)) {
					seed = a1_2.a();
					prefix = a1_2.b(567, seed * 4 % seed != 0 ? StringDecoder.decode("", 20) : "");
					payload.addCounter(prefix, paddingY);
					seed = a1_2.a();
					a1_2.b(-70, seed * 3 % seed != 0 ? StringDecoder.decode("", 3) : "");
					return quality;
				}

				if (!quality.contains(BRIGHTNESS_MIN)) {
					seed = a1_2.a();
					prefix = a1_2.b(139, seed * 3 % seed == 0 ? "" : a1_2.b(91, ""));
					payload.addCounter(prefix, brightness);
					seed = a1_2.a();
					a1_2.b(39, seed * 2 % seed != 0 ? a1_2.b(70, "") : "");
					return quality;
				}

				if (!quality.contains(BRIGHTNESS_MAX)) {
					seed = a1_2.a();
					prefix = a1_2.b(459, seed * 4 % seed != 0 ? a1_2.b(76, "") : "\t\n");
					payload.addCounter(prefix, brightness);
					seed = a1_2.a();
					a1_2.b(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 92));
					return quality;
				}

				if (!quality.contains(SHARPNESS)) {
					seed = a1_2.a();
					prefix = a1_2.b(3481, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 38));
					payload.addCounter(prefix, sharpness);
					seed = a1_2.a();
					a1_2.b(-1, seed * 4 % seed != 0 ? StringDecoder.decode("", 121) : "");
					return quality;
				}

				if (quality.contains(MICR_MISSING) && quality.contains(MICR_CONFIDENCE) ) {
					// MICR passed but is pending or needs a retry, so status stays 1 and only the
					// confidence is counted.
					if (micrPending || micrRetryNeeded) {
						seed = a1_2.a();
					    payload.addCounter(a1_2.b(3, seed * 2 % seed == 0 ? "" : a1_2.b(82, "")), micrConf);
						return quality;
					}
					seed = a1_2.a();
					a1_2.b(10, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 114));
					seed = a1_2.a();
					payload.addEvent(a1_2.b(931, seed * 3 % seed == 0 ? "" : a1_2.b(84, "")));
					logCorners(corners, payload);
					// The only place that marks the frame as passed, after an event and the corner
					// tag are recorded.
					quality.setStatus(0);
					return quality;
				}
				// Reached when either MICR criterion failed.
				seed = a1_2.a();
				payload.addCounter(a1_2.b(56, seed * 3 % seed != 0 ? a1_2.b(121, "") : ""), micrConf);
				seed = a1_2.a();
				a1_2.b(2065, seed * 3 % seed != 0 ? a1_2.b(77, "") : "");
				return quality;
			}

			seed = a1_2.a();
			prefix = a1_2.b(6, seed * 5 % seed == 0 ? "" : a1_2.b(65, ""));
			// The larger of the skew and rotation angles is recorded.
			payload.addCounter(prefix, atan > ratio ? atan : ratio);
			seed = a1_2.a();
			a1_2.b(273, seed * 2 % seed != 0 ? a1_2.b(24, "") : "");
			return quality;
		} catch (Exception e) {
			// The exception is dropped. The caller gets whatever was recorded before it, normally
			// with status 1.
			e.getMessage();
			int seed = a1_2.a();
			a1_2.b(213, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 64));
		}

		return quality;
	}

	private boolean isBackSide() {
		// Capture types 1 and 3 count as the back side. This selects the back fill threshold and
		// the inverted aspect ratio.
		return captureType == 1 || captureType == 3;
	}

	/**
	 * Reports entries 3, 0, 1, 23, 22, 21 and 20 of the engine scores, then flags[0]. The scores
	 * array must hold at least 24 entries. Records that are not IqaScores are ignored.
	 */
	public void logScores(BaseRecord results) {
		if (results instanceof IqaScores) {
			IqaScores iqaResults = (IqaScores) results;
			int[] converted = iqaResults.scores;
			DevicePayload payload = DevicePayload.getInstance();
			int seed = a1_2.a();
			String prefix = a1_2.b(301, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 110));
			payload = payload.addCounter(prefix, converted[3]);
			seed = a1_2.a();
			prefix = a1_2.b(165, seed * 4 % seed != 0 ? StringDecoder.decode("", 23) : "");
			payload = payload.addCounter(prefix, converted[0]);
			seed = a1_2.a();
			prefix = a1_2.b(1457, seed * 3 % seed != 0 ? a1_2.b(44, "") : "");
			payload = payload.addCounter(prefix, converted[1]);
			seed = a1_2.a();
			prefix = a1_2.b(168, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 38));
			payload = payload.addCounter(prefix, converted[23]);
			seed = a1_2.a();
			prefix = a1_2.b(29, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 118));
			payload = payload.addCounter(prefix, converted[22]);
			seed = a1_2.a();
			prefix = a1_2.b(175, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 116));
			payload = payload.addCounter(prefix, converted[21]);
			seed = a1_2.a();
			String text = a1_2.b(3, seed * 5 % seed != 0 ? a1_2.b(96, "") : "");
			payload = payload.addCounter(text, converted[20]);

			int[] flags = iqaResults.flags;
			int lastFill = flags[0];
			seed = a1_2.a();
			prefix = a1_2.b(2805, seed * 5 % seed != 0 ? a1_2.b(74, "") : "");
			payload.addCounter(prefix, lastFill);
		}
	}

	/**
	 * Guard statuses, in this order: 2 when not loaded, 3 while a frame is being processed, 4
	 * outside mode two, and 1 for empty pixels.
	 */
	public QualityResult process(byte[] pixels, int width, int height, int rotation) {
		if (!loaded) {
			int seed = a1_2.a();
			a1_2.b(1887, seed * 5 % seed != 0 ? a1_2.b(74, "") : "");
			return new QualityResult(2);
		}

		if (busy) {
			int seed = a1_2.a();
			a1_2.b(6, seed * 4 % seed != 0 ? StringDecoder.decode("", 65) : "");
			return new QualityResult(3);
		}

		if (!config.isModeTwo()) {
			int seed = a1_2.a();
			a1_2.b(64, seed * 4 % seed != 0 ? StringDecoder.decode("", 41) : "");
			return new QualityResult(4);
		}

		if (pixels == null || pixels.length == 0) {
			int seed = a1_2.a();
			a1_2.b(4, seed * 3 % seed == 0 ? "" : a1_2.b(99, ""));
			return new QualityResult(1);
		}

		try {
			// The finally block clears busy even when analyze throws, so one failing frame cannot
			// block every later one.
			busy = true;
			return analyze(pixels, width, height, rotation);
		} finally {
			busy = false;
		}
	}

	/**
	 * Only the engine and the loaded flag are cleared. The spike filters remain until the next
	 * successful load().
	 */
	public void reset() {
		int seed = a1_2.a();
		a1_2.b(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 61));
		loaded = false;
		scienceEngine = null;
	}

	/**
	 * The dimensions and derived parameters are stored in fields first, because analyzeFrame()
	 * reads them from there and not from arguments.
	 */
	protected QualityResult analyze(byte[] pixels, int width, int height, int rotation) {
		int seed = StringDecoder.seed();
		StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(70, "") : "", 2695);
		this.width = width;
		this.height = height;

		orientation = mapOrientation(rotation);
		documentClass = computeDocumentClass();
		captureMode = computeCaptureMode();

		seed = StringDecoder.seed();
		StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 8) : "", 1517);
		ScienceIqaResults results = analyzeFrame(pixels);
		if (results == null)
			return new QualityResult(1);
		QualityResult quality = evaluateFrame(results);
		// The pass status is read after evaluation, so debug logging in buildScores() sees the
		// final outcome.
		quality.setScores(buildScores(results, quality.isPassed()));
		return quality;
	}

	/**
	 * Rotation 17 maps to 4, values 0 through 5 pass through, and anything else becomes -1.
	 */
	protected int mapOrientation(int rotation) {
		if (rotation == 17)
			return 4;
		if (rotation >= 0 && rotation <= 5)
			return rotation;
		return -1;
	}

	/**
	 * The first matching type wins, so a config reporting both check front and ID back gets class
	 * 1.
	 */
	protected int computeDocumentClass() {
		if (config.isCheckFront())
			return 1;
		if (config.isCheckBack())
			return 2;
		if (config.isBarcode() || config.isBarcodeFront() || config.isBarcodeBack() )
			return 40;
		if (config.isIdBack())
			return 70;
		if (config.isIdFront())
			return 80;
		if (config.isIdCard())
			return 95;
		return 100;
	}

	protected int computeCaptureMode() {
		// Any nonzero capture mode is reduced to 1.
		return (config.getCaptureMode() == 0) ? 0 : 1;
	}

	public boolean load() {
		int seed = a1_2.a();
		a1_2.b(82, seed * 5 % seed != 0 ? a1_2.b(17, "") : "");
		// The engine is created once and reused. Whether it works depends on the static didLoad
		// flag, not on this instance.
		if (scienceEngine == null)
			scienceEngine = new MiSnapScience();
		loaded = MiSnapScience.didLoad;

		if (loaded) {
			initNormalizers();
		}

		return loaded;
	}

	/**
	 * Width and height are read before the bitmap is recycled. This path skips the loaded, busy
	 * and mode checks in process() and always uses rotation 5.
	 */
	public QualityResult analyzeBitmap(byte[] data) {
		Bitmap bitmap = BitmapCodec.decodeBytes(data);
		ByteBuffer pixels = ImageBuffers.wrap(bitmap);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		bitmap.recycle();
		// array() needs a ByteBuffer backed by an accessible array, otherwise it throws.
		return analyze(pixels.array(), width, height, 5);
	}

	/**
	 * Only the type is stored. Changing it changes isBackSide() for the next frame.
	 */
	public void setCaptureType(int captureType, int side) {
		this.captureType = captureType;
	}

	/**
	 * MICR state for the current frame, reset at the start of each evaluation and read at the end
	 * of it.
	 */
	private boolean micrPending;
	private boolean micrRetryNeeded;
	/**
	 * Frame-rate timing: the time of the first analysed frame and the count of frames since then.
	 */
	long startTimeMs;
	long frameCount;
	private int spikeWindow = 2;
	protected boolean loaded;
	protected MiSnapScience scienceEngine;
	protected Context appContext;
	protected MetricRecord config;
	protected boolean debugEnabled;
	private int captureType;
	protected int captureMode;
	private int width;
	private int height;
	private int orientation;
	private int documentClass;
	private int lastHorizontalFill;
	private int frameFlag;
	private SpikeNormalizer sharpnessFilter;
	private SpikeNormalizer glareFilter;
	/**
	 * Volatile, so a process() call on another thread sees the flag while a frame is running.
	 */
	private volatile boolean busy;

	
	/**
	 * Stores the arrays passed in by reference. The scores are indexed directly by logScores().
	 */
	public static class IqaScores extends BaseRecord {
	
		public int [][] corners;
		public int [] flags;
		public int [] scores;
	
		public IqaScores(int [] scores, int [] flags, int [][] corners) {
			this.scores = scores;
			this.flags = flags;
			this.corners = corners;
		}
	}
	

	/**
	 * Adds the engine's OCR document to the scores. It is only built when the config level is at
	 * most two.
	 */
	public static class DocumentIqaScores extends IqaScores {

		public BaseDocument document;

		public DocumentIqaScores(int [] scores, int [] flags, int [][] corners, BaseDocument document) {
			super(scores, flags, corners);
			this.document = document;
		}
	}
}
