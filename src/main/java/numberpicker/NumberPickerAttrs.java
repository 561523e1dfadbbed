package numberpicker;

/**
 * Helper class for managing the attributes originating from the XML layout.
 */
public final class NumberPickerAttrs {

    /**
     * Keep these ids in ascending order, because Android's styled-attribute lookup expects sorted
     * arrays.
     */
    public static final int[] attrs = new int[]{
            2130903335,
            2130903453,
            2130903750,
            2130903765,
            2130904211,
            2130904216
    };
}
