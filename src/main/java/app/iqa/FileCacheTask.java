/*
 * Writes frames handed to process into a capture directory as pairs of files, with a throttle and
 * a cap. process stores the frame reference with its offset and length, marks the instance busy,
 * and asks flushIfDue whether this frame may be saved. flushIfDue counts accepted frames in
 * attempts and stamps lastWriteTime, then saveChunk writes the frame bytes and a
 * BitmapCodec-encoded copy under a name from buildFileName. The frame fields, attempts, startTime
 * and lastWriteTime are instance state shared across these calls, so process must set the frame
 * before flushIfDue runs; cacheDir is static and shared by every instance.
 */
package app.iqa;

import android.content.Context;

import androidx.core.view.a1_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import events.EventMessage;
import imaging.BitmapCodec;
import messaging.MessageBus;
import text.StringDecoder;

// FileCacheTask: saves captured frames to disk, at most ten and no more than one per 500 ms
public class FileCacheTask extends ImageQualityAnalyzer {

    /**
     * Static, so every instance writes to the same directory, and each new FileCacheTask reassigns
     * it from StoragePaths.captureDir().
     */
    private static File cacheDir;
    /**
     * Set while process handles a frame; a call that arrives while it is true is answered with
     * status 3 and its frame is dropped.
     */
    private volatile boolean busy3;
    /**
     * Holds the caller's array itself, not a copy; the encoded file is built from it, and reset
     * sets it back to null.
     */
    private byte[] pendingData;
    /**
     * The second and third arguments of process, kept so saveChunk can hand the same slice of
     * pendingData to BitmapCodec.encode.
     */
    private int dataOffset;
    private int dataLength;
    /**
     * Count of frames accepted by flushIfDue, from 0 up to 10; it is also the sequence number in
     * file names, and reset in this class leaves it unchanged.
     */
    private int attempts;
    /**
     * Zero means no frame has been saved yet; saveChunk sets it on the first save, and names carry
     * the time elapsed since then.
     */
    private long startTime;
    /**
     * Starts at 0, so the first frame always passes the 500 ms gap check in flushIfDue.
     */
    private long lastWriteTime = 0;
    private BitmapCodec encoder;

    public FileCacheTask(Context ctx, JSONObject cfg) {
        // Width and height go to the superclass as 0, whatever the factory was given.
        super(ctx, cfg, 0, 0, true);
        cacheDir = new File(StoragePaths.captureDir());
        encoder = new BitmapCodec();
    }

    @Override
    public QualityResult process(byte[] data, int offset, int length, int rotation) {
        // The superclass processing runs first, so it still happens for a frame that is then
        // rejected as busy.
        super.process(data, offset, length, rotation);
        if (busy3) {
            return new QualityResult(3);
        }
        // Stored only after the busy check, so a rejected frame never replaces the one being
        // saved.
        pendingData = data;
        int check = Integer.parseInt("");
        int savedStatus = 0;
        boolean busy;
        if (check != 0) {
            busy = false;
        } else {
            dataOffset = offset;
            dataLength = length;
            busy = true;
        }
        // Raised before the flush so a concurrent call sees the busy state and returns 3.
        busy3 = busy;
        boolean ok = flushIfDue();
        // Cleared once flushIfDue returns, so the next frame can be accepted.
        busy3 = false;
        // savedStatus is never changed, so an accepted frame yields status 0; a frame refused by
        // the ten-frame cap or the 500 ms gap yields 4.
        return new QualityResult(!ok ? 4 : savedStatus);
    }

    @Override
    public void reset() {
        int step;
        int keyBase;
        if (Integer.parseInt("") != 0) {
            step = 15;
            keyBase = 0;
        } else {
            // Only the superclass reset and the release of pendingData act on state; attempts,
            // startTime and lastWriteTime persist, so the cap and the gap still count earlier
            // frames.
            super.reset();
            keyBase = 62;
            step = 13;
        }
        int seed = 1;
        int key;
        if (step != 0) {
            seed = a1_2.a();
            key = keyBase - 38;
        } else {
            key = 1;
        }
        a1_2.b(key, seed * 3 % seed != 0 ? StringDecoder.decode("", 18) : "");
        pendingData = null;
    }

