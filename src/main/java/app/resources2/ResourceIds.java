/*
 * Declares int constants in nested final holder classes, one class per kind of resource. Each
 * holder is a flat set of fields with no methods and no mutable state. Styleables also holds int
 * arrays of attribute values and small int constants that are positions into arrays like those.
 * Several array elements equal constants declared in Attrs, so the two classes have to be kept in
 * step. Every field is a static final int set from a literal, which makes it a compile-time
 * constant: javac copies the value into each class that reads it, so changing a value means
 * recompiling those readers.
 */
package app.resources2;

/**
 * Resource identifiers used by this module.
 */
public final class ResourceIds {

    /**
     * Each value is unique within this class. The values are not in ascending field order, so
     * callers must not infer one id from another by adding offsets or comparing them.
     */
    public static final class Ids {
        public static final int idEntry01 = 2131361833;
        public static final int idEntry02 = 2131361834;
        public static final int idEntry03 = 2131361835;
        public static final int idEntry04 = 2131361836;
        public static final int idEntry05 = 2131361837;
        public static final int idEntry06 = 2131361838;
        public static final int idEntry07 = 2131361839;
        public static final int idEntry08 = 2131361851;
        public static final int idEntry09 = 2131361853;
        public static final int idEntry10 = 2131361854;
        public static final int idEntry11 = 2131361860;
        public static final int idEntry12 = 2131361861;
        public static final int idEntry13 = 2131361880;
        public static final int idEntry14 = 2131361896;
        public static final int idEntry15 = 2131361950;
        public static final int idEntry16 = 2131361989;
        public static final int idEntry17 = 2131362060;
        public static final int idEntry18 = 2131362089;
        public static final int idEntry19 = 2131362090;
        public static final int idEntry20 = 2131362147;
        public static final int idEntry21 = 2131362153;
        public static final int idEntry22 = 2131362154;
        public static final int idEntry23 = 2131362155;
        public static final int idEntry24 = 2131362156;
        public static final int idEntry25 = 2131362157;
        public static final int idEntry26 = 2131362169;
        /**
         * From this field onward, entries alternate between values near 2131361807 and values near
         * 2131362170, which is why neighbouring fields can be hundreds apart.
         */
        public static final int idEntry27 = 2131361807;
        public static final int idEntry28 = 2131362170;
        public static final int idEntry29 = 2131361808;
        public static final int idEntry30 = 2131362317;
        public static final int idEntry31 = 2131361809;
        public static final int idEntry32 = 2131361810;
        public static final int idEntry33 = 2131361811;
        public static final int idEntry34 = 2131362318;
        public static final int idEntry35 = 2131361812;
        public static final int idEntry36 = 2131362388;
        public static final int idEntry37 = 2131361813;
        public static final int idEntry38 = 2131362389;
        public static final int idEntry39 = 2131361814;
        public static final int idEntry40 = 2131362469;
        public static final int idEntry41 = 2131361815;
        public static final int idEntry42 = 2131362470;
        public static final int idEntry43 = 2131361816;
        public static final int idEntry44 = 2131362471;
        public static final int idEntry45 = 2131361817;
        public static final int idEntry46 = 2131362472;
        public static final int idEntry47 = 2131361818;
        public static final int idEntry48 = 2131362473;
        public static final int idEntry49 = 2131361819;
        public static final int idEntry50 = 2131362474;
        public static final int idEntry51 = 2131361820;
        public static final int idEntry52 = 2131362475;
        public static final int idEntry53 = 2131361821;
        public static final int idEntry54 = 2131362476;
        public static final int idEntry55 = 2131361822;
        public static final int idEntry56 = 2131362477;
        public static final int idEntry57 = 2131361823;
        public static final int idEntry58 = 2131361824;
        public static final int idEntry59 = 2131362479;
        public static final int idEntry60 = 2131361825;
        public static final int idEntry61 = 2131362480;
        public static final int idEntry62 = 2131361826;
        public static final int idEntry63 = 2131362481;
        public static final int idEntry64 = 2131361827;
        public static final int idEntry65 = 2131362486;
        public static final int idEntry66 = 2131361828;
        public static final int idEntry67 = 2131362487;
        public static final int idEntry68 = 2131361829;
        public static final int idEntry69 = 2131362502;
        public static final int idEntry70 = 2131361830;
        public static final int idEntry71 = 2131362503;
        public static final int idEntry72 = 2131361831;
        public static final int idEntry73 = 2131361832;
        public static final int idEntry74 = 2131362314;
        public static final int idEntry75 = 2131362316;
        /**
         * This value falls between idEntry56 (2131362477) and idEntry59 (2131362479), even though
         * its field comes last.
         */
        public static final int idEntry76 = 2131362478;
    }

