/*
 * Holds two kinds of public static final data: int constants used as zero-based positions, and int
 * arrays of attribute ids, so that code reading styled values can pick one value by its slot in
 * the matching array. A position constant k names entry k of the array it is paired with. That
 * pairing holds only while the array keeps its order and length. There are no methods, so callers
 * read the fields directly and no call order applies. The position constants are compile-time
 * constants, while the arrays are created when the class is first initialized.
 */
package app.resources;

/**
 * Attribute id arrays for styled resources, together with the indices of the attributes within them.
 */
public final class ResourceIds {

    /**
     * RES_INT_1 through RES_INT_298 all hold values from 0 to 61 inclusive, and each is a
     * zero-based position, so it is only in range for an array with more entries than its value.
     * RES_INT_1 = 24 needs at least 25 entries: RES_ARR_1, with 29, has room for it, while
     * RES_ARR_5, with 6, would throw ArrayIndexOutOfBoundsException on a direct read.
     */
    public static final int RES_INT_1 = 24;
    /**
     * Each of these fields is static, final and set from a literal, which makes it a constant
     * variable. javac copies the number into every class that reads it, so a changed value here
     * reaches callers only after they are recompiled as well.
     */
    public static final int RES_INT_2 = 0;
    public static final int RES_INT_3 = 1;
    public static final int RES_INT_4 = 15;
    public static final int RES_INT_5 = 6;
    /**
     * RES_INT_6 and RES_INT_9 both hold 16. Equal numbers under different names are normal here,
     * because a position only means something together with the array it indexes. Two constants
     * with the same value are therefore not interchangeable unless they are also paired with the
     * same array.
     */
    public static final int RES_INT_6 = 16;
    public static final int RES_INT_7 = 25;
    public static final int RES_INT_8 = 2;
    public static final int RES_INT_9 = 16;
    public static final int RES_INT_10 = 7;
    public static final int RES_INT_11 = 17;
    public static final int RES_INT_12 = 26;
    /**
     * Position 0 is the first entry, so it is in range for every array here except RES_ARR_4,
     * which has none. For example, in the one-element RES_ARR_2 only index 0 is valid.
     */
    public static final int RES_INT_13 = 0;
    public static final int RES_INT_14 = 3;
    public static final int RES_INT_15 = 17;
    public static final int RES_INT_16 = 8;
    public static final int RES_INT_17 = 18;
    public static final int RES_INT_18 = 0;
    public static final int RES_INT_19 = 27;
    public static final int RES_INT_20 = 1;
    public static final int RES_INT_21 = 4;
    public static final int RES_INT_22 = 18;
    public static final int RES_INT_23 = 9;
    public static final int RES_INT_24 = 19;
    public static final int RES_INT_25 = 1;
    public static final int RES_INT_26 = 28;
    public static final int RES_INT_27 = 5;
    public static final int RES_INT_28 = 19;
    public static final int RES_INT_29 = 10;
    public static final int RES_INT_30 = 20;
    public static final int RES_INT_31 = 2;
    public static final int RES_INT_32 = 29;
    public static final int RES_INT_33 = 6;
    public static final int RES_INT_34 = 20;
    public static final int RES_INT_35 = 11;
    public static final int RES_INT_36 = 21;
    public static final int RES_INT_37 = 3;
    public static final int RES_INT_38 = 30;
    public static final int RES_INT_39 = 7;
    public static final int RES_INT_40 = 12;
    public static final int RES_INT_41 = 22;
    public static final int RES_INT_42 = 4;
    public static final int RES_INT_43 = 31;
    public static final int RES_INT_44 = 0;
    public static final int RES_INT_45 = 8;
    public static final int RES_INT_46 = 13;
    public static final int RES_INT_47 = 23;
    public static final int RES_INT_48 = 5;
    public static final int RES_INT_49 = 32;
    public static final int RES_INT_50 = 1;
    public static final int RES_INT_51 = 9;
    public static final int RES_INT_52 = 14;
    public static final int RES_INT_53 = 24;
    public static final int RES_INT_54 = 6;
    public static final int RES_INT_55 = 33;
    public static final int RES_INT_56 = 2;
    public static final int RES_INT_57 = 15;
    public static final int RES_INT_58 = 25;
    public static final int RES_INT_59 = 34;
    public static final int RES_INT_60 = 0;
    public static final int RES_INT_61 = 16;
    public static final int RES_INT_62 = 26;
    public static final int RES_INT_63 = 35;
    public static final int RES_INT_64 = 1;
    public static final int RES_INT_65 = 17;
    public static final int RES_INT_66 = 27;
    public static final int RES_INT_67 = 36;
    public static final int RES_INT_68 = 2;
    public static final int RES_INT_69 = 0;
    public static final int RES_INT_70 = 18;
    public static final int RES_INT_71 = 28;
    public static final int RES_INT_72 = 0;
    /**
     * A value of 38 needs an array of at least 39 entries. RES_ARR_25 holds 41, so positions up to
     * 40 fit it, while RES_ARR_17, with 22 entries, allows only 0 to 21.
     */
    public static final int RES_INT_73 = 38;
    public static final int RES_INT_74 = 3;
    public static final int RES_INT_75 = 19;
    public static final int RES_INT_76 = 29;
    public static final int RES_INT_77 = 1;
    public static final int RES_INT_78 = 39;
    public static final int RES_INT_79 = 4;
    public static final int RES_INT_80 = 0;
    public static final int RES_INT_81 = 20;
    public static final int RES_INT_82 = 30;
    public static final int RES_INT_83 = 2;
    public static final int RES_INT_84 = 40;
    public static final int RES_INT_85 = 8;
    public static final int RES_INT_86 = 21;
    public static final int RES_INT_87 = 31;
    public static final int RES_INT_88 = 3;
    public static final int RES_INT_89 = 9;
    public static final int RES_INT_90 = 22;
    public static final int RES_INT_91 = 32;
    public static final int RES_INT_92 = 4;
    public static final int RES_INT_93 = 0;
    public static final int RES_INT_94 = 0;
    public static final int RES_INT_95 = 23;
    public static final int RES_INT_96 = 33;
    public static final int RES_INT_97 = 5;
    public static final int RES_INT_98 = 1;
    public static final int RES_INT_99 = 0;
    public static final int RES_INT_100 = 1;
    public static final int RES_INT_101 = 24;
    public static final int RES_INT_102 = 34;
    public static final int RES_INT_103 = 6;
    public static final int RES_INT_104 = 2;
    public static final int RES_INT_105 = 0;
    public static final int RES_INT_106 = 1;
    public static final int RES_INT_107 = 2;
    public static final int RES_INT_108 = 35;
    public static final int RES_INT_109 = 7;
    public static final int RES_INT_110 = 3;
    public static final int RES_INT_111 = 3;
    public static final int RES_INT_112 = 0;
    public static final int RES_INT_113 = 36;
    public static final int RES_INT_114 = 8;
    public static final int RES_INT_115 = 4;
    public static final int RES_INT_116 = 0;
    public static final int RES_INT_117 = 0;
    public static final int RES_INT_118 = 4;
    public static final int RES_INT_119 = 1;
    public static final int RES_INT_120 = 37;
    public static final int RES_INT_121 = 9;
    public static final int RES_INT_122 = 5;
    public static final int RES_INT_123 = 1;
    public static final int RES_INT_124 = 1;
    public static final int RES_INT_125 = 5;
    public static final int RES_INT_126 = 2;
    public static final int RES_INT_127 = 38;
    public static final int RES_INT_128 = 10;
    public static final int RES_INT_129 = 6;
    public static final int RES_INT_130 = 2;
    public static final int RES_INT_131 = 6;
    public static final int RES_INT_132 = 3;
    public static final int RES_INT_133 = 39;
    public static final int RES_INT_134 = 11;
    public static final int RES_INT_135 = 3;
    public static final int RES_INT_136 = 0;
    public static final int RES_INT_137 = 7;
    public static final int RES_INT_138 = 4;
    public static final int RES_INT_139 = 40;
    public static final int RES_INT_140 = 4;
    public static final int RES_INT_141 = 1;
    public static final int RES_INT_142 = 8;
    public static final int RES_INT_143 = 5;
    public static final int RES_INT_144 = 41;
    public static final int RES_INT_145 = 5;
    public static final int RES_INT_146 = 9;
    public static final int RES_INT_147 = 6;
    public static final int RES_INT_148 = 42;
    public static final int RES_INT_149 = 3;
    public static final int RES_INT_150 = 6;
    public static final int RES_INT_151 = 0;
    public static final int RES_INT_152 = 7;
    public static final int RES_INT_153 = 43;
    public static final int RES_INT_154 = 7;
    public static final int RES_INT_155 = 1;
    public static final int RES_INT_156 = 8;
    public static final int RES_INT_157 = 44;
    public static final int RES_INT_158 = 0;
    public static final int RES_INT_159 = 8;
    public static final int RES_INT_160 = 9;
    public static final int RES_INT_161 = 45;
    public static final int RES_INT_162 = 2;
    public static final int RES_INT_163 = 9;
    public static final int RES_INT_164 = 0;
    public static final int RES_INT_165 = 10;
    public static final int RES_INT_166 = 46;
    public static final int RES_INT_167 = 3;
    public static final int RES_INT_168 = 10;
    public static final int RES_INT_169 = 1;
    public static final int RES_INT_170 = 0;
    public static final int RES_INT_171 = 12;
    public static final int RES_INT_172 = 47;
    public static final int RES_INT_173 = 4;
    public static final int RES_INT_174 = 11;
    public static final int RES_INT_175 = 2;
    public static final int RES_INT_176 = 1;
    public static final int RES_INT_177 = 14;
    public static final int RES_INT_178 = 48;
    public static final int RES_INT_179 = 5;
    public static final int RES_INT_180 = 0;
    public static final int RES_INT_181 = 12;
    public static final int RES_INT_182 = 2;
    public static final int RES_INT_183 = 49;
    public static final int RES_INT_184 = 6;
    public static final int RES_INT_185 = 1;
    public static final int RES_INT_186 = 13;
    public static final int RES_INT_187 = 3;
    public static final int RES_INT_188 = 0;
    public static final int RES_INT_189 = 50;
    public static final int RES_INT_190 = 7;
    public static final int RES_INT_191 = 14;
    public static final int RES_INT_192 = 4;
    public static final int RES_INT_193 = 51;
    public static final int RES_INT_194 = 8;
    public static final int RES_INT_195 = 0;
    public static final int RES_INT_196 = 15;
    public static final int RES_INT_197 = 5;
    public static final int RES_INT_198 = 0;
    /**
     * The largest values jump from 51 straight to 54 here. Positions need not be consecutive or
     * unique across the list, since each one only has to fall inside the bounds of its own array.
     */
    public static final int RES_INT_199 = 54;
    public static final int RES_INT_200 = 0;
    public static final int RES_INT_201 = 9;
    public static final int RES_INT_202 = 1;
    public static final int RES_INT_203 = 16;
    public static final int RES_INT_204 = 0;
    public static final int RES_INT_205 = 6;
    public static final int RES_INT_206 = 1;
    public static final int RES_INT_207 = 55;
    public static final int RES_INT_208 = 1;
    public static final int RES_INT_209 = 10;
    public static final int RES_INT_210 = 2;
    public static final int RES_INT_211 = 19;
    public static final int RES_INT_212 = 1;
    public static final int RES_INT_213 = 7;
    public static final int RES_INT_214 = 2;
    public static final int RES_INT_215 = 56;
    public static final int RES_INT_216 = 2;
    public static final int RES_INT_217 = 11;
    public static final int RES_INT_218 = 3;
    public static final int RES_INT_219 = 20;
    public static final int RES_INT_220 = 2;
    public static final int RES_INT_221 = 3;
    public static final int RES_INT_222 = 57;
    public static final int RES_INT_223 = 3;
    public static final int RES_INT_224 = 12;
    public static final int RES_INT_225 = 4;
    public static final int RES_INT_226 = 3;
    public static final int RES_INT_227 = 4;
    public static final int RES_INT_228 = 58;
    public static final int RES_INT_229 = 4;
    public static final int RES_INT_230 = 13;
    public static final int RES_INT_231 = 5;
    public static final int RES_INT_232 = 4;
    public static final int RES_INT_233 = 5;
    public static final int RES_INT_234 = 59;
    public static final int RES_INT_235 = 5;
    public static final int RES_INT_236 = 14;
    public static final int RES_INT_237 = 6;
    public static final int RES_INT_238 = 1;
    public static final int RES_INT_239 = 5;
    public static final int RES_INT_240 = 6;
    public static final int RES_INT_241 = 60;
    public static final int RES_INT_242 = 6;
    public static final int RES_INT_243 = 15;
    public static final int RES_INT_244 = 7;
    public static final int RES_INT_245 = 2;
    public static final int RES_INT_246 = 6;
    public static final int RES_INT_247 = 7;
    /**
     * At 61 this is the largest position in the class, and only an array of at least 62 entries
     * can hold it. RES_ARR_87 has exactly 62, indices 0 to 61, and RES_ARR_18 has 127.
     */
    public static final int RES_INT_248 = 61;
    public static final int RES_INT_249 = 7;
    public static final int RES_INT_250 = 16;
    public static final int RES_INT_251 = 8;
    public static final int RES_INT_252 = 3;
    public static final int RES_INT_253 = 7;
    public static final int RES_INT_254 = 8;
    public static final int RES_INT_255 = 17;
    public static final int RES_INT_256 = 9;
    public static final int RES_INT_257 = 4;
    public static final int RES_INT_258 = 8;
    public static final int RES_INT_259 = 9;
    public static final int RES_INT_260 = 0;
    public static final int RES_INT_261 = 18;
    public static final int RES_INT_262 = 10;
    public static final int RES_INT_263 = 5;
    public static final int RES_INT_264 = 9;
    public static final int RES_INT_265 = 0;
    public static final int RES_INT_266 = 10;
    public static final int RES_INT_267 = 1;
    public static final int RES_INT_268 = 0;
    public static final int RES_INT_269 = 19;
    public static final int RES_INT_270 = 11;
    public static final int RES_INT_271 = 6;
    public static final int RES_INT_272 = 10;
    public static final int RES_INT_273 = 1;
    public static final int RES_INT_274 = 11;
    public static final int RES_INT_275 = 2;
    public static final int RES_INT_276 = 1;
    public static final int RES_INT_277 = 20;
    public static final int RES_INT_278 = 12;
    public static final int RES_INT_279 = 7;
    public static final int RES_INT_280 = 11;
    public static final int RES_INT_281 = 2;
    public static final int RES_INT_282 = 12;
    public static final int RES_INT_283 = 21;
    public static final int RES_INT_284 = 15;
    public static final int RES_INT_285 = 8;
    public static final int RES_INT_286 = 12;
    public static final int RES_INT_287 = 3;
    public static final int RES_INT_288 = 13;
    public static final int RES_INT_289 = 22;
    public static final int RES_INT_290 = 16;
    public static final int RES_INT_291 = 13;
    public static final int RES_INT_292 = 4;
    public static final int RES_INT_293 = 14;
    public static final int RES_INT_294 = 23;
    /**
     * A zero at the end of the list still refers to the first entry of whichever array it is
     * paired with. A zero is not a default or an "unset" marker, since no code here treats it
     * differently from any other position.
     */
    public static final int RES_INT_295 = 0;
    public static final int RES_INT_296 = 14;
    public static final int RES_INT_297 = 5;
    public static final int RES_INT_298 = 15;
    /**
     * Unlike the int constants above, these arrays are not constant expressions. Their
     * initializers run in textual order inside the class's static initialization, the first time
     * an array field is read. Reading only a RES_INT constant does not start that initialization.
     * This array has 29 entries in strictly rising order, so valid positions run from 0 to 28;
     * position 3, for instance, selects 2130968845.
     */
    public static final int[] RES_ARR_1 = {2130968643, 2130968650, 2130968651, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968892, 2130968920, 2130968921, 2130968955, 2130969049, 2130969055, 2130969063, 2130969064, 2130969067, 2130969085, 2130969110, 2130969249, 2130969309, 2130969358, 2130969377, 2130969378, 2130969509, 2130969512, 2130969640, 2130969650};
    /**
     * This single-element array allows only index 0. The same id is also entry 0 of RES_ARR_32 and
     * RES_ARR_46, which shows that one id can appear in several arrays.
     */
    public static final int[] RES_ARR_2 = {16842931};
    /**
     * 16843071 is entry 0 here and entry 0 of RES_ARR_24, but entry 3 of RES_ARR_90. The same id
     * can therefore sit at different positions, and a position is correct only for the array it
     * was counted in.
     */
    public static final int[] RES_ARR_3 = {16843071};
    /**
     * This array has length zero, so a loop over it runs no iterations. Any indexed read, even at
     * position 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] RES_ARR_4 = {};
    /**
     * Entries must keep their order. Inserting a new id before 2130969512 in this six-entry array
     * would move that value from index 4 to index 5. Any position constant paired with this array
     * at 4 or above would then read the neighbouring slot instead.
     */
    public static final int[] RES_ARR_5 = {2130968643, 2130968650, 2130968789, 2130969049, 2130969512, 2130969650};
    public static final int[] RES_ARR_6 = {2130968979, 2130969091};
    /**
     * As in RES_ARR_1 and RES_ARR_5, the values rise strictly from left to right, with the smaller
     * ids placed before the larger ones. Keeping that order when adding an id means inserting it
     * in place rather than appending it, which in turn shifts the positions that follow.
     */
    public static final int[] RES_ARR_7 = {16842994, 2130968712, 2130968713, 2130969225, 2130969226, 2130969306, 2130969469, 2130969471};
    /**
     * RES_ARR_79 holds the same six values in the same order. Each array initializer creates its
     * own array object, so the two compare unequal with == but equal under
     * java.util.Arrays.equals.
     */
    public static final int[] RES_ARR_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARR_9 = {16842960, 16843161};
    public static final int[] RES_ARR_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] RES_ARR_11 = {16842964, 16843919, 16844096, 2130968955, 2130968980, 2130969213, 2130969214, 2130969502};
    public static final int[] RES_ARR_12 = {2130969495, 2130969496, 2130969498, 2130969499};
    public static final int[] RES_ARR_13 = {2130969210, 2130969211};
    public static final int[] RES_ARR_14 = {16843033, 2130969486, 2130969636, 2130969637};
    public static final int[] RES_ARR_15 = {16843074, 2130969628, 2130969629, 2130969630};
    public static final int[] RES_ARR_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * This array has 22 entries, positions 0 to 21. Its first entry, 16842804, also opens
     * RES_ARR_25, RES_ARR_60, RES_ARR_88 and RES_ARR_90.
     */
    public static final int[] RES_ARR_17 = {16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934, 2130968935, 2130968936, 2130968937, 2130968958, 2130969005, 2130969029, 2130969038, 2130969142, 2130969217, 2130969559, 2130969613};
    /**
     * This is the longest array in the class, with 127 entries and valid positions 0 to 126.
     * Adding or removing one id near the front would shift almost every position that refers to
     * it. Any edit should therefore be matched by a recount of the affected constants.
     */
    public static final int[] RES_ARR_18 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617, 2130968636, 2130968687, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968717, 2130968718, 2130968746, 2130968753, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968801, 2130968803, 2130968816, 2130968817, 2130968825, 2130968858, 2130968910, 2130968915, 2130968916, 2130968922, 2130968924, 2130968939, 2130968940, 2130968951, 2130968952, 2130968954, 2130969063, 2130969080, 2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969334, 2130969335, 2130969336, 2130969357, 2130969359, 2130969383, 2130969385, 2130969386, 2130969387, 2130969414, 2130969421, 2130969423, 2130969424, 2130969482, 2130969483, 2130969524, 2130969573, 2130969575, 2130969576, 2130969577, 2130969585, 2130969590, 2130969591, 2130969592, 2130969601, 2130969602, 2130969652, 2130969653, 2130969654, 2130969655, 2130969695, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720};
    public static final int[] RES_ARR_19 = {2130968644, 2130968663, 2130968665, 2130969065, 2130969276, 2130969314, 2130969691};
    public static final int[] RES_ARR_20 = {2130968652, 2130968955, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969056, 2130969327, 2130969329, 2130969330};
    public static final int[] RES_ARR_21 = {2130968652, 2130968955, 2130969102, 2130969105, 2130969107, 2130969108, 2130969111, 2130969123, 2130969124, 2130969125, 2130969140, 2130969284};
    public static final int[] RES_ARR_22 = {16843840, 2130968652, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969044, 2130969430, 2130969433};
    public static final int[] RES_ARR_23 = {2130968621};
    public static final int[] RES_ARR_24 = {16843071, 16843072, 2130968728, 2130968729, 2130968730, 2130968733, 2130968738, 2130968739, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};
    /**
     * Here 2130969430 and 2130969433 sit at positions 36 and 37. In RES_ARR_58 and RES_ARR_74 the
     * same pair sits at 0 and 1.
     */
    public static final int[] RES_ARR_25 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968751, 2130968752, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968770, 2130968771, 2130968772, 2130968774, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968969, 2130969054, 2130969068, 2130969074, 2130969399, 2130969430, 2130969433, 2130969463, 2130969610, 2130969614};
    public static final int[] RES_ARR_26 = {2130968748, 2130968766, 2130968767, 2130968768, 2130969425, 2130969472, 2130969474};
    public static final int[] RES_ARR_27 = {2130968792, 2130968793, 2130968856, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969279, 2130969406, 2130969408, 2130969503, 2130969640, 2130969641, 2130969651};
    public static final int[] RES_ARR_28 = {2130969154, 2130969155};
    public static final int[] RES_ARR_29 = {16843173, 16843551, 16844359, 2130968622, 2130969129};
    public static final int[] RES_ARR_30 = {16843015, 2130968709, 2130968719, 2130968720};
    public static final int[] RES_ARR_31 = {2130969128, 2130969501};
    public static final int[] RES_ARR_32 = {16842931, 2130969151, 2130969152, 2130969153, 2130969198, 2130969207, 2130969208};
    public static final int[] RES_ARR_33 = {2130968631, 2130968632, 2130968666, 2130968794, 2130968933, 2130969043, 2130969481, 2130969618};
    public static final int[] RES_ARR_34 = {2130968955, 2130968988, 2130969054, 2130969463, 2130969470};
    public static final int[] RES_ARR_35 = {2130968670, 2130968671};
    public static final int[] RES_ARR_36 = {16842766, 2130968652, 2130968653, 2130968686, 2130968955, 2130968969, 2130968995, 2130968996, 2130969054, 2130969066, 2130969278, 2130969374, 2130969399, 2130969430, 2130969433, 2130969463, 2130969686};
    /**
     * This single entry matches entry 0 of the two-entry RES_ARR_35. Because the arrays are
     * separate objects, changing one does not change the other.
     */
    public static final int[] RES_ARR_37 = {2130968670};
    public static final int[] RES_ARR_38 = {2130969119, 2130969218};
    public static final int[] RES_ARR_39 = {2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036};
    public static final int[] RES_ARR_40 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969028, 2130969037, 2130969038, 2130969039, 2130969676};
    public static final int[] RES_ARR_41 = {16843017, 16843264, 2130969040};
    public static final int[] RES_ARR_42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] RES_ARR_43 = {16843173, 16844052};
    public static final int[] RES_ARR_44 = {2130969327, 2130969329, 2130969330};
    public static final int[] RES_ARR_45 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968921, 2130968923, 2130969283, 2130969460};
    public static final int[] RES_ARR_46 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] RES_ARR_47 = {16843436, 16843437};
    public static final int[] RES_ARR_48 = {2130968645, 2130968646, 2130968647, 2130968648};
    public static final int[] RES_ARR_49 = {2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
    public static final int[] RES_ARR_50 = {16843296};
    public static final int[] RES_ARR_51 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968868, 2130968955, 2130969067, 2130969069, 2130969070, 2130969071, 2130969075, 2130969076, 2130969399, 2130969430, 2130969433, 2130969504, 2130969505};
    public static final int[] RES_ARR_52 = {2130968747, 2130969425, 2130969474};
    public static final int[] RES_ARR_53 = {16843277, 2130968895, 2130968896, 2130968897, 2130968898, 2130969384, 2130969722, 2130969723, 2130969724};
    public static final int[] RES_ARR_54 = {16843191, 16843192, 16843193, 16843194, 2130969103, 2130969112, 2130969113, 2130969120, 2130969121, 2130969125};
    public static final int[] RES_ARR_55 = {16843237, 2130968731, 2130968749, 2130968751, 2130969399, 2130969430, 2130969433, 2130969497, 2130969504, 2130969505};
    /**
     * RES_ARR_57 on the next line has identical contents. RES_ARR_82's only entry, 2130969687,
     * equals entry 1 of both.
     */
    public static final int[] RES_ARR_56 = {2130968719, 2130969687};
    public static final int[] RES_ARR_57 = {2130968719, 2130969687};
    public static final int[] RES_ARR_58 = {2130969430, 2130969433};
    /**
     * RES_ARR_60 below is this array with 16842804 put in front. As a result, 2130969217 is at
     * position 1 here but at position 2 there, a worked case of how one added entry moves every
     * later index by one.
     */
    public static final int[] RES_ARR_59 = {16844159, 2130969217};
    public static final int[] RES_ARR_60 = {16842804, 16844159, 2130969217};
    public static final int[] RES_ARR_61 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] RES_ARR_62 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968623, 2130968844, 2130969075, 2130969076, 2130969315, 2130969457, 2130969657};
    public static final int[] RES_ARR_63 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969373, 2130969506};
    public static final int[] RES_ARR_64 = {16842964, 16842973, 16843039, 2130968955, 2130969048, 2130969102, 2130969104, 2130969106, 2130969107, 2130969108, 2130969109, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969122, 2130969125, 2130969284};
    public static final int[] RES_ARR_65 = {16843126, 16843465, 2130969324};
    public static final int[] RES_ARR_66 = {2130969494};
    public static final int[] RES_ARR_67 = {2130969690};
    public static final int[] RES_ARR_68 = {2130969326, 2130969332};
    public static final int[] RES_ARR_69 = {16842948, 16842987, 16842993, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969150, 2130969398, 2130969480, 2130969487};
    public static final int[] RES_ARR_70 = {2130969094};
    public static final int[] RES_ARR_71 = {2130968677};
    public static final int[] RES_ARR_72 = {16842970, 16843039, 16843296, 16843364, 2130968782, 2130968837, 2130968903, 2130969045, 2130969077, 2130969147, 2130969379, 2130969380, 2130969412, 2130969413, 2130969508, 2130969516, 2130969697};
    public static final int[] RES_ARR_73 = {2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
    public static final int[] RES_ARR_74 = {2130969430, 2130969433, 2130969504, 2130969505};
    public static final int[] RES_ARR_75 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969046, 2130969047, 2130969130, 2130969135, 2130969619, 2130969620, 2130969621, 2130969625, 2130969626, 2130969627, 2130969662, 2130969663, 2130969664, 2130969665};
    public static final int[] RES_ARR_76 = {2130969477, 2130969478, 2130969479};
    public static final int[] RES_ARR_77 = {16843039, 2130968610, 2130968627, 2130968649, 2130968652, 2130968653, 2130968955, 2130969274};
    public static final int[] RES_ARR_78 = {16842930, 16843126, 16843131, 16843362, 2130969358};
    public static final int[] RES_ARR_79 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is also entry 1 of RES_ARR_9 and entry 0 of RES_ARR_10. A position taken from
     * either of those arrays is not automatically valid here, since this array only has index 0.
     */
    public static final int[] RES_ARR_80 = {16843161};
    public static final int[] RES_ARR_81 = {16843044, 16843045, 16843074, 2130969467, 2130969484, 2130969520, 2130969521, 2130969525, 2130969622, 2130969623, 2130969624, 2130969661, 2130969666, 2130969667};
    public static final int[] RES_ARR_82 = {2130969687};
    public static final int[] RES_ARR_83 = {16842754, 16842994, 16843087};
    public static final int[] RES_ARR_84 = {2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969552, 2130969553, 2130969554};
    /**
     * This array has 16 entries, positions 0 to 15. Its last two ids, 2130969559 and 2130969613,
     * are also the last two of RES_ARR_17, at positions 20 and 21 there.
     */
    public static final int[] RES_ARR_85 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969029, 2130969038, 2130969559, 2130969613};
    public static final int[] RES_ARR_86 = {2130969611};
    /**
     * With 62 entries, positions 0 to 61, this array is exactly long enough for the largest
     * position constant, 61. One more id inserted anywhere before the end would push its last
     * value, 2130969515, from 61 to 62.
     */
    public static final int[] RES_ARR_87 = {16842766, 16842906, 16843088, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130969050, 2130969051, 2130969052, 2130969053, 2130969058, 2130969059, 2130969061, 2130969062, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969352, 2130969353, 2130969354, 2130969370, 2130969371, 2130969372, 2130969430, 2130969433, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969513, 2130969514, 2130969515};
    public static final int[] RES_ARR_88 = {16842804, 2130968967, 2130968968};
    public static final int[] RES_ARR_89 = {16842927, 16843072, 2130968710, 2130968790, 2130968791, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130969249, 2130969250, 2130969275, 2130969284, 2130969307, 2130969308, 2130969358, 2130969509, 2130969510, 2130969511, 2130969640, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649};
    public static final int[] RES_ARR_90 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
    /**
     * Positions 0 to 4 are valid here. 16842970 is at position 1 in this array but at position 0
     * in RES_ARR_72, so the two arrays need separate position constants.
     */
    public static final int[] RES_ARR_91 = {16842752, 16842970, 2130969328, 2130969331, 2130969616};
    public static final int[] RES_ARR_92 = {16842964, 2130968652, 2130968653};
    public static final int[] RES_ARR_93 = {16842948};
    /**
     * This is the last array, with three entries and positions 0 to 2. Its entry 0, 16842960, is
     * also entry 0 of RES_ARR_9 and entry 1 of RES_ARR_61, so this single id needs a different
     * position in each of those arrays.
     */
    public static final int[] RES_ARR_94 = {16842960, 16842994, 16842995};
}
