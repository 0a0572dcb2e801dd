package options;

/** Camera aspect ratio: chosen from the screen, or fixed. */
public enum AspectRatioMode {
    RATIO_AUTO, RATIO_4_3, RATIO_16_9
}
