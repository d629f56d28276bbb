package imaging;

/**
 * How to blur a bitmap: the blur radius, how many times smaller the bitmap is blurred (passes),
 * a colour laid over it, and the source size.
 */
public class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int passes = 1;
    public int overlayColor;
}
