package com.evtatec.atk.sltw.util;

import java.util.HashMap;
import java.util.Set;

/**
 * Converts Arabic letters to Unicode presentation forms by their position in the word, including
 * LAM-ALEF ligatures.
 */
public final class ArabicShaper {
    /**
     * Maps a base letter to {joining type, isolated, final, initial, medial}. Type 1 never joins,
     * type 2 joins only to the preceding letter, and type 4 joins on both sides.
     */
    private static final HashMap<Integer, Integer[]> formTable = new HashMap<Integer, Integer[]>();
    /**
     * Maps the letter after LAM to its LAM-ALEF ligature as {isolated, final}.
     */
    private static final HashMap<Integer, Integer[]> ligatureTable = new HashMap<Integer, Integer[]>();
    private static ArabicShaper instance;

    /**
     * Fills the static tables. The static helpers below read formTable, so they see an empty table
     * until getInstance has been called once.
     */
    private ArabicShaper() {
        formTable.put(0x621, new Integer[] {1, 0xFE80, 0xFE80, 0xFE80, 0xFE80}); // HAMZA
        // Two-form letters repeat isolated and final in the initial and medial slots, so forms 3
        // and 4 still give a valid glyph.
        formTable.put(0x622, new Integer[] {2, 0xFE81, 0xFE82, 0xFE81, 0xFE82}); // ALEF WITH MADDA
        formTable.put(0x623, new Integer[] {2, 0xFE83, 0xFE84, 0xFE83, 0xFE84}); // ALEF WITH HAMZA ABOVE
        formTable.put(0x624, new Integer[] {2, 0xFE85, 0xFE86, 0xFE85, 0xFE86}); // WAW WITH HAMZA ABOVE
        formTable.put(0x625, new Integer[] {2, 0xFE87, 0xFE88, 0xFE87, 0xFE88}); // ALEF WITH HAMZA BELOW
        formTable.put(0x626, new Integer[] {4, 0xFE89, 0xFE8A, 0xFE8B, 0xFE8C}); // YEH WITH HAMZA ABOVE
        formTable.put(0x627, new Integer[] {2, 0xFE8D, 0xFE8E, 0xFE8D, 0xFE8E}); // ALEF
        formTable.put(0x628, new Integer[] {4, 0xFE8F, 0xFE90, 0xFE91, 0xFE92}); // BEH
        formTable.put(0x629, new Integer[] {2, 0xFE93, 0xFE94, 0xFE93, 0xFE94}); // TEH MARBUTA
        formTable.put(0x62a, new Integer[] {4, 0xFE95, 0xFE96, 0xFE97, 0xFE98}); // TEH
        formTable.put(0x62b, new Integer[] {4, 0xFE99, 0xFE9A, 0xFE9B, 0xFE9C}); // THEH
        formTable.put(0x62c, new Integer[] {4, 0xFE9D, 0xFE9E, 0xFE9F, 0xFEA0}); // JEEM
        formTable.put(0x62d, new Integer[] {4, 0xFEA1, 0xFEA2, 0xFEA3, 0xFEA4}); // HAH
        formTable.put(0x62e, new Integer[] {4, 0xFEA5, 0xFEA6, 0xFEA7, 0xFEA8}); // KHAH
        formTable.put(0x62f, new Integer[] {2, 0xFEA9, 0xFEAA, 0xFEA9, 0xFEAA}); // DAL
        formTable.put(0x630, new Integer[] {2, 0xFEAB, 0xFEAC, 0xFEAB, 0xFEAC}); // THAL
        formTable.put(0x631, new Integer[] {2, 0xFEAD, 0xFEAE, 0xFEAD, 0xFEAE}); // REH
        formTable.put(0x632, new Integer[] {2, 0xFEAF, 0xFEB0, 0xFEAF, 0xFEB0}); // ZAIN
        formTable.put(0x633, new Integer[] {4, 0xFEB1, 0xFEB2, 0xFEB3, 0xFEB4}); // SEEN
        formTable.put(0x634, new Integer[] {4, 0xFEB5, 0xFEB6, 0xFEB7, 0xFEB8}); // SHEEN
        formTable.put(0x635, new Integer[] {4, 0xFEB9, 0xFEBA, 0xFEBB, 0xFEBC}); // SAD
        formTable.put(0x636, new Integer[] {4, 0xFEBD, 0xFEBE, 0xFEBF, 0xFEC0}); // DAD
        formTable.put(0x637, new Integer[] {4, 0xFEC1, 0xFEC2, 0xFEC3, 0xFEC4}); // TAH
        formTable.put(0x638, new Integer[] {4, 0xFEC5, 0xFEC6, 0xFEC7, 0xFEC8}); // ZAH
        formTable.put(0x639, new Integer[] {4, 0xFEC9, 0xFECA, 0xFECB, 0xFECC}); // AIN
        formTable.put(0x63a, new Integer[] {4, 0xFECD, 0xFECE, 0xFECF, 0xFED0}); // GHAIN
        formTable.put(0x641, new Integer[] {4, 0xFED1, 0xFED2, 0xFED3, 0xFED4}); // FEH
        formTable.put(0x642, new Integer[] {4, 0xFED5, 0xFED6, 0xFED7, 0xFED8}); // QAF
        formTable.put(0x643, new Integer[] {4, 0xFED9, 0xFEDA, 0xFEDB, 0xFEDC}); // KAF
        formTable.put(0x644, new Integer[] {4, 0xFEDD, 0xFEDE, 0xFEDF, 0xFEE0}); // LAM
        formTable.put(0x645, new Integer[] {4, 0xFEE1, 0xFEE2, 0xFEE3, 0xFEE4}); // MEEM
        formTable.put(0x646, new Integer[] {4, 0xFEE5, 0xFEE6, 0xFEE7, 0xFEE8}); // NOON
        formTable.put(0x647, new Integer[] {4, 0xFEE9, 0xFEEA, 0xFEEB, 0xFEEC}); // HEH
        formTable.put(0x648, new Integer[] {2, 0xFEED, 0xFEEE, 0xFEED, 0xFEEE}); // WAW
        formTable.put(0x649, new Integer[] {2, 0xFEEF, 0xFEF0, 0xFEEF, 0xFEF0}); // ALEF MAKSURA
        formTable.put(0x64a, new Integer[] {4, 0xFEF1, 0xFEF2, 0xFEF3, 0xFEF4}); // YEH

        formTable.put(0x671, new Integer[] {2, 0xFB50, 0xFB51, 0xFB50, 0xFB51}); // ALEF WASLA
        formTable.put(0x679, new Integer[] {4, 0xFB66, 0xFB67, 0xFB68, 0xFB69}); // TTEH
        formTable.put(0x67a, new Integer[] {4, 0xFB5E, 0xFB5F, 0xFB60, 0xFB61}); // TTEHEH
        formTable.put(0x67b, new Integer[] {4, 0xFB52, 0xFB53, 0xFB54, 0xFB55}); // BEEH
        formTable.put(0x67e, new Integer[] {4, 0xFB56, 0xFB57, 0xFB58, 0xFB59}); // PEH
        formTable.put(0x67f, new Integer[] {4, 0xFB62, 0xFB63, 0xFB64, 0xFB65}); // TEHEH
        formTable.put(0x680, new Integer[] {4, 0xFB5A, 0xFB5B, 0xFB5C, 0xFB5D}); // BEHEH
        formTable.put(0x683, new Integer[] {4, 0xFB76, 0xFB77, 0xFB78, 0xFB79}); // NYEH
        formTable.put(0x684, new Integer[] {4, 0xFB72, 0xFB73, 0xFB74, 0xFB75}); // DYEH
        formTable.put(0x686, new Integer[] {4, 0xFB7A, 0xFB7B, 0xFB7C, 0xFB7D}); // TCHEH
        formTable.put(0x687, new Integer[] {4, 0xFB7E, 0xFB7F, 0xFB80, 0xFB81}); // TCHEHEH
        formTable.put(0x688, new Integer[] {2, 0xFB88, 0xFB89, 0xFB88, 0xFB89}); // DDAL
        formTable.put(0x68c, new Integer[] {2, 0xFB84, 0xFB85, 0xFB84, 0xFB85}); // DAHAL
        formTable.put(0x68d, new Integer[] {2, 0xFB82, 0xFB83, 0xFB82, 0xFB83}); // DDAHAL
        formTable.put(0x68e, new Integer[] {2, 0xFB86, 0xFB87, 0xFB86, 0xFB87}); // DUL
        formTable.put(0x691, new Integer[] {2, 0xFB8C, 0xFB8D, 0xFB8C, 0xFB8D}); // RREH
        formTable.put(0x698, new Integer[] {2, 0xFB8A, 0xFB8B, 0xFB8A, 0xFB8B}); // JEH
        formTable.put(0x6a4, new Integer[] {4, 0xFB6A, 0xFB6B, 0xFB6C, 0xFB6D}); // VEH
        formTable.put(0x6a6, new Integer[] {4, 0xFB6E, 0xFB6F, 0xFB70, 0xFB71}); // PEHEH
        formTable.put(0x6a9, new Integer[] {4, 0xFB8E, 0xFB8F, 0xFB90, 0xFB91}); // KEHEH
        formTable.put(0x6ad, new Integer[] {4, 0xFBD3, 0xFBD4, 0xFBD5, 0xFBD6}); // NG
        formTable.put(0x6af, new Integer[] {4, 0xFB92, 0xFB93, 0xFB94, 0xFB95}); // GAF
        formTable.put(0x6b1, new Integer[] {4, 0xFB9A, 0xFB9B, 0xFB9C, 0xFB9D}); // NGOEH
        formTable.put(0x6b3, new Integer[] {4, 0xFB96, 0xFB97, 0xFB98, 0xFB99}); // GUEH
        formTable.put(0x6ba, new Integer[] {2, 0xFB9E, 0xFB9F, 0xFB9E, 0xFB9F}); // NOON GHUNNA
        formTable.put(0x6bb, new Integer[] {4, 0xFBA0, 0xFBA1, 0xFBA2, 0xFBA3}); // RNOON
        formTable.put(0x6be, new Integer[] {4, 0xFBAA, 0xFBAB, 0xFBAC, 0xFBAD}); // HEH DOACHASHMEE
        formTable.put(0x6c0, new Integer[] {2, 0xFBA4, 0xFBA5, 0xFBA4, 0xFBA5}); // HEH WITH YEH ABOVE
        formTable.put(0x6c1, new Integer[] {4, 0xFBA6, 0xFBA7, 0xFBA8, 0xFBA9}); // HEH GOAL
        formTable.put(0x6c5, new Integer[] {2, 0xFBE0, 0xFBE1, 0xFBE0, 0xFBE1}); // KIRGHIZ OE
        formTable.put(0x6c6, new Integer[] {2, 0xFBD9, 0xFBDA, 0xFBD9, 0xFBDA}); // OE
        formTable.put(0x6c7, new Integer[] {2, 0xFBD7, 0xFBD8, 0xFBD7, 0xFBD8}); // U
        formTable.put(0x6c8, new Integer[] {2, 0xFBDB, 0xFBDC, 0xFBDB, 0xFBDC}); // YU
        formTable.put(0x6c9, new Integer[] {2, 0xFBE2, 0xFBE3, 0xFBE2, 0xFBE3}); // KIRGHIZ YU
        formTable.put(0x6cb, new Integer[] {2, 0xFBDE, 0xFBDF, 0xFBDE, 0xFBDF}); // VE
        formTable.put(0x6cc, new Integer[] {4, 0xFBFC, 0xFBFD, 0xFBFE, 0xFBFF}); // FARSI YEH
        formTable.put(0x6d0, new Integer[] {4, 0xFBE4, 0xFBE5, 0xFBE6, 0xFBE7}); // E
        formTable.put(0x6d2, new Integer[] {2, 0xFBAE, 0xFBAF, 0xFBAE, 0xFBAF}); // YEH BARREE
        formTable.put(0x6d3, new Integer[] {2, 0xFBB0, 0xFBB1, 0xFBB0, 0xFBB1}); // YEH BARREE WITH HAMZA ABOVE

        ligatureTable.put(0x622, new Integer[] {0xFEF5, 0xFEF6});
        ligatureTable.put(0x623, new Integer[] {0xFEF7, 0xFEF8});
        ligatureTable.put(0x625, new Integer[] {0xFEF9, 0xFEFA});
        ligatureTable.put(0x627, new Integer[] {0xFEFB, 0xFEFC});
    }

