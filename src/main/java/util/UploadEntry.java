package util;

/** One entry of an upload to the collector, as the report's results handler gets it. */
public final class UploadEntry {
}
