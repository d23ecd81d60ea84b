/*
 * Turns raw detections, gathered from a caller-owned queue of timestamped frames, into a per-frame
 * DexContents that can lock in a confirmed Candidate and ExpiryDate over successive calls.
 * buildResult merges all queued entries, optionally suppresses overlaps with selectNonOverlapping,
 * splits detections by label and score, and keeps the two best sub-primary hits across calls in
 * topCandidates. The remaining labelled boxes are grouped with assignClusters in three passes into
 * Layouts, and each Layout is scored as a Candidate and scanned for date patterns. Repeat
 * counters, sticky flags and a start timestamp live in fields, so results depend on earlier calls
 * on the same instance.
 */
package com.torrator.android.dyscan;

import android.content.Context;

import text.TextCodec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class ScanModel extends HeaderEncoder {

    /**
     * Labels in this list go to the sub-primary group in buildResult; labels outside it go to the
     * clustering group.
     */
    public final List<String> keywords = Arrays.asList(
            TextCodec.decode("", 101),
            TextCodec.decode("", 64),
            TextCodec.decode("", 62),
            TextCodec.decode("", 2475),
            TextCodec.decode("", -17),
            TextCodec.decode("", 561),
            TextCodec.decode("", 4)
    );

    public final List<String> excludedLabels = Arrays.asList(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    );

    public final int maxItems = 50;

    /**
     * Score and class arrays hold one batch of maxItems slots; outputBoxes holds four coordinates
     * per slot.
     */
    public final float[][] boxScores = new float[1][maxItems];
    public final float[][] boxClasses = new float[1][maxItems];
    public final float[][][] outputBoxes = new float[1][maxItems][4];

    /**
     * Threshold for both the clustering group and the sub-primary group; the primary label uses
     * minPrimaryScore instead.
     */
    public final float minConfidence = 0.37f;

    public final float minPrimaryScore = 0.3f;

    public final ArrayList<TimestampedEntries> clusters = new ArrayList<>();
    public final long frameIntervalMs = 350;

    /**
     * These three flags are only ever OR-ed to true in buildResult, so once set they stay set for
     * the life of the instance.
     */
    public boolean hasStableMatch;
    public boolean hasMultipleMatches;
    public boolean hasStrongMatch;

    /**
     * Best pattern and candidate from the most recent call that produced one, compared against the
     * next call to drive the repeat counters.
     */
    public ExpiryDate lastPattern = null;

    public Candidate lastCandidate = null;
    /**
     * Set once, on the first call that finds a confirmed candidate; later calls measure elapsed
     * time from it.
     */
    public Long lastTimestamp = null;

    /**
     * Confirmed values are copied from lastPattern and lastCandidate only after two consecutive
     * equal results or a forced show, and are not cleared afterwards.
     */
    public ExpiryDate confirmedPattern = null;

    public Candidate confirmedCandidate = null;

    public int patternRepeatCount = 0;
    public int candidateRepeatCount = 0;

    /**
     * At most two entries after each buildResult call, kept from the score merge.
     */
    public ArrayList<Quadrant> topCandidates = new ArrayList<>();
    public final int maxCandidates = 50;

    /**
     * Registers the output arrays in the inherited cache under keys 0 to 3, so their shapes must
     * stay as declared here.
     */
    public ScanModel(Context context, ByteBuffer model, DeviceInfoCollector dic) throws IOException {
        super(context, model, dic);

        cache.put(0, outputBoxes);
        cache.put(1, boxScores);
        cache.put(2, boxClasses);
        cache.put(3, new float[1]);
    }

    // Recursively collects the unassigned boxes that overlap the expanded current box
    public static ArrayList collectConnected(int current, NormalizedRect[] boxes,
                                             ArrayList visited, int[] clusterIds,
                                             float xy, float wh) {
        // Returns early once the visited list has more entries than there are boxes.
        if (visited.size() > clusterIds.length)
            return visited;

        // Works on a copy so the caller's list is not changed by this call.
        ArrayList updatedVisited = new ArrayList(visited);
        for (int j = 0; j < boxes.length; j++) {
            NormalizedRect b = boxes[j];

            // Filter out assigned cluster IDs
            if (clusterIds[j] != -1)
                continue;

            // Only boxes still marked -1 are compared, so boxes already given a cluster are never
            // pulled into another one.
            NormalizedRect currentBox = boxes[current];
            float currentHeight = currentBox.bottom - currentBox.top;
            float currentWidth = currentBox.right - currentBox.left;

            // Grow the current box by `wh` of its height and `xy` of its width, keeping it centered
            float expandedTop = currentBox.top - wh * currentHeight / 2.0f;
            // Example with wh -0.9, top 0.2 and height 0.1: expandedTop = 0.2 + 0.045 = 0.245 and
            // expandedBottom = 0.1*0.1 + 0.245 = 0.255, so the height shrinks to 10% around the
            // same centre; with xy 0.6, left 0.1 and width 0.2 the span becomes 0.04 to 0.36.
            float expandedBottom = (wh + 1.0f) * currentHeight + expandedTop;
            float expandedLeft = currentBox.left - xy * currentWidth / 2.0f;
            float expandedRight = (xy + 1.0f) * currentWidth + expandedLeft;

            double currentArea = (expandedBottom - expandedTop) * (expandedRight - expandedLeft);

            // A negative expansion factor below -1 would make the area zero or negative, and such
            // a box links to nothing.
            if (currentArea <= 0)
                continue;

            double otherArea = (b.bottom - b.top) * (b.right - b.left);
            if (otherArea <= 0)
                continue;

            float intersectionLeft  = Math.max(expandedLeft, b.left);
            float intersectionTop   = Math.max(expandedTop, b.top);
            float intersectionRight = Math.min(expandedRight, b.right);
            float intersectionBottom = Math.min(expandedBottom, b.bottom);
            double intersectionHeight = Math.max(intersectionBottom - intersectionTop, 0.0);
            double intersectionArea = Math.max(intersectionRight - intersectionLeft, 0.0) * intersectionHeight;
            double unionArea = currentArea + otherArea - intersectionArea;

            // Any positive overlap counts as a link; the ratio is compared only with zero.
            double iou = intersectionArea / unionArea;

            // The index is added before recursing, so the recursive call sees it as visited and
            // does not add it again.
            if (iou > 0 && !updatedVisited.contains(j)) {
                updatedVisited.add(j);

                ArrayList neighbors = collectConnected(j, boxes, updatedVisited, clusterIds, xy, wh);

                // Memory limiter
                if (updatedVisited.size() < 5000 || neighbors.size() < 5000) {
                    neighbors.removeAll(updatedVisited);
                    updatedVisited.addAll(neighbors);
                }
            }
        }

        return updatedVisited;
    }

    /**
     * Labels connected groups with ids counted up from 0 in order of each group's first box, so
     * the highest id plus one is the number of groups. Example: boxes 0 and 1 overlapping after
     * expansion and box 2 apart give [0, 0, 1]; empty input gives an empty array.
     */
    public static int[] assignClusters(NormalizedRect[] boxes, float xy, float wh) {
        int boxCount = boxes.length;
        int[] clusterIds = new int[boxCount];

        // Initialize all cluster IDs to -1
        Arrays.fill(clusterIds, -1);

        // Current cluster ID
        int clusterId = 0;

        // Loop through all bounding Boxes
        for (int i = 0; i < boxes.length; i++) {
            if (clusterIds[i] == -1) {
                // The seed is marked first, so collectConnected skips it when comparing boxes.
                clusterIds[i] = clusterId;

                // Collect all connected boxes
                ArrayList<Integer> connected = collectConnected(i, boxes, new ArrayList(), clusterIds, xy, wh);

                // Assign the current cluster ID to all connected members
                for (int c : connected) {
                    clusterIds[c] = clusterId;
                }

                // Increment cluster ID for subsequent clusters
                clusterId++;
            }
        }

        return clusterIds;
    }

    // Class-agnostic NMS
    public static Quadrant[] selectNonOverlapping(Quadrant[] boxes, Integer[] indices, double iouThreshold, int countLimit) {
        // Only boxes named by indices are considered, in the order given, before sorting.
        ArrayList<Quadrant> boxList = new ArrayList();

        for (int index : indices)
            boxList.add(boxes[index]);

        Collections.sort(boxList, Quadrant.BY_SCORE_DESC);

        ArrayList<Quadrant> result = new ArrayList();

        // Greedy pass: a box is kept unless its IoU with an already kept, higher-scoring box
        // exceeds the threshold. Example with threshold 0.3: scores 0.9 and 0.8 with IoU 0.5 keep
        // only 0.9. The loop stops once countLimit boxes are kept.
        for (Quadrant b : boxList) {
            if (result.size() >= countLimit) break;

            boolean overlaps = false;
            for (Quadrant b2 : result) {
                double iouScore = NormalizedRect.computeIou(b.bounds, b2.bounds);

                if (iouScore > iouThreshold) {
                    overlaps = true;
                    break;
                }
            }

            if (!overlaps)
                result.add(b);
        }

        Quadrant[] retVal = new Quadrant[result.size()];
        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = result.get(i);
        }

        return retVal;
    }

    /**
     * Takes the entries of every queued frame, so boxes seen over several frames are judged
     * together. The queue is cleared here when a candidate or a pattern is found and forceShow is
     * false.
     */
    public final DexContents buildResult(ArrayList<TimestampedEntries> myDequeue, boolean forceShow) {
        ArrayList finalResult = new ArrayList();
        for (TimestampedEntries o : myDequeue) {
            finalResult.addAll(Arrays.asList(o.entries));
        }
        Quadrant[] results = (Quadrant[]) finalResult.toArray(new Quadrant[finalResult.size()]);

        Integer[] indicesos = new Integer[results.length];
        for (int i = 0; i < indicesos.length; i++)
            indicesos[i] = i;

        // NMS is skipped when `forceShow` is set
        if (!forceShow)
            results = selectNonOverlapping(results, indicesos, 0.3f, maxCandidates);

        ArrayList<Quadrant> filteredResults = new ArrayList<>();
        ArrayList<Quadrant> subPrimaryResults = new ArrayList<>();
        ArrayList<Quadrant> priceResults = new ArrayList<>();

        // Split detections by label and score
        for (Quadrant item : results) {
            // The primary label uses the lower minPrimaryScore and can also pass the checks below.
            if (item.label.equals(TextCodec.decode("", 131))) {
                if (item.score > minPrimaryScore)
                    filteredResults.add(item);
            }

            if (!keywords.contains(item.label)) {
                if (!item.label.equals("")) {
                    if (item.score > minConfidence)
                        priceResults.add(item);
                }
            }

            if (keywords.contains(item.label)) {
                if (!item.label.equals(TextCodec.decode("", 87))) {
                    if (item.score > minConfidence)
                        subPrimaryResults.add(item);
                }
            }
        }

        // Sticky: set once any call sees more than one primary detection.
        hasMultipleMatches = (hasMultipleMatches || filteredResults.size() > 1);

        // Single pass merge of the previous top candidates and the new ones, keeping at most two
        ArrayList<Quadrant> fusedResults = new ArrayList<>();
        // Two-pointer merge by score, stopping at two results. Example: previous [0.9, 0.5] and
        // new [0.7] give [0.9, 0.7]. On equal scores the new entry is taken.
        int i = 0, j = 0;

        while (i < topCandidates.size() && j < subPrimaryResults.size() && fusedResults.size() < 2) {
            if (topCandidates.get(i).score > subPrimaryResults.get(j).score) {
                fusedResults.add(topCandidates.get(i));
                i++;
            } else {
                fusedResults.add(subPrimaryResults.get(j));
                j++;
            }
        }

        // Add remaining elements from topCandidates, if any
        while (i < topCandidates.size() && fusedResults.size() < 2) {
            fusedResults.add(topCandidates.get(i));
            i++;
        }

        // Add remaining elements from subPrimaryResults, if any
        while (j < subPrimaryResults.size() && fusedResults.size() < 2) {
            fusedResults.add(subPrimaryResults.get(j));
            j++;
        }

        // The merged pair replaces the stored candidates and also becomes the results passed to
        // each Candidate below.
        topCandidates = fusedResults;
        results = topCandidates.toArray(new Quadrant[topCandidates.size()]);

        // First pass: height shrunk to 10% and width grown by 60%, so only boxes lying side by
        // side on roughly the same line join a cluster.
        NormalizedRect[] transformedResults = new NormalizedRect[priceResults.size()];
        for (int j2 = 0; j2 < priceResults.size(); j2++) {
            transformedResults[j2] = priceResults.get(j2).bounds;
        }

        // Group nearby boxes into clusters
        int[] clusterIds = assignClusters(transformedResults, 0.6f, -0.9f);

        // Extract unique cluster IDs
        int maxClusterId = -1;
        for (int id : clusterIds) {
            if (id > maxClusterId) maxClusterId = id;
        }
        // Ids come from assignClusters counted up from 0, so max id plus one counts the clusters;
        // with no boxes this is 0.
        int numClusters = maxClusterId + 1;

        ArrayList clusters = new ArrayList();

        // Group boxes according to clusterIds
        for (int i2 = 0; i2 < numClusters; i2++) {
            ArrayList cluster = new ArrayList();
            for (int j2 = 0; j2 < priceResults.size(); j2++) {
                if (clusterIds[j2] == i2) {
                    cluster.add(priceResults.get(j2));
                }
            }

            // Each cluster is built from its member detections, and its bounds feed the next two
            // passes.
            clusters.add(new Cluster(cluster));
        }

        // Cast to an array
        Cluster[] clusterArray = (Cluster[]) clusters.toArray(new Cluster[clusters.size()]);

        NormalizedRect[] bestGuess = new NormalizedRect[clusterArray.length];
        for (int i2 = 0; i2 < clusterArray.length; i2++) {
            bestGuess[i2] = clusterArray[i2].bounds;
        }

        // Second pass on cluster bounds: width tripled, height still 10%, joining clusters further
        // apart on the same line into one layout.
        int[] clusterIds2 = assignClusters(bestGuess, 2.0f, -0.9f);

        // Extract unique cluster IDs
        int maxClusterId2 = -1;
        for (int id : clusterIds2) {
            if (id > maxClusterId2) maxClusterId2 = id;
        }
        int numClusters2 = maxClusterId2 + 1;

        ArrayList filteredClusters = new ArrayList();
        ArrayList filteredBestGuess = new ArrayList();
        for (Cluster item : clusterArray) {
            int len = item.label.length();
            // Only clusters whose label is four characters long take part in the third pass.
            if (len == 4) {
                filteredClusters.add(item);
                filteredBestGuess.add(item.bounds);
            }
        }

        NormalizedRect[] filteredGuesses = new NormalizedRect[filteredBestGuess.size()];
        for (int i2 = 0; i2 < filteredGuesses.length; i2++) {
            filteredGuesses[i2] = (NormalizedRect) filteredBestGuess.get(i2);
        }
        // Third pass: width cut to 25% and height grown 2.5 times, so four-character clusters
        // stacked vertically form chains.
        int[] clusterChainIds = assignClusters(filteredGuesses, -0.75f, 1.5f);

        // Extract unique cluster IDs
        int maxClusterId3 = -1;
        for (int id : clusterChainIds) {
            if (id > maxClusterId3) maxClusterId3 = id;
        }
        int numClusterChains = maxClusterId3 + 1;

        // Layouts from the second pass are added with false and chains from the third pass with
        // true, so a cluster can appear in both kinds.
        ArrayList<Layout> allLayouts = new ArrayList();

        // Group clusters according to clusterIds2
        for (int i2 = 0; i2 < numClusters2; i2++) {
            ArrayList layout = new ArrayList();
            for (int j2 = 0; j2 < clusterArray.length; j2++) {
                if (clusterIds2[j2] == i2) {
                    layout.add(clusterArray[j2]);
                }
            }

            allLayouts.add(new Layout(layout, false));
        }

        for (int i2 = 0; i2 < numClusterChains; i2++) {
            ArrayList chains = new ArrayList();
            for (int j2 = 0; j2 < filteredClusters.size(); j2++) {
                if (clusterChainIds[j2] == i2) {
                    chains.add(filteredClusters.get(j2));
                }
            }

            allLayouts.add(new Layout(chains, true));
        }

        ArrayList candidates = new ArrayList();
        ArrayList allPatterns = new ArrayList();

        for (int m = 0; m < allLayouts.size(); m++) {
            Layout layout = allLayouts.get(m);

            // Every layout is tried as a Candidate; only those marked valid are kept.
            Candidate currentResult = new Candidate(layout, results, forceShow);
            if (currentResult.isValid)
                candidates.add(currentResult);

            String buffer = "";
            for (String token : layout.labels)
                buffer = buffer.concat(token);

            String[] patterns = ExpiryDate.PATTERNS;
            // Only the first four entries of ExpiryDate.PATTERNS are tried. Each window of that
            // length in the joined labels is parsed; a six-character buffer and length four give
            // windows at offsets 0, 1 and 2.
            for (int p = 0; p < 4; p++) {
                int patternLength = patterns[p].length();

                for (int l = 0; l <= buffer.length() - patternLength; l++) {
                    ExpiryDate currentResult2 = new ExpiryDate(buffer.substring(l, l + patternLength), layout.bounds);
                    if (currentResult2.valid) {
                        allPatterns.add(currentResult2);
                    }
                }
            }
        }

        boolean matchFound = false;
        if (candidates.size() > 0) {
            // After sorting, the first entry is the best-ranked candidate.
            Collections.sort(candidates, Candidate.BY_RANK);

            if (!forceShow)
                myDequeue.clear();

            Candidate bestCandidate = (Candidate) candidates.get(0);

            hasStableMatch = (hasStableMatch || bestCandidate.isStable);
            hasStrongMatch = (hasStrongMatch || bestCandidate.isStrong);

            // Values are compared, not objects, so the same reading on consecutive calls increases
            // the count.
            if (lastCandidate != null && bestCandidate.value.equals(lastCandidate.value)) {
                // Same candidate as on the previous frame
                candidateRepeatCount++;
            } else {
                // Candidate has not been observed on the previous frame, reset counter
                candidateRepeatCount = 1;
            }
            lastCandidate = bestCandidate;
            matchFound = true;
        }

        if (!matchFound) {
            // Fallback built from all layouts
            Candidate currentResultBackup = new Candidate(allLayouts);
            // The fallback sets lastCandidate but leaves candidateRepeatCount unchanged, so it
            // confirms only through forceShow.
            if (currentResultBackup.isValid) {
                lastCandidate = currentResultBackup;
                matchFound = true;
            }
        }

        boolean index2Found = false;
        if (allPatterns.size() > 0) {
            // After sorting by BY_DATE, the first entry is taken as the best pattern.
            Collections.sort(allPatterns, ExpiryDate.BY_DATE);

            if (!forceShow)
                myDequeue.clear();

            ExpiryDate bestResult = (ExpiryDate) allPatterns.get(0);

            if (lastPattern != null) {
                // Increment repeat counter when the same month and year are seen consecutively
                Calendar c = Calendar.getInstance();
                c.setTime(bestResult.date);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                // Calendar months start at 0, so one is added; for example March gives 3. Repeats
                // are judged on month and year only.
                month++;

                String currentPattern = String.valueOf(month) + "" + String.valueOf(year);

                Calendar c2 = Calendar.getInstance();
                c2.setTime(lastPattern.date);
                int year2 = c2.get(Calendar.YEAR);
                int month2 = c2.get(Calendar.MONTH);
                month2++;

                String lastPattern = String.valueOf(month2) + "" + String.valueOf(year2);

                if (currentPattern.equals(lastPattern)) {
                    patternRepeatCount++;
                } else {
                    // Pattern has not been observed on the previous frame, reset counter
                    patternRepeatCount = 1;
                }
            } else {
                patternRepeatCount = 1;
            }

            lastPattern = bestResult;
            index2Found = true;
        }

        // Default result: no confirmed values and all flags false, returned until the timer
        // condition below holds.
        DexContents newResult = new DexContents(filteredResults, null,
                null, topCandidates, false, false, false, tag);

        // Two consecutive calls with the same best candidate confirm it; forceShow confirms any
        // match at once.
        boolean confirmedACandidate = (candidateRepeatCount >= 2) || (forceShow && matchFound);
        if (confirmedACandidate)
            confirmedCandidate = this.lastCandidate;

        boolean confirmedAPattern = (patternRepeatCount >= 2) || (forceShow && index2Found);
        if (confirmedAPattern)
            confirmedPattern = this.lastPattern;

        // The timer only starts on a call with a confirmed candidate, and that call still returns
        // the default result.
        if (lastTimestamp != null) {
            long currentTime = System.currentTimeMillis();
            // Example: candidate confirmed at 0 ms and pattern never confirmed; a call at 1600 ms
            // exceeds 1500 and returns the full result with a null pattern.
            long timeSinceLastUpdate = currentTime - lastTimestamp;

            // Emit the locked-in result after 1.5 s or once both candidate and pattern are confirmed
            if (timeSinceLastUpdate > 1500L || confirmedCandidate != null && confirmedPattern != null) {
                newResult = new DexContents(filteredResults, this.confirmedCandidate,
                        this.confirmedPattern, topCandidates, hasStableMatch, hasStrongMatch, hasMultipleMatches, tag);
            }
        } else {
            // Start the timer on the first confirmed candidate
            if (this.confirmedCandidate != null) {
                lastTimestamp = System.currentTimeMillis();
            }
        }

        // Confirmed values and sticky flags are kept after returning, so later calls keep
        // reporting them once the timer condition holds.
        return newResult;
    }
}
