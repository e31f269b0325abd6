/*
 * Cuts a source and target string down to their differing middle, bracketed, with up to
 * contextLength characters of their shared prefix and suffix around it, then passes the pair to
 * TextReplacer for a container text. replaceDiff computes the prefix length before the suffix
 * length, because the suffix scan stops at the prefix and so the two regions cannot overlap. Both
 * lengths are kept in fields that abbreviate and the build methods read afterwards.
 */
package com.obverex.infinytrade.view;

/**
 * Shortens two differing strings to their differing part, marked with brackets,
 * with some context of the common prefix and suffix around it.
 */
public class StringDiffHelper {

    private int    contextLength;
    private String source;
    private String target;

    private int    prefixLength;
    /**
     * One more than the length of the common suffix, so it is at least 1 once computeSuffixLength
     * has run.
     */
    private int    suffixLength;

    private static final String OPEN_BRACKET  = "[";
    private static final String CLOSE_BRACKET = "]";
    private static final String ELLIPSIS      = "...";

    public StringDiffHelper(int contextLength, String source, String target) {
        this.contextLength = contextLength;
        this.source = source;
        this.target = target;
    }

    private boolean isSame() {
        return source.equals(target);
    }

    public String replaceDiff(String containerText) {
        // Null or equal strings skip abbreviation; isSame runs only after both strings are known
        // to be non-null.
        if (source == null || target == null || isSame()) {
            return TextReplacer.replace(containerText, source, target);
        }

        computePrefixLength();
        computeSuffixLength();

        return TextReplacer.replace(containerText, abbreviate(source), abbreviate(target));
    }

    private String abbreviate(String s) {
        // For source "abcXdef" and target "abcYdef", prefixLength is 3 and suffixLength is 4, so
        // the slice runs from 3 to 4 and gives "[X]" and "[Y]". The same end formula fits the
        // target because it subtracts only the shared suffix.
        String abreviated = OPEN_BRACKET + s.substring(prefixLength, s.length() - suffixLength + 1) + CLOSE_BRACKET;
        if (prefixLength > 0) {
            abreviated = buildPrefix() + abreviated;
        }
        if (suffixLength > 0) {
            abreviated = abreviated + buildSuffix();
        }
        return abreviated;
    }

    private String buildPrefix() {
        // The context comes from source because the prefix is shared. With contextLength 2 the
        // example gives "...bc".
        return (prefixLength > contextLength ? ELLIPSIS : "") + source.substring(Math.max(0, prefixLength - contextLength), prefixLength);
    }

    private String buildSuffix() {
        // With contextLength 2 the example slices source from 4 to 6, giving "de", and appends
        // "..." because 4 is below 7 minus 2.
        int end = Math.min(source.length() - suffixLength + 1 + contextLength, source.length());
        return source.substring(source.length() - suffixLength + 1, end) + (source.length() - suffixLength + 1 < source.length() - contextLength ? ELLIPSIS : "");
    }

    private void computePrefixLength() {
        prefixLength = 0;
        int end = Math.min(source.length(), target.length());
        while (prefixLength < end && source.charAt(prefixLength) == target.charAt(prefixLength)) {
            prefixLength++;
        }
    }

    private void computeSuffixLength() {
        int sourceIndex = source.length() - 1;
        int targetIndex = target.length() - 1;
        // Stopping at prefixLength keeps the suffix from reusing characters already counted in the
        // prefix, for example with "aa" against "aaa".
        while (targetIndex >= prefixLength && sourceIndex >= prefixLength && source.charAt(sourceIndex) == target.charAt(targetIndex)) {
            targetIndex--;
            sourceIndex--;
        }
        // sourceIndex ends on the last differing character, or on prefixLength minus 1 when the
        // whole remainder matches.
        suffixLength = source.length() - sourceIndex;
    }

}
