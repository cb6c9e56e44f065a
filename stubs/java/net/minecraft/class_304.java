package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding: counts the presses of its key until they are consumed. */
public class class_304 {

    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** Consumes one press, if there is one. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }
}
