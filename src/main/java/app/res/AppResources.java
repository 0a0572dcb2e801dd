/*
 * Holds int constants that name resources, laid out like an Android R class: one nested class per
 * resource kind, plus a Styleable class pairing attribute-id arrays with index constants. Nothing
 * here runs; other code only reads these fields. Every int field is a compile-time constant that
 * Java copies into each class that uses it, so a changed value reaches callers only after they are
 * recompiled.
 */
package app.res;

/**
 * The class is final, so no subclass can add or shadow entries; callers reach each value as
 * AppResources.Kind.name.
 */
public final class AppResources {

	/**
	 * Several of these values reappear inside Styleable arrays. attrC to attrH are the first six
	 * entries of styleableArrayG, attrA is the fourth entry of styleableArrayA, and attrB, attrI,
	 * attrJ, attrK and attrL are the last five of styleableArrayO. A value changed here has to be
	 * changed there too.
	 */
	public static final class Attr {
		public static final int attrA = 0x7f04002f;
		public static final int attrB = 0x7f04019a;
		public static final int attrC = 0x7f04019c;
		public static final int attrD = 0x7f04019d;
		public static final int attrE = 0x7f04019e;
		public static final int attrF = 0x7f04019f;
		public static final int attrG = 0x7f0401a0;
		public static final int attrH = 0x7f0401a1;
		public static final int attrI = 0x7f0401a3;
		public static final int attrJ = 0x7f0401a4;
		public static final int attrK = 0x7f0401a5;
		public static final int attrL = 0x7f040409;
	}

	/**
	 * Within each kind, every value shares the same upper 16 bits (0x7f06 here) and differs in the
	 * low 16, so no two constants in this file collide, within a kind or across kinds.
	 */
	public static final class Bool {
		public static final int boolA = 0x7f0600ee;
		public static final int boolB = 0x7f0600ef;
		public static final int boolC = 0x7f06010b;
		public static final int boolD = 0x7f06010e;
	}

	/**
	 * Dimension ids form two consecutive runs, with names in value order: dimenA to dimenG at
	 * 0x7f0702ee to 0x7f0702f4, and dimenH to dimenV at 0x7f07042e to 0x7f07043c.
	 */
	public static final class Dimen {
		public static final int dimenA = 0x7f0702ee;
		public static final int dimenB = 0x7f0702ef;
		public static final int dimenC = 0x7f0702f0;
		public static final int dimenD = 0x7f0702f1;
		public static final int dimenE = 0x7f0702f2;
		public static final int dimenF = 0x7f0702f3;
		public static final int dimenG = 0x7f0702f4;
		public static final int dimenH = 0x7f07042e;
		public static final int dimenI = 0x7f07042f;
		public static final int dimenJ = 0x7f070430;
		public static final int dimenK = 0x7f070431;
		public static final int dimenL = 0x7f070432;
		public static final int dimenM = 0x7f070433;
		public static final int dimenN = 0x7f070434;
		public static final int dimenO = 0x7f070435;
		public static final int dimenP = 0x7f070436;
		public static final int dimenQ = 0x7f070437;
		public static final int dimenR = 0x7f070438;
		public static final int dimenS = 0x7f070439;
		public static final int dimenT = 0x7f07043a;
		public static final int dimenU = 0x7f07043b;
		public static final int dimenV = 0x7f07043c;
	}

	/**
	 * Twelve consecutive values, from drawableA at 0x7f0800d8 to drawableL at 0x7f0800e3.
	 */
	public static final class Drawable {
		public static final int drawableA = 0x7f0800d8;
		public static final int drawableB = 0x7f0800d9;
		public static final int drawableC = 0x7f0800da;
		public static final int drawableD = 0x7f0800db;
		public static final int drawableE = 0x7f0800dc;
		public static final int drawableF = 0x7f0800dd;
		public static final int drawableG = 0x7f0800de;
		public static final int drawableH = 0x7f0800df;
		public static final int drawableI = 0x7f0800e0;
		public static final int drawableJ = 0x7f0800e1;
		public static final int drawableK = 0x7f0800e2;
		public static final int drawableL = 0x7f0800e3;
	}

