/*
 * Hands a frame's data and buffer to DyScan by writing both into its static fields, on whichever
 * thread runs this task.
 */
package com.torrator.android.dyscan;

import java.nio.ByteBuffer;

public final class SetFrameTask implements Runnable {
    public final ByteBuffer buffer;
    public final FrameData result;

    public SetFrameTask(FrameData frameData, ByteBuffer byteBuffer) {
        this.result = frameData;
        this.buffer = byteBuffer;
    }

    @Override
    public final void run() {
        DyScan.frameData = this.result;
        DyScan.frameBuffer = this.buffer;
    }
}
