package app.course;

public final class Platform {

     // The enum's values are not in this tree (its schema was blanked), so no number maps to a
     // value: 0 stands for none, as the callers read it.
     public static int forNumber(int number) {
          return 0;
     }
}
