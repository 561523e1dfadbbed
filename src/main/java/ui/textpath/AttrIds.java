/*
 * Two attribute id arrays in ascending order: viewAttrs has thirteen entries and baseAttrs eight
 * of them. A position in each array is the index read from the TypedArray.
 */
package ui.textpath;

// Styleable attribute arrays of the text path views
public final class AttrIds {
    public static final int[] viewAttrs = {2130903106, 2130903375, 2130903837, 2130903838, 2130903848, 2130903849,
            2130903914, 2130903956, 2130903958, 2130903959, 2130904091, 2130904124, 2130904132};

    public static final int[] baseAttrs = {2130903375, 2130903837, 2130903838, 2130903848, 2130903849, 2130903914,
            2130903958, 2130903959};
}