    /**
     * The seven values are unevenly spaced: layoutEntry01 is far below the rest, and the others
     * come in pairs of adjacent numbers.
     */
    public static final class Layouts {
        public static final int layoutEntry01 = 2131558441;
        public static final int layoutEntry02 = 2131558530;
        public static final int layoutEntry03 = 2131558531;
        public static final int layoutEntry04 = 2131558538;
        public static final int layoutEntry05 = 2131558539;
        public static final int layoutEntry06 = 2131558543;
        public static final int layoutEntry07 = 2131558544;
    }

    /**
     * Entries 01 to 07 are consecutive numbers, and entries 08 to 22 are a second consecutive run.
     * The jump between the two runs means the fields do not form one contiguous range.
     */
    public static final class Colors {
        public static final int colorEntry01 = 2131165934;
        public static final int colorEntry02 = 2131165935;
        public static final int colorEntry03 = 2131165936;
        public static final int colorEntry04 = 2131165937;
        public static final int colorEntry05 = 2131165938;
        public static final int colorEntry06 = 2131165939;
        public static final int colorEntry07 = 2131165940;
        public static final int colorEntry08 = 2131166254;
        public static final int colorEntry09 = 2131166255;
        public static final int colorEntry10 = 2131166256;
        public static final int colorEntry11 = 2131166257;
        public static final int colorEntry12 = 2131166258;
        public static final int colorEntry13 = 2131166259;
        public static final int colorEntry14 = 2131166260;
        public static final int colorEntry15 = 2131166261;
        public static final int colorEntry16 = 2131166262;
        public static final int colorEntry17 = 2131166263;
        public static final int colorEntry18 = 2131166264;
        public static final int colorEntry19 = 2131166265;
        public static final int colorEntry20 = 2131166266;
        public static final int colorEntry21 = 2131166267;
        public static final int colorEntry22 = 2131166268;
    }

    /**
     * All twelve values are consecutive, from 2131230936 up to 2131230947.
     */
    public static final class Dimens {
        public static final int dimenEntry01 = 2131230936;
        public static final int dimenEntry02 = 2131230937;
        public static final int dimenEntry03 = 2131230938;
        public static final int dimenEntry04 = 2131230939;
        public static final int dimenEntry05 = 2131230940;
        public static final int dimenEntry06 = 2131230941;
        public static final int dimenEntry07 = 2131230942;
        public static final int dimenEntry08 = 2131230943;
        public static final int dimenEntry09 = 2131230944;
        public static final int dimenEntry10 = 2131230945;
        public static final int dimenEntry11 = 2131230946;
        public static final int dimenEntry12 = 2131230947;
    }

    /**
     * This is the only entry in this class.
     */
    public static final class Styles {
        public static final int styleEntry01 = 2131951972;
    }

    /**
     * The values have gaps, for example 2132017516 followed by 2132017518, so the fields cannot be
     * walked by incrementing one value.
     */
    public static final class Strings {
        public static final int stringEntry01 = 2132017515;
        public static final int stringEntry02 = 2132017516;
        public static final int stringEntry03 = 2132017518;
        public static final int stringEntry04 = 2132017521;
        public static final int stringEntry05 = 2132017523;
        public static final int stringEntry06 = 2132017757;
        public static final int stringEntry07 = 2132017758;
    }

    /**
     * This is the only entry in this class.
     */
    public static final class Integers {
        public static final int integerEntry01 = 2131427357;
    }

    /**
     * These are two consecutive pairs, 2131099676 and 2131099677, then 2131099886 and 2131099887.
     */
    public static final class Bools {
        public static final int boolEntry01 = 2131099676;
        public static final int boolEntry02 = 2131099677;
        public static final int boolEntry03 = 2131099886;
        public static final int boolEntry04 = 2131099887;
    }

    /**
     * Most of these values are repeated as literals in the Styleables arrays. If one changes here,
     * the matching array element has to change as well, or lookups through that array will no
     * longer line up.
     */
    public static final class Attrs {
        public static final int attrEntry01 = 2130968623;
        public static final int attrEntry02 = 2130968986;
        public static final int attrEntry03 = 2130968988;
        public static final int attrEntry04 = 2130968989;
        public static final int attrEntry05 = 2130968990;
        public static final int attrEntry06 = 2130968991;
        public static final int attrEntry07 = 2130968992;
        public static final int attrEntry08 = 2130968993;
        public static final int attrEntry09 = 2130968994;
        public static final int attrEntry10 = 2130968995;
        public static final int attrEntry11 = 2130968996;
        public static final int attrEntry12 = 2130968997;
        public static final int attrEntry13 = 2130969095;
        public static final int attrEntry14 = 2130969288;
        public static final int attrEntry15 = 2130969355;
        public static final int attrEntry16 = 2130969405;
        public static final int attrEntry17 = 2130969609;
    }

