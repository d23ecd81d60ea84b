/*
 * Compares two dotted version strings numerically, returning -1, 0 or 1. Each string is split with
 * a regex, and trailing empty pieces are dropped. The pieces are then compared as integers over
 * the shorter length; the first difference decides. If that common prefix is equal, the string
 * with more pieces counts as greater. A piece that is not an integer is reported to ErrorReporter,
 * and the method returns 1.
 */
package app.core;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import analytics.ErrorReporter;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import strings.StringDecoder;

import kotlin.text.Regex;

public final class VersionComparator {

	/**
	 * The only instance, since the constructor is private.
	 */
	public static final VersionComparator INSTANCE = new VersionComparator();

	private static final String TAG = VersionComparator.class.getSimpleName();

	private VersionComparator() {
	}

	public final int compareVersions(String version1, String version2) {
		int compareResult = 0;
		int seed;
		// Kotlin's null check, which throws if either argument is null.
		Intrinsics.checkNotNullParameter(version1, a1_2.b(-27, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(73, "")));
		Intrinsics.checkNotNullParameter(version2, a1_2.b(5, (seed = a1_2.a()) * 4 % seed != 0 ? a1_2.b(33, "") : ""));

		// A limit of 0 means the split is unlimited and keeps trailing empty pieces, hence the
		// trimming below.
		List<String> parts1 = new Regex(a1_2.b(178, (seed = a1_2.a()) * 3 % seed != 0 ? StringDecoder.decode("", 82) : ""))
				.split(version1, 0);
		// drop trailing empty parts
		Collection<String> kept1 = null;
		// Walks from the end to find the last non-empty piece. For the pieces "1", "2" and "",
		// previous() first returns the empty piece, then "2" at index 1, so nextIndex() is 1 and
		// take(2) keeps "1" and "2".
		ListIterator<String> iterator1 = parts1.listIterator(parts1.size());
		while (iterator1.hasPrevious()) {
			if (iterator1.previous().length() != 0) {
				kept1 = CollectionsKt.take(parts1, iterator1.nextIndex() + 1);
				break;
			}
		}
		// Reached only when every piece is empty, leaving no digits to compare.
		if (kept1 == null) {
			kept1 = CollectionsKt.emptyList();
		}
		String[] digits1 = kept1.toArray(new String[0]);

		List<String> parts2 = new Regex(a1_2.b(-40, (seed = a1_2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 19)))
				.split(version2, 0);
		// drop trailing empty parts
		Collection<String> kept2 = null;
		ListIterator<String> iterator2 = parts2.listIterator(parts2.size());
		while (iterator2.hasPrevious()) {
			if (iterator2.previous().length() != 0) {
				kept2 = CollectionsKt.take(parts2, iterator2.nextIndex() + 1);
				break;
			}
		}
		if (kept2 == null) {
			kept2 = CollectionsKt.emptyList();
		}
		String[] digits2 = kept2.toArray(new String[0]);

		try {
			// Only the common prefix is compared here; extra pieces are handled by the return
			// below.
			for (int i = 0; i < Math.min(digits1.length, digits2.length); i++) {
				int part1 = Integer.parseInt(digits1[i]);
				int part2 = Integer.parseInt(digits2[i]);
				if (part1 < part2) {
					compareResult = -1;
					break;
				}
				if (part1 > part2) {
					compareResult = 1;
					break;
				}
			}
			// With "1.2" against "1.2.0" the prefix is equal and the lengths are 2 and 3, giving
			// -1; with "1.10" against "1.9", 10 > 9 gives 1.
			return (compareResult != 0 || digits1.length == digits2.length) ? compareResult : digits1.length <= digits2.length ? -1 : 1;
		} catch (NumberFormatException e) {
			// the decoded text is not used
			a1_2.b(5, (seed = a1_2.a()) * 3 % seed == 0 ? "" : StringDecoder.decode("", 50));
			ErrorReporter.report(ErrorReporter.DEFAULT, null, null);
			ErrorReporter.reportException(e);
			// A piece beyond int range also throws NumberFormatException, so it too yields 1.
			return 1;
		}
	}
}