	/**
	 * Ids are listed out of value order. idA to idZ take 0x7f0a000f to 0x7f0a0028, and idBigA to
	 * idBigG follow straight after at 0x7f0a0029 to 0x7f0a002f. The remaining idBig and idX0
	 * entries are scattered higher, so check for a free or duplicate id by sorting on value, not
	 * by position.
	 */
	public static final class Id {
		public static final int idBigA = 0x7f0a0029;
		public static final int idBigB = 0x7f0a002a;
		public static final int idBigC = 0x7f0a002b;
		public static final int idBigD = 0x7f0a002c;
		public static final int idBigE = 0x7f0a002d;
		public static final int idBigF = 0x7f0a002e;
		public static final int idBigG = 0x7f0a002f;
		public static final int idBigH = 0x7f0a003b;
		public static final int idBigI = 0x7f0a003d;
		public static final int idBigJ = 0x7f0a003e;
		public static final int idBigK = 0x7f0a0044;
		public static final int idBigL = 0x7f0a0045;
		public static final int idBigM = 0x7f0a0058;
		public static final int idBigN = 0x7f0a0068;
		public static final int idBigO = 0x7f0a009e;
		public static final int idBigP = 0x7f0a00c5;
		public static final int idBigQ = 0x7f0a010c;
		public static final int idBigR = 0x7f0a0129;
		public static final int idBigS = 0x7f0a012a;
		public static final int idBigT = 0x7f0a0163;
		public static final int idBigU = 0x7f0a0169;
		public static final int idBigV = 0x7f0a0179;
		public static final int idBigW = 0x7f0a017a;
		public static final int idBigX = 0x7f0a020a;
		public static final int idBigY = 0x7f0a020c;
		public static final int idBigZ = 0x7f0a020d;
		public static final int idA = 0x7f0a000f;
		public static final int idA0 = 0x7f0a020e;
		public static final int idB = 0x7f0a0010;
		public static final int idB0 = 0x7f0a0254;
		public static final int idC = 0x7f0a0011;
		public static final int idC0 = 0x7f0a0255;
		public static final int idD = 0x7f0a0012;
		public static final int idD0 = 0x7f0a02a5;
		public static final int idE = 0x7f0a0013;
		public static final int idE0 = 0x7f0a02a6;
		public static final int idF = 0x7f0a0014;
		public static final int idF0 = 0x7f0a02a7;
		public static final int idG = 0x7f0a0015;
		public static final int idG0 = 0x7f0a02a8;
		public static final int idH = 0x7f0a0016;
		public static final int idH0 = 0x7f0a02ac;
		public static final int idI = 0x7f0a0017;
		public static final int idI0 = 0x7f0a02ae;
		public static final int idJ = 0x7f0a0018;
		public static final int idJ0 = 0x7f0a02af;
		public static final int idK = 0x7f0a0019;
		public static final int idK0 = 0x7f0a02b0;
		public static final int idL = 0x7f0a001a;
		public static final int idL0 = 0x7f0a02b6;
		public static final int idM = 0x7f0a001b;
		public static final int idM0 = 0x7f0a02b7;
		public static final int idN = 0x7f0a001c;
		public static final int idN0 = 0x7f0a02c6;
		public static final int idO = 0x7f0a001d;
		public static final int idO0 = 0x7f0a02c7;
		public static final int idP = 0x7f0a001e;
		public static final int idP0 = 0x7f0a03ae;
		public static final int idQ = 0x7f0a001f;
		public static final int idQ0 = 0x7f0a03af;
		public static final int idR = 0x7f0a0020;
		public static final int idR0 = 0x7f0a03b0;
		public static final int idS = 0x7f0a0021;
		public static final int idT = 0x7f0a0022;
		public static final int idU = 0x7f0a0023;
		public static final int idV = 0x7f0a0024;
		public static final int idW = 0x7f0a0025;
		public static final int idX = 0x7f0a0026;
		public static final int idY = 0x7f0a0027;
		public static final int idZ = 0x7f0a0028;
	}

	/**
	 * A single-entry kind; Theme below likewise holds one id and is kept apart from Style.
	 */
	public static final class Layout {
		public static final int layoutA = 0x7f0b001d;
	}

	/**
	 * mipmapA stands alone; the rest come in neighbouring pairs: 0x82/0x83, 0x8a/0x8b and
	 * 0x8f/0x90.
	 */
	public static final class Mipmap {
		public static final int mipmapA = 0x7f0d0029;
		public static final int mipmapB = 0x7f0d0082;
		public static final int mipmapC = 0x7f0d0083;
		public static final int mipmapD = 0x7f0d008a;
		public static final int mipmapE = 0x7f0d008b;
		public static final int mipmapF = 0x7f0d008f;
		public static final int mipmapG = 0x7f0d0090;
	}

