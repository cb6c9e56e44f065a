package net.minecraft;

/** Stand-in for the game's input utilities: only the kind of key a binding is bound to. */
public final class class_3675 {

    private class_3675() {}

    public enum class_307 {
        field_1668
    }
}