    /**
     * The instance is created on first call, without locking.
     */
    public static ArabicShaper getInstance() {
        if (instance == null) {
            instance = new ArabicShaper();
        }
        return instance;
    }

    /**
     * Returns one char per input char. A slot absorbed into a LAM-ALEF ligature holds 0x0000, so
     * output indices match input indices and callers must skip zeros. Form 1 is isolated, 2 final,
     * 3 initial and 4 medial.
     */
    public final char[] shape(String input) {
        final int len = input.length();
        char[] in = new char[len];
        char[] out = new char[len];
        input.getChars(0, len, in, 0);

        // This check comes after getChars, which copies nothing when len is 0.
        if (len == 0) return new char[0];
        // A single letter is always isolated.
        if (len == 1) return new char[] {getForm(in[0], 1)};

        for (int i = 0; i < len; ++i) {
            // The first letter takes the initial form, or the isolated form when the next letter,
            // passing over Arabic marks, is HAMZA (which never joins) or is not in formTable.
            if (i == 0) {
                out[0] = getForm(in[0], 3);
                int n = 1;
                while (n < len && isArabicMark(in[n])) n++;
                // n is checked against len before in[n] is read.
                if (n == len || in[n] == 0x621 || formTable.get((int)in[n]) == null) { // HAMZA
                    out[0] = getForm(in[0], 1);
                }
                continue;
            }

            // LAM followed by a letter that forms a LAM-ALEF ligature
            if (in[i - 1] == 0x644 && ligatureTable.get((int)in[i]) != null) {
                // For i == 1 this passes -1, and joiningType returns 2. The && below then
                // short-circuits before out[i-2], so out[-1] is never read.
                int jtPrev = joiningType(input, i - 2);
                // Here rightJoin means the letter before LAM connects, which selects the final
                // ligature. A 0 in out[i-2] marks an absorbed slot.
                boolean rightJoin = jtPrev != 2 && jtPrev != 1 && out[i-2] != 0;
                out[i-1] = (char)ligatureTable.get((int)in[i])[rightJoin ? 1 : 0].intValue();
                out[i] = 0x0000;
            } else {
                // rightJoin: the preceding letter does not connect to this one
                int jtPrev = joiningType(input, i - 1);
                // A zero slot is the second half of a ligature, which does not connect forward.
                boolean rightJoin = jtPrev == 2 || jtPrev == 1 || out[i-1] == 0;

                // leftJoin: no following letter connects to this one
                boolean leftJoin = true;
                if (i == input.length() - 1) {
                    leftJoin = true;
                } else {
                    Set<Integer> allJoiningChars = formTable.keySet();
                    // Only the next character, passing over Arabic marks, decides leftJoin.
                    for (int k = i + 1; k < input.length(); k++) {
                        char kc = input.charAt(k);
                        if (isArabicMark(kc)) continue;
                        leftJoin = !allJoiningChars.contains((int)kc);
                        break;
                    }
                    if (i + 1 < input.length()) {
                        char nextc = input.charAt(i + 1);
                        Integer[] forwardForm = formTable.get((int)nextc);
                        // A following HAMZA never joins, so the connection ends at this letter.
                        if (forwardForm != null && forwardForm[0] == 1) leftJoin = true;
                    }
                }

                // For example, BEH between two BEHs has rightJoin and leftJoin both false, so it
                // gets form 4, 0xFE92.
                int form = 1;
                if (rightJoin && !leftJoin) form = 3;
                else if (!rightJoin && !leftJoin) form = 4;
                else if (rightJoin && leftJoin) form = 1;
                else if (!rightJoin && leftJoin) form = 2;

                out[i] = getForm(in[i], form);
            }
        }

        // Only the last three slots are checked. For example, LAM LAM HEH at the end shapes to
        // 0xFEDF 0xFEE0 0xFEEA and is reset to 0x0644 0x0644 0x0647.
        if (in.length >= 3) {
            char clampC = out[in.length - 3];
            char clampL1 = out[in.length - 2];
            char clampL2 = out[in.length - 1];
            boolean clamp = clampC == 0xFEDF && clampL1 == 0xFEE0 && clampL2 == 0xFEEA;
            if (clamp) {
                // Initial LAM, medial LAM and final HEH at the end are left unshaped
                out[in.length - 3] = 0x0644; // LAM
                out[in.length - 2] = 0x0644;
                out[in.length - 1] = 0x0647; // HEH
            }
        }

        return out;
    }