    /**
     * The two values are consecutive.
     */
    public static final class Raws {
        public static final int rawEntry01 = 2131623938;
        public static final int rawEntry02 = 2131623939;
    }

    /**
     * Attribute tables and index constants into them.
     */
    public static final class Styleables {
        /**
         * These are the only index constants with values 8 and 9, and they are not next to the
         * other runs. An index of 8 or 9 is valid only against an array of at least ten elements,
         * which here means styleableTable4 or styleableTable5.
         */
        public static final int styleableEntry01 = 8;
        public static final int styleableEntry02 = 9;
        /**
         * From here, the constants form runs that each restart at 0 and count up by one. This run
         * goes from 0 to 11, twelve positions, which is the length of styleableTable5, the only
         * array here with twelve elements.
         */
        public static final int styleableEntry03 = 0;
        public static final int styleableEntry04 = 1;
        public static final int styleableEntry05 = 2;
        public static final int styleableEntry06 = 3;
        public static final int styleableEntry07 = 4;
        public static final int styleableEntry08 = 5;
        public static final int styleableEntry09 = 6;
        public static final int styleableEntry10 = 7;
        public static final int styleableEntry11 = 8;
        public static final int styleableEntry12 = 9;
        public static final int styleableEntry13 = 10;
        public static final int styleableEntry14 = 11;
        /**
         * This is a two-position run, 0 and 1. It fits the two-element arrays styleableTable1 and
         * styleableTable6.
         */
        public static final int styleableEntry15 = 0;
        public static final int styleableEntry16 = 1;
        /**
         * This is another two-position run. Nothing in this class ties a run to one array, so
         * callers have to pair each index with the correct table themselves.
         */
        public static final int styleableEntry17 = 0;
        public static final int styleableEntry18 = 1;
        /**
         * This is a five-position run, 0 to 4, matching the length of styleableTable2.
         */
        public static final int styleableEntry19 = 0;
        public static final int styleableEntry20 = 1;
        public static final int styleableEntry21 = 2;
        public static final int styleableEntry22 = 3;
        public static final int styleableEntry23 = 4;
        /**
         * This is a seven-position run, 0 to 6, matching the length of styleableTable3.
         */
        public static final int styleableEntry24 = 0;
        public static final int styleableEntry25 = 1;
        public static final int styleableEntry26 = 2;
        public static final int styleableEntry27 = 3;
        public static final int styleableEntry28 = 4;
        public static final int styleableEntry29 = 5;
        public static final int styleableEntry30 = 6;
        /**
         * This is an eight-position run, 0 to 7. No array here has exactly eight elements, so it
         * can only be used against one of the longer tables.
         */
        public static final int styleableEntry31 = 0;
        public static final int styleableEntry32 = 1;
        public static final int styleableEntry33 = 2;
        public static final int styleableEntry34 = 3;
        public static final int styleableEntry35 = 4;
        public static final int styleableEntry36 = 5;
        public static final int styleableEntry37 = 6;
        public static final int styleableEntry38 = 7;
        /**
         * Both elements equal Attrs fields, attrEntry15 and attrEntry16, in that order. Like every
         * table here, the elements are in ascending numeric order. Inserting an element shifts the
         * position of every later element.
         */
        public static final int[] styleableTable1 = new int[]{2130969355, 2130969405};
        /**
         * The last two elements equal attrEntry01 and attrEntry13. The first value, 16843173, also
         * opens styleableTable6, so the same attribute sits at position 0 in both arrays.
         */
        public static final int[] styleableTable2 = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969095};
        /**
         * The elements equal attrEntry03 through attrEntry09 in order, so position n in this array
         * holds attrEntry(n+3).
         */
        public static final int[] styleableTable3 = new int[]{2130968988, 2130968989, 2130968990, 2130968991,
                2130968992, 2130968993, 2130968994};
        /**
         * The five smaller values come first, followed by attrEntry02, attrEntry10, attrEntry11,
         * attrEntry12 and attrEntry17. Because of that ascending order, every Attrs value in this
         * array sits at position 5 or higher.
         */
        public static final int[] styleableTable4 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
                2130968986, 2130968995, 2130968996, 2130968997, 2130969609};
        /**
         * This array has twelve elements, none of which is declared in Attrs.
         */
        public static final int[] styleableTable5 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * This array shares its first element with styleableTable2. Its second element, 16844052,
         * appears in no other array.
         */
        public static final int[] styleableTable6 = new int[]{16843173, 16844052};
    }
}
