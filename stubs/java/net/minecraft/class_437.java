package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's screen. Members the mod does not call have plain names. */
public abstract class class_437 {

    public final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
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

    /** Key pressed while the screen is open; ESC closes a screen that allows it. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE || !method_25422()) return false;
        method_25419();
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
    }
}