    /**
     * Characters not in formTable pass through unchanged. form must be 1 to 4.
     */
    private static char getForm(char input, int form) {
        Integer[] table = formTable.get((int)input);
        return table == null ? input : (char)table[form].intValue();
    }

    /**
     * Walks back from pos to the nearest letter in formTable, passing over Arabic marks only. Any
     * other character, or the start of text, gives 2.
     */
    private static int joiningType(String input, int pos) {
        for (int k = pos; k >= 0; k--) {
            char origC = input.charAt(k);
            Integer[] forms = formTable.get((int)origC);
            if (forms != null) {
                return forms[0];
            }
            if (!isArabicMark(origC)) {
                return 2;
            }
        }

        return 2;
    }

    /**
     * Compares base code points, not presentation forms.
     */
    public static boolean isThree(char first, char second, char third) {
        // LAM, LAM, HEH
        return first == 0x644 && second == 0x644 && third == 0x647;
    }

    public static boolean isPresentationForm(char ch) {
        boolean ret = false;
        // Arabic Presentation Forms-A
        ret |= (ch >= 0xFB50 && ch <= 0xFBC1);
        ret |= (ch >= 0xFBD3 && ch <= 0xFD3D);
        ret |= (ch >= 0xFD50 && ch <= 0xFD8F);
        ret |= (ch >= 0xFD92 && ch <= 0xFDC7);
        ret |= (ch >= 0xFDF0 && ch <= 0xFDFD);
        // Arabic Presentation Forms-B, except U+FE75
        ret |= (ch >= 0xFE70 && ch <= 0xFEFC && ch != 0xFE75);
        return ret;
    }

