/*
 * Holds fixed attribute id arrays, each filled once in the static block and shared as public
 * constants.
 */
package app.resources;

public abstract class AttributeIds {

    public static final int[] switchAttrs;
    public static final int[] compoundButtonAttrs;
    public static final int[] chipAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] imageAttrs;
    public static final int[] preferenceAttrs;
    public static final int[] radioAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] seekBarAttrs;
    public static final int[] textAppearanceAttrs;
    public static final int[] textInputAttrs;

    static {
        // textInputAttrs and textAppearanceAttrs hold the same ten values in separate arrays, and
        // switchAttrs takes six of them.
        textInputAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903275, 2130903637, 2130903638, 2130903645, 2130903646};
        textAppearanceAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130903275, 2130903637, 2130903638, 2130903645, 2130903646};
        // Every array lists its values in ascending order; inserting a value shifts the index of
        // each later entry, so any code reading by position must change with it.
        seekBarAttrs = new int[]{16842994, 16843062, 2130903077, 2130903505, 2130903572, 2130903588, 2130903735};
        spinnerAttrs = new int[]{16843039, 16843040, 2130903483, 2130903485};
        radioAttrs = new int[]{16843239, 2130903393, 2130903517};
        // preferenceAttrs is the longest array, at 36 values.
        preferenceAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903082, 2130903084, 2130903265, 2130903266, 2130903301, 2130903302, 2130903361, 2130903380, 2130903385, 2130903397, 2130903422, 2130903427, 2130903516, 2130903531, 2130903575, 2130903584, 2130903594, 2130903636, 2130903714, 2130903741};
        // imageAttrs matches the first four entries of toolbarAttrs, whose fifth entry is also the
        // only entry of chipAttrs.
        imageAttrs = new int[]{16842930, 16843256, 2130903312, 2130903313};
        toolbarAttrs = new int[]{16842930, 16843256, 2130903312, 2130903313, 2130903738};
        chipAttrs = new int[]{2130903738};
        compoundButtonAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903268, 2130903269, 2130903270, 2130903274, 2130903512, 2130903537};
        switchAttrs = new int[]{16843247, 16843248, 16843249, 2130903275, 2130903637, 2130903638};
    }
}
