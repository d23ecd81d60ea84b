package io.bytes;

import java.io.Closeable;

public interface Source extends Closeable {

	long read(Buffer2 sink, long byteCount);

	/** Returns the timeout for this source. */
	Timeout timeout();

	/** Close this source and release the resources held by this source. */
	@Override
	void close();


}
