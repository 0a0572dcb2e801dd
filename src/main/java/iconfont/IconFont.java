/*
 * Supplies a glyph font to the Iconics library: the nested Icon enum pairs each icon name with one
 * character, and IconFont reports those pairs together with the Typeface that draws them.
 * Icon.getTypeface() hands out one lazily created IconFont that every constant shares. The
 * Typeface and the name-to-character map are cached in static fields, so every IconFont instance
 * sees the same values after the first call. Lookups by name go through Icon.valueOf, so names
 * keep their leading underscore, as in "_back".
 */
package iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.quabenix.fablearning.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import androidx.core.content.res.ResourcesCompat;

public class IconFont implements ITypeface {

    /**
     * Loaded once from R.font.opensans_regular by getTypeface(Context) and reused after that; it
     * stays null until a load succeeds.
     */
    public static Typeface typeface = null;
    public static HashMap<String, Character> glyphCodes;

    public static enum Icon implements IIcon{

        /**
         * Each constant maps to one character in the font. Codes run a–z, A–Z, then 0–1, giving 54
         * icons, and must stay unique because getCharacters() keys codes by constant name.
         */
        _back('a'),
        _calendar('b'),
        _catalog('c'),
        _categories('d'),
        _checkbox('e'),
        _checkbox_selected('f'),
        _course('g'),
        _cross('h'),
        _logout('i'),
        _location('j'),
        _instagram('k'),
        _faqs('l'),
        _facebook('m'),
        _email('n'),
        _downloaded('o'),
        _download('p'),
        _down('q'),
        _delete('r'),
        _dashboard('s'),
        _menu('t'),
        _my_courses('u'),
        _my_teachers('v'),
        _next('w'),
        _next_rounded('x'),
        _plus('y'),
        _plus_circle('z'),
        _search('A'),
        _settings('B'),
        _share('C'),
        _star_full('D'),
        _star_half('E'),
        _sync('F'),
        _sync_2('G'),
        _teacher_announcements('H'),
        _teacher_queries('I'),
        _twitter('J'),
        _up('K'),
        _video('L'),
        _virtual_classroom('M'),
        _announcements('N'),
        _menu_dots('O'),
        _linkedin('P'),
        _language('Q'),
        _all_teachers('R'),
        _ask_a_question('S'),
        _certificate('T'),
        _expertise('U'),
        _copy('V'),
        _profile('W'),
        _profile_2('X'),
        _lock('Y'),
        _erase_offline_data('Z'),
        _eye('0'),
        _eye_slash('1');

        /**
         * This field is public and non-final, so writing it changes what getCharacter() returns.
         * getCharacters() copies it only when its cache is first built, so later writes don't
         * reach that map.
         */
        public char codePoint;

        Icon(char codePoint){
            this.codePoint = codePoint;
        }

        @Override
        public char getCharacter() {
            return this.codePoint;
        }

        @Override
        public String getFormattedName() {
            // Wraps the constant name in braces, so _menu gives "{_menu}".
            return "{"+this.name()+"}";
        }


        @Override
        public ITypeface getTypeface() {
            if(defaultProvider == null)
                defaultProvider = new IconFont();
            return defaultProvider;
        }

        @Override
        public String getName() {
            return this.name();
        }

        public static ITypeface defaultProvider;

    }

    @Override
    public String getMappingPrefix() {
        return "001";
    }

    @Override
    public String getFontName() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        // If getFont throws, null is returned and the field stays null, so the next call tries the
        // load again.
        if(typeface==null)
            try{
                typeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
            }catch (Exception e){
                return null;
            }
        return typeface;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public IIcon getIcon(String s) {
        // Icon.valueOf needs the exact constant name, such as "_search". An unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        return Icon.valueOf(s);
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getVersion() {
        return "001";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public int getIconCount() {
        // Equals the number of enum constants, 54, because getCharacters() holds one entry per constant.
        return getCharacters().size();
    }

    @Override
    public String getAuthor() {
        return "SampleAppIconfont";
    }

    @Override
    public Collection<String> getIcons() {
        // Builds a new list on each call, in enum declaration order, so a caller can change it
        // without affecting later calls.
        Collection<String> glyphs = new LinkedList();
        for(Icon icon: Icon.values())
            glyphs.add(icon.name());
        return glyphs;
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // The map is built on the first call and the same mutable instance is returned after that.
        // A change made by any caller therefore shows up in every later call and in
        // getIconCount().
        if(glyphCodes == null){
            HashMap<String,Character> codepoints = new HashMap<String,Character>();
            for(Icon icon: Icon.values())
                codepoints.put(icon.name(), icon.codePoint);
            glyphCodes = codepoints;
        }
        return glyphCodes;
    }
}
