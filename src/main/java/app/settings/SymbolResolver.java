package app.settings;

import androidx.core.view.a1_2;
import logging.Logger;
import text.StringCodec;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public final class SymbolResolver {

	/** A map from file path to IndexFile. */
	private final Map<String, IndexFile> cache;

	public SymbolResolver() {
		cache = new HashMap<String, IndexFile>();
	}

	/**
	 * Returns the cached index for a mapped file, opening it if needed. While it is not yet
	 * known whether the path matches, trailing space-separated parts are cut off until a
	 * readable matching file is found.
	 */
	private IndexFile findOrOpenFile(final ProcMapInfo.FileInfo info) {
		IndexFile indexFile = cache.get(info.d);
		if (indexFile == null) {
			File file = null;
			if (!BigInteger.ZERO.equals(info.c)) {
				Boolean isStaticFile = info.f;
				if (isStaticFile != null) {
					if (isStaticFile) {
						file = new File(info.d);
					}
				} else {
					if (info.e) {
						info.f = Boolean.FALSE;
					} else {
						String path = info.d;
						search: {
							while (path.length() > 0) {
								Logger.log(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : -31, ""), path);
								file = new File(path);
								if (!file.isFile()) {
									Logger.log(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : 3, ""), path);
								} else if (!file.canRead()) {
									Logger.log(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : 132, ""), path);
								} else if (info.b(path)) {
									info.d = path;
									info.f = Boolean.TRUE;
									break search;
								} else {
									Logger.log(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : 84, ""), path);
								}
								int k = path.lastIndexOf(' ');
								if (k == -1) {
									break;
								}
								path = path.substring(0, k);
							}
							if (Integer.parseInt("") == 0) {
								Logger.log(1, a1_2.b(-19, ""), info.d);
							}
							info.f = Boolean.FALSE;
							file = null;
						}
					}
				}
			} else {
				info.f = Boolean.FALSE;
				file = null;
			}
			if (file != null) {
				try {
					indexFile = new IndexFile(file);
					cache.put(info.d, indexFile);
				} catch (IndexFile.FormatException e) {
					indexFile = null;
					Logger.logFailure(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : 5, ""), info.d, e);
				} catch (Throwable e) {
					indexFile = null;
					Logger.logFailure(1, a1_2.b(Integer.parseInt("") != 0 ? 1 : 13, ""), info.d, e);
				}
			}
		}
		return indexFile;
	}

	/**
	 * Resolves each address against the index of its mapped file.
	 * @return the number of resolved addresses
	 */
	public final int resolve(final AddressResolver proclibCallChain) {
		int count = 0;
		for (AddressResolver.ResolvedAddress sample : proclibCallChain.entries) {
			boolean calledPrivately = false;
			try {
				ProcMapInfo.a_2 memMap = sample.mapping;
				if (memMap == null) {
					continue;
				}
				ProcMapInfo.FileInfo file = memMap.c;
				if (file == null) {
					continue;
				}
				IndexFile indexFile = findOrOpenFile(file);
				AddressResolver.ModuleOffset ma = (indexFile != null) ? indexFile.lookup(sample) : null;
				sample.module = ma;
				if (ma != null) {
					if (Logger.isLoggable()) {
						Logger.log(1, Integer.parseInt("") == 0 ? StringCodec.decode("", 4) : "", ma.moduleName + "" + ma.baseOffset);
					}
					calledPrivately = true;
				}
			} catch (Throwable th) {
				// a failing address is logged and not counted; the others are still resolved
				Logger.log(2, StringCodec.decode("", -3), th.toString());
			}
			if (calledPrivately) {
				++count;
			}
		}
		Logger.logValue(2, Integer.parseInt("") == 0 ? StringCodec.decode("", 5) : "", count);
		return count;
	}

	public final void close() {
		for (Map.Entry<String, IndexFile> e : cache.entrySet()) {
			IndexFile file = e.getValue();
			try {
				file.input.close();
			} catch (Throwable ignore) {
				// ignore the exception
			}
		}
	}

}
