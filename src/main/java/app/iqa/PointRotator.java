/*
 * Maps detected point coordinates between frame orientations. Each method replaces the point
 * arrays inside the array it is given, then returns that same outer array; rotate applies this to
 * both point sets of a QualityResult. Rotations 90, 180 and 270 each have a plain and a mirrored
 * mapping, and any other rotation only changes points when mirror is true.
 */
package app.iqa;

public class PointRotator {
    /**
     * Needs at least four points. Example: width 640, height 480, rotation 90 without mirror moves
     * (100, 50) to (430, 100).
     */
    public static int[][] rotateQuad(int[][] pts, int rotation, int width, int height, boolean mirror) {
        // Without mirror, 90 maps (x, y) to (height − y, x), 180 to (width − x, height − y) and
        // 270 to (y, width − x).
        if (rotation == 90) {
            if (mirror) {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{pts[i][0], width - pts[i][1]};
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{height - pts[i][1], pts[i][0]};
                }
            }
        } else if (rotation == 180) {
            if (mirror) {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{pts[i][0], height - pts[i][1]};
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{width - pts[i][0], height - pts[i][1]};
                }
            }
        } else if (rotation == 270) {
            if (mirror) {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{height - pts[i][0], pts[i][1]};
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    pts[i] = new int[]{pts[i][1], width - pts[i][0]};
                }
            }
        } else if (mirror) {
            for (int i = 0; i < 4; i++) {
                pts[i] = new int[]{width - pts[i][0], pts[i][1]};
            }
        }
        return pts;
    }

    /**
     * Same mappings as rotateQuad, applied to the first two points only; needs at least two.
     */
    public static int[][] rotatePair(int[][] pts, int rotation, int width, int height, boolean mirror) {
        if (rotation == 90) {
            if (mirror) {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{pts[i][0], width - pts[i][1]};
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{height - pts[i][1], pts[i][0]};
                }
            }
        } else if (rotation == 180) {
            if (mirror) {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{pts[i][0], height - pts[i][1]};
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{width - pts[i][0], height - pts[i][1]};
                }
            }
        } else if (rotation == 270) {
            if (mirror) {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{height - pts[i][0], pts[i][1]};
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    pts[i] = new int[]{pts[i][1], width - pts[i][0]};
                }
            }
        } else if (mirror) {
            for (int i = 0; i < 2; i++) {
                pts[i] = new int[]{width - pts[i][0], pts[i][1]};
            }
        }
        return pts;
    }

    /**
     * Both lists in result are replaced using the same rotation, size and mirror flag.
     */
    public static void rotate(QualityResult result, int rotation, int width, int height, boolean mirror) {
        result.setPairPoints(rotatePair(result.getPairPoints(), rotation, width, height, mirror));
        result.setQuadPoints(rotateQuad(result.getQuadPoints(), rotation, width, height, mirror));
    }
}
