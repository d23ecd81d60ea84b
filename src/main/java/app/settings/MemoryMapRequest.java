package app.settings;

import androidx.core.view.a1_2;

import strings.StringDecoder;

import java.io.IOException;
import java.math.BigInteger;

public class MemoryMapRequest extends TraceEntry {

	private ReportParser.ReportData info;

	public MemoryMapRequest(ReportParser.ReportData paramReportData) {
		super(requestName(), new ClockSample(paramReportData.endTime, paramReportData.timestamp));
		this.info = paramReportData;
	}

	// Decodes the entry's type name, reading the seed once for the check.
	private static String requestName() {
		int seed = StringDecoder.seed();
		return StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(30, ""), 135);
	}

	// Every key written below is stored encoded and decoded at runtime.
	@Override
	protected final void writeBody(JsonWriter paramJsonWriter) throws IOException {
		int seed1 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode("", 92), 91)).beginObject();
		int seed2 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed2 * 4 % seed2 != 0 ? StringDecoder.decode("", 2) : "", 243)).value(Integer.parseInt("") != 0 ? 1L
				: this.info.flags);
		int seed3 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode("", 12), 133)).value(Integer.parseInt("") != 0 ? 1L
				: this.info.size);
		int seed4 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed4 * 2 % seed4 == 0 ? "" : a1_2.b(73, ""), 136)).value(Integer.parseInt("") != 0 ? 1L
				: this.info.offset);
		int seed5 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed5 * 3 % seed5 == 0 ? "" : a1_2.b(84, ""), 1131)).value(Integer.parseInt("") != 0 ? 1L
				: this.info.count);

		int seed6 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed6 * 2 % seed6 != 0 ? StringDecoder.decode("", 56) : "", 4)).value(this.info.osVersion);

		int seed7 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed7 * 5 % seed7 != 0 ? a1_2.b(41, "") : "", 969)).value(this.info.buildId);
		int seed8 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed8 * 2 % seed8 == 0 ? "" : StringDecoder.decode("", 121), 66)).value(this.info.base);
		int seed9 = StringDecoder.seed();
		paramJsonWriter.name(StringDecoder.decode(seed9 * 3 % seed9 != 0 ? a1_2.b(60, "") : "", 147));

		if (Integer.parseInt("") == 0) {
			paramJsonWriter.beginArray();
		}

		ReportParser.ReportData localReportData = this.info;
		AddressResolver localMapping = localReportData.mapping;
		int step = 5;
		if (localMapping != null) {
			AddressResolver.ResolvedAddress[] entries;
			AddressResolver.ResolvedAddress[] entries1;
			if (Integer.parseInt("") != 0) {
				entries = null;
				entries1 = null;
			} else {
				entries = localReportData.mapping.entries;
				entries1 = entries;
			}
			int length = entries1.length;
			for (int index = 0; index < length; index++) {
				int factor = 3;
				AddressResolver.ResolvedAddress localResolvedAddress = entries[index];
				paramJsonWriter.beginObject();

				int seed10 = StringDecoder.seed();
				JsonWriter localJsonWriter2 = paramJsonWriter.name(StringDecoder.decode(seed10 * 3 % seed10 == 0 ? "" : StringDecoder.decode("", 29), -14));

				if (Integer.parseInt("") == 0) {
					localJsonWriter2.value(localResolvedAddress.address);
				}

				ProcMapInfo.a_2 localMapInfo = localResolvedAddress.mapping;
				ProcMapInfo.FileInfo localFileInfo;
				if (localMapInfo != null && (localFileInfo = localMapInfo.c) != null) {
					String path = localFileInfo.d;
					if (HexUtils.isEmpty(path)) {
						int seed11 = StringDecoder.seed();
						JsonWriter localJsonWriter1 = paramJsonWriter.name(StringDecoder.decode(seed11 * 4 % seed11 != 0 ? a1_2.b(104, "") : "", 2365));
						int seedA;
						int seedB;
						if (Integer.parseInt("") != 0) {
							seedA = 1;
							seedB = 1;
							factor = 1;
						} else {
							seedA = StringDecoder.seed();
							seedB = seedA;
						}
						localJsonWriter1.value(StringDecoder.decode(seedA * factor % seedB == 0 ? "" : a1_2.b(101, ""), 5));
					} else {
						int seed11 = StringDecoder.seed();
						paramJsonWriter.name(StringDecoder.decode(seed11 * 5 % seed11 != 0 ? a1_2.b(50, "") : "", 21)).value(path);

						int seed12 = StringDecoder.seed();
						JsonWriter localJsonWriter1 = paramJsonWriter.name(StringDecoder.decode(seed12 * 2 % seed12 == 0 ? "" : StringDecoder.decode("", 17), 4));

						if (Integer.parseInt("") == 0) {
							localJsonWriter1.value(localResolvedAddress.offset);
						}

						if (localResolvedAddress.module != null) {
							int seed13 = StringDecoder.seed();
							paramJsonWriter.name(StringDecoder.decode(seed13 * 3 % seed13 == 0 ? "" : a1_2.b(18, ""), 5)).value(
									localResolvedAddress.module.moduleName);

							int seed14 = StringDecoder.seed();
							paramJsonWriter.name(StringDecoder.decode(seed14 * 5 % seed14 == 0 ? "" : a1_2.b(31, ""), 3233)).value(
									localResolvedAddress.module.baseOffset);
						}
					}
				} else {
					int seed11 = StringDecoder.seed();
					JsonWriter localJsonWriter1 = paramJsonWriter.name(StringDecoder.decode(seed11 * 2 % seed11 == 0 ? "" : StringDecoder.decode("", 83), 1121));
					int seedA;
					int seedB;
					int multiplier;
					if (Integer.parseInt("") != 0) {
						seedA = 1;
						seedB = 1;
						multiplier = 1;
					} else {
						seedA = StringDecoder.seed();
						seedB = seedA;
						multiplier = 5;
					}
					localJsonWriter1.value(StringDecoder.decode(seedA * multiplier % seedB == 0 ? "" : a1_2.b(79, ""), -3));
				}

				paramJsonWriter.endObject();
			}

			if (this.info.mapping.truncated) {
				paramJsonWriter.beginObject();

				int seed10 = StringDecoder.seed();
				JsonWriter localJsonWriter2 = paramJsonWriter.name(StringDecoder.decode(seed10 * 5 % seed10 == 0 ? "" : StringDecoder.decode("", 79), 3));
				int seedA;
				int seedB;
				int multiplier;
				if (Integer.parseInt("") != 0) {
					seedA = 1;
					seedB = 1;
					multiplier = 1;
				} else {
					seedA = StringDecoder.seed();
					seedB = seedA;
					multiplier = 5;
				}

				String str1;
				if (seedA * multiplier % seedB == 0) {
					str1 = "";
				} else {
					str1 = a1_2.b(26, "");
				}
				localJsonWriter2.value(Integer.parseInt("") == 0 ? StringDecoder.decode(str1, -57) : str1);

				paramJsonWriter.endObject();
			}
		}

		paramJsonWriter.endArray();

		if (this.info.moduleBases != null) {
			int seed10 = StringDecoder.seed();
			paramJsonWriter.name(StringDecoder.decode(seed10 * 5 % seed10 == 0 ? "" : a1_2.b(12, ""), 2623));

			String str2;
			if (Integer.parseInt("") != 0) {
				step = 8;
				str2 = "";
			} else {
				paramJsonWriter.beginArray();
				str2 = "";
			}
			ReportParser.ReportData localReportData1;
			if (step != 0) {
				localReportData1 = this.info;
				str2 = "";
			} else {
				localReportData1 = null;
			}
			BigInteger[] bases;
			BigInteger[] bases1;
			if (Integer.parseInt(str2) != 0) {
				bases = null;
				bases1 = null;
			} else {
				bases = localReportData1.moduleBases;
				bases1 = bases;
			}
			int length = bases.length;
			for (int index = 0; index < length; index++) {
				paramJsonWriter.value(bases1[index]);
			}

			paramJsonWriter.endArray();
		}

		paramJsonWriter.endObject();

		ReportParser.ReportEntry[] threads = this.info.threads;
		if ((threads != null) && (threads.length > 0)) {
			int seed10 = StringDecoder.seed();
			JsonWriter localJsonWriter3 = paramJsonWriter
					.name(StringDecoder.decode(seed10 * 4 % seed10 != 0 ? a1_2.b(55, "") : "", -33));
			int threadStep;
			MemoryMapRequest localRequest;
			if (Integer.parseInt("") != 0) {
				threadStep = 4;
				localRequest = null;
			} else {
				localJsonWriter3.beginArray();
				threadStep = 9;
				localRequest = this;
			}
			ReportParser.ReportEntry[] entries;
			ReportParser.ReportEntry[] entries1;
			if (threadStep != 0) {
				entries = localRequest.info.threads;
				entries1 = entries;
			} else {
				entries = null;
				entries1 = null;
			}

			int length = entries1.length;
			for (int index = 0; index < length; index++) {
				ReportParser.ReportEntry localReportEntry = entries[index];
				JsonWriter localJsonWriter4;
				int seedA;
				if (Integer.parseInt("") != 0) {
					localJsonWriter4 = null;
					seedA = 1;
				} else {
					localJsonWriter4 = paramJsonWriter.beginObject();
					seedA = StringDecoder.seed();
				}
				String str3;
				if (seedA * 2 % seedA == 0) {
					str3 = "";
				} else {
					str3 = StringDecoder.decode("", 41);
				}
				if (Integer.parseInt("") == 0) {
					str3 = StringDecoder.decode(str3, 40);
				}
				JsonWriter localJsonWriter5 = localJsonWriter4.name(str3);
				String threadName = localReportEntry.name;
				int seedB;
				int seedC;
				if (Integer.parseInt("") != 0) {
					seedB = 1;
					seedC = 1;
				} else {
					localJsonWriter5 = localJsonWriter5.value(threadName);
					seedB = StringDecoder.seed();
					seedC = seedB;
				}
				String str4;
				if (seedB * 2 % seedC == 0) {
					str4 = "";
				} else {
					str4 = StringDecoder.decode("", 2);
				}
				int entryStep;
				if (Integer.parseInt("") != 0) {
					entryStep = 14;
				} else {
					str4 = StringDecoder.decode(str4, 735);
					entryStep = 4;
				}
				long address;
				if (entryStep != 0) {
					localJsonWriter5 = localJsonWriter5.name(str4);
					address = localReportEntry.address;
				} else {
					address = 0L;
				}
				localJsonWriter5.value(address).endObject();
			}
			paramJsonWriter.endArray();
		}
	}
}
