/*
 * Keeps timestamped packet sizes in two concurrent deques, one per direction, and on request turns
 * them into average rates per name over a 30-second window. recordS2C and recordC2S append to the
 * tail with the current wall-clock time. buildSorted prunes expired samples from the head, sums
 * bytes per name and divides by the full window. INSTANCE is the one tracker shared by the mixins
 * that record and the screen that reads.
 */
package me.meltator.packetdebug.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PacketTracker {

    public static final PacketTracker INSTANCE = new PacketTracker();

    /** Rolling window in milliseconds. */
    private static final long WINDOW_MS = 30_000;

    @Environment(EnvType.CLIENT)
    private record Sample(long timeMs, String packetName, int bytes) {}

    private final ConcurrentLinkedDeque<Sample> s2cQueue = new ConcurrentLinkedDeque<>();
    private final ConcurrentLinkedDeque<Sample> c2sQueue = new ConcurrentLinkedDeque<>();

    private PacketTracker() {}

    /** Records one received S2C packet. */
    public void recordS2C(String packetName, int bytes) {
        s2cQueue.addLast(new Sample(System.currentTimeMillis(), packetName, bytes));
    }

    /** Records one sent C2S packet. Called during encoding. */
    public void recordC2S(String packetName, int bytes) {
        c2sQueue.addLast(new Sample(System.currentTimeMillis(), packetName, bytes));
    }

    /** Returns S2C data sorted descending by KiB/s. Each entry is {packetName -> KiB/s}. */
    public List<Map.Entry<String, Double>> getS2CSorted() {
        return buildSorted(s2cQueue);
    }

    /** Returns C2S data sorted descending by KiB/s. Each entry is {packetName -> KiB/s}. */
    public List<Map.Entry<String, Double>> getC2SSorted() {
        return buildSorted(c2sQueue);
    }

    private List<Map.Entry<String, Double>> buildSorted(ConcurrentLinkedDeque<Sample> queue) {
        long cutoff = System.currentTimeMillis() - WINDOW_MS;

        // Pruning stops at the first sample still inside the window; this relies on samples being
        // appended in time order.
        while (!queue.isEmpty() && queue.peekFirst().timeMs() < cutoff) {
            queue.pollFirst();
        }

        Map<String, Long> totals = new HashMap<>();
        for (Sample s : queue) {
            // Any sample older than the cutoff that remains behind the head is still excluded from
            // the sums.
            if (s.timeMs() >= cutoff) {
                totals.merge(s.packetName(), (long) s.bytes(), Long::sum);
            }
        }

        List<Map.Entry<String, Double>> result = new ArrayList<>(totals.size());
        for (Map.Entry<String, Long> e : totals.entrySet()) {
            // The divisor is always the full 30 s, even shortly after tracking starts. Example:
            // 61,440 bytes for one name is 60 KiB / 30 s = 2.0 KiB/s.
            double kibPerSec = e.getValue() / 1024.0 / (WINDOW_MS / 1000.0);
            result.add(Map.entry(e.getKey(), kibPerSec));
        }
        // Sorted with the highest rate first; ties keep HashMap iteration order.
        result.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        return result;
    }

    /**
     * Clears both directions, so the next build returns empty lists.
     */
    public void reset() {
        s2cQueue.clear();
        c2sQueue.clear();
    }
}
