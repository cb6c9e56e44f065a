package net.minecraft;

/** Stand-in for the game's screen. Members the mod does not call have plain names. */
public abstract class class_437 {

    public final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Whether the game pauses while the screen is open. */
    public boolean method_25421() {
        return true;
    }

    /** Whether ESC closes the screen. */
    public boolean method_25422() {
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void init(class_327 textRenderer, int width, int height) {
        field_22793 = textRenderer;
        field_22789 = width;
        field_22790 = height;
    }
}
