package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for the game's client: holds the open screen, sized 427 x 240 (scaled), and ticks. */
public class class_310 {

    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoke(this);
    }
}