    @Override
    public boolean load() {
        int key;
        int seed;
        if (Integer.parseInt("") != 0) {
            key = 1;
            seed = 1;
        } else {
            key = 5;
            seed = a1_2.a();
        }
        a1_2.b(key, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 63));
        // Reports success regardless of which branch ran above.
        return true;
    }

    // Saves the pending frame while under ten attempts and 500 ms have passed; past ten attempts an event is posted
    private boolean flushIfDue() {
        int count = attempts;
        int step = 10;
        // With a limit of 10, a call at attempts 9 is accepted and raises it to 10; every later
        // call takes the else branch and saves nothing.
        if (count < 10) {
            // Throttled calls do not increment attempts. Example: a frame arriving 400 ms after
            // the last accepted one returns false, so process reports 4.
            if (System.currentTimeMillis() - lastWriteTime > 500L) {
                String guard = "";
                int check = Integer.parseInt("");
                byte[] frame = null;
                String state;
                int current;
                FileCacheTask counter;
                FileCacheTask timer;
                if (check != 0) {
                    state = "";
                    current = 1;
                    counter = null;
                    timer = null;
                } else {
                    current = attempts;
                    state = "";
                    counter = this;
                    timer = counter;
                    step = 8;
                }
                if (step != 0) {
                    // Incremented before saveChunk, so the first saved frame sees attempts 1,
                    // which makes saveChunk create the directory and number the file 1.
                    counter.attempts = current + 1;
                } else {
                    guard = state;
                }
                if (Integer.parseInt(guard) == 0) {
                    // Stamped when the frame is accepted, before writing, so the time spent
                    // writing does not lengthen the 500 ms gap.
                    timer.lastWriteTime = System.currentTimeMillis();
                    frame = pendingData;
                }
                // Always passes false, so the writing path in saveChunk runs.
                saveChunk(frame, false);
                // saveChunk catches its own write failures, so true means the frame was accepted,
                // not that its files exist.
                return true;
            }
        } else {
            int seed;
            // attempts never goes past 10, so once the cap is reached each further call posts an
            // event with code 5.
            MessageBus.getInstance()
                    .post(new EventMessage(5,
                    StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ? a1_2.b(3, "")
                    : "", 21)));
        }
        // Reached both when the frame is throttled and when the cap is reached; process turns
        // false into status 4.
        return false;
    }

    /**
     * Writes two files under cacheDir that share one base name: the frame bytes as given, then an
     * encoded copy of the stored slice. Only the raw == false path writes anything.
     */
    private void saveChunk(byte[] frame, boolean raw) {
        long now = System.currentTimeMillis();
        // Fixed on the first save, so names carry elapsed time. Example: a frame saved 1500 ms
        // after the first gets an offset of 1500.
        if (startTime == 0L) {
            startTime = now;
        }
        int count = attempts;
        int nameSeed = 1;
        // Because flushIfDue increments attempts first, the count is 1 only for the first saved
        // frame, so the directory is created once and later frames rely on it.
        if (count == 1) {
            cacheDir.mkdir();
        }
        String guard = "";
        int seq;
        if (Integer.parseInt("") != 0) {
            now = 0L;
            seq = 1;
        } else {
            // Sequence number from 1 to 10, taken from the count already incremented by
            // flushIfDue.
            seq = attempts;
        }
        // Computed once and reused for both files, so the raw and the encoded file differ only in
        // the suffix appended to each.
        String fileName = buildFileName(seq, now - startTime);
        if (!raw) {
            int key;
            int seed;
            if (Integer.parseInt("") != 0) {
                key = 1;
                seed = 1;
            } else {
                key = 3233;
                seed = a1_2.a();
            }
            a1_2.b(key,
                    seed * 3 % seed != 0 ? StringDecoder.decode("", 117) : "");
            int codecStep = 11;
            int rawFactor = 4;
            try {
                StringBuilder sb = new StringBuilder();
                int prefixKey;
                int step;
                if (Integer.parseInt("") != 0) {
                    prefixKey = 1;
                    step = 4;
                } else {
                    step = 11;
                    prefixKey = 4;
                }
                int prefixSeed;
                int prefixFactor;
                int prefixModulus;
                if (step != 0) {
                    prefixSeed = a1_2.a();
                    prefixFactor = 2;
                    prefixModulus = prefixSeed;
                } else {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                }
                String prefix = a1_2.b(prefixKey,
                        prefixSeed * prefixFactor % prefixModulus != 0 ? StringDecoder.decode("", 72)
                        : "");
                String pathGuard;
                int pathStep;
                if (Integer.parseInt("") != 0) {
                    pathGuard = "";
                    pathStep = 4;
                } else {
                    sb.append(prefix);
                    sb.append(cacheDir);
                    pathStep = 9;
                    pathGuard = "";
                }
                int suffixBase = 0;
                if (pathStep != 0) {
                    sb.append("");
                    pathGuard = "";
                    pathStep = 0;
                } else {
                    pathStep += 13;
                }
                int suffixStep;
                if (Integer.parseInt(pathGuard) != 0) {
                    suffixStep = pathStep + 5;
                } else {
                    sb.append(fileName);
                    suffixBase = 43;
                    suffixStep = pathStep + 11;
                }
                int suffixKey;
                int suffixSeed;
                if (suffixStep != 0) {
                    suffixKey = suffixBase * 19;
                    suffixSeed = a1_2.a();
                } else {
                    suffixSeed = 1;
                    suffixKey = 1;
                }
                sb.append(a1_2.b(suffixKey, suffixSeed * 3 % suffixSeed != 0 ? StringDecoder.decode("", 49) : ""));
                int extSeed;
                // The file name is the shared base name plus its own suffix, inside cacheDir.
                File f = new File(cacheDir,
                        new StringBuilder().append(fileName)
                        .append(a1_2.b(17,
                        (extSeed = a1_2.a()) * 3 % extSeed != 0 ? a1_2.b(97, "") : ""))
                        .toString());
                FileOutputStream fos = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // Writes all of frame, which flushIfDue set to pendingData; the offset and length
                // are not applied to this file.
                bos.write(frame);
                // Closing the buffered stream first pushes its buffered bytes into fos before fos
                // itself is closed.
                bos.close();
                fos.close();
            } catch (Exception e) {
                // the raw frame is skipped if it cannot be written
            }
            int logKey;
            int logStep;
            if (Integer.parseInt("") != 0) {
                logStep = 8;
                logKey = 1;
            } else {
                logKey = 126;
                logStep = 15;
            }
            int logSeed;
            if (logStep != 0) {
                logSeed = a1_2.a();
            } else {
                rawFactor = 1;
                logSeed = 1;
            }
            a1_2.b(logKey, logSeed * rawFactor % logSeed != 0 ? a1_2.b(95, "") : "");
            // A separate try block, so a failure here does not affect the raw file already
            // written, and a failure in the first block does not stop this one.
            try {
                StringBuilder sb = new StringBuilder();
                int prefixKey;
                if (Integer.parseInt("") != 0) {
                    prefixKey = 1;
                } else {
                    prefixKey = 87;
                    codecStep = 6;
                }
                int prefixSeed;
                int prefixModulus;
                int prefixFactor;
                if (codecStep != 0) {
                    prefixSeed = a1_2.a();
                    prefixModulus = prefixSeed;
                    prefixFactor = 5;
                } else {
                    prefixSeed = 1;
                    prefixModulus = 1;
                    prefixFactor = 1;
                }
                String prefix = a1_2.b(prefixKey,
                        prefixSeed * prefixFactor % prefixModulus == 0 ? ""
                        : a1_2.b(116, ""));
                int nameStep;
                String nameGuard;
                if (Integer.parseInt("") != 0) {
                    nameStep = 7;
                    nameGuard = "";
                } else {
                    sb.append(prefix);
                    sb.append(fileName);
                    nameGuard = "";
                    nameStep = 12;
                }
                int suffixKey;
                if (nameStep != 0) {
                    suffixKey = 261;
                } else {
                    guard = nameGuard;
                    suffixKey = 1;
                }
                int suffixFactor;
                int suffixModulus;
                if (Integer.parseInt(guard) != 0) {
                    suffixFactor = 1;
                    suffixModulus = 1;
                } else {
                    nameSeed = a1_2.a();
                    suffixModulus = nameSeed;
                    suffixFactor = 5;
                }
                sb.append(a1_2.b(suffixKey, nameSeed * suffixFactor % suffixModulus != 0 ? a1_2.b(21, "") : ""));
                // Encoded from the slice given by dataOffset and dataLength, with 100 passed
                // through as BitmapCodec.encode's last argument.
                byte[] compressed = BitmapCodec.encode(pendingData, dataOffset, dataLength, 100);
                int extSeed;
                File cacheFile = new File(cacheDir,
                        new StringBuilder().append(fileName)
                        .append(a1_2.b(5, (extSeed = a1_2.a()) * 4 % extSeed != 0 ? StringDecoder.decode("", 94) : ""))
                        .toString());
                // The instance's own codec writes the encoded bytes to the second file.
                encoder.saveTo(compressed, cacheFile);
            } catch (Exception e) {
                // the encoded frame is skipped if it cannot be written
            }
        }
    }

    // Name is a decoded prefix followed by the formatted sequence number and elapsed time
    private String buildFileName(int seq, long offset) {
        StringBuilder sb = new StringBuilder();
        String guard = "";
        int check = Integer.parseInt("");
        int lastSeed = 1;
        int step;
        int prefixKey;
        if (check != 0) {
            step = 13;
            prefixKey = 1;
        } else {
            prefixKey = -65;
            step = 14;
        }
        int lastFactor = 2;
        int seed;
        int modulus;
        int factor;
        if (step != 0) {
            seed = a1_2.a();
            modulus = seed;
            factor = 2;
        } else {
            seed = 1;
            modulus = 1;
            factor = 1;
        }
        String prefix = a1_2.b(prefixKey, seed * factor % modulus != 0 ? StringDecoder.decode("", 120) : "");
        int seqCheck = Integer.parseInt("");
        int formatStep = 5;
        String offsetGuard = "";
        Long boxedOffset = null;
        Object[] seqArgs;
        String seqGuard;
        int seqStep;
        if (seqCheck != 0) {
            seqGuard = "";
            seqStep = 5;
            seqArgs = null;
        } else {
            // The prefix goes in first, then the formatted sequence number, then the formatted
            // offset.
            sb.append(prefix);
            // A one-element argument array for the sequence-number format call.
            seqArgs = new Object[1];
            seqStep = 2;
            seqGuard = "";
        }
        int lastStep = 0;
        Object[] seqFormatArgs;
        if (seqStep != 0) {
            seqGuard = "";
            seqFormatArgs = seqArgs;
            seqStep = 0;
        } else {
            seqStep += 10;
            seqFormatArgs = null;
            seq = 1;
        }
        Integer boxedSeq;
        if (Integer.parseInt(seqGuard) != 0) {
            seqStep += 5;
            boxedSeq = null;
        } else {
            boxedSeq = seq;
            seqStep += 10;
            seqGuard = "";
            // Zeroed right after boxing so that seq can serve as index 0 into seqArgs below.
            seq = 0;
        }
        int keyBase;
        int keyDelta;
        if (seqStep != 0) {
            // Puts the boxed sequence number in the only slot of seqArgs, which seqFormatArgs
            // points to.
            seqArgs[seq] = boxedSeq;
            keyBase = 102;
            keyDelta = -11;
            seqGuard = "";
        } else {
            keyBase = 0;
            keyDelta = 0;
        }
        int seqKey;
        int seqSeed;
        if (Integer.parseInt(seqGuard) != 0) {
            seqKey = 1;
            seqSeed = 1;
        } else {
            seqKey = keyBase + keyDelta;
            seqSeed = a1_2.a();
        }
        String seqFormat = a1_2.b(seqKey, seqSeed * 2 % seqSeed != 0 ? StringDecoder.decode("", 32) : "");
        String offsetState;
        if (Integer.parseInt("") != 0) {
            offsetState = "";
        } else {
            // Formats the sequence number into the name. Example: the third saved frame is
            // formatted from the value 3.
            sb.append(String.format(seqFormat, seqFormatArgs));
            formatStep = 3;
            offsetState = "";
        }
        Object[] offsetArgs;
        Object[] offsetSlots;
        int offsetStep;
        if (formatStep != 0) {
            // offsetSlots points to the same array, so the value stored through offsetSlots[0]
            // below is what the final format call receives.
            offsetArgs = new Object[1];
            offsetSlots = offsetArgs;
            offsetStep = 0;
            offsetState = "";
        } else {
            offsetStep = formatStep + 14;
            offsetArgs = null;
            offsetSlots = null;
        }
        if (Integer.parseInt(offsetState) != 0) {
            offsetStep += 15;
            offsetGuard = offsetState;
            offsetArgs = null;
        } else {
            boxedOffset = offset;
            offsetStep += 11;
        }
        if (offsetStep != 0) {
            offsetSlots[0] = boxedOffset;
        } else {
            lastStep = offsetStep + 10;
            guard = offsetGuard;
        }
        int offsetKey;
        if (Integer.parseInt(guard) != 0) {
            lastStep += 6;
            offsetKey = 1;
        } else {
            offsetKey = 111;
            lastStep += 8;
        }
        int lastModulus;
        if (lastStep != 0) {
            lastSeed = a1_2.a();
            lastModulus = lastSeed;
        } else {
            lastModulus = 1;
            lastFactor = 1;
        }
        // Appends the formatted elapsed time and returns the whole name. Example: a frame saved
        // 1500 ms after the first is formatted from 1500.
        return sb.append(String.format(a1_2.b(offsetKey, lastSeed * lastFactor % lastModulus != 0 ? StringDecoder.decode("", 30) : ""),
                offsetArgs)).toString();
    }
}