    public static boolean isArabicMark(char ch) {
        boolean ret = false;
        // Arabic combining marks
        ret |= (ch >= 0x0610 && ch <= 0x061A);
        ret |= (ch >= 0x064B && ch <= 0x065F);
        ret |= (ch == 0x0670);
        ret |= (ch >= 0x06D6 && ch <= 0x06DC);
        ret |= (ch >= 0x06DF && ch <= 0x06E4);
        ret |= (ch >= 0x06E7 && ch <= 0x06E8);
        ret |= (ch >= 0x06EA && ch <= 0x06ED);
        return ret;
    }

    public static boolean isThaiCombiningMark(char ch) {
        return ch == 0x0E31 || ch >= 0x0E34 && ch <= 0x0E3A || ch >= 0x0E47 && ch <= 0x0E4E;
    }

    /**
     * With rightVersusLeft true it checks the last char, otherwise the first. An empty string
     * throws StringIndexOutOfBoundsException. Every letter in formTable counts, HAMZA included, as
     * does an Arabic mark.
     */
    public static boolean joinsAtEdge(String data, boolean rightVersusLeft) {
        int joinType = 0;
        char c = rightVersusLeft ? data.charAt(data.length() - 1) : data.charAt(0);

        Integer[] forms = formTable.get((int)c);
        if (forms != null) {
            joinType = forms[0];
        } else {
            // no forms, prob we have an Arabic diacritic.
            if (isArabicMark(c)) joinType = 1;
        }

        return joinType > 0;
    }

    public static boolean isDevanagariMark(char c) {
        return (c >= 0x0900 && c <= 0x0903 || // Devanagari Signs
                c >= 0x093a && c <= 0x094f || // Devanagari Dependent Vowel Signs
                c >= 0x0951 && c <= 0x0957 || // Devanagari Tone Marks
                c == 0x0962 || c == 0x0963);  // Vowel Signs
    }

    public static boolean isDevanagari(char c) {
        // Devanagari block, except U+0978
        return (c >= 0x0900 && c <= 0x0977 ||
                c >= 0x0979 && c <= 0x097F);
    }
}
