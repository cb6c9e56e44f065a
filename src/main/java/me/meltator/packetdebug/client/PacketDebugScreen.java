/*
 * Draws two side-by-side panels of per-packet bandwidth, server-to-client on the left half and
 * client-to-server on the right, from the sorted lists that PacketTracker.INSTANCE builds. Each
 * render call first checks whether its cached lists are stale and, if so, refetches both together,
 * so between refreshes the same snapshot is redrawn every frame. renderColumn lays out a title, up
 * to MAX_ROWS name/value rows and a total line. It calls trimName so that long names stop short of
 * the right-aligned values.
 */
package me.meltator.packetdebug.client;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Screen showing rolling-average packet bandwidth (KiB/s over the last 30 s)
 * for S2C and C2S streams.
 *
 * The snapshot is refreshed at most once every {@value #REFRESH_INTERVAL_MS} ms.
 *
 * Open / close with F6.
 */
@Environment(EnvType.CLIENT)
public class PacketDebugScreen extends class_437 {

    private static final int PADDING    = 10;
    private static final int ROW_HEIGHT = 11;
    private static final int HEADER_HEIGHT = 22;

    private static final int BG_COLOR     = 0xC0000000;
    private static final int HEADER_COLOR = 0xFF55FFFF;
    private static final int LABEL_COLOR  = 0xFFFFFFFF;
    private static final int VALUE_COLOR  = 0xFFAAFF55;
    private static final int TOTAL_COLOR  = 0xFFFFAA00;

    /** Maximum rows drawn per column to keep the screen legible. */
    private static final int MAX_ROWS = 25;

    /**
     * Both snapshots start empty and lastRefresh starts at 0, so the first frame always refreshes.
     */
    private List<Map.Entry<String, Double>> s2cList = List.of();
    private List<Map.Entry<String, Double>> c2sList = List.of();
    private long lastRefresh = 0;
    private static final long REFRESH_INTERVAL_MS = 500;

    public PacketDebugScreen() {
        super(class_2561.method_43470("PacketDebug"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public boolean method_25422() { return true; }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key bindings are not polled while a screen is open, so F6 is handled here to close it.
        if (keyCode == GLFW.GLFW_KEY_F6) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        long now = System.currentTimeMillis();
        // With a 500 ms interval, a 60 fps render rebuilds the lists about twice per second rather
        // than every frame, and each rebuild walks the whole sample deque.
        if (now - lastRefresh >= REFRESH_INTERVAL_MS) {
            s2cList = PacketTracker.INSTANCE.getS2CSorted();
            c2sList = PacketTracker.INSTANCE.getC2SSorted();
            lastRefresh = now;
        }

        int screenW = this.field_22789;
        int screenH = this.field_22790;
        // Each panel is half the width minus 20. For a width of 854, colW is 407: the left panel
        // spans 10 to 417 and the right spans 437 to 844, leaving a gap between their 4 px box
        // margins.
        int colW    = screenW / 2 - 20;

        context.method_25294(0, 0, screenW, screenH, BG_COLOR);

        renderColumn(context, PADDING,              PADDING, colW, "S2C  Server \u2192 Client", s2cList);
        renderColumn(context, screenW / 2 + PADDING, PADDING, colW, "C2S  Client \u2192 Server", c2sList);

        String hint = "F6 / ESC  close  |  window: 30 s rolling average";
        int hintW = field_22793.method_1727(hint);
        // The hint is centred horizontally and drawn 14 px above the bottom edge.
        context.method_51433(field_22793, hint, (screenW - hintW) / 2, screenH - 14, 0xFF888888, false);
    }

    private void renderColumn(class_332 context, int x, int y, int colW,
                               String title, List<Map.Entry<String, Double>> list) {
        // Example: with 25 or more entries, rows is 25 and boxH is 22 + 275 + 10 = 307. The total
        // line at 2 px below the last row falls inside that trailing padding.
        int rows = Math.min(list.size(), MAX_ROWS);
        int boxH = HEADER_HEIGHT + rows * ROW_HEIGHT + PADDING;

        // The box reaches 4 px left and right and 2 px above the text area. It is drawn before the
        // text so the text lands on top.
        context.method_25294(x - 4, y - 2, x + colW + 4, y + boxH, 0x80000000);
        context.method_51433(field_22793, title, x, y + 4, HEADER_COLOR, false);
        y += HEADER_HEIGHT;

        // The total adds up only the rows drawn, not entries beyond MAX_ROWS.
        double totalKib = 0.0;
        for (int i = 0; i < rows; i++) {
            var entry = list.get(i);
            // The name is limited to colW - 70 px, which leaves 70 px for the value text that ends
            // at the panel's right edge.
            String name = trimName(entry.getKey(), colW - 70);
            double kibPs = entry.getValue();
            totalKib += kibPs;
            String valueStr = String.format("%.2f KiB/s", kibPs);

            context.method_51433(field_22793, name, x, y + i * ROW_HEIGHT, LABEL_COLOR, false);
            int vw = field_22793.method_1727(valueStr);
            context.method_51433(field_22793, valueStr, x + colW - vw, y + i * ROW_HEIGHT, VALUE_COLOR, false);
        }

        // An empty list gets only the box and title, with no total line.
        if (!list.isEmpty()) {
            int ty = y + rows * ROW_HEIGHT + 2;
            // Example: with 30 entries, the label reads "…+5 more  Total:".
            String totalLabel = list.size() > MAX_ROWS ? String.format("\u2026+%d more  Total:", list.size() - MAX_ROWS) : "Total:";
            String totalVal   = String.format("%.2f KiB/s", totalKib);
            context.method_51433(field_22793, totalLabel, x, ty, TOTAL_COLOR, false);
            int tw = field_22793.method_1727(totalVal);
            context.method_51433(field_22793, totalVal, x + colW - tw, ty, TOTAL_COLOR, false);
        }
    }

    /** Shortens a name to fit within maxWidth pixels, cutting characters off the end. */
    private String trimName(String name, int maxWidth) {
        if (field_22793.method_1727(name) <= maxWidth) return name;
        // Each pass drops one character and remeasures with the ellipsis attached. The loop stops
        // at 4 characters even if the result is still wider than maxWidth.
        while (name.length() > 4 && field_22793.method_1727(name + "\u2026") > maxWidth) {
            name = name.substring(0, name.length() - 1);
        }
        return name + "\u2026";
    }
}
