package net.minecraft;

import java.io.PrintStream;

/** Stand-in for the game's draw context: prints each text drawn on a line of its own with its position; fills print nothing. */
public class class_332 {

    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        out.println("(" + x + ", " + y + ") " + text);
    }
}
