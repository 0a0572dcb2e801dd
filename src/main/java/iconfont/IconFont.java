package iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.quabenix.fablearning.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import nf.b_2;
import nf.c_2;

import t1.i_2;

public class IconFont implements c_2 {

    public static Typeface typeface = null;
    public static HashMap<String, Character> glyphCodes;

    public static enum Icon implements b_2{

        /**
         * Each constant maps to one character in the font. Codes run a–z, A–Z, then 0–1, giving 54
         * icons, and must stay unique because m() keys codes by constant name.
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

        public char codePoint;

        Icon(char codePoint){
            this.codePoint = codePoint;
        }

        @Override
        public char a() {
            return this.codePoint;
        }

        @Override
        public String c() {
            // Returns the name wrapped in braces, for example "{_back}", leading underscore
            // included.
            return "{"+this.name()+"}";
        }


        @Override
        public c_2 g() {
            // Created lazily and shared by every constant through the static field.
            if(defaultProvider == null)
                defaultProvider = new IconFont();
            return defaultProvider;
        }

        @Override
        public String getName() {
            return this.name();
        }

        public static c_2 defaultProvider;

    }

    @Override
    public String a() {
        return "001";
    }

    @Override
    public String c() {
        return "";
    }

    @Override
    public Typeface d(Context context) {
        if(typeface==null)
            try{
                // Loaded once and cached in the static field. On failure, null is returned and the
                // cache stays empty, so the next call tries again.
                typeface = i_2.i(context, R.font.opensans_regular);
            }catch (Exception e){
                return null;
            }
        return typeface;
    }

    @Override
    public String e() {
        return "";
    }

    @Override
    public b_2 f(String s) {
        // The name must match a constant exactly, including the leading underscore. Unknown names
        // throw IllegalArgumentException.
        return Icon.valueOf(s);
    }

    @Override
    public String g() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String h() {
        return "001";
    }

    @Override
    public String i() {
        return "";
    }

    @Override
    public int j() {
        // Equals the number of enum constants, 54, because m() holds one entry per constant.
        return m().size();
    }

    @Override
    public String k() {
        return "SampleAppIconfont";
    }

    @Override
    public Collection<String> l() {
        // The list follows enum declaration order.
        Collection<String> glyphs = new LinkedList();
        for(Icon icon: Icon.values())
            glyphs.add(icon.name());
        return glyphs;
    }

    @Override
    public HashMap<String, Character> m() {
        // Built once from the enum and then cached statically. Later calls return the same map.
        if(glyphCodes == null){
            HashMap<String,Character> codepoints = new HashMap<String,Character>();
            for(Icon icon: Icon.values())
                codepoints.put(icon.name(), icon.codePoint);
            glyphCodes = codepoints;
        }
        return glyphCodes;
    }
}
