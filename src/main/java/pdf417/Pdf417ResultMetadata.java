/*
 * Holds the details of one PDF417 segment, filled in through setters; isLastSegment is the one
 * value this class reads back.
 */
package pdf417;

public final class Pdf417ResultMetadata {
   private int segmentIndex;
   private String fileId;
   private boolean lastSegment;
   /**
    * segmentCount, timestamp, fileSize and checksum start at -1 and keep that value until their
    * setters run; segmentIndex starts at 0, lastSegment at false and the strings at null.
    */
   private int segmentCount = -1;
   private String sender;
   private String addressee;
   private String fileName;
   private long timestamp = -1L;
   private long fileSize = -1L;
   private int checksum = -1;
   private int[] optionalData;

   public boolean isLastSegment() {
      return this.lastSegment;
   }

   public void setAddressee(String addressee) {
      this.addressee = addressee;
   }

   public void setChecksum(int checksum) {
      this.checksum = checksum;
   }

   public void setFileId(String fileId) {
      this.fileId = fileId;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public void setLastSegment(boolean lastSegment) {
      this.lastSegment = lastSegment;
   }

   @Deprecated
   public void setOptionalData(int[] optionalData) {
      // Stores the caller's array itself, not a copy, so later changes to that array show here.
      this.optionalData = optionalData;
   }

   public void setSegmentCount(int segmentCount) {
      this.segmentCount = segmentCount;
   }

   public void setSegmentIndex(int segmentIndex) {
      this.segmentIndex = segmentIndex;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
   }
}