	public static final class Theme {
		public static final int themeA = 0x7f130164;
	}

	/**
	 * Five ids sit near 0x7f14016b, with gaps between them; styleF and styleG sit far above.
	 */
	public static final class Style {
		public static final int styleA = 0x7f14016b;
		public static final int styleB = 0x7f14016c;
		public static final int styleC = 0x7f14016e;
		public static final int styleD = 0x7f140171;
		public static final int styleE = 0x7f140173;
		public static final int styleF = 0x7f14025d;
		public static final int styleG = 0x7f14025e;
	}

	/**
	 * Each int[] lists ids in ascending order. Each group of index constants restarts at 0, and
	 * the group sizes (12, 2, 5, 7 and 10) equal the lengths of styleableArrayZ, BigM, A, G and O.
	 * Inserting or removing an array entry shifts every later position, so the matching index
	 * constants must be renumbered with it.
	 */
	public static final class Styleable {
		/**
		 * Twelve indices, 0x0 to 0xb, the same count as the entries of styleableArrayZ.
		 */
		public static final int styleableIndexBigA = 0x0;
		public static final int styleableIndexBigB = 0x1;
		public static final int styleableIndexBigC = 0x2;
		public static final int styleableIndexBigD = 0x3;
		public static final int styleableIndexBigE = 0x4;
		public static final int styleableIndexBigF = 0x5;
		public static final int styleableIndexBigG = 0x6;
		public static final int styleableIndexBigH = 0x7;
		public static final int styleableIndexBigI = 0x8;
		public static final int styleableIndexBigJ = 0x9;
		public static final int styleableIndexBigK = 0xa;
		public static final int styleableIndexBigL = 0xb;
		/**
		 * Two indices, the same count as the entries of styleableArrayBigM.
		 */
		public static final int styleableIndexBigN = 0x0;
		public static final int styleableIndexBigO = 0x1;
		/**
		 * Five indices, 0 to 4, the same count as the entries of styleableArrayA.
		 */
		public static final int styleableIndexB = 0x0;
		public static final int styleableIndexC = 0x1;
		public static final int styleableIndexD = 0x2;
		public static final int styleableIndexE = 0x3;
		public static final int styleableIndexF = 0x4;
		/**
		 * Seven indices, 0 to 6, the same count as the entries of styleableArrayG.
		 */
		public static final int styleableIndexH = 0x0;
		public static final int styleableIndexI = 0x1;
		public static final int styleableIndexJ = 0x2;
		public static final int styleableIndexK = 0x3;
		public static final int styleableIndexL = 0x4;
		public static final int styleableIndexM = 0x5;
		public static final int styleableIndexN = 0x6;
		/**
		 * Ten indices, 0 to 9, the same count as the entries of styleableArrayO.
		 */
		public static final int styleableIndexP = 0x0;
		public static final int styleableIndexQ = 0x1;
		public static final int styleableIndexR = 0x2;
		public static final int styleableIndexS = 0x3;
		public static final int styleableIndexT = 0x4;
		public static final int styleableIndexU = 0x5;
		public static final int styleableIndexV = 0x6;
		public static final int styleableIndexW = 0x7;
		public static final int styleableIndexX = 0x8;
		public static final int styleableIndexY = 0x9;
		/**
		 * Neither value is declared anywhere else in this file.
		 */
		public static final int[] styleableArrayBigM = {
			0x010101a5, 0x01010514
		};
		public static final int[] styleableArrayA = {
			0x010101a5, 0x0101031f, 0x01010647, 0x7f04002f, 0x7f040207
		};
		/**
		 * The last entry, 0x7f0401a2, has no Attr constant; in value order it falls between attrH
		 * (0x7f0401a1) and attrI (0x7f0401a3).
		 */
		public static final int[] styleableArrayG = {
			0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2
		};
		/**
		 * The ascending order puts the five values below 0x7f000000 first, then the five Attr ids.
		 */
		public static final int[] styleableArrayO = {
			0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04019a, 0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f040409
		};
		/**
		 * The longest array, at twelve entries, none of which is declared in this file.
		 */
		public static final int[] styleableArrayZ = {
			0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
		};
	}
}
