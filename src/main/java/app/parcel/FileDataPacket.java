/*
 * Holds an id, a DataHolder, a file descriptor, a size and a byte array, written as safe-parcel
 * fields 2 to 6 through FileDataPacketCreator.writeFields. When no descriptor is set and
 * pendingBytes is non-null, writeToParcel first tries to write pendingBytes into a temporary file
 * in cacheDir as a length-prefixed block. It then parcels that file's descriptor. The descriptor
 * field is cleared after every write, so a descriptor is parcelled only once.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDataPacket extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FileDataPacket> CREATOR = new FileDataPacketCreator();
    private static final String TAG = FileDataPacket.class.getSimpleName();

    private byte[] bytes;

    /**
     * Cleared at the end of each writeToParcel, whether it came from the constructor or was opened
     * for a temp file.
     */
    private ParcelFileDescriptor descriptor;

    private DataHolder holder;

    private String id;

    private File cacheDir;
    private byte[] pendingBytes;

    private long size;

    public FileDataPacket() {
        this(null, null, null, 0, null);
    }

    public DataHolder getHolder() {
        return this.holder;
    }

    public ParcelFileDescriptor getDescriptor() {
        return this.descriptor;
    }

    public long getSize() {
        return this.size;
    }

    public String getId() {
        return this.id;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public FileDataPacket(String id, DataHolder dataHolder, ParcelFileDescriptor parcelFileDescriptor, long size, byte[] bytes) {
        this.id = id;
        this.holder = dataHolder;
        this.descriptor = parcelFileDescriptor;
        this.size = size;
        this.bytes = bytes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        boolean written = false;
        FileOutputStream openTempStream;
        // The temp path runs only if openTempStream returns a stream, and that call also sets
        // descriptor. For example, 10 pending bytes are written as a 4-byte big-endian length
        // followed by the 10 bytes, 14 bytes in all.
        if (this.descriptor == null && this.pendingBytes != null && (openTempStream = openTempStream()) != null) {
            DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(openTempStream));
            try {
                dataOutputStream.writeInt(this.pendingBytes.length);
                dataOutputStream.write(this.pendingBytes);
                written = true;
            } catch (IOException unused) {
                // On a write error, the descriptor opened for the temp file is closed and cleared,
                // so field 4 is left out and written stays false.
                closeQuietly(this.descriptor);
                this.descriptor = null;
            } finally {
                closeQuietly(dataOutputStream);
            }
        }
        // Flag 1 makes the temporary descriptor close once it has been written.
        FileDataPacketCreator.writeFields(this, parcel, written ? i | 1 : i);
        // Because descriptor is cleared here, a second writeToParcel sends no descriptor unless
        // the temp path runs again.
        this.descriptor = null;
    }

    /**
     * Creates a temp file in cacheDir, opens a write stream and a descriptor with mode 268435456
     * on it, and deletes the file in finally. Returns null when cacheDir is null or any step
     * throws IOException.
     */
    private final FileOutputStream openTempStream() {
        FileOutputStream fileOutputStream = null;
        File file = this.cacheDir;
        if (file == null) {
            return null;
        }
        File tempFile = null;
        try {
            tempFile = File.createTempFile("xlb", ".tmp", file);
            fileOutputStream = new FileOutputStream(tempFile);
            this.descriptor = ParcelFileDescriptor.open(tempFile, 268435456);
        } catch (IOException unused) {
            if (fileOutputStream != null) {
                closeQuietly(fileOutputStream);
            }
            return null;
        } finally {
            // The open descriptor keeps the data reachable after the file is removed.
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        return fileOutputStream;
    }

    /**
     * Ignores IOException from close so that cleanup does not replace the earlier outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }
}
