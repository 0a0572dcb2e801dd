package options;

/** Flash for photos; Disabled hides the flash button. */
public enum FlashMode {
    Disabled, On, Off, Auto
}
